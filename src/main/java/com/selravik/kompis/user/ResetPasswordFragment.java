/*
 * Shows a screen with a formatted reset-password message and one button. Pressing the button
 * records an analytics event, starts password recovery through AccountUtil and then leaves the
 * screen by back navigation.
 */
package com.selravik.kompis.user;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selravik.kompis.base.analytics.LoginAnalytics;
import com.selravik.kompis.base.fragments.ContentFragment;
import com.selravik.kompis.util.AccountUtil;
import com.selravik.vision.R;

public class ResetPasswordFragment extends ContentFragment {

    public static ResetPasswordFragment newInstance() {
        return new ResetPasswordFragment();
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.reset_password);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.selravik.inter.ma.com.R.layout.fragment_reset_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView resetpass = view.findViewById(com.selravik.inter.ma.com.R.id.reset_pass_msg);
        // The string resource is parsed as HTML so its markup shows as styled text, and the
        // SPANNABLE buffer type keeps those spans editable on the view.
        resetpass.setText(Html.fromHtml(requireContext().getString(R.string.reset_password_message)), TextView.BufferType.SPANNABLE);

        Button sendResetPassowrdEmail = view.findViewById(com.selravik.inter.ma.com.R.id.reset_pass_button);
        sendResetPassowrdEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The steps run in this order. Recovery starts while the fragment is still
                // attached, because requireActivity() throws once it is detached. Only after that
                // does the back press dismiss this screen.
                LoginAnalytics.trackResetPassword("ResetPassword");
                AccountUtil.handlePasswordRecovery(requireActivity(), false);
                requireActivity().onBackPressed();
            }
        });
    }

}
