/*
 * Exposes a store's taskrabbit entry to data-bound UI as an enabled flag and an image URL, and
 * opens its link on request. It observes the repository's LiveData for the current store id with
 * observeForever. Each add must therefore be paired with a removal before the id changes, and
 * again in onCleared. The observer copies each new entity into a field that openTaskRabbitLink and
 * getLinkUrl read. updateStore resets the bound values and moves the observation to another store.
 */
package com.selravik.kompis.taskrabbit.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.util.ChromeCustomTabsHelper;
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.kompis.taskrabbit.TaskRabbitRepository;
import com.selravik.kompis.taskrabbit.db.entity.TaskRabbitEntity;

import timber.log.Timber;

public class TaskRabbitViewModel extends AndroidViewModel {
    private String mStoreId;
    private TaskRabbitEntity mTaskRabbitEntity;
    private LiveData<TaskRabbitEntity> mTaskRabbitData;

    private final TaskRabbitRepository mTaskRabbitRepository;

    /**
     * A null entity disables the view but leaves the previous image URL in place; only a non-null
     * entity updates the image URL.
     */
    private final Observer<TaskRabbitEntity> mTaskRabbitObserver = new Observer<TaskRabbitEntity>() {
        @Override
        public void onChanged(final TaskRabbitEntity taskRabbitEntity) {
            Timber.d("onChanged taskRabbitEntity: %s", taskRabbitEntity);
            mTaskRabbitEntity = taskRabbitEntity;
            mIsEnabledObservable.set(mTaskRabbitEntity != null);
            if (mTaskRabbitEntity != null) {
                mImageUrlObservable.set(mTaskRabbitEntity.getImageUrl());
            }
        }
    };

    private final ObservableField<Boolean> mIsEnabledObservable = new ObservableField<>();
    private final ObservableField<String> mImageUrlObservable = new ObservableField<>();

    public TaskRabbitViewModel(final Context context) {
        super((Application) context.getApplicationContext());
        mTaskRabbitRepository = TaskRabbitRepository.getInstance(context);

        // The favourite store from app config sets the initial store. Without one, nothing is
        // observed until updateStore supplies a store.
        StoreRef store = AppConfigManager.getInstance().getFavStore();
        if (store == null) {
            Timber.w("Unable to show task rabbit favorite store is null");
            mStoreId = null;
        } else {
            mStoreId = store.getStoreNo();
            addTaskRabbitObservable();
        }
    }

    public void updateStore(final StoreRef store) {
        // Bound values are reset first, so the UI is disabled and imageless until the new store's
        // data arrives.
        mIsEnabledObservable.set(false);
        mImageUrlObservable.set(null);

        // first remove last store observable
        removeTaskRabbitObservable();

        // The removal above has to run while mStoreId still holds the old id, because
        // removeTaskRabbitObservable checks that field.
        if (store != null) {
            mStoreId = store.getStoreNo();
        } else {
            mStoreId = null;
        }

        addTaskRabbitObservable();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        removeTaskRabbitObservable();
    }

    public void openTaskRabbitLink(final View view) {
        Timber.d("openTaskRabbitLink");
        // The entity is set only by the observer, so it stays null until the repository has
        // delivered data.
        if (mTaskRabbitEntity == null) {
            Timber.w("Unable to open link, task rabbit entity is null");
            return;
        }

        ChromeCustomTabsHelper.openUrl(view.getContext(), mTaskRabbitEntity.getLinkUrl());
        UsageTracker.i().trackExitApp("task_rabbit",
                mTaskRabbitEntity.getLinkUrl(),
                UsageTracker.ScreenType.HOME);
    }

    public String getLinkUrl() {
        return mTaskRabbitEntity != null ? mTaskRabbitEntity.getLinkUrl() : null;
    }

    public static void loadImage(final ImageView imageView,
                                 final String imageUrl) {

        // Null or empty URLs are skipped, leaving whatever the image view already shows.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        ImageLoader.loadImageNoPlaceholder(imageView.getContext(), imageView, imageUrl);
    }

    private void addTaskRabbitObservable() {
        // A null or empty store id skips observation and leaves mTaskRabbitData at its previous
        // value.
        if (!TextUtils.isEmpty(mStoreId)) {
            mTaskRabbitData = mTaskRabbitRepository.getTaskRabbitData(getApplication().getApplicationContext(), mStoreId);
            mTaskRabbitData.observeForever(mTaskRabbitObserver);
        }
    }

    private void removeTaskRabbitObservable() {
        // Mirrors the emptiness check in addTaskRabbitObservable, so the observer is removed only
        // for an id that passed that check.
        if (!TextUtils.isEmpty(mStoreId)) {
            mTaskRabbitData.removeObserver(mTaskRabbitObserver);
        }
    }

    public ObservableField<String> getImageUrl() {
        return mImageUrlObservable;
    }

    public ObservableField<Boolean> isEnabled() {
        return mIsEnabledObservable;
    }
}
