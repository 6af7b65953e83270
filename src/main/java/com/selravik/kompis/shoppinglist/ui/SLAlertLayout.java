/*
 * Swipeable alert row that reports how many shopping list items have an updated price. A swipe in
 * either direction hides the row and clears the repository's updated-price items, while a plain
 * tap only snaps a swiped front view back. onFinishInflate looks up the two icons and the text
 * view, so updateAlertView must not be called before inflation.
 */
package com.selravik.kompis.shoppinglist.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selravik.kompis.productlist.ui.ProductListSwipeableLayout;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.shoppinglist.R;

import java.util.UnknownFormatConversionException;

import timber.log.Timber;

public class SLAlertLayout extends ProductListSwipeableLayout
{
	private ImageView mImageAlertDiscontinued;
	private ImageView mImageAlertPrice;
	private TextView mAlertText;

	public SLAlertLayout(Context context){
        this(context, null);
    }

    public SLAlertLayout(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public SLAlertLayout(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

	@Override protected void handleClick()
	{
		Timber.d("handleClick");
		if(mFrontView.getTranslationX()!=0) // not moved to default position
		{
			moveToDefault();
		}
	}

	@Override
	protected void collectItem() {
		// Collecting and removing share the same outcome, so both swipe directions dismiss the
		// alert.
		removeItem();
	}

	@Override
	protected void removeItem() {
		// Nothing in this class makes the row visible again, including updateAlertView.
		setVisibility(GONE);
		ShoppingListRepository.getInstance().clearUpdatedPriceItems();
	}

	@Override
	protected boolean isSwipeToCollectSupported() {
		return true;
	}

	@Override
	protected boolean isSwipeToRemoveSupported() {
		return true;
	}

	private void initSLAlertItem() {

		mImageAlertDiscontinued = findViewById(R.id.alert_discontinued);
		mImageAlertPrice = findViewById(R.id.alert_updated_price);
		mAlertText = findViewById(R.id.alert_text);

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initSLAlertItem();
	}
	public void updateAlertView(@NonNull Context context, int updatedPriceItems) {
		// The text stays null when the count is zero or negative, so the previous text is kept and
		// both icons are shown.
		CharSequence text = null;
		String priceInfo = "";
		int priceImageVisibility = View.VISIBLE;
		int discontinuedImageVisibility = View.VISIBLE;

		if (updatedPriceItems > 0) {
			String priceText = context.getResources().getString(R.string.updated_price);
			try {
				// Only a count of exactly one uses the singular string; a count of 3 passes "3" to
				// the plural string, which is followed by a space and the updated-price label.
				if (updatedPriceItems==1) {
					priceInfo = context.getResources().getString(R.string.items_in_your_shopping_bag_has_updated_price_one, Integer.toString(updatedPriceItems)) + " " + priceText;
				} else {
					priceInfo = context.getResources().getString(R.string.items_in_your_shopping_bag_has_updated_price, Integer.toString(updatedPriceItems)) + " " + priceText;
				}
			} catch (UnknownFormatConversionException e) {
				Timber.e(e);
				priceInfo = "";
			}
			Spannable spannable = new SpannableString(priceInfo);
			StyleSpan bold = new StyleSpan(Typeface.BOLD);
			// Bolding starts at the first occurrence of the label and runs to the end of the
			// message.
			int boldStart = priceInfo.indexOf(priceText);
			// Text is empty when formatting failed, so there is nothing to bold
			if (boldStart >= 0) {
				spannable.setSpan(bold, boldStart, priceInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			text = spannable;
			// When there are updated prices, only the price icon stays visible.
			discontinuedImageVisibility = View.GONE;
		}

		if (text != null) {
			mAlertText.setText(text);
		}

		mImageAlertPrice.setVisibility(priceImageVisibility);
		mImageAlertDiscontinued.setVisibility(discontinuedImageVisibility);
	}
}
