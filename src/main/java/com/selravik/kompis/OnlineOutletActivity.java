/*
 * Shows a web page in an embedded WebView under a header of three buttons: one leaves the screen,
 * and the other two switch the page between an outlet address and a family address, both read from
 * AppRemoteConfig. The "openUrl" intent extra picks the starting page and is kept in the openUrl
 * field, which onClick overwrites when the user switches. Every page switch goes through
 * launchOnlineOutlet, which configures the WebView, attaches a CheckoutWebViewClient whose
 * callbacks drive the loading indicator, highlights the chosen button and then loads or restores
 * the page. WebView history is saved with the activity's instance state, and the WebView is paused
 * and resumed with the activity.
 */
package com.selravik.kompis;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.checkout.CheckoutWebViewClient;
import com.peldavex.store.databinding.ActivityOnlineOutletBinding;

import timber.log.Timber;

public class OnlineOutletActivity extends BaseActivity implements CheckoutWebViewClient.OnPageChangeEventListener, View.OnClickListener {

    private ActivityOnlineOutletBinding dataBinding;
    /**
     * Empty by default, which launchOnlineOutlet treats as the family page; only "online", in any
     * letter case, selects the outlet page.
     */
    private String openUrl = "";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null && getIntent().hasExtra("openUrl")) {
            openUrl = getIntent().getStringExtra("openUrl");
        }

        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_online_outlet);
        setUpHeader();
        // Listeners are attached before launchOnlineOutlet runs, which matters because
        // setOnClickListener makes a view clickable again; attaching them afterwards would undo
        // the setClickable(false) that marks the selected button.
        dataBinding.layoutParent.layoutShopIkea.setOnClickListener(this);
        dataBinding.layoutParent.layoutShopFood.setOnClickListener(this);
        dataBinding.layoutParent.layoutIkeaFamily.setOnClickListener(this);
        // When the outlet is switched off in remote config, the layout's toolbar is shown and used
        // as the action bar, with a back arrow and the configured outlet label as its title;
        // otherwise the toolbar keeps its layout visibility.
        if (!AppRemoteConfig.getInstance().shouldShowOnlineOutlet()) {
            final Toolbar toolbar = findViewById(com.selravik.kompis.ar.R.id.toolbar);
            toolbar.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar);
            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(com.selravik.vision.R.drawable.ic_back);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(AppRemoteConfig.getInstance().getOnlineOutletLabel());
            }
        }
        launchOnlineOutlet(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The back arrow from the toolbar set up in onCreate arrives as android.R.id.home and is
        // handled like the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Called from onCreate with the saved state and from onClick with null, so a user switch
     * always loads the remote URL afresh, while a recreated activity restores the WebView's
     * history instead. Each call reapplies the settings and installs a new client that reports to
     * this activity. Example: started without the extra, openUrl is "", so the family button is
     * highlighted and the family URL from AppRemoteConfig is loaded.
     */
    private void launchOnlineOutlet(Bundle savedInstanceState) {
        // JavaScript and DOM storage are turned on for the loaded pages; wide viewport with
        // overview mode fits a wide page to the screen, and pinch zoom stays available.
        dataBinding.sfmWebview.getSettings().setJavaScriptEnabled(true);
        dataBinding.sfmWebview.getSettings().setSupportZoom(true);
        dataBinding.sfmWebview.getSettings().setBuiltInZoomControls(true);
        dataBinding.sfmWebview.getSettings().setUseWideViewPort(true);
        dataBinding.sfmWebview.getSettings().setLoadWithOverviewMode(true);
        dataBinding.sfmWebview.getSettings().setDomStorageEnabled(true);
        final CheckoutWebViewClient client = new CheckoutWebViewClient();
        client.setListener(this);
        dataBinding.sfmWebview.setWebViewClient(client);

        if (openUrl.equalsIgnoreCase("online")) {
            selectIkeaOutlet();
            if (savedInstanceState != null) {
                dataBinding.sfmWebview.restoreState(savedInstanceState);
            } else {
                dataBinding.sfmWebview.loadUrl(AppRemoteConfig.getInstance().getOnlineOutletUrl());
            }
        } else {
            selectIkeaFamily();
            if (savedInstanceState != null) {
                dataBinding.sfmWebview.restoreState(savedInstanceState);
            } else {
                dataBinding.sfmWebview.loadUrl(AppRemoteConfig.getInstance().getIkeaFamilyUrl());
            }
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView's history goes into the same bundle that onCreate later hands to
        // launchOnlineOutlet.
        dataBinding.sfmWebview.saveState(outState);
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedState) {
        super.onRestoreInstanceState(savedState);
        // Runs after onCreate, which has already restored or loaded a page from this same bundle.
        dataBinding.sfmWebview.restoreState(savedState);
    }

    @Override
    protected void onPause() {
        // The WebView is paused before the activity's own pause handling and resumed only after
        // the activity has resumed.
        dataBinding.sfmWebview.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        dataBinding.sfmWebview.onResume();
    }

    @Override
    public void onPageLoadStart(final String url) {
        Timber.w("onPageLoadStart");
        // The indicator stays visible from the client's page-start callback until its page-finish
        // callback.
        showProgress(true);
    }

    @Override
    public void onPageLoadFinish(final String url) {
        Timber.w("onPageLoadFinish");
        showProgress(false);
    }

    @Override
    public void onReceivedError(final int errorCode, final String description, final String failingUrl) {
        // Errors are only logged; the indicator is left as the load callbacks set it.
        Timber.w("onReceivedError error code %s  desc %s failing url %s", errorCode, description, failingUrl);
    }

    @Override
    public void onPageLoadOutsideApp(String url) {

    }

    /**
     * GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
     */
    private void showProgress(final boolean show) {
        if (show) {
            dataBinding.contentLoading.setVisibility(View.VISIBLE);
        } else {
            dataBinding.contentLoading.setVisibility(View.GONE);
        }
    }

    private void reloadScreen(String openUrl) {
        Intent intent = new Intent(this, OnlineOutletActivity.class);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The leave button simply backs out of the screen; the other two record the choice in
        // openUrl, update the highlight and reload through launchOnlineOutlet(null), which skips
        // any saved state.
        if (v.getId() == R.id.layout_shop_ikea) {
            onBackPressed();
        } else if (v.getId() == R.id.layout_ikea_family) {
            openUrl = "family";
            selectIkeaFamily();
            launchOnlineOutlet(null);
        } else if (v.getId() == R.id.layout_shop_food) {
            openUrl = "online";
            selectIkeaOutlet();
            launchOnlineOutlet(null);
        }
    }

    private void setUpHeader() {
        // Labels depend on the two remote flags and are set only while the leave button is
        // visible. With both features on, each label is split over two lines; with exactly one on,
        // single-line labels are used. With both off, or with that button hidden, the texts from
        // the layout stay.
        if (AppRemoteConfig.getInstance().shouldShowOnlineOutlet() && AppRemoteConfig.getInstance().shouldShowIkeaFamily() && dataBinding.layoutParent.layoutShopIkea.getVisibility() == View.VISIBLE) {
            dataBinding.layoutParent.layoutIkeaFamily.setText("IKEA\nFamily");
            dataBinding.layoutParent.layoutShopFood.setText("Online\nOutlet");
            dataBinding.layoutParent.layoutShopIkea.setText("IKEA\nApp");
        } else if (AppRemoteConfig.getInstance().shouldShowOnlineOutlet() && !AppRemoteConfig.getInstance().shouldShowIkeaFamily() && dataBinding.layoutParent.layoutShopIkea.getVisibility() == View.VISIBLE) {
            dataBinding.layoutParent.layoutIkeaFamily.setText("IKEA Family");
            dataBinding.layoutParent.layoutShopFood.setText("Online Outlet");
            dataBinding.layoutParent.layoutShopIkea.setText("IKEA App");
        } else if (!AppRemoteConfig.getInstance().shouldShowOnlineOutlet() && AppRemoteConfig.getInstance().shouldShowIkeaFamily() && dataBinding.layoutParent.layoutShopIkea.getVisibility() == View.VISIBLE) {
            dataBinding.layoutParent.layoutIkeaFamily.setText("IKEA Family");
            dataBinding.layoutParent.layoutShopFood.setText("Online Outlet");
            dataBinding.layoutParent.layoutShopIkea.setText("IKEA App");
        }
    }

    /**
     * Enlarges the family label to 16sp bold and sets the other two to 13sp, with the outlet label
     * at normal weight. The family button is made unclickable so that tapping the page already
     * shown does nothing, while the outlet button stays clickable.
     */
    private void selectIkeaFamily() {
        dataBinding.layoutParent.layoutShopIkea.setTextSize(13);
        dataBinding.layoutParent.layoutIkeaFamily.setTextSize(16);
        dataBinding.layoutParent.layoutIkeaFamily.setTypeface(dataBinding.layoutParent.layoutIkeaFamily.getTypeface(), Typeface.BOLD);
        dataBinding.layoutParent.layoutShopFood.setTextSize(13);
        dataBinding.layoutParent.layoutShopFood.setTypeface(Typeface.create(dataBinding.layoutParent.layoutShopFood.getTypeface(), Typeface.NORMAL));
        dataBinding.layoutParent.layoutIkeaFamily.setClickable(false);
        dataBinding.layoutParent.layoutShopFood.setClickable(true);
    }

    /**
     * Mirror of the family selection: the outlet label becomes 16sp bold and unclickable, and the
     * family label drops to 13sp normal and clickable again.
     */
    private void selectIkeaOutlet() {
        dataBinding.layoutParent.layoutShopIkea.setTextSize(13);
        dataBinding.layoutParent.layoutIkeaFamily.setTextSize(13);
        dataBinding.layoutParent.layoutIkeaFamily.setTypeface(Typeface.create(dataBinding.layoutParent.layoutIkeaFamily.getTypeface(), Typeface.NORMAL));
        dataBinding.layoutParent.layoutShopFood.setTextSize(16);
        dataBinding.layoutParent.layoutShopFood.setTypeface(dataBinding.layoutParent.layoutIkeaFamily.getTypeface(), Typeface.BOLD);
        dataBinding.layoutParent.layoutIkeaFamily.setClickable(true);
        dataBinding.layoutParent.layoutShopFood.setClickable(false);
    }

}
