package com.selravik.vision.scan;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.api.ScanAndShopApiHelper;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;
import com.selravik.kompis.providers.network.LocalRangeService;
import com.selravik.vision.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

import timber.log.Timber;

/**
 * Scans a product code and shows the product. The camera's frame is an image: the one in the
 * start intent (its data Uri or the IMAGE_URI extra), or else one the user picks. The code read
 * from it is looked up in the favourite store's range, and the product opens; what that screen
 * returns (for example the "type" extra asking for the shopping list or cart) is returned to the
 * caller. When nothing is found, the user can enter the article number instead, whose product
 * is returned the same way, or go to the product search (result code 2).
 */
public class VisionActivity extends BaseLocaleActivity {

    /**
     * What the scanner is opened for. The request code is the one the caller asks the camera
     * permission with for this mode.
     */
    public enum SCAN_MODE {
        BARCODE, IMAGE, SCAN_COLLECT;

        public int getRequestCode() {
            return ApiHelper.VisionApi.SCAN_RESULT + ordinal();
        }
    }

    public static final String EXTRA_IMAGE_URI = "IMAGE_URI";

    /**
     * Asks the caller to open the product search.
     */
    private static final int RESULT_SEARCH = 2;
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final int REQUEST_PRODUCT = 2;

    private static final String STATE_SCAN_IMAGE = "STATE_SCAN_IMAGE";

    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private SCAN_MODE mScanMode;
    /**
     * The image being scanned or whose no-result dialog is shown, null once a product screen is opened.
     */
    private Uri mScanImage;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScanMode = getScanMode(getIntent().getStringExtra(ApiHelper.VisionApi.SCAN_MODE_INTENT));
        if (savedInstanceState != null) {
            final Uri scanImage = savedInstanceState.getParcelable(STATE_SCAN_IMAGE);
            if (scanImage != null) {
                scan(scanImage);
            }
            return;
        }
        final Uri image = getImageUri(getIntent());
        if (image != null) {
            scan(image);
        } else {
            final Intent pickImage = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(pickImage, REQUEST_PICK_IMAGE);
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_SCAN_IMAGE, mScanImage);
    }

    @Override
    protected void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                scan(data.getData());
            } else {
                finish();
            }
        } else if (requestCode == REQUEST_PRODUCT) {
            setResult(resultCode, data);
            finish();
        }
    }

    private static SCAN_MODE getScanMode(final String name) {
        for (SCAN_MODE mode : SCAN_MODE.values()) {
            if (mode.name().equals(name)) {
                return mode;
            }
        }
        return SCAN_MODE.BARCODE;
    }

    private static Uri getImageUri(final Intent intent) {
        if (intent.getData() != null) {
            return intent.getData();
        }
        return intent.getParcelableExtra(EXTRA_IMAGE_URI);
    }

    private void scan(final Uri image) {
        mScanImage = image;
        mDisposables.add(Single.fromCallable(() -> decode(image))
                .flatMap(code -> LocalRangeService.getInstance().getProductsLocalRange(Collections.singletonList(code),
                        AppConfigManager.getInstance().getFavStoreId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showProduct, this::showNoResult));
    }

    /**
     * Reads the first barcode or 2D code found in the image.
     */
    private String decode(final Uri image) throws IOException, com.google.zxing.NotFoundException {
        final Bitmap bitmap;
        try (InputStream stream = getContentResolver().openInputStream(image)) {
            bitmap = BitmapFactory.decodeStream(stream);
        }
        if (bitmap == null) {
            throw new IOException("Not an image: " + image);
        }
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        final String code = new MultiFormatReader()
                .decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))))
                .getText();
        Timber.d("Decoded code: %s, mode: %s", code, mScanMode);
        return code;
    }

    private void showProduct(final LocalRangeItemsHolder holder) {
        if (holder.getHolderItems().isEmpty()) {
            showNoResult(new IllegalArgumentException("The result was empty"));
            return;
        }
        final ApiHelper.From from = mScanMode == SCAN_MODE.SCAN_COLLECT ? ApiHelper.From.SCAN_SHOP : ApiHelper.From.SCAN;
        final Intent intent = "SCI".equalsIgnoreCase(holder.getType())
                ? ScanAndShopApiHelper.LocalProductsDetails.getLocalProductsDetails(this, holder, from)
                : ApiHelper.ProductDetailsActivityApi.getProductDetailsActivityIntent(this,
                        holder.getHolderItems().get(0).getItemCommunication(), from);
        mScanImage = null;
        startActivityForResult(intent, REQUEST_PRODUCT);
    }

    private void showNoResult(final Throwable error) {
        Timber.d(error);
        new AlertDialog.Builder(this)
                .setTitle(R.string.no_result)
                .setMessage(R.string.no_result_message)
                .setPositiveButton(R.string.vision_search_products, (dialog, which) -> {
                    setResult(RESULT_SEARCH);
                    finish();
                })
                .setNeutralButton(R.string.enter_article_number, (dialog, which) -> {
                    mScanImage = null;
                    startActivityForResult(new Intent(this, ManuallyEnterSearchActivity.class), REQUEST_PRODUCT);
                })
                .setNegativeButton(R.string.close, (dialog, which) -> finish())
                .setOnCancelListener(dialog -> finish())
                .show();
    }
}
