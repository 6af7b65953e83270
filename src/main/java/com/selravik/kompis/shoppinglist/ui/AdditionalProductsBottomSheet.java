/*
 * Bottom sheet fragment that receives a product and a local-price flag in its argument Bundle and
 * binds an AdditionalProductsViewModel built from them to the inflated layout. newInstance writes
 * the arguments under two keys, and onCreateView reads them back with the same keys, so the sheet
 * should be created through newInstance. The sheet closes itself when an activity result arrives
 * with the add-to-shopping-list request code and RESULT_OK.
 */
package com.selravik.kompis.shoppinglist.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.additional.AdditionalProductsViewModel;
import com.selravik.kompis.shoppinglist.databinding.AdditionalProductsSheetBinding;

/**
 * Bottom sheet showing the additional product list for a product.
 */
public class AdditionalProductsBottomSheet extends BottomSheetDialogFragment
{
	private static final String RETAIL_ITEM_COMMUNICATION_KEY = "RetailItemCommunicationKey";
	private static final String SHOW_LOCAL_PRICE_KEY = "ShowLocalPriceKey";
	private static final int REQUEST_ADD_TO_SHOPPING_LIST = 1001;

	public static AdditionalProductsBottomSheet newInstance(
		@NonNull final RetailItemCommunication ric, final boolean showLocalPrice)
	{
		AdditionalProductsBottomSheet additionalProductSheet = new AdditionalProductsBottomSheet();

		Bundle args = new Bundle();
		args.putSerializable(RETAIL_ITEM_COMMUNICATION_KEY, ric);
		// The boolean is autoboxed to Boolean, which is Serializable, so onCreateView must read it
		// back with getSerializable and unbox it.
		args.putSerializable(SHOW_LOCAL_PRICE_KEY,showLocalPrice);

		additionalProductSheet.setArguments(args);
		return additionalProductSheet;
	}

	@Override
	public View onCreateView(
		final LayoutInflater inflater, @Nullable final ViewGroup container,
		@Nullable final Bundle savedInstanceState)
	{
		AdditionalProductsSheetBinding layout = DataBindingUtil
			.inflate(inflater, R.layout.additional_products_sheet, container, false);

		View view = layout.getRoot();

		Bundle bundle = JavaUtil.safeValue(getArguments(), new Bundle());
		RetailItemCommunication ric = (RetailItemCommunication) bundle
			.getSerializable(RETAIL_ITEM_COMMUNICATION_KEY);

		// Unboxing throws NullPointerException if the key is absent, so this line depends on the
		// arguments that newInstance sets.
		boolean showLocalPrice = (Boolean) bundle.getSerializable(SHOW_LOCAL_PRICE_KEY);

		layout.setProducts(new AdditionalProductsViewModel(ric,showLocalPrice));

		return view;
	}

	@Override public void onActivityResult(final int requestCode, final int resultCode, final Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Only the add-to-shopping-list request code together with RESULT_OK closes the sheet;
		// cancelled or unrelated results leave it open.
		if (requestCode == REQUEST_ADD_TO_SHOPPING_LIST && resultCode == Activity.RESULT_OK) {
			this.dismiss();
		}
	}
}
