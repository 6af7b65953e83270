/*
 * Hosts the product detail screen by placing one product-details fragment in the content
 * container. On first creation a deep-link URI in the intent is parsed and, if valid, replaces the
 * intent. The fragment is then built from the intent extras, using either a serialized product or
 * a product id and type. On restore the fragment is looked up by tag instead of created again.
 * After auto-login the fragment may be rebuilt once when the screen was opened from the shopping
 * list. The cart and list actions return a result to the caller and close the screen.
 */
package com.selravik.product;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.campaign.model.Campaign;
import com.selravik.kompis.base.fragments.ContentFragment;
import com.selravik.kompis.base.products.ProductScheme;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.JavaUtil;

import timber.log.Timber;

public class ProductDetailsActivity extends BaseLocaleActivity implements WelcomeScreenActions {

  /**
   * Tag used both when adding or replacing the fragment and when finding it again after a restore.
   */
  private static final String CONTENT_FRAGMENT = "CONTENT_FRAGMENT";

  private ContentFragment mContentFragment;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The deep link is handled only on first creation; after a restore the intent already set here
    // is kept.
    if(savedInstanceState == null) {
      final Uri uri = getIntent().getData();
      if (uri != null && !TextUtils.isEmpty(uri.getLastPathSegment())) {
        // Only the last path segment of the URI is parsed for the product number and type.
        final ProductScheme productScheme = new ProductScheme(uri.getLastPathSegment());
        if (productScheme.isValid()) {
          Timber.d("onCreate, productScheme: %s", productScheme);
          final Intent intent = newIntent(this, productScheme.getProductNo(),
              productScheme.getProductType(), ApiHelper.From.UNKNOWN);
          // The new intent must be set before createContentFragment runs below, since that method
          // reads its extras from getIntent.
          setIntent(intent);
        } else {
          Timber.e("Invalid product scheme :%s", productScheme);
        }
      }
    }
    super.setContentView(R.layout.activity_product_content);
    // The FragmentManager restores the fragment itself, so adding another on restore would stack a
    // second copy.
    if (savedInstanceState == null) {
      mContentFragment = createContentFragment();
      getSupportFragmentManager().beginTransaction().add(R.id.content,
          mContentFragment, CONTENT_FRAGMENT).commit();
    } else {
      mContentFragment = (ContentFragment)getSupportFragmentManager().findFragmentByTag(CONTENT_FRAGMENT);
    }

  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar up button closes this screen instead of navigating to a parent.
      case android.R.id.home:
        finish();
        return true;
      default:
        Timber.e(new IllegalStateException(), "Not implemented");
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  protected void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onBackPressed() {
    // The back press is recorded for tracking before the screen closes.
    UsageTracker.i().setBackPressed();
    finish();
  }

  private ContentFragment createContentFragment() {
    final Intent intent = getIntent();
    // A full serialized product is preferred; without one the fragment loads by the PRODUCT_ID and
    // PRODUCT_TYPE extras.
    final RetailItemCommunication product = (RetailItemCommunication)intent.getSerializableExtra("PRODUCT");
    // A missing FROM extra becomes UNKNOWN.
    final ApiHelper.From from = JavaUtil.safeValue((ApiHelper.From) intent.getSerializableExtra("FROM"), ApiHelper.From.UNKNOWN);
    if (product == null) {
      return ProductDetailsFragment.newInstance(0,intent.getStringExtra("PRODUCT_ID"),
          intent.getStringExtra("PRODUCT_TYPE"),
          from);
    } else {
      return ProductDetailsFragment.newInstance(0, product, from);
    }
  }

  @Override
  protected void onAutoLogin(final boolean loginFailed) {
    super.onAutoLogin(loginFailed);

    // A failed login closes the screen, as does an unexpected fragment type.
    if (loginFailed) {
      finish();
    } else if (mContentFragment instanceof ProductDetailsFragment) {
      final Intent intent = getIntent();
      final ApiHelper.From from = JavaUtil.safeValue((ApiHelper.From) intent.getSerializableExtra("FROM"), ApiHelper.From.UNKNOWN);
      // Only screens opened from the shopping list are reloaded. FROM is reset to UNKNOWN in the
      // intent so a later auto-login does not reload the fragment again.
      if (from == ApiHelper.From.SHOPPING_LIST) {
        intent.putExtra("FROM", ApiHelper.From.UNKNOWN);
        setIntent(intent);
        updateContentFragment();
      }

    } else {
      Timber.e("onAutoLogin, unexpected fragment: %s", mContentFragment);
      finish();
    }
  }

  private void updateContentFragment() {
    final ContentFragment contentFragment = createContentFragment();
    try {
      final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.replace(R.id.content, contentFragment, CONTENT_FRAGMENT);
      transaction.commit();
      // The field is updated only after commit returns; commit can throw IllegalStateException
      // once the state has been saved, and then the old fragment stays referenced.
      mContentFragment = contentFragment;
    } catch (Exception e) {
      Timber.e(e, "Updating Content Fragment failed");
    }
  }
  
  /**
   * These WelcomeScreenActions entries have empty bodies, so calls to them do nothing on this
   * screen.
   */
  @Override
  public void scanAction() {
    //Not implemented
  }

  @Override
  public void visualSearch() {
    //Not implemented
  }

  @Override
  public void showBrowseProducts() {
    //Not implemented
  }

  @Override
  public void showNewProductsList() {
    //Not implemented
  }

  @Override
  public void showPopularProductsList() {
    //Not implemented
  }

  @Override
  public void showOfferList() {
    //Not implemented
  }

  @Override
  public void showCampaignList() {
    //Not implemented
  }

  @Override
  public void showCampaignDetail(Campaign campaign) {
    //Not implemented
  }

  @Override
  public void showProductCategory(String value, boolean isMHL) {
    //Not implemented
  }


  @Override
  public void showProductDetail(RetailItemCommunication riClicked) {
    //Not implemented
  }

  @Override
  public void navigateToProduct(String productNo, String pipUrl) {

  }

  @Override
  public void navigateToProductFromNotificationClick(final String productNo, final String pipUrl) {
    //Not implemented
  }

  @Override
  public void navigateToPLPViaDeepLinkSearch(boolean isQRSearch, String searchTerm, String pipUrl, String mAdvertPattern, Analytics.ANALYTICS_PUSH push) {

  }

  @Override
  public void navigateToPLPViaSearchLabel(String searchTerm, String pipUrl, String mAdvertPattern, boolean isQRSearch) {

  }

  @Override
  public void navigateToProductList(String mType, String mId, Analytics.ANALYTICS_PUSH push) {

  }

  @Override
  public void productSelectedAction(RetailItemCommunication productModel, int position, boolean isExternal) {

  }

  @Override
  public void searchProductAction(final String searchTerm) {
    //Not implemented
  }

  @Override
  public void showShoppingCart() {
    Timber.d("Go to shopping cart");
    final Intent intent = new Intent();
    // The caller reads the type extra from the returned result to choose where to go next.
    intent.putExtra("type", "shopping_cart");
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void showShoppingList() {
    Timber.d("Go to shopping list");
    final Intent intent = new Intent();
    intent.putExtra("type", "shopping_list");
    setResult(RESULT_OK, intent);
    finish();
  }
  @Override
  public void showProfileScreen() {

  }

  /**
   * Builds the launch intent through ApiHelper; onCreate also uses it to turn a deep link into
   * regular extras.
   */
  public static Intent newIntent(final Context context, final String productNo, final String productType,
                                 final ApiHelper.From from) {
    return ApiHelper.ProductDetailsActivityApi.getProductDetailsActivityIntent(context, productNo, productType, from);
  }

}
