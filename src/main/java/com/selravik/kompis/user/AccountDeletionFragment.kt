/*
 * Lets a signed-in user confirm and request deletion of their account. The delete button opens a
 * confirmation popup, and its primary button calls accountDeletion. When a connection is
 * available, that method shows progress and sends a request through UserService, with
 * mDeleteServiceCallback receiving the outcome. With the Okta remote flag off, the user must type
 * a password, and a text watcher enables or disables the button; with the flag on, the password
 * field is hidden and the button is enabled at once. On a 200 status the callback clears the cart
 * and user state, logs out and finishes the host activity with RESULT_OK.
 */
package com.selravik.kompis.user

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.selravik.inter.ma.com.R
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.fragments.ContentFragment
import com.selravik.kompis.base.okta.OktaUtil
import com.selravik.kompis.base.user.model.DeleteAccountResponse
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.base.util.AppRemoteConfig
import com.selravik.kompis.base.util.ConnectionUIUtil
import com.selravik.kompis.base.util.CustomPopUp
import com.selravik.kompis.base.util.NetworkUtil
import com.selravik.kompis.base.util.ServiceCallback
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager
import com.selravik.vision.R as VisionR
import timber.log.Timber

class AccountDeletionFragment : ContentFragment() {
    /**
     * Set in onAttach from the host context, and showProgress depends on it. The host must
     * therefore implement AccountInteractionListener, or attaching the fragment throws.
     */
    private lateinit var mInteractionListener: AccountInteractionListener

    /**
     * Holds the last error text shown on the password layout. It is written by validatePassword
     * and by the callback when the status is not 200.
     */
    private lateinit var mPasswordErrorText: String

    private lateinit var mRootView: View

    /**
     * Description text that is hidden together with the password layout when the Okta flag is on.
     */
    private lateinit var mTvConfirmPwdDesc: TextView

    /**
     * Account deletion button.
     */
    private lateinit var mDeleteAccountButton: Button
    /**
     * Click listener for the delete account button.
     */
    private val mOnClickListener = View.OnClickListener { v ->
        if (v.id == R.id.delete_account_button) {
            // The button never deletes anything itself; only the popup's primary button leads on
            // to accountDeletion.
            showAccountDeletionDialog()
        }
    }

    /**
     * The password edit text.
     */
    private lateinit var mPasswordEditText: EditText

    /**
     * Password input layout.
     */
    private lateinit var mPasswordInputLayout: TextInputLayout

    /**
     * Text watcher to listen to text changes done by user.
     */
    private val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            // No implementation needed
        }
        override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            // No implementation needed

        }
        override fun afterTextChanged(editable: Editable) {
            // The button state follows whether the field holds any character. For example, typing
            // "a" enables the button and colors it, and deleting back to an empty field returns it
            // to the gray state.
            val pwdLength = editable.toString().length
            if (pwdLength > 0) {
                 mDeleteAccountButton.isEnabled = true
                // context is null once the fragment has detached; the colors are then skipped, but
                // the enabled state still changes.
                val context = context
                if(context != null) {
                    val bgColor = ContextCompat.getColor(context, VisionR.color.remove_button_pressed)
                    mDeleteAccountButton.setBackgroundColor(bgColor)
                }
                if(context != null){
                    val textColor =  ContextCompat.getColor(context, VisionR.color.log_in_color)
                    mDeleteAccountButton.setTextColor(textColor)
                }
            } else {
                // In the empty case the enabled state comes from the Okta flag. This watcher is
                // only registered when the flag is off, so here the result is false and the button
                // is disabled.
                mDeleteAccountButton.isEnabled = AppRemoteConfig.getInstance().isOktaEnable()
                val context = context
                if(context != null) {
                    val bgColor = ContextCompat.getColor(context, VisionR.color.gray_button_pressed)
                    mDeleteAccountButton.setBackgroundColor(bgColor)
                }
                if(context != null){
                    val textColor =  ContextCompat.getColor(context, VisionR.color.mid_dark_gray)
                    mDeleteAccountButton.setTextColor(textColor)
                }
        }
        }


    }

    /**
     * Callback for the account deletion request.
     */
    private val mDeleteServiceCallback: ServiceCallback<DeleteAccountResponse> = object :
        ServiceCallback<DeleteAccountResponse>() {
        override fun done(result: DeleteAccountResponse?, exception: Exception?) {

            showProgress(false)
            // Progress is hidden first so it clears even when the fragment has detached or no
            // result came back; a detached fragment returns silently, and a missing result is
            // logged and reported: a server error when online, a network message when offline.
            if (activity == null) {
                return
            }
            if (result == null) {
                Timber.w(exception, "Unable to delete Account")
                if (NetworkUtil.isConnectionAvailable(context))
                    UiUtil2.showCustomToast(VisionR.string.internal_server_error, requireActivity())
                else
                    ConnectionUIUtil.showNetworkToast(context, false)
                return
            }
          // Any status other than 200, including a missing one, is treated as a rejected password.
          // The error is shown and the field is cleared, and the user stays on the screen.
          val returnCode = result.statusCode
            if (returnCode == null || returnCode != 200) {
                mPasswordErrorText = getString(VisionR.string.invalid_password_msg)
                mPasswordInputLayout.error = mPasswordErrorText
                resetPasswordField()
                Timber.w(exception, "Unable to delete Account")
            } else {
                // Runs before the user state is reset, because it checks that the user is still
                // logged in. With the Okta flag on, it starts the browser logout and finishes the
                // activity itself.
                deleteOktaUserAccount()
                val cart = ShoppingCartManager.getInstance()
                cart!!.reset()
                UserService.getInstance().resetUser()
                UserService.getInstance().logout()
                //Resetting User's Cart and Guest Cookies
                if (ShoppingCartManager.getInstance() != null) {
                    ShoppingCartManager.getInstance()?.reset()
                    ShoppingCartManager.getInstance()?.getGuestCookie()
                }
                // RESULT_OK tells the host the deletion succeeded. With the Okta flag on,
                // deleteOktaUserAccount has already called setResult and finish.
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is kept in mRootView, which onViewCreated uses for every lookup, so it must be
        // set before that callback runs.
        mRootView = inflater.inflate(R.layout.account_deletion_form_layout, container, false)
        return mRootView
    }

    /**
     * {@inheritDoc}
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the listener fails attachment at once, with a message
            // naming the context.
            mInteractionListener = context as AccountInteractionListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must be a AccountInteractionListener")
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPasswordInputLayout =
            mRootView.findViewById(R.id.til_password)!!
        mTvConfirmPwdDesc =
        mRootView.findViewById(R.id.password_confirm)!!
        // With the Okta flag on, no password is asked for, so the input layout and its description
        // are hidden.
        if (AppRemoteConfig.getInstance().isOktaEnable()) {
            mPasswordInputLayout.visibility = View.GONE
            mTvConfirmPwdDesc.visibility = View.GONE
        } else {
            mPasswordInputLayout.visibility = View.VISIBLE
            mTvConfirmPwdDesc.visibility = View.VISIBLE
        }
        // The layout must contain an EditText; the !! throws if it does not.
        mPasswordEditText = mPasswordInputLayout.editText!!
        mDeleteAccountButton =
            mRootView.findViewById(R.id.delete_account_button)!!
        mDeleteAccountButton.setOnClickListener(mOnClickListener)
        // Only the password flow watches typing. The Okta flow enables and colors the button at
        // once, since no input is needed.
        if(!AppRemoteConfig.getInstance().isOktaEnable()) {
            mPasswordEditText.addTextChangedListener(mTextWatcher)
        }else{
            mDeleteAccountButton.isEnabled = true
            val context = context
            if(context != null) {
                val bgColor = ContextCompat.getColor(context, VisionR.color.remove_button_pressed)
                mDeleteAccountButton.setBackgroundColor(bgColor)
                val textColor =  ContextCompat.getColor(context, VisionR.color.log_in_color)
                mDeleteAccountButton.setTextColor(textColor)
            }
        }
    }

    /**
     * Reset the entered password field.
     */
    private fun resetPasswordField() {

            // When the watcher is registered, clearing the text also fires afterTextChanged, which
            // applies the same disabled state and gray colors. This method sets the enabled state
            // and background directly as well, but not the text color.
            mPasswordEditText.setText("")
            mDeleteAccountButton.isEnabled = AppRemoteConfig.getInstance().isOktaEnable()
            val context = context
            if(context != null) {
                val bgColor = ContextCompat.getColor(context, VisionR.color.gray_button_pressed)
                mDeleteAccountButton.setBackgroundColor(bgColor)
            }
        }

    /**
     * Shows the account deletion confirmation pop up.
     */
    private fun showAccountDeletionDialog() {
        // The popup cannot be cancelled, so the user must choose yes or no. No calls
        // onBackKeyPressed rather than only closing the popup.
        CustomPopUp.CustomPopUpBuilder(
            activity,
            getString(VisionR.string.yes),
            getString(VisionR.string.account_delete)
        )
            .setBodyText(getString(VisionR.string.delete_dialog_desc))
            .setSecondaryButtonText(getString(VisionR.string.no))
            .setCancelable(false)
            .setListener(object : CustomPopUp.CustomPopupClickListenerAdapter() {
                override fun onPrimaryBtnClick() {
                    accountDeletion()
                }

                override fun onSecondaryBtnClick() {
                    onBackKeyPressed()
                }
            })
            .build().show()
    }

    /**
     * Validate credentials.
     *
     * @return true, if successful validation
     */
    private fun validateCredentials(): Boolean {
        // Focus is cleared from the password layout before the check.
        mPasswordInputLayout.clearFocus()
        return validatePassword()
    }

    /**
     * Validate password.
     *
     * @return true, if successful validation
     */
    private fun validatePassword(): Boolean {
        // Only emptiness is checked here. Whether the password is correct is decided by the
        // server, and a rejection comes back through mDeleteServiceCallback.
        val isValid = !TextUtils.isEmpty(mPasswordEditText.text.toString())
        if (!isValid) {
            mPasswordErrorText = getString(VisionR.string.invalid_password_msg)
            mPasswordInputLayout.error = mPasswordErrorText
        }
        return isValid
    }

    private fun deleteOktaUserAccount() {
        // Acts only when login is enabled in app config, the user is still logged in and the Okta
        // flag is on; in every other case it does nothing.
        if (AppConfigManager.getInstance().isLoginEnabled() && (UserService.getInstance()
                .getUser().isLoggedIn)
        ) {
            if (AppRemoteConfig.getInstance().isOktaEnable()) {
                OktaUtil.logoutWithOktaSDkBrowser(requireActivity(), getString(VisionR.string.com_auth0_scheme))
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }
    }

    /**
     * Account deletion.
     */
    private fun accountDeletion() {

        // When offline, no request is made and a network toast is shown instead.
        if (NetworkUtil.isConnectionAvailable(context)) {
            // Progress is shown before the request is chosen; mDeleteServiceCallback hides it when
            // the call completes.
            showProgress(true)
            if(AppRemoteConfig.getInstance().isOktaEnable()){
                // The Okta flow passes the access token as the third argument, while the password
                // flow below passes the session key. Both flows send the user's email and the
                // field text, with the same callback.
                UserService.getInstance().accountDeletion(
                    UserService.getInstance().getUser().email, mPasswordEditText.text.toString(),
                    UserService.getInstance().getUser().getmAccessTokenKey(),
                    null, mDeleteServiceCallback)
            }else {
                // Validate the entered password
                val isValid: Boolean = validateCredentials()
                if (!isValid) {
                    return
                } else {
                    UserService.getInstance().accountDeletion(
                        UserService.getInstance().getUser().email, mPasswordEditText.text.toString(),
                        UserService.getInstance().getUser().sessionKey,
                        null, mDeleteServiceCallback)
                }
            }
        } else {
            showProgress(false)
            ConnectionUIUtil.showNetworkToast(context,false)
        }
    }

    /**
     * Show or hide progress.
     *
     * @param showProgress the show progress
     */
    private fun showProgress(showProgress: Boolean) {
        // Delegates to the host activity through the listener set in onAttach.
        mInteractionListener.showProgressBar(showProgress)
    }

    /**
     * {@inheritDoc}
     */
    override fun onPause() {
        super.onPause()
        val activity = activity
        if (activity != null) {
            // Hides the soft keyboard when the screen leaves the foreground, but only while the
            // fragment is attached to an activity.
            UiUtil2.hideKeyBoard(activity, mPasswordInputLayout)
        }
    }
}
