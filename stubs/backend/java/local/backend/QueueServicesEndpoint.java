// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import java.io.IOException;

/**
 * GET queue/v1/{cc}/{lc}/branches/{branchId}/services: the branch's services with the visitors
 * waiting and the wait in seconds (see Queues); 404 for an unknown branch or market.
 */
final class QueueServicesEndpoint implements Endpoint {

    private final Queues mQueues;

    QueueServicesEndpoint(Queues queues) {
        mQueues = queues;
    }

    @Override
    public Reply handle(Request request) throws IOException {
        Queues.Branch branch = request.mData.isMarket(request.param("cc"), request.param("lc"))
                ? mQueues.branch(request.param("cc"), request.param("branchId")) : null;
        if (branch == null) {
            return Reply.error(404, "No branch " + request.param("branchId"));
        }
        return Reply.ok(mQueues.servicesJson(branch));
    }
}
