package com.selravik.kompis.base.fragments;

import androidx.fragment.app.FragmentActivity;

/**
 * A fragment that fills the content area of its activity. When it resumes, the activity's title
 * becomes the fragment's {@link #getTitle()}.
 */
public class ContentFragment extends BaseFragment {

    @Override
    public void onResume() {
        super.onResume();
        final CharSequence title = getTitle();
        final FragmentActivity activity = getActivity();
        // A fragment without a title of its own leaves the activity's title as it is.
        if (title != null && activity != null) {
            activity.setTitle(title);
        }
    }

    /**
     * @return the title to show for this screen, or null to keep the activity's title
     */
    protected CharSequence getTitle() {
        return null;
    }

    /**
     * Gives the fragment a chance to handle a back navigation itself.
     *
     * @return true when the fragment handled it
     */
    public boolean goBack() {
        return false;
    }
}
