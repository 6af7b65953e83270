/*
 * Shows a screen telling the user that a stock subscription has ended, for the product carried in
 * the launch intent. getInStockExpiredIntent copies the entity's name, type, description and image
 * URI into extras. onCreate reads them back into the toolbar, title, description and image views,
 * and fills the message with the expiry limit in days.
 */
package com.selravik.kompis.instocksubscription;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.kompis.instocksubscription.repository.db.entity.InStockSubscriptionEntity;

import timber.log.Timber;

public class InStockSubscriptionExpiredActivity extends BaseLocaleActivity {

  /**
   * The key string differs from the constant's name. Extras are written and read only through
   * these constants, so both sides stay in step.
   */
  private static final String PRODUCT_NAME = "PRODUCT_ID";
  private static final String PRODUCT_TYPE = "PRODUCT_TYPE";
  private static final String PRODUCT_DESCRIPTION = "PRODUCT_DESCRIPTION";
  private static final String PRODUCT_IMAGE_URI = "PRODUCT_IMAGE_URI";

  public static Intent getInStockExpiredIntent(Context context, InStockSubscriptionEntity entity) {
    Intent intent = new Intent(context, InStockSubscriptionExpiredActivity.class);
    intent.putExtra(PRODUCT_NAME, entity.getProductName());
    intent.putExtra(PRODUCT_TYPE, entity.getProductType());
    intent.putExtra(PRODUCT_DESCRIPTION, entity.getProductDesc());
    intent.putExtra(PRODUCT_IMAGE_URI, entity.getProductImageUri());

    return intent;
  }

  @Override
  protected void onCreate(final Bundle saveInstanceState) {
    super.onCreate(saveInstanceState);
    setContentView(R.layout.in_stock_subscription_expired);


    Intent intent = getIntent();
    String productName = intent.getStringExtra(PRODUCT_NAME);
    String productDescription = intent.getStringExtra(PRODUCT_DESCRIPTION);
    String productImageUri = intent.getStringExtra(PRODUCT_IMAGE_URI);

    // Set the toolbar
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(productName);
    }

    TextView title = findViewById(R.id.in_stock_expired_title);
    title.setText(productName);

    TextView subtitle = findViewById(R.id.in_stock_expired_product_description);
    subtitle.setText(productDescription);

    // Formats the message with the same 45-day limit that InStockNotificationUtil uses for the
    // onboarding text.
    String expireContent = getString(R.string.in_stock_expire_content, InStockNotificationUtil.IN_STOCK_SUBSCRIPTION_EXPIRE_DAYS);
    TextView message = findViewById(R.id.in_stock_expired_message);
    message.setText(expireContent);

    Timber.d("Load image: %s", productImageUri);
    // When no URI is passed, the image view keeps whatever its layout sets.
    if (!TextUtils.isEmpty(productImageUri)) {
      ImageView imageView = findViewById(R.id.in_stock_expired_image_view);
      ImageLoader.loadImageAsync(this, imageView, productImageUri);
    }
  }


  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    final int id = item.getItemId();
    // Up starts the welcome screen and finishes this one instead of using the superclass handling;
    // every other item goes to the superclass.
    if (id == android.R.id.home) {
      startActivity(ApiHelper.WelcomeActivityApi.getWelcomeActivityIntent(this));
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }
}
