/*
 * Keeps one process-wide Room database holding survey messages, and seeds it with one built-in
 * message when the database file is first created. getInstance builds the database lazily under
 * the class lock, always from the application context. It registers a creation callback that
 * starts InsertPermanentMessagesTask. That task runs in the background and calls getInstance again
 * to reach the DAO, so it reuses the same database instance instead of opening a second one.
 */
package com.selravik.kompis.survey;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.selravik.kompis.survey.db.dao.SurveyMessageDao;
import com.selravik.kompis.survey.db.entity.SurveyMessageEntity;

import java.lang.ref.WeakReference;

/**
 * Room database for storing survey.
 */
public abstract class SurveyDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "survey-db";

    private static SurveyDatabase sInstance;

    /**
     * Seed rows written on creation; the task inserts only index 0.
     */
    private static final SurveyMessageEntity[] PERMANENT_MESSAGES = new SurveyMessageEntity[1];

    static {
        PERMANENT_MESSAGES[0] = new SurveyMessageEntity(
                "f7826da6-4fa2-4e98-8024-bc5b71e0893e",
                "Hey!",
                "Do you have a moment to share your experience today?",
                "https://insights.hotjar.com/s?siteId=SITE_ID_PLACEHOLDER&surveyId=SURVEY_ID_PLACEHOLDER");
    }

    public static synchronized SurveyDatabase getInstance(final Context context) {
        if (sInstance == null) {
            // Building from the application context keeps the singleton from holding a
            // shorter-lived context such as an Activity.
            final Context appContext = context.getApplicationContext();
            sInstance = Room
                    .databaseBuilder(appContext, SurveyDatabase.class, DATABASE_NAME)
                    .addCallback(new Callback() {
                        @Override public void onCreate(@NonNull SupportSQLiteDatabase db) {
                            // Room calls onCreate only when the database file does not exist yet,
                            // so the seed row is written once per new database, and the write runs
                            // off the calling thread.
                            new InsertPermanentMessagesTask(appContext).execute();
                        }
                    })
                    .build();
        }
        return sInstance;
    }

    public abstract SurveyMessageDao getSurveyMessageDao();

    private static class InsertPermanentMessagesTask extends AsyncTask<Void, Void, Boolean> {

        private final WeakReference<Context> mContextRef;

        InsertPermanentMessagesTask(final Context context) {
            mContextRef = new WeakReference<>(context);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // If the context has already been collected, the seed row is skipped, yet the task
            // still returns true.
            final Context context = mContextRef.get();
            if (context != null) {
                SurveyDatabase.getInstance(context).getSurveyMessageDao().insertSurveyMessage(
                        PERMANENT_MESSAGES[0]);
            }
            return true;
        }
    }
}
