/*
 * Reports that a survey notification was shown, tagging the given id with a fixed survey event
 * value.
 */
package com.selravik.kompis.survey.analytics;

import com.selravik.kompis.base.analytics.Analytics;

public class SurveyAnalytics {

  private static final String NOTIFICATION_EVENT_VALUE = "receive_survey";

  private SurveyAnalytics() { }

  public static void trackShowSurveyNotification(final String id) {
    Analytics.trackNotificationShow(id, NOTIFICATION_EVENT_VALUE);
  }
}
