package com.selravik.kompis.user;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;

import timber.log.Timber;

/**
 * The Family card of the user: its QR code, the holder's name and the number. A card of a full
 * Family membership is shown in full and can't be removed; a card number entered in the app can.
 */
public class FamilyCardViewModel extends BaseObservable {

    private static final int QR_CODE_SIZE = 400;
    private static final int NUMBER_GROUP_LENGTH = 4;

    private final CardRemovedListener mCardRemovedListener;
    private Bitmap mFamilyCardBitmap;

    public interface CardRemovedListener {
        void onCardRemoved();
    }

    public FamilyCardViewModel(final CardRemovedListener cardRemovedListener) {
        mCardRemovedListener = cardRemovedListener;
    }

    private static User getUser() {
        return UserService.getInstance().getUser();
    }

    /**
     * The QR code of the card number, made once.
     */
    @Bindable
    public Bitmap getFamilyCardBitmap() {
        final String number = getUser().getIkeaFamilyNumber();
        if (mFamilyCardBitmap == null && !TextUtils.isEmpty(number)) {
            try {
                mFamilyCardBitmap = new BarcodeEncoder().createBitmap(new MultiFormatWriter()
                        .encode(number, BarcodeFormat.QR_CODE, QR_CODE_SIZE, QR_CODE_SIZE));
            } catch (WriterException | IllegalArgumentException e) {
                Timber.e(e, "Unable to create the card code");
            }
        }
        return mFamilyCardBitmap;
    }

    /**
     * The card holder's name.
     */
    @Bindable
    public String getFamilyCardText() {
        final User user = getUser();
        if (!user.isLoggedIn()) {
            return "";
        }
        final String firstName = user.getFirstName();
        final String lastName = user.getLastName();
        return TextUtils.isEmpty(lastName) || lastName.equals(firstName) ? firstName : firstName + " " + lastName;
    }

    /**
     * The number in groups of four digits, "1234567890" gives "1234 5678 90".
     */
    @Bindable
    public String getFormattedFamilyCardNumber() {
        final String number = getUser().getIkeaFamilyNumber();
        final StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            if (i > 0 && i % NUMBER_GROUP_LENGTH == 0) {
                formatted.append(' ');
            }
            formatted.append(number.charAt(i));
        }
        return formatted.toString();
    }

    @Bindable
    public boolean isShowingFullCard() {
        return getUser().isFullFamilyMember();
    }

    /**
     * Forgets the card number entered in the app.
     */
    public void removeCard() {
        final User user = getUser();
        user.resetLocalIkeaFamilyNumber();
        UserService.getInstance().notifyLocalFamilyCardChanged();
        mFamilyCardBitmap = null;
        notifyChange();
        if (mCardRemovedListener != null) {
            mCardRemovedListener.onCardRemoved();
        }
    }

    public static void setBitmap(final ImageView imageView, final Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
