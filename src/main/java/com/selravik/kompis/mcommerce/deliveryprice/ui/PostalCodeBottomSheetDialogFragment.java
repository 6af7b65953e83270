/*
 * Binds a PostalCodeViewModel to the input, its icon, the error and help texts, the button and the
 * progress view through an ObservableBinder, so each view follows its observable. The stored
 * config gives the model its pattern, help, support number and location switch. Typed text goes
 * into the model. The icon either clears the field or fills it from the device location, which may
 * first need a permission request and then a background Geocoder lookup. When the model's dismiss
 * event is true the sheet records the update and closes, and onDismiss reports that flag to the
 * listener.
 */
package com.selravik.kompis.mcommerce.deliveryprice.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.location.LocationServices;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selravik.kompis.base.util.PermissionUtil;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.ui.ObservableBinder;
import com.selravik.kompis.mcommerce.config.MComConfigRepository;
import com.selravik.kompis.mcommerce.deliveryprice.viewmodel.PostalCodeViewModel;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Asks for the postal code to deliver to and prices the shopping list for it. The sheet closes
 * once a price is stored; the listener learns whether that happened.
 */
public class PostalCodeBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Lets onRequestPermissionsResult act only on the answer to this sheet's own location request.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 4711;

    /**
     * Collects every binding so that onDestroyView can remove, all at once, the callbacks that
     * touch this view's widgets.
     */
    private final ObservableBinder mObservableBinder = new ObservableBinder();
    private OnBottomSheetDismissedListener mOnBottomSheetDismissedListener;
    private PostalCodeViewModel mViewModel;
    /**
     * Stays false unless the dismiss event arrives, so a sheet closed by swipe or back reports
     * false.
     */
    private boolean mPostalCodeUpdated;

    public interface OnBottomSheetDismissedListener {
        void onBottomSheetDismissed(boolean isPostalCodeUpdated);
    }

    public static PostalCodeBottomSheetDialogFragment newInstance() {
        return new PostalCodeBottomSheetDialogFragment();
    }

    public void setOnBottomSheetDismissedListener(final OnBottomSheetDismissedListener listener) {
        mOnBottomSheetDismissedListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.postal_code_bottom_sheet, container, false);
        // The model is scoped to this fragment, so it and its text outlive the view when the view
        // is rebuilt.
        mViewModel = new ViewModelProvider(this, new PostalCodeViewModel.Factory()).get(PostalCodeViewModel.class);

        final EditText input = view.findViewById(R.id.postal_code_input);
        final ImageView icon = view.findViewById(R.id.postal_code_icon);
        final TextView error = view.findViewById(R.id.postal_code_error);
        final TextView help = view.findViewById(R.id.postal_code_help);
        final Button button = view.findViewById(R.id.postal_code_button);
        final View progress = view.findViewById(R.id.postal_code_progress);

        // The text is restored before the watcher is added, so restoring it does not write back
        // into the model.
        input.setText(mViewModel.postalCodeText.get());
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // The text is stored first, so the model already holds it when its onTextChanged
                // runs.
                mViewModel.postalCodeText.set(s.toString());
                mViewModel.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });
        // The model trims the code before sending it, which shows in the field.
        mObservableBinder.bind(mViewModel.postalCodeText, () -> {
            final String text = mViewModel.postalCodeText.get();
            // Rewrites the field only when the model differs from it. Typing "12 3" puts "12 3" in
            // the model, which equals the field, so nothing happens. If the model later holds
            // "123", the field is reset and the cursor moves to position 3.
            if (text != null && !text.equals(input.getText().toString())) {
                input.setText(text);
                input.setSelection(text.length());
            }
        });
        mObservableBinder.bind(mViewModel.isShowIcon(),
                () -> icon.setVisibility(mViewModel.isShowIcon().get() ? View.VISIBLE : View.GONE));
        mObservableBinder.bind(mViewModel.getDrawableEnd(), () -> icon.setImageResource(mViewModel.getDrawableEnd().get()));
        icon.setOnClickListener(v -> {
            // The icon's drawable decides the click: the cross clears the field, and any other
            // drawable starts the location lookup.
            if (mViewModel.getDrawableEnd().get() == R.drawable.ic_cross_vector) {
                input.setText("");
            } else {
                fillPostalCodeFromLocation();
            }
        });

        // Makes links inside the error text tappable.
        error.setMovementMethod(LinkMovementMethod.getInstance());
        mObservableBinder.bind(mViewModel.getErrorText(), () -> error.setText(mViewModel.getErrorText().get()));
        mObservableBinder.bind(mViewModel.postalCodeHelpText, () -> help.setText(mViewModel.postalCodeHelpText.get()));
        mObservableBinder.bind(mViewModel.isShowPostalCodeHelp(),
                () -> help.setVisibility(mViewModel.isShowPostalCodeHelp().get() ? View.VISIBLE : View.GONE));
        help.setOnClickListener(mViewModel::openPostalCodeHelpUrl);

        button.setOnClickListener(mViewModel::calculateDeliveryPrice);
        mObservableBinder.bind(mViewModel.isButtonEnabled(), () -> updateButton(button));
        // A change in progress also updates the button, because updateButton reads both
        // observables.
        mObservableBinder.bind(mViewModel.isShowProgress(), () -> {
            progress.setVisibility(mViewModel.isShowProgress().get() ? View.VISIBLE : View.GONE);
            updateButton(button);
        });

        // A null config is skipped, so the model keeps the settings it already had.
        MComConfigRepository.getInstance().getConfig(inflater.getContext()).observe(getViewLifecycleOwner(), config -> {
            if (config == null) {
                return;
            }
            mViewModel.setPostalCodePattern(config.getPostalCodePattern());
            mViewModel.setPostalCodeHelp(config.getPostalCodeHelp());
            mViewModel.setCustomerSupportNumber(config.getCustomerSupportNumber());
            mViewModel.setIsLocationServiceEnabled(config.isLocationServiceEnabled());
        });
        mViewModel.getDismissFragment().observe(getViewLifecycleOwner(), dismiss -> {
            if (Boolean.TRUE.equals(dismiss)) {
                mPostalCodeUpdated = true;
                // The flag is set before dismissing, so onDismiss reports true. The state-loss
                // variant still closes the sheet after the activity has saved its state.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    private void updateButton(final Button button) {
        // Enabled only when the model allows it and no request is running. A valid code while a
        // price request is running therefore gives a disabled button.
        button.setEnabled(mViewModel.isButtonEnabled().get() && !mViewModel.isShowProgress().get());
    }

    @Override
    public void onDestroyView() {
        mObservableBinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {
        // The listener is optional and is told only after the base dismissal.
        super.onDismiss(dialog);
        if (mOnBottomSheetDismissedListener != null) {
            mOnBottomSheetDismissedListener.onBottomSheetDismissed(mPostalCodeUpdated);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries only when the first result was granted. A denial leaves the field unchanged.
        if (requestCode == REQUEST_LOCATION_PERMISSION && grantResults.length > 0
                && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            fillPostalCodeFromLocation();
        }
    }

    /**
     * Fills in the postal code of the device's last known location.
     */
    @SuppressWarnings("MissingPermission")
    private void fillPostalCodeFromLocation() {
        // Null once the fragment is detached, and then nothing is done.
        final Context context = getContext();
        if (context == null) {
            return;
        }
        if (!PermissionUtil.checkGrantedPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Requesting through the fragment sends the answer to this fragment's
            // onRequestPermissionsResult, which calls this method again.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
            return;
        }
        // The application context is handed to the worker thread, which can outlive this sheet.
        final Context appContext = context.getApplicationContext();
        LocationServices.getFusedLocationProviderClient(context).getLastLocation().addOnSuccessListener(location -> {
            // The last known location can be null when the device has none, and then the field
            // stays as it is.
            if (location != null) {
                // Geocoder lookups block, so they run on a separate thread rather than the main
                // thread.
                new Thread(() -> postPostalCode(appContext, location)).start();
            }
        });
    }

    private void postPostalCode(final Context context, final Location location) {
        try {
            // Asks for at most one address, and only its postal code is used.
            final List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getPostalCode() != null) {
                final String postalCode = addresses.get(0).getPostalCode();
                // The field follows the model, so setting it on the main thread updates the input.
                new Handler(Looper.getMainLooper()).post(() -> mViewModel.postalCodeText.set(postalCode));
            }
        } catch (IOException | IllegalArgumentException e) {
            // Geocoder throws IOException when its service fails and IllegalArgumentException for
            // out-of-range coordinates. Both only log, and the field stays unchanged.
            Timber.w(e, "Unable to find the postal code of the location");
        }
    }
}
