/*
 * Moves survey messages between the remote service, the local database and beacon subscriptions.
 * updateMessagesAndSubscribe first checks its five string inputs. It then queues a subscribe job
 * and fetches messages on an io thread, keeping only those the mapper accepts and storing each by
 * update-or-insert. getSurvey reads one stored message through the DAO. markSurveyMessageAsShow
 * stamps the current time on a message and saves it, which decides when getSurvey may return that
 * message again.
 */
package com.selravik.kompis.survey;

import android.content.Context;
import android.text.TextUtils;

import com.selravik.kompis.survey.db.entity.SurveyMessageEntity;
import com.selravik.kompis.survey.mapper.SurveyMessageEntityMapper;
import com.selravik.kompis.survey.network.SurveyService;
import com.selravik.kompis.survey.service.BeaconSubscriptionService;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Java class for survey repository.
 */
public final class SurveyRepository {

    private static SurveyRepository sInstance;
    private final SurveyDatabase mDatabase;

    private SurveyRepository(final SurveyDatabase database) {
        mDatabase = database;
    }

    /**
     * Only the database passed on the first call is kept; later arguments are ignored.
     */
    public static synchronized SurveyRepository getInstance(final SurveyDatabase database) {
        if (sInstance == null) {
            sInstance = new SurveyRepository(database);
        }
        return sInstance;
    }

    public void updateMessagesAndSubscribe(final Context context,
                                           final String retailCode,
                                           final String languageCode,
                                           final String storeId,
                                           final String namespace,
                                           final String type) {
        // A null or empty value in any of the five inputs stops the whole update, including the
        // subscription, because TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(retailCode)
                || TextUtils.isEmpty(languageCode)
                || TextUtils.isEmpty(namespace)
                || TextUtils.isEmpty(storeId)
                || TextUtils.isEmpty(type)) {
            Timber.d("Unable to update Survey messages.");
            return;
        }

        // The subscribe job is queued before the fetch starts, so it stays queued even if the
        // network request later fails.
        updateSubscription(context, namespace, type);

        final CompositeDisposable compositeDisposable = new CompositeDisposable();

        final Disposable disposable = SurveyService
                .getSurveyMessages(retailCode, languageCode, storeId)
                .observeOn(Schedulers.io())
                .toObservable()
                .flatMapIterable(surveyRichMessages -> surveyRichMessages)
                .filter(SurveyMessageEntityMapper::validateSurveyModel)
                .map(SurveyMessageEntityMapper::mapToLocal)
                .subscribeOn(Schedulers.io())
                .subscribe(surveyMessageEntity -> {
                            Timber.d("Insert Survey message to db %s", surveyMessageEntity.getId());
                            // An existing message keeps its stored ShowTime, because the update
                            // changes only Title, Teaser and Action; only ids not yet stored are
                            // inserted.
                            mDatabase.getSurveyMessageDao().updateOrInsertSurveyMessage(surveyMessageEntity);
                        },
                        throwable -> {
                            // An error ends the stream, so any messages not yet stored in this run
                            // are not stored.
                            Timber.d(throwable, "Connection to Survey API failed.");
                            compositeDisposable.dispose();
                        },
                        () -> {
                            Timber.d("Updated survey messages completed");
                            compositeDisposable.dispose();
                        });

        compositeDisposable.add(disposable);
    }

    public void unsubscribeForSurveyNotifications(Context context) {
        BeaconSubscriptionService.enqueueWork(
                context,
                BeaconSubscriptionService.class,
                BeaconSubscriptionService.JOB_ID,
                BeaconSubscriptionService.getUnsubscribeIntent());
    }

    private void updateSubscription(Context context,
                                    final String namespace,
                                    final String type) {
        BeaconSubscriptionService.enqueueWork(
                context,
                BeaconSubscriptionService.class,
                BeaconSubscriptionService.JOB_ID,
                BeaconSubscriptionService.getSubscribeIntent(namespace, type));
    }

    /**
     * Emits the message only when its ShowTime date is at least one day old; otherwise the Single
     * fails with EmptyResultSetException.
     */
    public Single<SurveyMessageEntity> getSurvey(String messageId) {
        return mDatabase.getSurveyMessageDao().getSurveyMessages(messageId);
    }

    public void markSurveyMessageAsShow(final SurveyMessageEntity surveyMessage) {
        // The insert uses INSERT OR REPLACE, so every column of the stored row is overwritten with
        // the passed entity's fields and the new ShowTime, synchronously on the calling thread.
        surveyMessage.setShowTime(System.currentTimeMillis());
        mDatabase.getSurveyMessageDao().insertSurveyMessage(surveyMessage);
    }
}
