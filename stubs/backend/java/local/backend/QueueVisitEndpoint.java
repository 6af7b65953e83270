// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * GET (cancel false) or DELETE (cancel true) queue/v1/{cc}/{lc}/branches/{branchId}/visits/{visitId}
 * ?checksum=: where the visit stands now, as the app's TicketMonitorEntity, or the visitor leaves
 * the queue (see Queues); 404 for a visit of another branch or checksum, or one that was left.
 */
final class QueueVisitEndpoint implements Endpoint {

    private final Queues mQueues;
    private final boolean mCancel;

    QueueVisitEndpoint(Queues queues, boolean cancel) {
        mQueues = queues;
        mCancel = cancel;
    }

    @Override
    public Reply handle(Request request) throws IOException {
        Queues.Branch branch = request.mData.isMarket(request.param("cc"), request.param("lc"))
                ? mQueues.branch(request.param("cc"), request.param("branchId")) : null;
        Queues.Visit visit = branch == null ? null : mQueues.visit(branch, request.param("visitId"), request.query("checksum"));
        if (visit == null) {
            return Reply.error(404, "No visit " + request.param("visitId"));
        }
        if (mCancel) {
            mQueues.cancel(visit);
            return Reply.ok(new JsonObject());
        }
        return Reply.ok(mQueues.visitJson(visit));
    }
}
