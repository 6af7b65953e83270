/*
 * Shows a row of social-network icons from a list of Social entries and opens the matching link on
 * click. Each icon is chosen by looking up the entry's lower-cased title in a fixed map, and the
 * bound Social is stored as the icon's view tag. The click handler reads that tag, opens the
 * entry's deep link in an installed app if one can handle it, and otherwise falls back to the web
 * link in a custom tab. Only then is the follow action recorded under the entry's title.
 */
package com.selravik.kompis.social;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.config.model.Social;
import com.selravik.kompis.base.util.ChromeCustomTabsHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Adapter to store social list data
 */

public class SocialAdapter extends RecyclerView.Adapter<SocialAdapter.ViewHolder> {

    /**
     * Keys are lowercase and titles are lower-cased with Locale.US before lookup, so "Facebook"
     * and "FACEBOOK" both resolve to the facebook icon; any other title gets no icon.
     */
    private static final HashMap<String, Integer> SOCIAL_ICONS = new HashMap<String, Integer>() {{
        put("facebook", R.drawable.ic_facebook);
        put("twitter", R.drawable.ic_twitter);
        put("youtube", R.drawable.ic_you_tube);
        put("linkedin", R.drawable.ic_follow_us_linkedin);
        put("instagram", R.drawable.ic_instagram);
        put("pinterest", R.drawable.ic_follow_us_pinterest);
    }};

    private List<Social> mSocialList;
    private String mTitle;
    private Context mContext;

    public SocialAdapter(final Context context, final List<Social> socialList) {
        mSocialList = socialList;
        mContext = context;
    }

    /**
     * ViewHolder class for social list
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private final ImageView mSocialImageView;

        ViewHolder(final View itemView) {
            super(itemView);
            mSocialImageView = (ImageView) itemView.findViewById(R.id.social_icon);
            // The holder itself is the single click listener. The entry that was clicked is read
            // from the view tag at click time, so a recycled holder always acts on its current
            // entry.
            mSocialImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {
            // The tag is null when binding found an empty title or no known icon, so clicking such
            // an item does nothing.
            Social social = (Social) view.getTag();
            if (social == null) {
                return;
            }
            // The link is opened before tracking. Tracking is skipped for an empty title, but the
            // link has already been opened by then.
            openExternalApp(social.getAndroidLink(), social.getLink());
            String socialName = social.getTitle();
            if (TextUtils.isEmpty(socialName)) {
                return;
            }
            UsageTracker.i().trackFollowUs(socialName);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.social_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Drawable and tag are cleared before the early returns because holders are recycled.
        // Without this, a reused holder would keep the previous entry's icon and click target.
        mTitle = mSocialList.get(position).getTitle();
        holder.mSocialImageView.setImageDrawable(null);
        holder.mSocialImageView.setTag(null);

        if (TextUtils.isEmpty(mTitle)) {
            return;
        }

        Integer drawableId = SOCIAL_ICONS.get(mTitle.toLowerCase(Locale.US));
        if (drawableId == null) {
            return;
        }
        // The tag is set only after an icon is found, which is what makes items without an icon
        // ignore clicks.
        holder.mSocialImageView.setImageResource(drawableId);
        // Set the Social object to be tag of ImageView
        holder.mSocialImageView.setTag(mSocialList.get(position));
    }

    @Override
    public int getItemCount() {
        return mSocialList.size();
    }

    /**
     * When clicking on the social icons
     * 1. Try to open external application with the link from android
     * deep link - android_link
     * 2. Try to open web url with the link from http link
     *
     * @param androidDeepLink Android Deep Link
     * @param httpLink        Http link
     */
    private void openExternalApp(final String androidDeepLink, final String httpLink) {
        // The package manager is used to check that some activity can handle the deep link before
        // starting it.
        PackageManager packageManager = mContext.getPackageManager();

        if (!TextUtils.isEmpty(androidDeepLink)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(androidDeepLink.trim()));
            // resolveActivity returns null when no installed app handles the URI. In that case
            // control falls through to the web link instead of starting an activity that cannot be
            // resolved.
            if ((intent.resolveActivity(packageManager) != null)) {
                mContext.startActivity(intent);
                return;
            }
        }

        // Example: an empty deep link with a non-empty web link opens the custom tab; if both
        // links are empty, only an error is logged.
        if (!TextUtils.isEmpty(httpLink)) {
            ChromeCustomTabsHelper.openUrl(mContext, httpLink.trim());
        } else {
            Timber.e("No link provided from social content");
        }
    }

}
