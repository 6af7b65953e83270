// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import java.io.IOException;

/**
 * GET queue/v1/{cc}/{lc}/stores/{storeId}/branch: the queue branch of the store (see Queues), as the
 * app's QueueMarketEntity; 404 for a store without one or a market config.json lacks.
 */
final class QueueBranchEndpoint implements Endpoint {

    private final Queues mQueues;

    QueueBranchEndpoint(Queues queues) {
        mQueues = queues;
    }

    @Override
    public Reply handle(Request request) throws IOException {
        Queues.Branch branch = request.mData.isMarket(request.param("cc"), request.param("lc"))
                ? mQueues.storeBranch(request.param("cc"), request.param("storeId")) : null;
        if (branch == null) {
            return Reply.error(404, "No queue at store " + request.param("storeId"));
        }
        return Reply.ok(mQueues.branchJson(branch));
    }
}
