/*
 * Shows an app-update prompt as a dialog fragment whose buttons depend on an update type string
 * passed through newInstance. A "flexible" type shows a cancel button that reports to the listener
 * and then closes. A "force_update" type swaps in title, message and button text from a JSON
 * remote-config value and keeps a store URL from it. The update button then launches the app named
 * in that URL or its store page; for other types it opens the store URL from remote config.
 */
package com.selravik.kompis.base.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.R;
import com.selravik.kompis.base.data.model.NewAppRedirectModel;

import java.util.Objects;

import timber.log.Timber;

public class UpdateDialog extends DialogFragment implements View.OnClickListener {

    /**
     * These fields are static, so every instance reads the values from the most recent newInstance
     * call.
     */
    private static String updateType;
    private static onUpdateListener mOnUpdateListener;

    /**
     * Filled only on the force_update path in onCreateView, and read by openNewAppOrRedirect.
     */
    private String appRedirectUrl = "";

    public static UpdateDialog newInstance(String updateType, onUpdateListener listener) {
        UpdateDialog.updateType = updateType;
        UpdateDialog.mOnUpdateListener = listener;
        return new UpdateDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.update_popup_view, container, false);
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        Button cancleBtn = view.findViewById(R.id.cancle_btn);
        Button updateBtn = view.findViewById(R.id.update_btn);
        final TextView message = view.findViewById(R.id.popup_desc);
        TextView tvTitle = view.findViewById(R.id.popup_title);
        // Default message with the country name inserted; the force_update branch below replaces
        // it.
        message.setText(getString(R.string.version_update_message, StringUtil.getCountryName(getContext())));
        updateBtn.setOnClickListener(this);
        cancleBtn.setOnClickListener(this);
        if (!TextUtils.isEmpty(updateType) && updateType.equals("flexible"))
            cancleBtn.setVisibility(View.VISIBLE);
        else if (!TextUtils.isEmpty(updateType) && updateType.equals("force_update")) {
            String appRedirection = AppRemoteConfig.getInstance().getNewAppStoreUrl();
            NewAppRedirectModel newAppRedirectModel = new NewAppRedirectModel();
            // With an empty config value the parse is skipped, and the freshly constructed model
            // is used as is.
            if (!TextUtils.isEmpty(appRedirection))
                newAppRedirectModel = new Gson().fromJson(appRedirection, NewAppRedirectModel.class);
            // The Arabic language code selects the _ar text fields; every other language uses the
            // plain ones.
            if (AppConfigManager.getInstance().getLanguageCode().equalsIgnoreCase("ar")) {
                updateBtn.setText(newAppRedirectModel.getGoToAppStore_ar());
                message.setText(newAppRedirectModel.getNewDownload_ar());
                tvTitle.setText(newAppRedirectModel.getTitle_ar());
            } else {
                updateBtn.setText(newAppRedirectModel.getGoToAppStore());
                message.setText(newAppRedirectModel.getNewDownload());
                tvTitle.setText(newAppRedirectModel.getTitle());
            }
            appRedirectUrl = newAppRedirectModel.getRedirectPlayStoreUrl();
        }
        return view;
    }

    private void openNewAppOrRedirect() {
        String replace = this.appRedirectUrl;
        String keyword = "id=";
        String result = "";
        // Takes everything after the first "id=", hence the offset index + 3; for example,
        // "details?id=abc.def" gives "abc.def". Without the keyword, the package name stays empty.
        int index = replace.indexOf(keyword);
        if (index != -1) {
            result = replace.substring(index + 3);
        } else System.out.println("Keyword not found.");
        Context context = requireContext();
        PackageManager packageManager = context.getPackageManager();
        // Prefers opening the installed app. If none launches, it tries the store app's market
        // scheme, and if no activity handles that, it opens the same id on the store's web page.
        Intent appStartIntent = packageManager.getLaunchIntentForPackage(result);
        if (appStartIntent != null) {
            appStartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(appStartIntent);
        } else {
            try {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + result));
                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(webIntent);
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + result));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.update_btn) {
            if (!TextUtils.isEmpty(updateType) && updateType.equals("force_update")) {
                openNewAppOrRedirect();
            } else openPlayStore(Objects.requireNonNull(getActivity()));
        } else if (id == R.id.cancle_btn) {
            // The listener is notified before the fragment is dismissed.
            mOnUpdateListener.onUpdate();
            dismiss();
        }
    }


    /**
     * Static, so it can be used without a dialog; if no activity handles the URL, this is only
     * logged.
     */
    public static void openPlayStore(Context context) {
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppRemoteConfig.getInstance().getANDROID_PLAY_STORE_URL()));
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Timber.d("No activity found");
        }
    }


    public interface onUpdateListener {
        void onUpdate();
    }
}
