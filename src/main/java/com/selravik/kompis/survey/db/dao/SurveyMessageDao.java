package com.selravik.kompis.survey.db.dao;

import com.selravik.kompis.survey.db.entity.SurveyMessageEntity;

import io.reactivex.Single;

/**
 * Data access object for survey messages.
 */
public abstract class SurveyMessageDao {

    public abstract void insertSurveyMessage(SurveyMessageEntity surveyMessage);

    /**
     * Returns the number of rows changed; 0 means no row has this id. ShowTime is never changed
     * here.
     */
    abstract long update(String id, String title, String teaser, String action);

    /**
     * Updates the stored message with the same id, or inserts it when no row was updated.
     */
    public void updateOrInsertSurveyMessage(final SurveyMessageEntity surveyMessageEntity) {
        final long result = update(
                surveyMessageEntity.getId(),
                surveyMessageEntity.getTitle(),
                surveyMessageEntity.getTeaser(),
                surveyMessageEntity.getAction());
        // An existing row keeps its ShowTime. Only an unknown id is inserted, with the entity's
        // own ShowTime.
        if (result > 0) {
            return;
        }
        insertSurveyMessage(surveyMessageEntity);
    }

    public abstract Single<SurveyMessageEntity> getSurveyMessages(String id);
}
