/*
 * Talks to the queue service for the favourite store and keeps the state that the digital ticket
 * screens bind to. loadQueueMarket fetches the branch and then its services into an adapter-backed
 * list. joinQueue takes a ticket, after which startPolling asks for the ticket's monitor every 15
 * seconds and onTicketMonitor updates the ticket until it is closed or cancelled. Apart from the
 * constructor's restore, setActiveTicket is the only place the active ticket changes: it stores
 * the ticket as JSON in shared preferences, reloads the queue when the ticket goes away and
 * recomputes whether a ticket can be taken. Closed tickets are appended to a JSON history capped
 * at 20.
 */
package com.selravik.kompis.digitalticket.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.digitalticket.databinding.ServiceCardBinding;
import com.selravik.kompis.digitalticket.db.entity.QueueMarketEntity;
import com.selravik.kompis.digitalticket.db.entity.ServiceEntity;
import com.selravik.kompis.digitalticket.db.entity.TicketEntity;
import com.selravik.kompis.digitalticket.db.entity.TicketMonitorEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import timber.log.Timber;

/**
 * The queue of the favourite store: its services, the ticket taken and the ticket's progress
 * through the queue, which is polled while the screen shows. The active ticket and the used
 * tickets are kept on the device.
 */
public class QueueMarketViewModel extends AndroidViewModel {

    /**
     * With an initial delay of 0, the first monitor request goes out as soon as polling starts,
     * then one every 15 seconds.
     */
    private static final long POLL_INTERVAL_SECONDS = 15;
    private static final String PREFERENCES = "digital_ticket";
    private static final String KEY_ACTIVE_TICKET = "active_ticket";
    private static final String KEY_TICKET_HISTORY = "ticket_history";
    /**
     * The oldest entries are dropped once the history would grow past this, so it holds at most 20
     * tickets.
     */
    private static final int MAX_HISTORY_SIZE = 20;

    private final Gson mGson = new Gson();
    private final SharedPreferences mPreferences;
    private final ObservableField<String> mMarketName = new ObservableField<>();
    private final ObservableBoolean mQueueOpen = new ObservableBoolean(true);
    private final ObservableBoolean mLoading = new ObservableBoolean(false);
    private final ObservableBoolean mNoInternet = new ObservableBoolean(false);
    /**
     * True only when a market is loaded, its queue is open and no ticket is active; the service
     * cards read it and joinQueue checks it.
     */
    private final ObservableBoolean mPossibleToTakeTicket = new ObservableBoolean(false);
    private final MutableLiveData<TicketEntity> mActiveTicket = new MutableLiveData<>();
    private final MutableLiveData<TicketMonitorEntity> mTicketMonitor = new MutableLiveData<>();
    private final List<ServiceEntity> mServices = new ArrayList<>();
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Assigned in the services step of loadQueueMarket, only after the services call has returned,
     * and read by joinQueue and updatePossibleToTakeTicket.
     */
    private QueueMarketEntity mQueueMarket;
    /**
     * Non-null and not disposed while a poll runs, which is how startPolling avoids starting a
     * second one; it is kept outside mDisposables so that it can be stopped on its own.
     */
    private Disposable mPolling;

    private final RecyclerView.Adapter<ServiceViewHolder> mServicesAdapter = new RecyclerView.Adapter<ServiceViewHolder>() {
        @NonNull
        @Override
        public ServiceViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            return new ServiceViewHolder(ServiceCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final ServiceViewHolder holder, final int position) {
            // Each card receives the shared ObservableBoolean rather than its value, so a change
            // of mPossibleToTakeTicket reaches every card without rebinding the list.
            holder.mBinding.setService(mServices.get(position));
            holder.mBinding.setPossibleToTakeTicket(mPossibleToTakeTicket);
            // Binding at once keeps a recycled card from showing the previous service for a frame.
            holder.mBinding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return mServices.size();
        }
    };

    public QueueMarketViewModel(@NonNull final Application application) {
        super(application);
        mPreferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        final String storedTicket = mPreferences.getString(KEY_ACTIVE_TICKET, null);
        // A ticket left from an earlier run is restored, so the ticket screens show and the next
        // startPolling resumes monitoring it.
        if (storedTicket != null) {
            mActiveTicket.setValue(mGson.fromJson(storedTicket, TicketEntity.class));
        }
    }

    /**
     * Click of a service card: takes a ticket for that service.
     */
    public static void joinQueue(final View view, final int serviceId, final int waitingTime) {
        Context context = view.getContext();
        // The view's context may be wrapped one or more times; unwrapping stops at the first
        // FragmentActivity, so the activity-scoped model, the same instance the activity uses, is
        // found.
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // When no activity is found, the click is ignored.
        if (context instanceof FragmentActivity) {
            ViewModelProviders.of((FragmentActivity) context).get(QueueMarketViewModel.class).joinQueue(serviceId, waitingTime);
        }
    }

    private static QueueEndPoints getEndPoints() {
        return RetrofitHelper.getRetrofit().create(QueueEndPoints.class);
    }

    private static String getRetailCode() {
        return AppConfigManager.getInstance().getRetailCode();
    }

    private static String getLanguageCode() {
        return AppConfigManager.getInstance().getLanguageCode();
    }

    /**
     * Loads the queue of the favourite store and its services.
     */
    public void loadQueueMarket() {
        final StoreRef store = AppConfigManager.getInstance().getFavStore();
        // Without a favourite store nothing is requested, and the loading flag is left unchanged.
        if (store == null) {
            return;
        }
        mLoading.set(true);
        // flatMap is needed because the services request takes the branch id from the first
        // response; each service becomes an entity that carries that id. doFinally clears the
        // loading flag after success and error alike.
        mDisposables.add(getEndPoints().getQueueMarket(getRetailCode(), getLanguageCode(), store.getStoreNo())
                .flatMap(market -> getEndPoints().getServices(getRetailCode(), getLanguageCode(), market.getId())
                        .map(services -> {
                            mQueueMarket = market;
                            final List<ServiceEntity> entities = new ArrayList<>();
                            for (final ServiceModel service : services) {
                                entities.add(service.toEntity(market.getId()));
                            }
                            return entities;
                        }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mLoading.set(false))
                .subscribe(services -> {
                    // A successful load means the connection works, so the no-internet flag is
                    // cleared.
                    mNoInternet.set(false);
                    mMarketName.set(mQueueMarket.getName());
                    mQueueOpen.set(mQueueMarket.isQueueOpen());
                    // The list is replaced as a whole, and the adapter is told that the full data
                    // set changed.
                    mServices.clear();
                    mServices.addAll(services);
                    mServicesAdapter.notifyDataSetChanged();
                    updatePossibleToTakeTicket();
                }, this::onRequestError));
    }

    private void onRequestError(final Throwable throwable) {
        Timber.w(throwable, "Digital ticket request failed");
        // Only an IOException, a network failure, raises the no-internet flag; any other error
        // clears it.
        mNoInternet.set(throwable instanceof IOException);
    }

    private void updatePossibleToTakeTicket() {
        mPossibleToTakeTicket.set(mQueueMarket != null && mQueueMarket.isQueueOpen()
                && mActiveTicket.getValue() == null);
    }

    void joinQueue(final int serviceId, final int waitingTime) {
        // This also guards against a second tap: the flag is cleared before the request, so
        // further clicks return here until success or failure resets it.
        if (mQueueMarket == null || !mPossibleToTakeTicket.get()) {
            return;
        }
        mPossibleToTakeTicket.set(false);
        mDisposables.add(getEndPoints().takeTicket(getRetailCode(), getLanguageCode(), mQueueMarket.getId(), serviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ticket -> {
                    // The response is marked IN_QUEUE and given the waiting time passed from the
                    // service card, which stands until the first monitor response replaces it.
                    ticket.setStatus(TicketMonitorEntity.QueueState.IN_QUEUE);
                    ticket.setWaitTime(waitingTime);
                    setActiveTicket(ticket);
                    // setActiveTicket must run first, because startPolling reads the ticket to
                    // poll from mActiveTicket and returns when it is null.
                    startPolling();
                }, throwable -> {
                    onRequestError(throwable);
                    // On failure the flag is recomputed, which enables the cards again if the
                    // queue is still open and no ticket is active.
                    updatePossibleToTakeTicket();
                }));
    }

    /**
     * Gives the ticket back; the queue is shown again.
     */
    public void leaveQueue(final View view) {
        final TicketEntity ticket = mActiveTicket.getValue();
        if (ticket == null) {
            return;
        }
        // Polling stops before the cancel request, and the active ticket is cleared only once the
        // delete succeeds.
        stopPolling();
        mDisposables.add(getEndPoints().cancelTicket(getRetailCode(), getLanguageCode(), ticket.getBranchId(),
                ticket.getVisitId(), ticket.getChecksum())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> setActiveTicket(null), this::onRequestError));
    }

    /**
     * Tries the last request again after a lost connection.
     */
    public void refresh(final View view) {
        // A failed poll leaves mPolling null, so startPolling here can begin a new one.
        if (mActiveTicket.getValue() != null) {
            startPolling();
        } else {
            loadQueueMarket();
        }
    }

    /**
     * The served ticket is put into the history.
     */
    public void closeTicket(final View view) {
        final TicketEntity ticket = mActiveTicket.getValue();
        if (ticket != null) {
            // The ticket is archived with its last status and served time before it is cleared.
            addToHistory(ticket);
        }
        stopPolling();
        setActiveTicket(null);
    }

    public void startPolling() {
        final TicketEntity ticket = mActiveTicket.getValue();
        // Returns when there is no ticket or a poll is already running, so onStart, joinQueue and
        // refresh may all call it without starting a second poll.
        if (ticket == null || (mPolling != null && !mPolling.isDisposed())) {
            return;
        }
        // The ticket is captured once, when polling starts, so every request in this poll uses its
        // branch id, visit id and checksum.
        mPolling = Observable.interval(0, POLL_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .flatMapSingle(tick -> getEndPoints().getTicketMonitor(getRetailCode(), getLanguageCode(),
                        ticket.getBranchId(), ticket.getVisitId(), ticket.getChecksum()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTicketMonitor, throwable -> {
                    // Any failed request ends the whole poll; mPolling is set to null so that a
                    // later startPolling, from refresh for example, can begin a new one.
                    onRequestError(throwable);
                    mPolling = null;
                });
    }

    public void stopPolling() {
        if (mPolling != null) {
            // Disposing stops the interval and any request still in flight.
            mPolling.dispose();
            mPolling = null;
        }
    }

    private void onTicketMonitor(final TicketMonitorEntity monitor) {
        final TicketEntity ticket = mActiveTicket.getValue();
        // A response that arrives after the ticket was cleared is dropped.
        if (ticket == null) {
            return;
        }
        // A successful poll means the connection is back.
        mNoInternet.set(false);
        final TicketMonitorEntity.QueueState status = monitor.getStatus();
        ticket.setStatus(status);
        ticket.setWaitTime(monitor.getWaitTime());
        // The served time is stamped once, by the first poll that reports SERVED, and kept on
        // later polls.
        if (status == TicketMonitorEntity.QueueState.SERVED && ticket.getServedTime() == 0) {
            ticket.setServedTime(System.currentTimeMillis());
        }
        // Published before the ticket's fate is decided; if the ticket is closed,
        // setActiveTicket(null) then sets the monitor back to null.
        mTicketMonitor.setValue(monitor);
        // A ticket that can no longer be used goes to the history.
        if (status == TicketMonitorEntity.QueueState.USED || status == TicketMonitorEntity.QueueState.ERROR
                || (status == TicketMonitorEntity.QueueState.SERVED && !ticket.isTicketWithinServedThreshold())) {
            // closeTicket archives the ticket, stops this poll and clears the active ticket, which
            // in turn reloads the queue.
            closeTicket(null);
        } else {
            // Storing the same updated object again persists its new status and wait time and
            // notifies the activity's observers.
            setActiveTicket(ticket);
        }
    }

    private void setActiveTicket(final TicketEntity ticket) {
        if (ticket == null) {
            // Clearing the ticket also clears the monitor, so no stale monitor is left once the
            // ticket is gone.
            mPreferences.edit().remove(KEY_ACTIVE_TICKET).apply();
            mTicketMonitor.setValue(null);
            // The queue is shown again, as it stands now.
            loadQueueMarket();
        } else {
            mPreferences.edit().putString(KEY_ACTIVE_TICKET, mGson.toJson(ticket)).apply();
        }
        mActiveTicket.setValue(ticket);
        // Must follow the setValue above, because it reads mActiveTicket.
        updatePossibleToTakeTicket();
    }

    private void addToHistory(final TicketEntity ticket) {
        // The history is copied because getTicketHistory can return an unmodifiable empty list.
        final List<TicketEntity> history = new ArrayList<>(getTicketHistory());
        history.add(ticket);
        // Removing from the front keeps the newest entries; a 21st ticket, for example, pushes out
        // the first one stored.
        while (history.size() > MAX_HISTORY_SIZE) {
            history.remove(0);
        }
        mPreferences.edit().putString(KEY_TICKET_HISTORY, mGson.toJson(history)).apply();
    }

    /**
     * The used tickets, oldest first.
     */
    public List<TicketEntity> getTicketHistory() {
        // When nothing has been stored yet, the result is an unmodifiable empty list, which
        // callers must copy before changing it, as addToHistory does.
        final String stored = mPreferences.getString(KEY_TICKET_HISTORY, null);
        if (stored == null) {
            return Collections.emptyList();
        }
        return JavaUtil.safeValue(mGson.<List<TicketEntity>>fromJson(stored, new TypeToken<List<TicketEntity>>() { }.getType()),
                Collections.<TicketEntity>emptyList());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Polling is stopped on its own because mPolling is not part of mDisposables.
        stopPolling();
        mDisposables.dispose();
    }

    public RecyclerView.Adapter<?> getServicesAdapter() {
        return mServicesAdapter;
    }

    public com.selravik.kompis.base.databindings.RecyclerViewInitializer getInitializer() {
        // Sets a vertical list layout and plugs in the single adapter kept by this model, so every
        // list it is used on shows the same services.
        return view -> {
            view.setLayoutManager(new LinearLayoutManager(view.getContext()));
            view.setAdapter(mServicesAdapter);
        };
    }

    public ObservableField<String> getMarketName() {
        return mMarketName;
    }

    public ObservableBoolean isQueueOpen() {
        return mQueueOpen;
    }

    public ObservableBoolean isLoading() {
        return mLoading;
    }

    public ObservableBoolean isNoInternet() {
        return mNoInternet;
    }

    public ObservableBoolean getPossibleToTakeTicket() {
        return mPossibleToTakeTicket;
    }

    public LiveData<TicketEntity> getActiveTicket() {
        return mActiveTicket;
    }

    public LiveData<TicketMonitorEntity> getTicketMonitor() {
        return mTicketMonitor;
    }

    static class ServiceViewHolder extends RecyclerView.ViewHolder {
        private final ServiceCardBinding mBinding;

        ServiceViewHolder(final ServiceCardBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    /**
     * A service of the queue as the queue service sends it.
     */
    static class ServiceModel {
        @SerializedName("id")
        private int mId;
        @SerializedName("serviceName")
        private String mServiceName;
        @SerializedName("customersInQueue")
        private int mCustomersInQueue;
        @SerializedName("waitingTime")
        private int mWaitingTime;

        /**
         * The branch id is not in the service JSON; the caller supplies it from the loaded market.
         */
        ServiceEntity toEntity(final int branchId) {
            return new ServiceEntity(mId, mServiceName, mCustomersInQueue, mWaitingTime, branchId);
        }
    }

    /**
     * Every path starts with the retail code and language code from AppConfigManager. A ticket is
     * identified by its branch and visit id, and the monitor and cancel calls also send its
     * checksum as a query parameter.
     */
    interface QueueEndPoints {
        @GET("queue/v1/{cc}/{lc}/stores/{storeId}/branch")
        Single<QueueMarketEntity> getQueueMarket(@Path("cc") String retailCode, @Path("lc") String languageCode,
                                                 @Path("storeId") String storeId);

        @GET("queue/v1/{cc}/{lc}/branches/{branchId}/services")
        Single<List<ServiceModel>> getServices(@Path("cc") String retailCode, @Path("lc") String languageCode,
                                               @Path("branchId") int branchId);

        @POST("queue/v1/{cc}/{lc}/branches/{branchId}/services/{serviceId}/tickets")
        Single<TicketEntity> takeTicket(@Path("cc") String retailCode, @Path("lc") String languageCode,
                                        @Path("branchId") int branchId, @Path("serviceId") int serviceId);

        @GET("queue/v1/{cc}/{lc}/branches/{branchId}/visits/{visitId}")
        Single<TicketMonitorEntity> getTicketMonitor(@Path("cc") String retailCode, @Path("lc") String languageCode,
                                                     @Path("branchId") int branchId, @Path("visitId") int visitId,
                                                     @Query("checksum") String checksum);

        @DELETE("queue/v1/{cc}/{lc}/branches/{branchId}/visits/{visitId}")
        Completable cancelTicket(@Path("cc") String retailCode, @Path("lc") String languageCode,
                                 @Path("branchId") int branchId, @Path("visitId") int visitId,
                                 @Query("checksum") String checksum);
    }
}
