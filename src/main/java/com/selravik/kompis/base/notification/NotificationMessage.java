/*
 * Immutable value holding a notification's title, teaser, body, image and action, built only
 * through the nested Builder. The Builder fixes title, teaser and body at construction, and image,
 * actionTitle and actionTarget stay null unless set. equals and hashCode compare all six fields
 * null-safely, and NotificationUtilBase uses hashCode as both the notification id and the
 * PendingIntent request code, so two messages with equal fields replace each other in the tray.
 */
package com.selravik.kompis.base.notification;

/**
 * Class providing content for the Notifications to be created.
 */

public class NotificationMessage {

    public final String title;
    public final String teaser;
    public final String body;
    public final String image;
    public final String actionTitle;
    public final String actionTarget;

    /**
     * Private so that instances come only from Builder.build.
     */
    private NotificationMessage(final String title, final String teaser, final String body, final String image, final String actionTitle, final String actionTarget) {
        this.title = title;
        this.teaser = teaser;
        this.body = body;
        this.image = image;
        this.actionTitle = actionTitle;
        this.actionTarget = actionTarget;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final NotificationMessage that = (NotificationMessage) o;

        // Null-safe comparison: two null fields count as equal, and a null against a non-null
        // counts as unequal; the same pattern repeats for every field.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (teaser != null ? !teaser.equals(that.teaser) : that.teaser != null) {
            return false;
        }
        if (body != null ? !body.equals(that.body) : that.body != null) {
            return false;
        }
        if (image != null ? !image.equals(that.image) : that.image != null) {
            return false;
        }
        if (actionTitle != null ? !actionTitle.equals(that.actionTitle) : that.actionTitle != null) {
            return false;
        }
        return actionTarget != null ? actionTarget.equals(that.actionTarget) : that.actionTarget == null;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier polynomial over all six fields, with null counting as 0. Example:
        // a title "a" (hash 97) with every other field null gives 97 × 31^5 = 2777027647, which
        // wraps in int arithmetic to -1517939649.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (teaser != null ? teaser.hashCode() : 0);
        result = 31 * result + (body != null ? body.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (actionTitle != null ? actionTitle.hashCode() : 0);
        result = 31 * result + (actionTarget != null ? actionTarget.hashCode() : 0);
        return result;
    }

    /**
     * Collects the optional fields before build; setters may be chained in any order.
     */
    public static class Builder {
        private final String mTitle;
        private final String mTeaser;
        private final String mBody;
        private String mImage;
        private String mActionTitle;
        private String mActionTarget;

        /**
         * How to use:
         * <pre>
         * new Builder(title, teaser, body).setImage(imageUrl).build();
         * </pre>
         *
         * @param title  the title of the message, shown in the system tray notification
         * @param teaser the message, shown in the system tray notification
         * @param body   the body, shown in the opened notification view
         */
        public Builder(final String title, final String teaser, final String body) {
            mTitle = title;
            mTeaser = teaser;
            mBody = body;
        }

        /**
         * Builds the {@link NotificationMessage} with the above set values
         *
         * @return a NotificationMessage for transferring the contents
         */
        public NotificationMessage build() {
            // Can be called repeatedly; each call returns a new message with the values current at
            // that moment, so later setter calls do not change messages already built.
            return new NotificationMessage(mTitle, mTeaser, mBody, mImage, mActionTitle, mActionTarget);
        }

        /**
         * Passing null clears a previously set value; each setter returns this for chaining.
         */
        public Builder setActionTarget(final String actionTarget) {
            mActionTarget = actionTarget;
            return this;
        }

        public Builder setActionTitle(final String actionTitle) {
            mActionTitle = actionTitle;
            return this;
        }

        public Builder setImage(final String image) {
            mImage = image;
            return this;
        }
    }

}
