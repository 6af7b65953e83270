/*
 * Builds a profile screen in Compose whose sections each appear or hide according to flags in the
 * shared GlobalState object. The sections are an older login card, a newer login card, a family
 * card, and a welcome header above a menu list. The fragment recomputes those flags on resume, on
 * every kill-switch delivery and after a login, either from stored credentials or from remote
 * config and login state. When isOktaEnable() is true, the login buttons start a WebAuthProvider
 * browser flow, whose credentials are copied into a User, saved, and followed by cart and
 * shopping-list syncs. Otherwise they hand off to account screens. Menu rows open account or
 * web-view screens, and only Settings returns a result, which selects the home tab.
 */
package com.selravik.kompis.fragments

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.AuthCallback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.exponea.sdk.Exponea
import com.exponea.sdk.util.Logger
import com.selravik.kompis.AccountActivity
import com.selravik.kompis.IkeaBaseActivity
import com.selravik.kompis.InternalWeBViewActivity
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.api.ApiHelper.AccountActivityApi
import com.selravik.kompis.base.bloomreach.BloomConfig
import com.selravik.kompis.base.config.model.KillSwitchConfig
import com.selravik.kompis.base.killswitch.KillSwitchManager
import com.selravik.kompis.base.managers.BaseManager
import com.selravik.kompis.base.okta.OktaUtil
import com.selravik.kompis.base.user.model.User
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.base.util.AppRemoteConfig
import com.selravik.kompis.base.util.ConnectionUIUtil
import com.selravik.kompis.base.util.NetworkUtil
import com.selravik.kompis.base.util.ServiceCallback
import com.selravik.kompis.base.util.Util
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListSyncService
import com.selravik.vision.R
import timber.log.Timber

/**
 * The fragment has no layout file: the whole UI is a ComposeView filled in onViewCreated, and what
 * it shows is decided by GlobalState, not by fields of this instance.
 */
class ProfileFragment : Fragment() {

    /**
     * This holds the last account intent that was started, assigned just before startActivity in
     * the family-card button, onInformationClick and onIkeaFamilyOptionClick. Reading it before
     * any of those runs throws UninitializedPropertyAccessException.
     */
    lateinit var intent : Intent
    /**
     * This starts as a new User() and is not loaded from UserService. saveOktaUserAndToken writes
     * the credential fields onto this instance and then passes it to saveUser.
     */
    var user: User = User()
    /**
     * This origin is passed to every getAccountIntent call in this fragment, so all account
     * screens opened from here start with the same origin value.
     */
    val accountOrigin = AccountActivityApi.OriginEnum.FROM_ACCOUNT

    companion object {
        /**
         * This is not passed to the Activity API as a request code. It only goes to
         * handleActivityResult as the action that selects the home-tab branch.
         */
        const val HOME_TAB_SELECT_REQUEST_CODE = 1002
    }

    /**
     * A new view is created in onCreateView and receives its content in onViewCreated, so its use
     * in onViewCreated relies on onCreateView having run first in the same view lifecycle.
     */
    private lateinit var composeView: ComposeView
    /**
     * This is registered in onCreate and used only by openSettingsScreen. Its result is routed to
     * handleActivityResult.
     */
    private lateinit var homeTabLauncher: ActivityResultLauncher<Intent>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A fresh ComposeView is created each time the view is recreated, replacing the previous
        // one in the lateinit field. The composition is attached later, in onViewCreated.
        composeView = ComposeView(requireContext())
        return composeView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AndroidX requires result launchers to be registered before the fragment is started, and
        // onCreate meets that. Every result from this launcher is tagged with
        // HOME_TAB_SELECT_REQUEST_CODE, so handleActivityResult cannot tell launches apart beyond
        // that code.
        homeTabLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleActivityResult(result, HOME_TAB_SELECT_REQUEST_CODE)
            }
        // This runs from onCreate, where the fragment is already attached, so the
        // requireActivity() inside setUpBloomConfig has a host to return. It runs again each time
        // the fragment is created.
        setUpBloomConfig()
    }

    /**
     * Any result code other than RESULT_OK is ignored. For example, leaving the settings screen
     * with back usually yields RESULT_CANCELED, and nothing happens.
     */
    private fun handleActivityResult(result: ActivityResult, action: Int) {
        if (result.resultCode == AppCompatActivity.RESULT_OK) {
            when (action) {
                // The safe cast means that a host of any other activity type gets no home-tab
                // switch, and no error is raised.
                HOME_TAB_SELECT_REQUEST_CODE -> {
                    (activity as? IkeaBaseActivity)?.selectHomeTab()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and removed in onDestroyView, so the callback is attached once per view
        // lifetime. Its deliveries recompute GlobalState while a view exists to show the result.
        KillSwitchManager.getInstance().registerCallback(mKillSwitchCallback)

        // With this strategy, the composition is disposed when the view tree's lifecycle owner
        // (the fragment's view lifecycle) is destroyed, rather than when the view detaches from a
        // window.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        // Set Compose UI content
        composeView.setContent {
            // Every show flag this tree reads is backed by mutableStateOf. A write from onResume,
            // a callback or a login result therefore recomposes the affected sections without any
            // explicit refresh.
            ProfileScreenUi()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This mirrors the registration in onViewCreated. Without it, the manager would keep a
        // callback that updates state for a view that no longer exists.
        KillSwitchManager.getInstance().unregisterCallback(mKillSwitchCallback)
    }

    override fun onResume() {
        super.onResume()
        // This recomputes the visible sections each time the screen returns to the foreground, for
        // example after coming back from an account or login screen.
        manageUiVisibilityUpdates()
    }

    /**
     * This fills the flags from remote config and login state. With isOktaEnable() true, login
     * enabled and the user logged out, it shows the new card and hides the old one. With
     * isOktaEnable() true and the user logged in, the old and new flags keep their previous
     * values. With isOktaEnable() false, login enabled and the user logged out, it shows the old
     * card only. With login enabled and the user logged in, it hides both. With login disabled,
     * both flags are left unchanged.
     */
    private fun manageInitialViewVisibility(){
        // The comparison with true treats a null AppRemoteConfig instance the same as a disabled
        // flag, so that case takes the else branch.
        if (AppRemoteConfig.getInstance()?.isOktaEnable() == true) {
            // Using != true counts a null user, or a null isLoggedIn, as logged out. A null
            // AppConfigManager makes the whole condition false.
            if (AppConfigManager.getInstance()?.isLoginEnabled() == true && UserService.getInstance()
                    .user?.isLoggedIn != true
            ) {
                // Only this branch ever sets showNewProfileUi to true, so the new card can appear
                // only when isOktaEnable() is true.
                GlobalState.showOldProfileUi = false
                GlobalState.showNewProfileUi = true
            }
        } else {
            // This branch is reached when isOktaEnable() is false, or when
            // AppRemoteConfig.getInstance() returns null.
            if (AppConfigManager.getInstance()?.isLoginEnabled() == true && UserService.getInstance()
                    .user?.isLoggedIn != true
            ) {
                GlobalState.showOldProfileUi = true
                GlobalState.showNewProfileUi = false
            } else if (AppConfigManager.getInstance()?.isLoginEnabled() == true && UserService.getInstance()
                    .user?.isLoggedIn == true
            ) {
                GlobalState.showOldProfileUi = false
                GlobalState.showNewProfileUi = false

            }
        }

        // This is computed in every branch. A logged-in user with login enabled gets the welcome
        // header even when the branches above left the card flags untouched.
        GlobalState.showWelcomeProfileUi = AppConfigManager.getInstance()
            ?.isLoginEnabled() == true && UserService.getInstance().user?.isLoggedIn == true

    }

    /**
     * The sections are stacked in this fixed order. Each of the first three checks its own flag
     * and emits nothing when that flag is off. The welcome card and its menu list always render,
     * and only their header is gated.
     */
    @Composable
    fun ProfileScreenUi() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.home_screen_background))
        ) {
            LoginAndSignupUiPrev()
            LoginAndSignupUiNew()
            FamilyCardUiPrev()
            ProfileScreenWelcomeUi()
        }
    }

    @Composable
    fun LoginAndSignupUiPrev(){
        // When showOldProfileUi is false, this composable emits nothing and takes no space.
        if (GlobalState.showOldProfileUi) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 8.dp
                    ),
                shape = RectangleShape,
                colors = CardColors(
                    containerColor = Color.White,
                    contentColor = Color.Unspecified,
                    disabledContainerColor = Color.Unspecified,
                    disabledContentColor = Color.Unspecified
                ),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 2.dp
                )
            ) {
                // Card content: Column with padding
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // The title dimension is a Dp whose number is reused as sp. For example, a
                    // 20dp dimension becomes 20.sp, so the text follows the user's font scale.
                    Text(
                        text = stringResource(id = R.string.Profile),
                        modifier = Modifier.wrapContentSize()
                            .padding(horizontal = 4.dp, vertical = 8.dp),
                        fontSize = globalTextSizeTitle().value.sp,
                        color = Color.Black,
                        fontFamily = FontFamily(Font(R.font.noto_bold))
                    )

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()  // Makes Row take full width
                            .wrapContentHeight()
                            .padding(
                                start = 0.dp,
                                top = 0.dp,
                                end = 0.dp,
                                bottom = 8.dp
                            ),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The two spacers with weight 0.1 and the text with weight 0.8 split the
                        // row 10/80/10. On a 360dp-wide row, for example, the centred text gets
                        // 288dp.
                        Spacer(modifier = Modifier
                            .height(8.dp)
                            .weight(0.1f))
                        Text(
                            text = stringResource(id = R.string.login_header_message),
                            modifier = Modifier.wrapContentSize()
                                .weight(0.8f),
                            fontSize = globalTextSizeContent().value.sp,
                            color = colorResource(id = R.color.mid_gray),
                            fontFamily = FontFamily(Font(R.font.noto)),
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier
                            .height(8.dp)
                            .weight(0.1f))
                    }



                    // isLoggedInBtnClicked is set before the flow is chosen. If
                    // AppRemoteConfig.getInstance() returns null, the let block is skipped, so the
                    // flag is set but no flow starts.
                    Button(
                        onClick = {
                            GlobalState.isLoggedInBtnClicked = true
                            AppRemoteConfig.getInstance()?.let {
                                if(it.isOktaEnable()){
                                    loginWithOktaSdkBrowser()
                                }else{
                                    // This constructs LoginAndSignupUiPrevOpenAccountLogin with
                                    // the fragment and calls the result at once. The qualified
                                    // this@ProfileFragment is needed because, inside Column's
                                    // content lambda, a plain this refers to the ColumnScope
                                    // receiver.
                                    LoginAndSignupUiPrevOpenAccountLogin(this@ProfileFragment)()
                                }
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(globalButtonHeight().value.dp)
                            .background(Color.Transparent),
                        shape = RoundedCornerShape(2.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(id = R.color.color_0058a3),
                            contentColor = Color.White
                        )
                    ) {
                        Text(
                            text = stringResource(id = R.string.log_in_and_join_for_free),
                            fontFamily = FontFamily(Font(R.font.noto_bold)),
                            fontSize = globalTextSizeContent().value.sp
                        )
                    }
                // This button sits inside the same card column as the login button. Offset moves
                // only where it is drawn, by 8dp down, and leaves the layout space unchanged, so
                // the next text's 20dp top padding shows as about a 12dp gap (20 − 8).
                Button(
                    onClick = {
                        GlobalState.isLoggedInBtnClicked = true
                        AppRemoteConfig.getInstance()?.let {
                            if(it.isOktaEnable()){
                                // With isOktaEnable() true, sign-up uses authenticateUser, which
                                // differs from loginWithOktaSdkBrowser only by adding
                                // screen_hint=signup to the hosted page request.
                                authenticateUser()
                            }else{
                                // As with the login button, this@ProfileFragment passes the
                                // fragment rather than the ColumnScope receiver.
                                LoginAndSignupUiPrevOpenSignUp(this@ProfileFragment)()
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(globalButtonHeight().value.dp)
                        .background(Color.Transparent)
                        .offset(y = 8.dp),
                    shape = RoundedCornerShape(2.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(id = R.color.gray_button_normal),
                        contentColor = colorResource(id = R.color.dark_gray)
                    )
                ) {
                    Text(
                        text = stringResource(id = R.string.sign_up),
                        fontFamily = FontFamily(Font(R.font.noto_bold)),
                        fontSize = globalTextSizeContent().value.sp,
                    )
                }
                    // Clickable comes after padding in the modifier chain, so only the text itself
                    // reacts to taps, not the 20dp padding above it.
                    Text(
                        text = stringResource(id = R.string.forgot_password_new),
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(start = 0.dp, top = 20.dp, end = 0.dp, bottom = 0.dp)
                            .clickable {
                                // A null AppRemoteConfig instance skips the block, so the tap does
                                // nothing.
                                AppRemoteConfig.getInstance()?.let {
                                    // With Okta on, this runs the same hosted flow as the sign-up
                                    // button. With Okta off, it opens the password recovery page.
                                    if(it.isOktaEnable()){
                                        authenticateUser()
                                    }else{
                                        LoginAndSignupUiPrevPasswordRecovery(this@ProfileFragment)()
                                    }
                                }
                            },
                        color = colorResource(id = R.color.forgot_password_link_color),
                        fontSize = globalTextSizeContent().value.sp,
                        fontFamily = FontFamily(Font(R.font.noto))
                    )
                        }
            }
        }
    }

    /**
     * Native Login and sign-up ui
     */
    @Composable
    fun LoginAndSignupUiNew(){
        // This flag can only become true when isOktaEnable() is true and the user is logged out
        // with login enabled (see manageInitialViewVisibility), so this card appears only in that
        // state.
        if (GlobalState.showNewProfileUi) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 8.dp
                    ),
                shape = RectangleShape,
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 2.dp
                )
            ) {
                // The column holds a single Box that layers the banner image, a translucent
                // overlay and the login panel.
                Column {
                    // The Box takes its size from the padded panel inside it, because
                    // matchParentSize children do not affect the parent's size. Its height is
                    // 120dp of top padding, plus the panel height, plus 20dp of bottom padding.
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()) {
                        // matchParentSize stretches the image to the Box's final size, and Crop
                        // fills that area at the cost of trimming the edges. A null
                        // contentDescription leaves the image out of accessibility services.
                        Image(
                            painter = painterResource(id = com.peldavex.store.R.drawable.img_store_info_outside_store),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .matchParentSize(), // Match the height of the parent Box
                            contentScale = ContentScale.Crop // Crop to fit the bounds while maintaining aspect ratio
                        )

                        // Solid black overlay
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .matchParentSize()
                                .background(Color.Black.copy(alpha = 0.5f))
                        )
                        // Background comes after padding, so the okta_bg colour fills only the
                        // inner panel. The image shows above it for 120dp and through 20dp margins
                        // on each side.
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(start = 20.dp, top = 120.dp, end = 20.dp, bottom = 20.dp)
                            .background(colorResource(id = R.color.okta_bg) )) {
                            Column {
                                Row(modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(
                                        start = 0.dp,
                                        top = 16.dp,
                                        end = 0.dp,
                                        bottom = 8.dp
                                    ),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ){
                                    Text(
                                        text = stringResource(id = R.string.login_header_message),
                                        modifier = Modifier
                                            .wrapContentSize()
                                            .padding(
                                                start = 20.dp,
                                                top = 0.dp,
                                                end = 20.dp,
                                                bottom = 0.dp
                                            ),
                                        fontSize = globalTextSizeContent().value.sp,
                                        color = Color.White,
                                        fontFamily = FontFamily(Font(R.font.noto_bold)),
                                        textAlign = TextAlign.Start
                                    )
                                }
                                // Each button has weight 0.5, so the two split the row's width
                                // equally after its 20dp padding. The fillMaxWidth on each is
                                // overridden by the weight.
                                Row(
                                    modifier = Modifier.padding(20.dp),
                                    horizontalArrangement = Arrangement.SpaceEvenly,
                                    verticalAlignment = Alignment.Bottom)
                                {
                                    // Border is applied before padding, so the white outline
                                    // encloses the whole weighted slot, including the 8dp end
                                    // padding. The button surface sits inside that padding.
                                    // Together with the register button's 8dp start padding, this
                                    // leaves a 16dp gap between the two surfaces.
                                    Button(
                                        onClick = {
                                            GlobalState.isLoggedInBtnClicked = true
                                            AppRemoteConfig.getInstance().let {
                                                if(it.isOktaEnable()){
                                                    loginWithOktaSdkBrowser()
                                                }else{
                                                    LoginAndSignupUiPrevOpenAccountLogin(this@ProfileFragment)()
                                                }
                                            }
                                                  },
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(globalButtonHeight().value.dp)
                                            .weight(0.5f)
                                            .background(Color.Transparent)
                                            .border(width = 0.5.dp, color = Color.White, shape = RectangleShape)
                                            .padding(
                                                start = 0.dp,
                                                top = 0.dp,
                                                end = 8.dp,
                                                bottom = 0.dp
                                            ),
                                        shape = RoundedCornerShape(2.dp),
                                        colors = ButtonDefaults.buttonColors(
                                            containerColor = Color.Transparent,
                                            contentColor = Color.White
                                        )
                                    ) {
                                        Text(
                                            text = stringResource(id = R.string.log_in),
                                            fontFamily = FontFamily(Font(R.font.noto_bold)),
                                            fontSize = globalTextSizeContent().value.sp
                                          )
                                    }
                                    // This follows the same branching as the old card's sign-up
                                    // button. The start padding mirrors the login button's end
                                    // padding to form the gap between them.
                                    Button(
                                        onClick = {
                                            GlobalState.isLoggedInBtnClicked = true
                                              AppRemoteConfig.getInstance().let {
                                                  if(it.isOktaEnable()){
                                                      authenticateUser()
                                                  }else{
                                                      LoginAndSignupUiPrevOpenSignUp(this@ProfileFragment)()
                                                  }
                                              }
                                                  },
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(globalButtonHeight().value.dp)
                                            .weight(0.5f)
                                            .background(Color.Transparent)
                                            .padding(
                                                start = 8.dp,
                                                top = 0.dp,
                                                end = 0.dp,
                                                bottom = 0.dp
                                            ),
                                        shape = RoundedCornerShape(2.dp),
                                        colors = ButtonDefaults.buttonColors(
                                            containerColor = colorResource(id = R.color.gray_button_normal),
                                            contentColor = colorResource(id = R.color.okta_bg)
                                        )
                                    ) {
                                        Text(
                                            text = stringResource(id = R.string.register),
                                            fontFamily = FontFamily(Font(R.font.noto_bold)),
                                        fontSize = globalTextSizeContent().value.sp
                                            )
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    @Composable
    fun FamilyCardUiPrev(){
        // When showOldFamilyCardUi is false (its initial value), this card emits nothing.
        if (GlobalState.showOldFamilyCardUi) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 8.dp
                    ),
                shape = RectangleShape,
                colors = CardColors(
                    containerColor = Color.White,
                    contentColor = Color.Unspecified,
                    disabledContainerColor = Color.Unspecified,
                    disabledContentColor = Color.Unspecified
                ),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 2.dp
                )
            ) {

                // Card content: Column with padding
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Text(
                        text = stringResource(id = R.string.ikea_family),
                        modifier = Modifier.wrapContentSize()
                            .padding(horizontal = 4.dp, vertical = 8.dp),
                        fontSize = globalTextSizeTitle().value.sp,
                        color = Color.Black,
                        fontFamily = FontFamily(Font(R.font.noto_bold))
                    )

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()  // Makes Row take full width
                            .wrapContentHeight()
                            .padding(
                                start = 0.dp,
                                top = 0.dp,
                                end = 0.dp,
                                bottom = 8.dp
                            ),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(modifier = Modifier
                            .height(8.dp)
                            .weight(0.1f))
                        Text(
                            text = stringResource(id = R.string.sign_up_for_an_ikea_family_account),
                            modifier = Modifier.wrapContentSize()
                                .weight(0.8f),
                            fontSize = globalTextSizeContent().value.sp,
                            color = colorResource(id = R.color.mid_gray),
                            fontFamily = FontFamily(Font(R.font.noto)),
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier
                            .height(8.dp)
                            .weight(0.1f))
                    }



                    // The safe cast means that no account screen opens, and no error is raised,
                    // when the host is not of that activity type.
                    Button(
                        onClick = {
                            (activity as? IkeaBaseActivity)?.let {
                                // This opens the account flow at its family-card start state. The
                                // same intent is also kept in the intent field.
                                AccountActivity.getAccountIntent(it, accountOrigin, AccountActivityApi.AccountStartState.FAMILY_CARD)
                                    .let { accountIntent->
                                        intent = accountIntent
                                        startActivity(intent)
                                    }
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(globalButtonHeight().value.dp)
                            .background(Color.Transparent),
                        shape = RoundedCornerShape(2.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(id = R.color.family_blue),
                            contentColor = Color.White
                        )
                    ) {
                        Text(
                            text = stringResource(id = R.string.sign_up_now),
                            fontFamily = FontFamily(Font(R.font.noto_bold)),
                            fontSize = globalTextSizeContent().value.sp
                        )
                    }


                }
            }
        }
    }

    /**
     * The card and its menu always render. Only the welcome header depends on
     * showWelcomeProfileUi.
     */
    @Composable
    fun ProfileScreenWelcomeUi(){
        // The order of these labels is the routing table: SettingRowForProfile maps positions 0 to
        // 4 to Settings, the family card, Information, order tracking and appointment booking.
        // Reordering this list without changing that when block sends taps to the wrong screens.
        val itemsProfile = listOf(
            stringResource(id = R.string.settings),
            stringResource(id = R.string.family_txt_card_toolbar_title_profile),
            stringResource(id = R.string.information),
            stringResource(id = R.string.track_your_order),
            stringResource(id = R.string.book_appointment)
        )
        Card(
            modifier = Modifier
                .fillMaxWidth(),
            shape = RectangleShape,
            colors = CardColors(
                containerColor = Color.White,
                contentColor = Color.Unspecified,
                disabledContainerColor = Color.Unspecified,
                disabledContentColor = Color.Unspecified
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 2.dp
            )
        ) {
            // The white background is repeated inside the card, so the column's area stays white
            // whatever height the card gives it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(1f) // Use 1f to fill entire height
                    .background(Color.White)
            ) {

                // The header shows only for a logged-in state: either the stored-token path in
                // manageUiVisibilityUpdates or the login-enabled-and-logged-in case in
                // manageInitialViewVisibility.
                if(GlobalState.showWelcomeProfileUi){
                    // Bottom arrangement pushes both texts to the lower edge of the fixed 100dp
                    // grey band.
                    Column(modifier = Modifier.fillMaxWidth().height(100.dp).background(colorResource(id = R.color.gray_button_normal)),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ){
                        Text(
                            text = stringResource(id = R.string.welcome),
                            modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 8.dp),
                            fontSize = globalTextSizeTitle().value.sp,
                            fontFamily = FontFamily(Font(R.font.noto_bold))
                        )
                        // The name uses the user name only when isOktaEnable() is exactly false. A
                        // null config instance makes == false false, so that case takes the
                        // first-and-last-name path.
                        Text(
                            text = if(AppRemoteConfig.getInstance()?.isOktaEnable() == false) Util.capitalizeFirstletter(UserService.getInstance().getUser().getUserName()) else {
                                // First and last names are joined only when both are non-null and
                                // non-empty. For example, "abc" and "def" give "abc def" before
                                // capitalisation, while an empty last name gives an empty string.
                                // Each getInstance().getUser() call reads the user afresh.
                                if (!(UserService.getInstance().getUser().getFirstName() == null || UserService.getInstance().getUser().getFirstName().isEmpty() || UserService.getInstance().getUser().getLastName() == null || UserService.getInstance().getUser().getLastName().isEmpty()))
                                    Util.capitalizeFirstletter(UserService.getInstance().getUser().getFirstName() + " " + UserService.getInstance().getUser().getLastName()) else ""},
                            modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 16.dp),
                            fontSize = globalTextSizeContent().value.sp,
                            fontFamily = FontFamily(Font(R.font.noto))
                        )
                    }
                }

                // The menu is always shown, whether or not the header above it is.
                SettingRowForProfile(itemsProfile)
            }

        }

    }

    @Composable
    fun SettingRowForProfile(items: List<String>) {
        // LazyColumn composes rows lazily, but the five fixed rows make this effectively a static
        // list.
        LazyColumn(
            modifier = Modifier.padding(16.dp)
        ) {
            // The click handler matches the tapped label's text against positions in the list, and
            // the first equal entry wins. If two labels translated to the same text, both rows
            // would run the lower index's handler.
            items(items) { item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Handle item click for each list item
                            when (item) {
                                // Inside this lambda, items refers to the parameter list, not the
                                // LazyListScope.items function used above.
                                items[0] -> {
                                    // Handle Settings click
                                    openSettingsScreen()

                                }

                                items[1] -> {
                                    // Handle Family Card click
                                    onIkeaFamilyOptionClick()
                                }
                                items[2] -> {
                                    // Handle Information click
                                    onInformationClick()
                                }
                                items[3] -> {
                                    // Handle Track your order click
                                    onTrackOrderClick()
                                }
                                items[4] -> {
                                    // book appointment click
                                   onBookAppointmentClick()
                                }
                            }
                        }
                        .padding(top = 24.dp, bottom = 16.dp, start = 16.dp, end = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Weight 1f makes the label take all free width, so the chevron always sits at
                    // the row's right edge.
                    Text(text = item, fontSize = globalTextSizeContent().value.sp, fontFamily = FontFamily(Font(R.font.noto)), fontWeight = FontWeight.Medium, modifier = Modifier.weight(1f))
                    Icon(painter = painterResource(
                        id = R.drawable.ic_chevron_right
                    ), contentDescription = "forward",)
                }
                // A divider follows every row, including the last one.
                Divider(color = Color.LightGray, thickness = 2.dp, modifier = Modifier.padding(top = 0.dp))
            }
        }
    }

    /**
     * Stored credentials with a non-empty access token take precedence: only the welcome header
     * shows, whatever the login config says. Without them, the decision falls to
     * manageInitialViewVisibility.
     */
    private fun manageUiVisibilityUpdates(){
        // The null check short-circuits, so accessToken is read only when credentials exist.
        if (UserService.getInstance().getUser().getCredentialsOkta() != null && UserService.getInstance().getUser().getCredentialsOkta().accessToken.isNotEmpty()){
            GlobalState.showNewProfileUi = false
            GlobalState.showOldProfileUi = false
            GlobalState.showWelcomeProfileUi = true
        }else{
           manageInitialViewVisibility()
        }
    }

    /**
     * This copies the fields of the returned Credentials onto the fragment's user, saves it,
     * recomputes visibility, and then starts the cart and shopping-list syncs, in that order.
     */
    private fun saveOktaUserAndToken(result: Credentials) {

        user.setCredentialsOkta(result)
        // The access token is stored twice: with a "Bearer " prefix in one field and unchanged in
        // the other. For example, "abc" becomes "Bearer abc" and "abc".
        user.setmAccessTokenKey("Bearer " + result.accessToken)
        user.setmAccessTokenKeyForCheckout(result.accessToken)
        user.setRefreshToken(result.refreshToken)
        // expiresAt is a Date, and its time is milliseconds since the epoch, which is the form
        // stored as the expiration time.
        user.setExpirationTime(result.expiresAt?.time!!)
        user.setFirstName(result.user.givenName)
        user.setLastName(result.user.familyName)
        user.setEmail(result.user.email)
        // isOktaUserExpired is set to true on every successful save through this method.
        user.isOktaUserExpired = true
        // The party id is the extraInfo entry whose key equals the party-UID claim name, ignoring
        // case, wherever it stands. Without that claim, mOktaUserId is left unchanged.
        val entry = result.user.getExtraInfo().entries.firstOrNull { it.key.equals("https://accounts.selravik.com/partyUID", ignoreCase = true) }
        if (entry != null)
            user.mOktaUserId = entry.value.toString()

        //Save user
        UserService.getInstance().saveUser(user)
        // This runs after saveUser. When UserService.getUser() returns the saved user, the token
        // check now finds the new credentials and switches to the welcome header.
        manageUiVisibilityUpdates()

        // Sync the shopping cart
        syncShoppingCartAfterLogin()

        // In background sync user's functional shopping list cloud
        ShoppingListSyncService.getInstance().startLoginSyncService(false)

    }


    /**
     * When offline, this shows a network toast and does nothing else. When online but checkout is
     * unsupported, it does nothing. Otherwise it asks the cart manager to merge the remote and
     * local carts, reporting through the ProfileFragmentSyncShoppingCartAfterLogin callback.
     */
    private fun syncShoppingCartAfterLogin() {
        val isNetworkAvailable = NetworkUtil.isConnectionAvailable(context)

        if (isNetworkAvailable) {
            // The cart merge runs only when the remote config reports checkout support. Otherwise
            // the local and remote carts are left as they are.
            if (AppRemoteConfig.getInstance().isCheckoutFeatureSupport()) { // if checkout supported

                // Try block to handle failure situations
                try {
                    // Call syncShoppingCart for syncing shopping cart remote and local
                    ShoppingCartManager.getInstance()!!.syncShoppingCart(ProfileFragmentSyncShoppingCartAfterLogin())
                } catch (e: Exception) {
                    // Only exceptions thrown synchronously by the sync call land here. They are
                    // logged and the login continues.
                    Timber.e("Some Exception Occured while merging online and local cart!")
                }
            }
        } else {
            // A false argument is passed to showNetworkToast for the offline case.
            ConnectionUIUtil.showNetworkToast(context, false)
        }
    }


    /**
     * This runs the hosted browser flow with screen_hint=signup added. The scheme comes from a
     * string resource and must match the redirect the app handles. The callback object implements
     * both AuthCallback and the generic Callback, which supplies the Dialog overload.
     */
    fun authenticateUser(){

        // The offline_access scope is the standard OpenID Connect request for a refresh token,
        // which saveOktaUserAndToken then stores.
        WebAuthProvider.login(OktaUtil.createAuthInstance())
            .withScheme(getString(R.string.com_auth0_scheme))
            .withScope("openid profile email offline_access")
            .withAudience("https://retail-api.example")
            .withParameters(
                mapOf(
                    "screen_hint" to "signup"
                )
            )
            .start(requireContext(), object:  AuthCallback,
                Callback<Credentials, AuthenticationException> {

                // When the library hands back an error dialog, this overload simply shows it.
                override fun onFailure(dialog: Dialog) {
                    dialog.show()
                }


                override fun onFailure(exception: AuthenticationException) {

                }

                // The guest session and bag id are reset before the new user is saved, so the
                // saved login does not carry them over.
                override fun onSuccess(credentials: Credentials) {
                    reset()
                    // This runs before the save, so it still reads the previously stored
                    // credentials. The call inside saveOktaUserAndToken is the one that reflects
                    // the new login.
                    manageUiVisibilityUpdates()
                    saveOktaUserAndToken(credentials)

                }
            })
    }

    /**
     * This matches authenticateUser but without the sign-up hint. It sets isLoggedInBtnClicked
     * again, as well as the button that calls it.
     */
    fun loginWithOktaSdkBrowser(){
        GlobalState.isLoggedInBtnClicked = true
        WebAuthProvider.login(OktaUtil.createAuthInstance())
            .withScheme(getString(R.string.com_auth0_scheme))
            .withScope("openid profile email offline_access")
            .withAudience("https://retail-api.example")
            .start(requireContext(), object : Callback<Credentials, AuthenticationException> {
                // The order here is the same as in authenticateUser: reset, recompute, then save,
                // and the save recomputes again.
                override fun onSuccess(credentials: Credentials) {
                    reset()
                    manageUiVisibilityUpdates()
                    saveOktaUserAndToken(credentials)
                }

                override fun onFailure(exception: AuthenticationException) {

                }
            })
    }

    /**
     * Both resets act on UserService's shared state, not on the fragment's user field.
     */
    private fun reset() {
        UserService.getInstance().resetGuestSession()
        UserService.getInstance().resetBagId()
    }

    /**
     * The URL comes from remote config and travels as the "OPEN_URL" extra. The local val intent
     * shadows the field, so the field is not updated here.
     */
    fun onTrackOrderClick(){
        val url = AppRemoteConfig.getInstance().trackYourOrderUrl
        val intent = Intent(activity, InternalWeBViewActivity::class.java)
        intent.putExtra("OPEN_URL",url)
        startActivity(intent)
    }

    /**
     * Unlike the two web-view handlers, this one also stores the intent in the field before
     * starting it.
     */
    fun onInformationClick(){
        AccountActivity.getAccountIntent(activity, accountOrigin, AccountActivityApi.AccountStartState.INFORMATION)
            .let { accountIntent ->
                intent = accountIntent
                startActivity(intent)
            }
    }

    fun onIkeaFamilyOptionClick(){
        AccountActivity.getAccountIntent(activity, accountOrigin, AccountActivityApi.AccountStartState.FAMILY_CARD)
            .let { accountIntent ->
                intent = accountIntent
                startActivity(intent)
            }
    }

    /**
     * This is the only menu action that goes through homeTabLauncher, so only a RESULT_OK from
     * settings switches the host to the home tab.
     */
    fun openSettingsScreen() {
        AccountActivity.getAccountIntent(activity, accountOrigin, AccountActivityApi.AccountStartState.SETTINGS)
            .let { accountIntent ->
                homeTabLauncher.launch(accountIntent)
            }
    }

    /**
     * This uses the same web-view path as onTrackOrderClick, with the booking URL from remote
     * config.
     */
    fun onBookAppointmentClick(){
        val url = AppRemoteConfig.getInstance().bookAppointmentUrl
        val intent = Intent(activity, InternalWeBViewActivity::class.java)
        intent.putExtra("OPEN_URL",url)
        startActivity(intent)
    }

    /**
     * This is initialised at construction like other property initialisers, so it exists before
     * onViewCreated registers it, even though it is declared further down. Any delivery, including
     * an empty list, triggers a recompute, and the config itself is not read.
     */
    private val mKillSwitchCallback: BaseManager.ManagerCallback<KillSwitchConfig> =
        object : BaseManager.ManagerCallback<KillSwitchConfig> {
            override fun onDataChanged(dataList: List<KillSwitchConfig>) {
                manageUiVisibilityUpdates()
            }
        }

    /**
     * A Kotlin object keeps one set of flags for the whole process, shared by every instance of
     * this fragment, and they outlive view recreation. Because they are mutableStateOf delegates,
     * composables that read them recompose when they change.
     */
    object GlobalState {
        /**
         * Every login and sign-up tap in this fragment sets this to true before its flow starts.
         */
        var isLoggedInBtnClicked by mutableStateOf(false)
        var showNewProfileUi by mutableStateOf(false)
        var showOldProfileUi by mutableStateOf(false)
        var showOldFamilyCardUi by mutableStateOf(false)
        var showWelcomeProfileUi by mutableStateOf(false)
    }

    /**
     * These helpers return Dp, but callers take .value and apply it as sp or dp, reusing the same
     * number. For example, a 14dp text dimension becomes 14.sp, which follows the user's font
     * scale.
     */
    @Composable
    fun globalTextSizeTitle(): Dp {
        return dimensionResource(id = R.dimen.title_font)
    }
    @Composable
    fun globalTextSizeContent(): Dp {
        return dimensionResource(id = R.dimen.new_text_size_05)
    }

    /**
     * Buttons take this value back as dp through .value.dp, so the height equals the dimension
     * resource exactly.
     */
    @Composable
    fun globalButtonHeight(): Dp {
        return dimensionResource(id = R.dimen.default_button_height)
    }

    /**
     * The push-permission request only logs its result in the callback. The token and
     * customer-identification calls come right after it in code and do not wait for that callback.
     */
    private fun setUpBloomConfig(){
        // Ask for push notifications authorization if not requested before
        Exponea.requestPushAuthorization(requireActivity()) { granted: Boolean ->
            Logger.i(
                this,
                "Push notifications are allowed: $granted"
            )
        }
        // BloomReach Token
        BloomConfig.getTokenForPush()
        //Bloomreach Customer Tracking
        BloomConfig.identifyCustomers();
    }



}
