package com.selravik.kompis.visitinghours;

import com.selravik.kompis.IkeaApplication;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.network.NetworkCallback;
import com.selravik.kompis.base.util.DataPersister;
import com.selravik.kompis.visitinghours.model.VisitingHoursModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Delivers the visiting hours ("popular times") of the favourite store for the current month. The
 * last answer is kept on disk and reused while it still belongs to the favourite store and month.
 */
public class VisitingHoursManager extends BaseManager<VisitingHoursModel> {

    private static final String FOLDER_NAME = "visitingHoursData";

    private final DataPersister<VisitingHoursModel> mDataPersister;

    private boolean mLoading;

    private final NetworkCallback<VisitingHoursModel> mNetworkCallback = new NetworkCallback<VisitingHoursModel>() {
        @Override
        public void onSuccess(final VisitingHoursModel visitingHours, final int responseCode) {
            mLoading = false;
            // The favourite store changed while this request ran: ask again for the current one.
            if (!visitingHours.isCurrent()) {
                loadDataFromCloud();
                return;
            }
            setData(Collections.singletonList(visitingHours));
            // The folder keeps only the newest model.
            mDataPersister.reset();
            try {
                mDataPersister.save(visitingHours);
            } catch (IOException e) {
                Timber.w(e, "Unable to save visiting hours");
            }
        }

        @Override
        public void onRequestFailure(final int responseCode) {
            mLoading = false;
            Timber.i("Visiting hours request failed, responseCode: %d", responseCode);
            clearData();
        }

        @Override
        public void onFailure(final Throwable throwable) {
            mLoading = false;
            Timber.i(throwable, "Visiting hours request failed");
            clearData();
        }

        // Old hours of another store or month must not be shown, so subscribers get an empty list.
        private void clearData() {
            setData(new ArrayList<>());
        }
    };

    private VisitingHoursManager() {
        mDataPersister = new DataPersister<>(IkeaApplication.getContext(), FOLDER_NAME, VisitingHoursModel.class);
        final List<VisitingHoursModel> stored = mDataPersister.load();
        if (!stored.isEmpty() && stored.get(0) != null) {
            mDataList.add(stored.get(0));
        }
    }

    public static VisitingHoursManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    @Override
    protected boolean isDataValid() {
        return !mDataList.isEmpty() && mDataList.get(0).isCurrent();
    }

    /**
     * The hours of a month don't change, so valid data is never refreshed.
     */
    @Override
    protected boolean isDataUpdateNeeded() {
        return false;
    }

    @Override
    protected void loadDataFromCloud() {
        // Several screens may register at once; one request serves them all.
        if (mLoading) {
            return;
        }
        mLoading = true;
        VisitingHoursService.getVisitingHours(mNetworkCallback);
    }

    private static class LazyHolder {
        private static final VisitingHoursManager INSTANCE = new VisitingHoursManager();
    }
}
