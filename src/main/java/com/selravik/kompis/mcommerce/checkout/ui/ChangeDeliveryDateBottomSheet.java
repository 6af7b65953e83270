/*
 * Builds a bottom sheet around a ChangeDeliveryDateViewModel made for the delivery option passed
 * in through the fragment arguments. The view model fills the time-window list through its
 * initializer. Its observable flags toggle the progress, no-more-times and error views through an
 * ObservableBinder. Its LiveData events either close the sheet or show an error snackbar. The
 * binder's callbacks are removed in onDestroyView, so flag changes stop reaching the views of a
 * destroyed layout.
 */
package com.selravik.kompis.mcommerce.checkout.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.ChangeDeliveryDateViewModel;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryOption;

/**
 * Lets the user move a truck delivery to another time window. The sheet closes once the new
 * window is stored in the checkout.
 */
public class ChangeDeliveryDateBottomSheet extends BottomSheetDialogFragment {

    /**
     * Bundle key under which newInstance stores the serialized DeliveryOption and onCreateView
     * reads it back.
     */
    private static final String ARG_DELIVERY_OPTION = "ARG_DELIVERY_OPTION";

    /**
     * Holds the three visibility bindings made in onCreateView and is emptied again in
     * onDestroyView.
     */
    private final ObservableBinder mObservableBinder = new ObservableBinder();

    public static ChangeDeliveryDateBottomSheet newInstance(final DeliveryOption deliveryOption) {
        final ChangeDeliveryDateBottomSheet sheet = new ChangeDeliveryDateBottomSheet();
        final Bundle args = new Bundle();
        args.putSerializable(ARG_DELIVERY_OPTION, deliveryOption);
        sheet.setArguments(args);
        return sheet;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.change_delivery_date_bottom_sheet, container, false);
        // The option is read from the arguments bundle, which the framework keeps when it
        // recreates the fragment.
        final DeliveryOption deliveryOption = (DeliveryOption) requireArguments().getSerializable(ARG_DELIVERY_OPTION);
        // The factory captures the option because the view model takes it in its constructor.
        // ViewModelProvider, scoped to this fragment, calls create only when it has no stored
        // instance, so a recreated view reuses the same view model.
        final ChangeDeliveryDateViewModel viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
                return (T) new ChangeDeliveryDateViewModel(deliveryOption);
            }
        }).get(ChangeDeliveryDateViewModel.class);

        final RecyclerView timeWindows = view.findViewById(R.id.change_delivery_date_list);
        viewModel.getInitializer().initialize(timeWindows);
        final View progress = view.findViewById(R.id.change_delivery_date_progress);
        final View noMoreTimes = view.findViewById(R.id.change_delivery_date_no_more_times);
        final View error = view.findViewById(R.id.change_delivery_date_error);
        // Retry asks the view model to load the time windows again. The method reference receives
        // the clicked View as its argument.
        view.findViewById(R.id.change_delivery_date_retry).setOnClickListener(viewModel::requestDeliveryTimeWindows);
        // bind runs each lambda once right away, so the views start in the view model's current
        // state. It runs the lambda again on every change of the flag.
        mObservableBinder.bind(viewModel.getShowProgressBar(),
                () -> progress.setVisibility(viewModel.getShowProgressBar().get() ? View.VISIBLE : View.GONE));
        mObservableBinder.bind(viewModel.getShowNoMoreTimes(),
                () -> noMoreTimes.setVisibility(viewModel.getShowNoMoreTimes().get() ? View.VISIBLE : View.GONE));
        mObservableBinder.bind(viewModel.getShowError(),
                () -> error.setVisibility(viewModel.getShowError().get() ? View.VISIBLE : View.GONE));

        // Observed with the view lifecycle owner, so the callback stops when the view is
        // destroyed. Only a true value closes the sheet, and dismissAllowingStateLoss still closes
        // it after the state has been saved.
        viewModel.getDismissFragment().observe(getViewLifecycleOwner(), dismiss -> {
            if (Boolean.TRUE.equals(dismiss)) {
                dismissAllowingStateLoss();
            }
        });
        // A true value shows a long snackbar with the generic error text on the sheet's root view.
        // A false or null value shows nothing.
        viewModel.getSnackbarError().observe(getViewLifecycleOwner(), showError -> {
            if (Boolean.TRUE.equals(showError)) {
                Snackbar.make(view, R.string.unknown_error, Snackbar.LENGTH_LONG).show();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Callbacks are removed before the views go away. Otherwise a later flag change would
        // touch views of the old layout.
        mObservableBinder.unbind();
        super.onDestroyView();
    }
}
