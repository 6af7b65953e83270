/*
 * Fetches a store's taskrabbit settings asynchronously and keeps the local repository in step with
 * the answer. The request path is built from the configured retail code, language code and store
 * id. When a response arrives, its body goes through the model mapper: a valid entity is added to
 * the repository, and any other completed HTTP exchange deletes the store's entry. Transport
 * failures only log, leaving stored data as it was.
 */
package com.selravik.kompis.taskrabbit.network;

import android.content.Context;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.taskrabbit.TaskRabbitRepository;
import com.selravik.kompis.taskrabbit.db.entity.TaskRabbitEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

import timber.log.Timber;

/**
 * Simple service that maps network taskrabbit data to our taskrabbit db.
 */
public final class TaskRabbitService {

    private TaskRabbitService() {
        // no-op
    }

    public static void getTaskRabbitData(final Context context, final String storeId) {

        Call<TaskRabbitModel> call =
                RetrofitHelper.getRetrofit()
                        .create(TaskRabbitNetworkService.class)
                        .getTaskRabbit(AppConfigManager.getInstance().getRetailCode(),
                                AppConfigManager.getInstance().getLanguageCode(),
                                storeId);

        // Logging the URL builds the request, so that exception is caught here and the call is
        // still enqueued.
        try {
            Timber.d("Enqueue url: %s", call.request().url());
        } catch (Exception e) { // building the url fails if cc is not set
            Timber.e(e, "CC value must not be null");
        }

        call.enqueue(new Callback<TaskRabbitModel>() {

            @Override
            public void onResponse(final Call<TaskRabbitModel> call,
                                   final Response<TaskRabbitModel> response) {

                if (response.isSuccessful()) {
                    @SuppressWarnings("UnnecessaryLocalVariable") // for readability
                    final TaskRabbitModel model = response.body();
                    @SuppressWarnings("UnnecessaryLocalVariable") // for readability
                    final TaskRabbitEntity entity =
                            TaskRabbitModelMapper.convertModelToEntity(storeId, model);

                    // A null entity means an empty body or a model without both URLs, so the
                    // stored entry for this store is removed.
                    if (entity != null) {
                        TaskRabbitRepository.getInstance(context).addTaskRabbit(entity);
                    } else {
                        TaskRabbitRepository.getInstance(context).deleteTaskRabbit(storeId);
                    }

                } else {
                    // Non-2xx responses also remove the store's entry rather than keep the older
                    // data.
                    TaskRabbitRepository.getInstance(context).deleteTaskRabbit(storeId);
                }
            }

            @Override
            public void onFailure(final Call<TaskRabbitModel> call, final Throwable t) {
                Timber.w(t, "Unable to get taskrabbit data");
            }
        });
    }

    interface TaskRabbitNetworkService {
        /**
         * For example, retail code se, language sv and store 123 give
         * stores/v1/se/sv/settings/123/taskrabbit, relative to the Retrofit base URL.
         */
        @GET("stores/v1/{cc}/{lc}/settings/{storeId}/taskrabbit")
        Call<TaskRabbitModel> getTaskRabbit(
                @Path("cc") String countryCode,
                @Path("lc") String languageCode,
                @Path("storeId") String storeId);
    }
}
