package com.selravik.kompis.awareness;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import timber.log.Timber;

/**
 * One-off background work queued by the welcome screen to set up the store awareness fences.
 * The fences were kept by the Play services Awareness API, which is not served, so no fence is
 * registered and the work completes at once.
 */
public class FencesServiceWorkManager extends Worker {

    public FencesServiceWorkManager(@NonNull final Context context, @NonNull final WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Timber.d("Fences work started, id: %s; the awareness service is not available", getId());
        return Result.success();
    }
}
