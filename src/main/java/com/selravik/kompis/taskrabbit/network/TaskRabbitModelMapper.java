/*
 * Turns a parsed network model into a database entity for a given store, rejecting a model that is
 * missing or incomplete.
 */
package com.selravik.kompis.taskrabbit.network;

import android.text.TextUtils;

import com.selravik.kompis.taskrabbit.db.entity.TaskRabbitEntity;

import timber.log.Timber;

class TaskRabbitModelMapper {

    private TaskRabbitModelMapper() {
        // no-op
    }

    public static TaskRabbitEntity convertModelToEntity(final String storeId,
                                                        final TaskRabbitModel model) {
        if (model == null) {
            return null;
        }

        String imageUrl = model.getImageUrl();
        String linkUrl = model.getLinkUrl();

        // Both URLs must be non-empty. A null or empty value logs the model and returns null,
        // which the service takes as a reason to delete the store's entry.
        if (TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(linkUrl)) {
            Timber.e("Invalid model received: %s", model);
            return null;
        }

        return new TaskRabbitEntity(storeId,
                linkUrl,
                imageUrl);
    }
}
