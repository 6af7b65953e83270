package com.selravik.kompis.base.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.databinding.NetworkErrorToastViewBinding;

/**
 * Tells the customer that the device is offline.
 */
public final class ConnectionUIUtil {

    private ConnectionUIUtil() {
    }

    /**
     * Shows the offline message in the app's network toast view; nothing happens for a null context.
     *
     * @param isLong true to show it for the long toast duration
     */
    public static void showNetworkToast(final Context context, final boolean isLong) {
        if (context == null) {
            return;
        }
        final NetworkErrorToastViewBinding binding = NetworkErrorToastViewBinding.inflate(LayoutInflater.from(context));
        binding.toastText.setText(R.string.network_offline_text);
        final Toast toast = new Toast(context.getApplicationContext());
        toast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setView(binding.getRoot());
        toast.show();
    }
}
