// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import java.io.IOException;

/**
 * POST queue/v1/{cc}/{lc}/branches/{branchId}/services/{serviceId}/tickets: a new visit at the end
 * of the service's line, as the app's TicketEntity (see Queues); 409 while the branch's queue is
 * closed, 404 for an unknown branch, service or market.
 */
final class QueueTicketEndpoint implements Endpoint {

    private final Queues mQueues;

    QueueTicketEndpoint(Queues queues) {
        mQueues = queues;
    }

    @Override
    public Reply handle(Request request) throws IOException {
        Queues.Branch branch = request.mData.isMarket(request.param("cc"), request.param("lc"))
                ? mQueues.branch(request.param("cc"), request.param("branchId")) : null;
        Queues.Service service = branch == null ? null : branch.service(request.param("serviceId"));
        if (service == null) {
            return Reply.error(404, "No service " + request.param("serviceId") + " at branch " + request.param("branchId"));
        }
        if (!branch.mOpen) {
            return Reply.error(409, "The queue is closed");
        }
        return Reply.ok(mQueues.takeTicket(service));
    }
}
