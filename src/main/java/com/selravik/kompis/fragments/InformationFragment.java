/*
 * Information screen with rows for product recalls, privacy policy, build information, an optional
 * legal notice, open-source licences and the EULA, plus a version label. onCreateView gives each
 * row a title and attaches one shared listener. That listener switches on the clicked view id to
 * open a custom tab, replace the content fragment, launch an external app or show a licence
 * dialog. Which rows appear depends on AppConfigManager and AppRemoteConfig values read when the
 * view is created. onResume logs the screen view again only when UsageTracker reports a back
 * navigation.
 */
package com.selravik.kompis.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.fragments.ContentFragment;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.ChromeCustomTabsHelper;
import com.selravik.kompis.base.util.UiUtil2;

import timber.log.Timber;

public class InformationFragment extends ContentFragment {
    /**
     * Local asset page loaded into the licence dialog's WebView.
     */
    private static final String OSS_DISCLAIMER_FILE = "file:///android_asset/html/opensource_licenses.html";

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.information_fragment, container, false);
        // Each row layout contains a TextView with the title id, and the row's own id is what the
        // shared click listener switches on.
        final View productRecalls = view.findViewById(R.id.products_recall);
        ((TextView) productRecalls.findViewById(coil.gif.R.id.title)).setText(UiUtil2.capitalizeFirstLetter(getString(com.selravik.vision.R.string.product_recalls)));
        // The listener is a field initialised when the fragment is constructed, so it already
        // exists when onCreateView runs.
        productRecalls.setOnClickListener(mOnClickListener);

        final View privacyPolicy = view.findViewById(R.id.privacy_policy);
        ((TextView) privacyPolicy.findViewById(coil.gif.R.id.title)).setText(UiUtil2.capitalizeFirstLetter(getString(com.selravik.vision.R.string.privacy_policy)));
        privacyPolicy.setOnClickListener(mOnClickListener);

        final View buildInformation = view.findViewById(R.id.build_information);
        // The row is hidden but still gets a title and listener, so making it visible is enough
        // for it to work.
        buildInformation.setVisibility(View.GONE);
        ((TextView) buildInformation.findViewById(coil.gif.R.id.title)).setText(UiUtil2.capitalizeFirstLetter(getString(com.selravik.vision.R.string.build_information)));
        buildInformation.setOnClickListener(mOnClickListener);

        // Only a non-empty Impressum URL makes this row visible and clickable. Otherwise it keeps
        // whatever visibility the layout gives it.
        final boolean showImpressum = !TextUtils.isEmpty(AppConfigManager.getInstance().getInformationUrl("Impressum"));
        Timber.d("onCreateView, showImpressum: %b", showImpressum);
        if (showImpressum) {
            final View impressum = view.findViewById(R.id.impressum);
            ((TextView) impressum.findViewById(coil.gif.R.id.title)).setText(UiUtil2.capitalizeFirstLetter(getString(com.selravik.vision.R.string.legal_notice)));
            impressum.setVisibility(View.VISIBLE);
            impressum.setOnClickListener(mOnClickListener);
        }

        final View openSourceDisclaimer = view.findViewById(R.id.open_source_disclaimer);
        ((TextView) openSourceDisclaimer.findViewById(coil.gif.R.id.title)).setText(UiUtil2.capitalizeFirstLetter(getString(com.selravik.vision.R.string.open_source)));
        openSourceDisclaimer.setOnClickListener(mOnClickListener);

        final View eulaPolicy = view.findViewById(R.id.eula);
        ((TextView) eulaPolicy.findViewById(coil.gif.R.id.title)).setText(UiUtil2.capitalizeFirstLetter(getString(com.selravik.vision.R.string.eula_label)));
        eulaPolicy.setOnClickListener(mOnClickListener);

        // Both rows become visible only when the remote flag is true. Otherwise they keep the
        // layout's visibility, though their listeners are already attached.
        if (AppRemoteConfig.getInstance().shouldShowEulaPolicy()) {
            openSourceDisclaimer.setVisibility(View.VISIBLE);
            eulaPolicy.setVisibility(View.VISIBLE);
        }
        final TextView versionName = view.findViewById(R.id.version_name);
        versionName.setText(getVersionNamePresentation());
        return view;
    }

    /**
     * Recall and privacy rows open remote-config URLs directly. The legal notice goes through
     * getUrlFromConfigAndOpen, which reads AppConfigManager and skips empty URLs.
     */
    private final View.OnClickListener mOnClickListener = v -> {
        switch (v.getId()) {
            case R.id.products_recall:
                ChromeCustomTabsHelper.openUrl(getActivity(), AppRemoteConfig.getInstance().getProductRecallUrl());
                break;
            case R.id.build_information:
                updateContentFragment(new BuildInformationFragment(), true);
                break;
            case R.id.privacy_policy:
                ChromeCustomTabsHelper.openUrl(getActivity(), AppRemoteConfig.getInstance().getPrivacyPolicyUrl());
                break;
            case R.id.eula:
                UiUtil2.launchExternalApplication(getActivity(), AppRemoteConfig.getInstance().getEula_IKEA());
                break;
            case R.id.open_source_disclaimer:
                // The inflated root is cast to WebView, so the dialog layout's root must be a
                // WebView. It is inflated with no parent because the dialog takes ownership of it.
                final View dialog = LayoutInflater.from(getContext()).inflate(R.layout.dialogue_licenses, null);
                ((WebView) dialog).loadUrl(OSS_DISCLAIMER_FILE);
                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(com.selravik.vision.R.string.open_source);
                builder.setView(dialog);
                // With a null listener the positive button just dismisses the dialog.
                builder.setPositiveButton(com.selravik.kompis.auth.R.string.ok, null);
                builder.show();
                break;
            case R.id.impressum:
                getUrlFromConfigAndOpen("Impressum");
                break;
            default:
                // An unknown id is only logged at debug level, and nothing else happens.
                Timber.d(new IllegalStateException("Not Implemented Yet"));
        }

    };

    /**
     * Swaps the activity's content container for the given fragment, using its simple class name
     * both as the tag and as the back-stack name. With addToBackStack set, pressing back returns
     * to this screen.
     */
    private void updateContentFragment(final Fragment fragment, final boolean addToBackStack) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(com.exponea.sdk.R.id.content, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            ft.addToBackStack(fragment.getClass().getSimpleName());
        }
        ft.commit();
    }


    /**
     * An empty or missing URL does nothing. "PrivacyPolicy" and "RecallInformation" get a tracking
     * id appended and an exit event logged before opening. Any other key, such as "Impressum" from
     * the click listener, opens the URL unchanged.
     */
    private void getUrlFromConfigAndOpen(final String keyFromConfigFile) {
        String url = AppConfigManager.getInstance().getInformationUrl(keyFromConfigFile);
        if (!TextUtils.isEmpty(url)) {
            if ("PrivacyPolicy".equals(keyFromConfigFile)) {
                url = UsageTracker.i().appendTrackingIdToPrivacyPolicyUri(url);
                UsageTracker.i().trackExitApp("privacy_policy", url, UsageTracker.ScreenType.INFORMATION);
            } else if ("RecallInformation".equals(keyFromConfigFile)) {
                url = UsageTracker.i().appendTrackingIdToProductRecallUri(url);
                UsageTracker.i().trackExitApp("product_recall", url, UsageTracker.ScreenType.INFORMATION);
            }
            ChromeCustomTabsHelper.openUrl(getActivity(), url);
        }
    }

    private SpannableString getVersionNamePresentation() {

        // The label string is followed by a space and a fixed version number.
        String text = getString(com.selravik.vision.R.string.version_number) + " 1.0.31";
        final SpannableString spannedText = new SpannableString(text);
        // The bold span ends one character before the label's end. For example, a label "Version:"
        // of length 8 gives end index 7, so "Version" is bold and the colon and version number are
        // not.
        spannedText.setSpan(new StyleSpan(Typeface.BOLD), 0, getString(com.selravik.vision.R.string.version_number).length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannedText;
    }

    @Override
    protected CharSequence getTitle() {
        // Uses the host activity's resources, so the fragment must be attached when the title is
        // requested.
        return getActivity().getResources().getString(com.selravik.vision.R.string.information);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the screen-view tracking only when UsageTracker says the user came back with the
        // back button.
        if (UsageTracker.i().isBackPressed()) {
            UsageTracker.i().viewInformation();
        }
    }

}
