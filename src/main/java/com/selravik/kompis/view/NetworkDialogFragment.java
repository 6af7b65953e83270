/*
 * A dialog fragment that reports a network error and offers two buttons. One opens the system
 * Wi-Fi picker. The other closes the dialog and notifies an optional registered callback. The
 * layout's default message is replaced by an offline text when the location check says the user is
 * in store and Wi-Fi is enabled in the app configuration.
 */
package com.selravik.kompis.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.util.LocationUtil;
import com.selravik.vision.R;

public class NetworkDialogFragment extends DialogFragment {
    private NetworkDialogFragmentCallBack mCallBack;
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            final int id = v.getId();
            if (id == R.id.network_setting_button) {
                // Action string for the system Wi-Fi picker screen; the dialog stays open behind
                // it.
                final Intent intent = new Intent("android.net.wifi.PICK_WIFI_NETWORK");
                getActivity().startActivity(intent);
            } else if (id == R.id.popup_btn) {
                // Dismissed before the callback runs; with no callback registered, only the
                // dismissal happens.
                getDialog().dismiss();
                if (null != mCallBack) {
                    mCallBack.networkDialogDismissed();
                }
            }
        }
    };

    public static NetworkDialogFragment newInstance() {
        //fragment needs an empty constructor
        return new NetworkDialogFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {


        final View view = inflater.inflate(com.selravik.inter.ma.com.R.layout.network_error_popup_view, container, false);

        // Window features must be requested before the dialog's content view is set, which happens
        // after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        final TextView popupDesc = (TextView) view.findViewById(R.id.popup_desc);

        // In any other case the layout's own message text stays.
        if (LocationUtil.isInStore(getActivity()) && AppConfigManager.getInstance().isWifiEnabled()) {
            popupDesc.setText(getResources().getString(R.string.offline_popup_msg));
        }

        view.findViewById(R.id.popup_btn).
                setOnClickListener(mClickListener);

        view.findViewById(R.id.network_setting_button).
                setOnClickListener(mClickListener);

        return view;
    }

    public void registerCallBack(final NetworkDialogFragmentCallBack callBack) {
        // Holds a single listener; a later call replaces the earlier one.
        mCallBack = callBack;
    }

    public interface NetworkDialogFragmentCallBack {
        /**
         * Called after network error is dismissed
         */
        void networkDialogDismissed();
    }


}
