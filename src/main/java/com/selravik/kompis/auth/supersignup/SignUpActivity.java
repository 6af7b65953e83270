/*
 * Shows the sign-up fragment in its own screen below a toolbar whose up arrow closes the screen.
 */
package com.selravik.kompis.auth.supersignup;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.selravik.kompis.auth.R;
import com.selravik.kompis.base.activities.BaseLocaleActivity;

/**
 * Hosts the server-driven sign-up form on its own.
 */
public class SignUpActivity extends BaseLocaleActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow comes back as android.R.id.home in onOptionsItemSelected.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // After a recreation the fragment manager restores the form.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.sign_up_container, new SuperSignUpFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Closes without calling setResult, so the caller gets the default RESULT_CANCELED;
            // only the fragment's continue button reports RESULT_OK.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
