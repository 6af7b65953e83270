/*
 * Turns network survey models into local entities. validateSurveyModel is meant to run first: it
 * rejects and logs a model whose id, teaser or action is null or empty. mapToLocal then copies the
 * four strings into a new entity whose show time starts at 0.
 */
package com.selravik.kompis.survey.mapper;

import android.text.TextUtils;

import com.selravik.kompis.survey.db.entity.SurveyMessageEntity;
import com.selravik.kompis.survey.network.model.SurveyMessageModel;

import timber.log.Timber;

public final class SurveyMessageEntityMapper {

    private SurveyMessageEntityMapper() {
    }

    public static boolean validateSurveyModel(final SurveyMessageModel surveyMessageModel) {
        boolean isValid = true;
        // The title is not checked, so a model with a null title passes and is mapped with a null
        // title.
        if (TextUtils.isEmpty(surveyMessageModel.getId())
                || TextUtils.isEmpty(surveyMessageModel.getTeaser())
                || TextUtils.isEmpty(surveyMessageModel.getAction())) {
            isValid = false;
        }
        if (!isValid) {
            // An empty or null id is logged as "NA".
            Timber.e("Survey message with id: %s contained invalid data.",
                    TextUtils.isEmpty(surveyMessageModel.getId()) ? "NA"
                            : surveyMessageModel.getId());
        }
        return isValid;
    }

    public static SurveyMessageEntity mapToLocal(final SurveyMessageModel surveyMessageModel) {
        return new SurveyMessageEntity(
                surveyMessageModel.getId(),
                surveyMessageModel.getTitle(),
                surveyMessageModel.getTeaser(),
                surveyMessageModel.getAction());
    }
}
