// Part of the stand-in for the app's backend (see BackendServer): the queues of the stores' branches
// (queues.json), kept in memory. Each service has one desk, which calls the visitors of its line in
// turn and serves each for the service's serviceTime (seconds); the clock is real time plus what
// passTime added. A service starts with its "visitors" (no app's tickets) in line.
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class Queues {

    private final Data mData;
    private final Map<String, List<Branch>> mBranches = new HashMap<>();
    private final Map<String, Visit> mVisits = new HashMap<>();
    private long mTimeAdded;
    private int mLastVisitId;

    Queues(Data data) {
        mData = data;
    }

    synchronized void passTime(Duration duration) {
        mTimeAdded += duration.toMillis();
    }

    private long now() {
        return System.currentTimeMillis() + mTimeAdded;
    }

    /**
     * The branch of the store in the country, or null.
     */
    synchronized Branch storeBranch(String countryCode, String storeNo) throws IOException {
        for (Branch branch : branches(countryCode)) {
            if (branch.mStoreNo.equals(storeNo)) {
                return branch;
            }
        }
        return null;
    }

    /**
     * The branch with the id in the country, or null.
     */
    synchronized Branch branch(String countryCode, String id) throws IOException {
        for (Branch branch : branches(countryCode)) {
            if (String.valueOf(branch.mId).equals(id)) {
                return branch;
            }
        }
        return null;
    }

    private List<Branch> branches(String countryCode) throws IOException {
        String key = countryCode.toLowerCase(Locale.ROOT);
        List<Branch> branches = mBranches.get(key);
        if (branches == null) {
            branches = new ArrayList<>();
            JsonElement data = mData.read("queues.json").getAsJsonObject().get(key);
            if (data != null) {
                for (JsonElement branch : data.getAsJsonArray()) {
                    branches.add(new Branch(branch.getAsJsonObject()));
                }
            }
            mBranches.put(key, branches);
        }
        return branches;
    }

    /**
     * The app's QueueMarketEntity of the branch.
     */
    synchronized JsonObject branchJson(Branch branch) {
        JsonObject json = branch.mData.deepCopy();
        json.remove("storeNo");
        json.remove("services");
        return json;
    }

    /**
     * The services of the branch as they stand now: each with the visitors waiting and the seconds a
     * new visitor would wait.
     */
    synchronized JsonArray servicesJson(Branch branch) {
        JsonArray services = new JsonArray();
        for (Service service : branch.mServices) {
            service.moveOn();
            JsonObject json = new JsonObject();
            json.addProperty("id", service.mId);
            json.addProperty("serviceName", service.mName);
            json.addProperty("customersInQueue", service.mLine.size());
            json.addProperty("waitingTime", service.secondsToWait(service.mLine.size()));
            services.add(json);
        }
        return services;
    }

    /**
     * A new visit at the end of the service's line: the app's TicketEntity.
     */
    synchronized JsonObject takeTicket(Service service) {
        Visit visit = service.join(++mLastVisitId, UUID.randomUUID().toString());
        mVisits.put(String.valueOf(visit.mId), visit);
        JsonObject json = new JsonObject();
        json.addProperty("checksum", visit.mChecksum);
        json.addProperty("ticketNumber", visit.mTicketNumber);
        json.addProperty("branchId", service.mBranch.mId);
        json.addProperty("visitId", visit.mId);
        json.addProperty("serviceId", service.mId);
        json.addProperty("serviceName", service.mName);
        return json;
    }

    /**
     * The visit of the branch with the id and checksum, or null.
     */
    synchronized Visit visit(Branch branch, String id, String checksum) {
        Visit visit = mVisits.get(id);
        return visit != null && visit.mService.mBranch == branch && visit.mChecksum.equals(checksum) ? visit : null;
    }

    /**
     * Where the visit stands now: the app's TicketMonitorEntity.
     */
    synchronized JsonObject visitJson(Visit visit) {
        Service service = visit.mService;
        service.moveOn();
        int ahead = service.mLine.indexOf(visit);
        JsonObject json = new JsonObject();
        json.addProperty("visitId", visit.mId);
        json.addProperty("queueSize", service.mLine.size());
        json.addProperty("position", ahead + 1);
        json.addProperty("currentServiceName", service.mName);
        json.addProperty("waitingTime", ahead < 0 ? 0 : service.secondsToWait(ahead));
        json.addProperty("totalWaitingTime", ((ahead < 0 ? visit.mCalledAt : now()) - visit.mJoinedAt) / 1000);
        json.addProperty("currentStatus", visit.mStatus);
        if (ahead < 0) {
            json.addProperty("servicePointName", service.mServicePointName);
            json.addProperty("staffFirstName", service.mStaffFirstName);
        }
        return json;
    }

    /**
     * The visitor leaves: out of the line, or away from the desk, which calls the next one.
     */
    synchronized void cancel(Visit visit) {
        Service service = visit.mService;
        service.mLine.remove(visit);
        if (service.mAtDesk == visit) {
            service.mAtDesk = null;
        }
        service.moveOn();
        mVisits.remove(String.valueOf(visit.mId));
    }

    final class Branch {
        final int mId;
        final String mStoreNo;
        final boolean mOpen;
        private final JsonObject mData;
        private final List<Service> mServices = new ArrayList<>();

        Branch(JsonObject data) {
            mData = data;
            mId = data.get("id").getAsInt();
            mStoreNo = data.get("storeNo").getAsString();
            mOpen = data.get("branchOpen").getAsBoolean();
            for (JsonElement service : data.getAsJsonArray("services")) {
                mServices.add(new Service(this, service.getAsJsonObject()));
            }
        }

        /**
         * The service with the id, or null.
         */
        Service service(String id) {
            for (Service service : mServices) {
                if (String.valueOf(service.mId).equals(id)) {
                    return service;
                }
            }
            return null;
        }
    }

    final class Service {
        final Branch mBranch;
        final int mId;
        final String mName;
        private final String mTicketPrefix;
        private final String mServicePointName;
        private final String mStaffFirstName;
        private final long mServiceTime;
        private final List<Visit> mLine = new ArrayList<>();
        private Visit mAtDesk;
        private int mLastNumber;

        Service(Branch branch, JsonObject data) {
            mBranch = branch;
            mId = data.get("id").getAsInt();
            mName = data.get("serviceName").getAsString();
            mTicketPrefix = data.get("ticketPrefix").getAsString();
            mServicePointName = data.get("servicePointName").getAsString();
            mStaffFirstName = data.get("staffFirstName").getAsString();
            mServiceTime = data.get("serviceTime").getAsLong() * 1000;
            for (int i = data.get("visitors").getAsInt(); i > 0; i--) {
                join(0, "");
            }
        }

        Visit join(int visitId, String checksum) {
            Visit visit = new Visit(visitId, checksum, mTicketPrefix + ++mLastNumber, this, now());
            mLine.add(visit);
            moveOn();
            return visit;
        }

        /**
         * Serves the visitor at the desk when the service time is up and calls the next one, as
         * often as the clock has moved on; a free desk calls the first in line at once.
         */
        void moveOn() {
            long now = now();
            while (mAtDesk != null && now >= mAtDesk.mCalledAt + mServiceTime) {
                long free = mAtDesk.mCalledAt + mServiceTime;
                mAtDesk.mStatus = "SERVED";
                mAtDesk = null;
                if (!mLine.isEmpty()) {
                    call(free);
                }
            }
            if (mAtDesk == null && !mLine.isEmpty()) {
                call(now);
            }
        }

        private void call(long time) {
            mAtDesk = mLine.remove(0);
            mAtDesk.mStatus = "CALLED";
            mAtDesk.mCalledAt = time;
        }

        /**
         * Seconds until the desk calls a visitor with the given number of visitors ahead in line.
         */
        long secondsToWait(int ahead) {
            long desk = mAtDesk == null ? 0 : mAtDesk.mCalledAt + mServiceTime - now();
            return (desk + ahead * mServiceTime) / 1000;
        }
    }

    static final class Visit {
        final int mId;
        final String mChecksum;
        final String mTicketNumber;
        final Service mService;
        final long mJoinedAt;
        long mCalledAt;
        String mStatus = "IN_QUEUE";

        Visit(int id, String checksum, String ticketNumber, Service service, long joinedAt) {
            mId = id;
            mChecksum = checksum;
            mTicketNumber = ticketNumber;
            mService = service;
            mJoinedAt = joinedAt;
        }
    }
}
