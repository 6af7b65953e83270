/*
 * Drives the account and profile flows of the app end to end under Robolectric. Each test boots
 * the app from the splash to the welcome screen, selects the profile tab's Compose view, taps
 * nodes by their text, and follows the activities the app starts by draining the started-activity
 * queue with nextStarted. Web sign-in is played by an OkHttp client: browse fetches the page the
 * app launched, posts its form and hands the redirect back through RedirectActivity to the waiting
 * AuthenticationActivity. UserService and AppConfigManager are singletons shared across tests, so
 * setUp resets the user, and tests that change the language or kill-switch config restore it in a
 * finally block.
 */
package com.selravik.kompis;

import static com.selravik.kompis.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.auth0.android.provider.AuthenticationActivity;
import com.auth0.android.provider.RedirectActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.inter.ma.com.R;
import com.selravik.kompis.auth.supersignup.SignUpActivity;
import com.selravik.kompis.autologin.AutoLoginActivity;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.api.ApiHelper.AccountActivityApi.AccountStartState;
import com.selravik.kompis.base.config.model.KillSwitchConfig;
import com.selravik.kompis.base.config.model.Language;
import com.selravik.kompis.base.killswitch.KillSwitchManager;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.fragments.ProfileFragment;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.welcomescreen.WelcomeActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Account and profile, from the profile tab and AccountActivity as the app opens them, on the
 * backend stand-in and its sign-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AccountTest extends AppTestBase {

    /**
     * Credentials of an account the backend accepts: logging in with them ends in a logged-in user
     * with a fixed id.
     */
    private static final String EMAIL = "amina@example.com";
    private static final String PASSWORD = "Amina-2024";
    /**
     * Its shadow gives the queue of started activities and the package manager used to route
     * intents.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * The browser's client, keeping the sign-in server's cookies between pages.
     */
    private final OkHttpClient mBrowser = new OkHttpClient.Builder().followRedirects(false).cookieJar(new CookieJar() {
        // One list for every host and path. JUnit builds a new test instance for each test method,
        // so each test starts with no cookies.
        private final List<Cookie> mCookies = new ArrayList<>();

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // A new cookie replaces any kept one of the same name, whatever its domain or path.
            // For example, if session=a is kept and the server sets session=b, only session=b is
            // left.
            mCookies.removeIf(kept -> cookies.stream().anyMatch(cookie -> cookie.name().equals(kept.name())));
            mCookies.addAll(cookies);
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            // Expired cookies are dropped before each request. A cookie the server expires is
            // first stored by saveFromResponse, replacing the live one, and is then removed here.
            // The live list itself is returned.
            mCookies.removeIf(cookie -> cookie.expiresAt() < System.currentTimeMillis());
            return mCookies;
        }
    }).build();

    @Before
    public void setUp() {
        AppTestSupport.connectDevice();
        // A browser without Custom Tabs, for the sign-in pages.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(mApp.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), browser);
        // Binding to the Custom Tabs service fails, so the sign-in page goes out as a plain view
        // intent that browse() picks from the queue.
        shadowOf(mApp).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        // The web sign-in is on by default; tests of the in-app login form call
        // remoteConfig(false) first.
        remoteConfig(true);
        // Robolectric keeps the services between tests: each starts with nobody logged in.
        UserService.getInstance().resetUser();
    }

    /**
     * The app's remote config defaults, with the sign-in server of the stand-in.
     */
    private void remoteConfig(boolean okta) {
        // The domain comes from sBackend, so the sign-in URLs the app builds point at the test
        // server.
        AppTestSupport.remoteConfig("isOktaEnabled", okta, "oktaConfiguration",
                "{\"clientIdAndroid\":\"kompis-android\",\"domainAndroid\":\"" + sBackend.getSignInDomain() + "\"}");
    }

    // Jobs

    @Test
    public void profileTabShowsTheLoginCardAndOpensSettings() {
        View profile = profileTab(welcome());
        List<String> texts = texts(profile);
        // containsAll ignores order; on failure, the message lists every text found.
        assertTrue(texts.toString(), texts.containsAll(List.of("Log in", "Register", "Settings", "Family card", "Information")));

        click(profile, "Settings");
        // View intents have no component, so the filter skips them and takes the first explicit
        // activity start.
        Intent settings = nextStarted(intent -> intent.getComponent() != null);
        assertEquals(AccountActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(AccountStartState.SETTINGS, settings.getSerializableExtra("EXTRA_ACCOUNT_START_STATE"));
    }

    /**
     * Asserts the page that was filled contained a password field, which shows the server asked
     * for the password rather than redirecting at once.
     */
    @Test
    public void logInOnTheSignInPageKeepsTheTokenAndSyncsTheList() throws IOException {
        View profile = profileTab(welcome());
        click(profile, "Log in");
        String page = browse(Map.of("email", EMAIL, "password", PASSWORD));
        assertTrue(page, page.contains("name=\"password\""));

        // The code exchange after the callback runs off the main thread, so the test polls instead
        // of asserting at once.
        waitFor(() -> UserService.getInstance().getUser().isLoggedIn());
        User user = UserService.getInstance().getUser();
        assertTrue(user.getmAccessTokenKey().startsWith("Bearer "));
        assertEquals("3f6d2c1e-8b7a-4e59-9c0d-1a2b3c4d5e6f", user.getUserId());
        assertEquals(EMAIL, user.getEmail());
        // Lets Compose recompose the profile card with the logged-in user before its texts are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(profile).toString(), texts(profile).contains("Amina alaoui"));
    }

    @Test
    public void registerOnTheSignUpPageAndLogOutOfTheSignInServer() throws IOException {
        View profile = profileTab(welcome());
        click(profile, "Register");
        String page = browse(Map.of("given_name", "Salma", "family_name", "Chraibi",
                "email", "salma@example.com", "password", "Salma-2024"));
        // The first page had a given_name field, which shows the Register tap opened the sign-up
        // form and not the log-in form.
        assertTrue(page, page.contains("name=\"given_name\""));
        waitFor(() -> UserService.getInstance().getUser().isLoggedIn());
        assertEquals("salma@example.com", UserService.getInstance().getUser().getEmail());

        AccountActivity settings = settings(profile);
        settings.findViewById(R.id.logout_layout).performClick();
        assertFalse(UserService.getInstance().getUser().isLoggedIn());
        // The logout sends the browser to the sign-in server. With no entries, and with the server
        // answering with a redirect rather than a 200 page, browse skips the form and only follows
        // the redirect back.
        browse(Map.of());
        // Signed out of the sign-in server too: the next log-in asks for the password again.
        click(profileTab(welcome()), "Log in");
        // A password field again means the server kept no session cookie for this browser.
        assertTrue(browse(Map.of("email", "salma@example.com", "password", "Salma-2024")).contains("name=\"password\""));
        waitFor(() -> UserService.getInstance().getUser().isLoggedIn());
    }

    @Test
    public void languagePickedInTheSettingsIsKeptAndTheScreenRedrawn() throws IOException {
        ActivityController<AccountActivity> settings = Robolectric.buildActivity(AccountActivity.class,
                settingsIntent(profileTab(welcome()))).setup();
        // Kept so that the finally block can put back the language the app had before the test.
        String before = AppConfigManager.getInstance().getLanguageCode();
        settings.get().findViewById(R.id.language_layout).performClick();
        // Lets the click's posted work run so the picker dialog exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.number_picker)).setValue(0);
        picker.findViewById(R.id.apply_btn).performClick();
        // AppConfigManager outlives the test, so the language is restored even when an assertion
        // fails.
        try {
            assertEquals("fr", AppConfigManager.getInstance().getLanguageCode());
            waitFor(() -> "Français".equals(((TextView) settings.get().findViewById(R.id.language_layout)
                    .findViewById(com.selravik.vision.R.id.name)).getText().toString()));
        } finally {
            // get() throws if the saved code is not among the configured languages.
            Language language = AppConfigManager.getInstance().getLanguages().stream()
                    .filter(candidate -> candidate.getValue().equals(before)).findFirst().get();
            AppConfigManager.getInstance().updateSelectedLanguage(language.getName(), language.getValue(), language.getDateFormat());
        }
    }

    @Test
    public void logInWithoutOktaOpensASessionOfTheAccount() {
        // With the flag off, the Log in card opens the app's own login form in AccountActivity
        // instead of the web page.
        remoteConfig(false);
        AccountActivity account = logIn(profileTab(welcome()), EMAIL, "wrong-password");
        // The server's rejection arrives asynchronously; the error view turns visible once it
        // does.
        waitFor(() -> account.findViewById(R.id.login_error).getVisibility() == View.VISIBLE);

        // The retry happens in the same activity, with only the password replaced.
        type(account, R.id.login_password, PASSWORD);
        account.findViewById(R.id.login_button).performClick();
        waitFor(account::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
        User user = UserService.getInstance().getUser();
        // The session is a cookie value kept on the user; the message shows the actual key on
        // failure.
        assertTrue(user.getSessionKey(), user.getSessionKey().startsWith("user_session="));
        assertEquals("3f6d2c1e-8b7a-4e59-9c0d-1a2b3c4d5e6f", user.getUserId());
    }

    @Test
    public void signUpFormWithTheCaptchaOpensAnAccount() {
        remoteConfig(false);
        click(profileTab(welcome()), "Sign up");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, nextStarted(AccountActivity.class)).setup().get();
        // Waits for both the captcha field and a captcha issued by the server, because the code
        // typed in must be the one the server last produced.
        waitFor(() -> account.findViewById(R.id.til_captcha) != null && sBackend.readLastCaptcha() != null);
        shadowOf(Looper.getMainLooper()).idle();
        type(account, R.id.sign_up_first_edit_text, "Youssef");
        type(account, R.id.sign_up_last_edit_text, "Bennani");
        type(account, R.id.sign_up_email_edit_text, "youssef@example.com");
        type(account, R.id.et_password, "Youssef2024");
        type(account, R.id.sign_up_phone_edit_text, "0611223344");
        ((TextInputLayout) account.findViewById(R.id.til_captcha)).getEditText()
                .setText(sBackend.readLastCaptcha());
        account.findViewById(R.id.email_sign_up_button).performClick();
        waitFor(account::isFinishing);
        User user = UserService.getInstance().getUser();
        assertTrue(user.isLoggedIn());
        assertEquals("youssef@example.com", user.getEmail());
    }

    /**
     * Walks the checks in order: a malformed email stops on the client, then a short password
     * does, and only a fully valid form reaches the server, which rejects the captcha.
     */
    @Test
    public void signUpFormChecksTheFieldsAndTheServerChecksTheCaptcha() {
        remoteConfig(false);
        click(profileTab(welcome()), "Sign up");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, nextStarted(AccountActivity.class)).setup().get();
        waitFor(() -> sBackend.readLastCaptcha() != null);
        type(account, R.id.sign_up_first_edit_text, "Nadia");
        type(account, R.id.sign_up_last_edit_text, "Idrissi");
        type(account, R.id.sign_up_email_edit_text, "nadia-at-example.com");
        type(account, R.id.et_password, "Nadia2024");
        type(account, R.id.sign_up_phone_edit_text, "0622334455");
        TextInputLayout captcha = account.findViewById(R.id.til_captcha);
        // The x prefix keeps the captcha wrong through every step, so the last submission fails
        // only on it.
        captcha.getEditText().setText("x" + sBackend.readLastCaptcha());
        account.findViewById(R.id.email_sign_up_button).performClick();
        // The client-side checks show their errors once the main looper has run, with no waiting.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((TextInputLayout) account.findViewById(R.id.til_email)).getError());

        type(account, R.id.sign_up_email_edit_text, "nadia@example.com");
        type(account, R.id.et_password, "short");
        account.findViewById(R.id.email_sign_up_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((TextInputLayout) account.findViewById(R.id.til_password)).getError());

        type(account, R.id.et_password, "Nadia2024");
        account.findViewById(R.id.email_sign_up_button).performClick();
        // The server's captcha answer is asynchronous, so the test polls for the error.
        waitFor(() -> captcha.getError() != null);
        assertEquals(account.getString(com.selravik.vision.R.string.signup_captcha_error), captcha.getError().toString());
        // A rejected sign-up must leave nobody logged in.
        assertFalse(UserService.getInstance().getUser().isLoggedIn());
    }

    @Test
    public void superSignUpFillsTheServersFormAndGreetsTheUser() throws IOException {
        remoteConfig(false);
        View profile = profileTab(welcome());
        // The original config is kept so the finally block can put it back.
        KillSwitchConfig killSwitch = AppConfigManager.getInstance().getKillSwitchConfig();
        // A Gson round trip copies the config with one property changed, without needing a setter
        // for it.
        JsonObject superSignUp = new Gson().toJsonTree(killSwitch).getAsJsonObject();
        superSignUp.addProperty("superSignUpEnabled", true);
        AppConfigManager.getInstance().updateKillSwitchConfig(new Gson().fromJson(superSignUp, KillSwitchConfig.class));
        try {
            click(profile, "Sign up");
            SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, nextStarted(SignUpActivity.class)).setup().get();
            // The captcha image loads asynchronously; a drawable on it means the server has issued
            // the captcha read below.
            waitFor(() -> signUp.findViewById(R.id.captcha_image) != null
                    && ((ImageView) signUp.findViewById(R.id.captcha_image)).getDrawable() != null);
            // Fields are matched by their hint text, so each value lands in the field that shows
            // that hint.
            Map<String, String> entries = Map.of("First name", "Karim", "Last name", "Berrada",
                    "E-mail", "karim@example.com", "Password", "Karim-2024", "Mobile number", "0633445566",
                    "Type the digits you see", sBackend.readLastCaptcha());
            for (View field : views(signUp.getWindow().getDecorView(), TextInputLayout.class)) {
                TextInputLayout layout = (TextInputLayout) field;
                String entry = layout.getHint() == null ? null : entries.get(layout.getHint().toString());
                // The re-enter field is found by its id, whatever its hint, and gets the same
                // password as the Password field.
                if (layout.getId() == R.id.text_field_reenter_layout) {
                    entry = "Karim-2024";
                }
                // Layouts with no hint or an unknown hint are left untouched.
                if (entry != null) {
                    layout.getEditText().setText(entry);
                }
            }
            signUp.findViewById(R.id.check_box).performClick();
            signUp.findViewById(R.id.super_sign_up_button).performClick();
            // The welcome view appears only after the server accepts the form.
            waitFor(() -> signUp.findViewById(R.id.super_sign_up_welcome_continue) != null);
            signUp.findViewById(R.id.super_sign_up_welcome_continue).performClick();
            assertTrue(signUp.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
            assertEquals("karim@example.com", UserService.getInstance().getUser().getEmail());
        } finally {
            AppConfigManager.getInstance().updateKillSwitchConfig(killSwitch);
        }
    }

    @Test
    public void expiredSessionTriesTheAutoLoginThenAsksToLogInAgain() throws IOException {
        remoteConfig(false);
        // The controller is kept so the test can later hand the welcome screen an activity result.
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, welcome().getIntent()).setup();
        View profile = profileTab(welcome.get());
        // The method reference evaluates logIn(...) once, when it is built, and waitFor then polls
        // isFinishing on that one login screen.
        waitFor(logIn(profile, EMAIL, PASSWORD)::isFinishing);
        sBackend.expireSessions(EMAIL);
        // A cart refresh with the expired session is the request that makes the app start the
        // auto-login screen.
        ShoppingCartManager.getInstance().refreshShoppingCart(null);
        Intent autoLogin = nextStarted(AutoLoginActivity.class);
        assertFalse(UserService.getInstance().getUser().isLoggedIn());
        // The extra carries the user's email.
        assertEquals(EMAIL, autoLogin.getStringExtra(AutoLoginActivity.EXTRA_USER_ID));

        // Without saved credentials the auto login gives up, and the user is asked to log in.
        AutoLoginActivity activity = Robolectric.buildActivity(AutoLoginActivity.class, autoLogin).setup().get();
        assertTrue(activity.isFinishing());
        // The auto-login result is handed to the welcome screen by hand, with the result code the
        // finished activity set.
        shadowOf(welcome.get()).receiveResult(autoLogin, shadowOf(activity).getResultCode(), null);
        // Polls for the dialog fragment the welcome screen shows under this tag.
        waitFor(() -> welcome.get().getSupportFragmentManager().findFragmentByTag("SESSION_EXPIRED_EVENT") != null);
    }

    @Test
    public void killSwitchThatEndsTheLoginLogsTheUserOut() throws Exception {
        remoteConfig(false);
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, welcome().getIntent()).setup();
        View profile = profileTab(welcome.get());
        waitFor(logIn(profile, EMAIL, PASSWORD)::isFinishing);
        // Back from the login screen, the profile greets the user.
        welcome.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(profile).toString(), texts(profile).contains("Amina"));
        KillSwitchConfig killSwitch = AppConfigManager.getInstance().getKillSwitchConfig();
        JsonObject loginOff = new Gson().toJsonTree(killSwitch).getAsJsonObject();
        // Only doLogout is changed in the copy; every other field keeps its current value.
        loginOff.addProperty("doLogout", false);
        KillSwitchConfig fetched = new Gson().fromJson(loginOff, KillSwitchConfig.class);
        AppConfigManager.getInstance().updateKillSwitchConfig(fetched);
        try {
            // The manager hands a fetched config to every screen that listens: the open profile
            // tab redraws, and the welcome screen asks the user to log out.
            Method setData = BaseManager.class.getDeclaredMethod("setData", List.class);
            setData.setAccessible(true);
            setData.invoke(KillSwitchManager.getInstance(), List.of(fetched));
            // Lets the listeners' posted updates run before the profile texts are checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(texts(profile).toString(), texts(profile).contains("Amina"));
            // Taps the welcome screen's logout pop-up; the user is logged out only after this.
            confirm();
            assertFalse(UserService.getInstance().getUser().isLoggedIn());
        } finally {
            AppConfigManager.getInstance().updateKillSwitchConfig(killSwitch);
        }
    }

    @Test
    public void logOutInTheSettingsResetsTheUserAndTakesAGuestSession() {
        remoteConfig(false);
        View profile = profileTab(welcome());
        waitFor(logIn(profile, EMAIL, PASSWORD)::isFinishing);
        AccountActivity settings = settings(profile);
        settings.findViewById(R.id.logout_layout).performClick();
        waitFor(settings::isFinishing);
        User user = UserService.getInstance().getUser();
        assertFalse(user.isLoggedIn());
        assertNull(user.getEmail());
        assertNull(user.getSessionKey());
        // A guest session id is fetched asynchronously after the logout, so the test polls for it.
        waitFor(() -> !TextUtils.isEmpty(UserService.getInstance().getGuestSessionId()));
    }

    @Test
    public void accountDeletionAsksThePasswordAndClosesTheAccount() {
        remoteConfig(false);
        View profile = profileTab(welcome());
        waitFor(logIn(profile, "omar@example.com", "Omar-2024")::isFinishing);
        AccountActivity settings = settings(profile);
        settings.findViewById(R.id.account_deletion_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View delete = settings.findViewById(R.id.delete_account_button);
        // The button starts disabled; typing the password below is what enables it.
        assertFalse(delete.isEnabled());
        TextInputLayout password = settings.findViewById(R.id.til_password);
        password.getEditText().setText("wrong-password");
        delete.performClick();
        // Each tap asks for confirmation in a pop-up before anything is sent.
        confirm();
        waitFor(() -> password.getError() != null);
        // A wrong password leaves the account and the login intact.
        assertTrue(UserService.getInstance().getUser().isLoggedIn());

        password.getEditText().setText("Omar-2024");
        delete.performClick();
        confirm();
        waitFor(settings::isFinishing);
        assertFalse(UserService.getInstance().getUser().isLoggedIn());
        // The deleted account can no longer log in; a login error is expected rather than a
        // finished screen.
        AccountActivity again = logIn(profile, "omar@example.com", "Omar-2024");
        waitFor(() -> again.findViewById(R.id.login_error).getVisibility() == View.VISIBLE);
    }

    @Test
    public void familyCardFromThePhoneNumberShowsItsQrCode() {
        click(profileTab(welcome()), "Family card");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, nextStarted(AccountActivity.class)).setup().get();
        TextView phone = account.findViewById(R.id.login_phn_edit_text);
        // Too short a number fails the local check, which sets the error without a server call.
        phone.setText("061");
        account.findViewById(R.id.btn_proceed).performClick();
        assertNotNull(((TextInputLayout) account.findViewById(R.id.til_phn)).getError());

        phone.setText("0612345678");
        account.findViewById(R.id.btn_proceed).performClick();
        waitFor(() -> account.findViewById(R.id.cv_family_card).getVisibility() == View.VISIBLE);
        // Once the card shows, the phone entry view is hidden.
        assertEquals(View.GONE, account.findViewById(R.id.ll_phone_view).getVisibility());
        assertEquals("6275980012345678", ((TextView) account.findViewById(R.id.cardNumber)).getText().toString());
        assertNotNull(((ImageView) account.findViewById(R.id.code)).getDrawable());

        // The card is kept: the screen opens on it the next time.
        AccountActivity next = Robolectric.buildActivity(AccountActivity.class, account.getIntent()).setup().get();
        assertEquals(View.VISIBLE, next.findViewById(R.id.cv_family_card).getVisibility());
    }

    @Test
    public void informationShowsTheVersionAndTheLicences() throws IOException {
        click(profileTab(welcome()), "Information");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, nextStarted(AccountActivity.class)).setup().get();
        assertTrue(((TextView) account.findViewById(R.id.version_name)).getText().length() > 0);
        account.findViewById(R.id.open_source_disclaimer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The licences dialog holds a WebView; the first one found in the latest dialog is taken.
        WebView licences = (WebView) views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class).get(0);
        String url = shadowOf(licences).getLastLoadedUrl();
        assertEquals("file:///android_asset/html/opensource_licenses.html", url);
        assertNotNull(mApp.getAssets().open(url.substring("file:///android_asset/".length())));
    }

    @Test
    public void forgottenPasswordOpensTheRecoveryPageWhoseMailedLinkSetsANewPassword() throws IOException {
        remoteConfig(false);
        View profile = profileTab(welcome());
        // With the flag off, the profile card's login entry has this text.
        click(profile, "Log in or join for free");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, nextStarted(AccountActivity.class)).setup().get();
        account.findViewById(R.id.login_forgot_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        account.findViewById(R.id.reset_pass_button).performClick();
        // The recovery page is opened as a view intent, whose URL the test browser then posts to.
        HttpUrl page = HttpUrl.get(nextStarted(intent -> Intent.ACTION_VIEW.equals(intent.getAction())).getData().toString());
        // An unknown email gets a message instead of a mail.
        assertTrue(submit(page, "email", "nobody@example.com").contains("No account"));
        submit(page, "email", "leila@example.com");
        // The mailed link is rebuilt as the same page with the token the server issued set as a
        // query parameter.
        HttpUrl link = page.newBuilder().setQueryParameter("token", sBackend.readPasswordResetToken("leila@example.com")).build();
        assertTrue(submit(link, "password", "Leila-2025").contains("changed"));

        // After the reset, the old password is refused and the new one logs in.
        AccountActivity old = logIn(profile, "leila@example.com", "Leila-2024");
        waitFor(() -> old.findViewById(R.id.login_error).getVisibility() == View.VISIBLE);
        waitFor(logIn(profile, "leila@example.com", "Leila-2025")::isFinishing);
    }

    // Helpers

    /**
     * The browser sends a page's form with the field; the page it gets back.
     */
    private String submit(HttpUrl page, String name, String value) throws IOException {
        // A single-field POST run synchronously; followRedirects is off, so a redirect's own body
        // is returned rather than the page it points to.
        return mBrowser.newCall(new okhttp3.Request.Builder().url(page).post(new FormBody.Builder().add(name, value).build()).build())
                .execute().body().string();
    }

    /**
     * Logs in from the profile tab's card, with Okta off; the login screen after its button is tapped.
     */
    private AccountActivity logIn(View profile, String email, String password) {
        // The tap only queues the AccountActivity start, and the screen is built from the intent
        // that nextStarted finds.
        click(profile, "Log in or join for free");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, nextStarted(AccountActivity.class)).setup().get();
        type(account, R.id.login_email, email);
        type(account, R.id.login_password, password);
        // Returns right after the tap; callers wait for either the error view or isFinishing.
        account.findViewById(R.id.login_button).performClick();
        return account;
    }

    /**
     * Opens the settings from the profile tab.
     */
    private AccountActivity settings(View profile) {
        return Robolectric.buildActivity(AccountActivity.class, settingsIntent(profile)).setup().get();
    }

    /**
     * Returns the intent without building the activity, so callers can keep the controller when
     * they need it.
     */
    private Intent settingsIntent(View profile) {
        click(profile, "Settings");
        return nextStarted(AccountActivity.class);
    }

    /**
     * Taps the main button of the pop-up shown last.
     */
    private static void confirm() {
        // Runs the posted work first so the pop-up has been shown before getLatestDialog is asked
        // for it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_btn).performClick();
    }

    /**
     * Casts to EditText, so the id must name an EditText or a ClassCastException is thrown.
     */
    private static void type(Activity activity, int id, String text) {
        ((android.widget.EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Starts the app from its launcher and opens the welcome screen the splash leads to.
     */
    private WelcomeActivity welcome() {
        // The splash is set up only for the start it makes; the welcome screen is built from that
        // intent.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStarted(intent -> intent.getComponent() != null
                && intent.getComponent().getClassName().equals(WelcomeActivity.class.getName()));
        // Each call boots a new welcome screen, so tests that call welcome() again get a fresh
        // profile tab.
        return Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
    }

    /**
     * Selects the profile tab; its Compose view.
     */
    private static View profileTab(WelcomeActivity welcome) {
        TabLayout tabs = welcome.findViewById(R.id.bottom_navigation);
        // The profile is taken to be the last tab of the bottom navigation.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        // The fragment switch runs after the selection, so the test polls until the profile
        // fragment holds the content area.
        waitFor(() -> welcome.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ProfileFragment);
        shadowOf(Looper.getMainLooper()).idle();
        return welcome.getSupportFragmentManager().findFragmentById(R.id.content).getView();
    }

    /**
     * The next activity the app started that the filter accepts; the others are skipped.
     */
    private Intent nextStarted(Predicate<Intent> filter) {
        // A one-element array, because the lambda below can only capture an effectively final
        // variable.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent intent;
            // Drains the queue until a match. Intents that fail the filter are consumed and lost,
            // so the order of nextStarted calls matters: if the queue holds a view intent and then
            // an AccountActivity start, asking for AccountActivity first discards the view intent.
            while (found[0] == null && (intent = shadowOf(mApp).getNextStartedActivity()) != null) {
                if (filter.test(intent)) {
                    found[0] = intent;
                }
            }
            // Polled by waitFor, so a start that is posted later is still found on a later
            // attempt.
            return found[0] != null;
        });
        return found[0];
    }

    private Intent nextStarted(Class<? extends Activity> type) {
        return nextStarted(intent -> intent.getComponent() != null
                && intent.getComponent().getClassName().equals(type.getName()));
    }

    /**
     * The browser: opens the page the app launched (the sign-in server's), sends its form with the
     * entries and hands the callback it redirects to back to the app, through the activity the
     * manifest routes it to. Returns the page that was filled in.
     */
    private String browse(Map<String, String> entries) throws IOException {
        // The ACTION_VIEW intent exists only after this activity is set up, which is why it is
        // taken second.
        ActivityController<AuthenticationActivity> auth = Robolectric.buildActivity(AuthenticationActivity.class,
                nextStarted(AuthenticationActivity.class)).setup();
        Intent view = nextStarted(intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
        OkHttpClient browser = mBrowser;
        // Redirects are not followed, so a 302 from the server is kept and examined below.
        Response response = browser.newCall(new okhttp3.Request.Builder().url(view.getData().toString()).build()).execute();
        String page = response.body().string();
        // A 200 means a form to fill. Any other answer, such as the redirect an existing session
        // or a logout gives, goes straight to the redirect check.
        if (response.code() == 200) {
            FormBody.Builder form = new FormBody.Builder();
            // Only hidden inputs written in exactly this attribute order and quoting are picked
            // up.
            Matcher hidden = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\">").matcher(page);
            while (hidden.find()) {
                // The entities are undone with &amp; last, so an escaped "&amp;lt;" becomes "&lt;"
                // rather than "<".
                form.add(hidden.group(1), hidden.group(2).replace("&quot;", "\"").replace("&lt;", "<")
                        .replace("&gt;", ">").replace("&amp;", "&"));
            }
            // The caller's entries are added after the hidden fields.
            entries.forEach(form::add);
            // The form goes to /authorize on the host of the page actually loaded.
            response = browser.newCall(new okhttp3.Request.Builder().url(response.request().url().resolve("/authorize"))
                    .post(form.build()).build()).execute();
        }
        assertEquals(302, response.code());
        // The Location header becomes the callback the browser would open; the BROWSABLE category
        // is needed for it to match the app's intent filter.
        Intent callback = new Intent(Intent.ACTION_VIEW, Uri.parse(response.header("Location")))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = mApp.getPackageManager().resolveActivity(callback, 0);
        // Checks that the manifest routes the callback to RedirectActivity.
        assertEquals(RedirectActivity.class.getName(), handler.activityInfo.name);
        // Only created: RedirectActivity starts AuthenticationActivity again with the result, and
        // that start is read from the queue on the next line.
        Robolectric.buildActivity(RedirectActivity.class, callback).create();
        // Delivers that intent to the waiting activity and brings it back to the front, as when
        // the user returns from the browser.
        auth.pause().stop().newIntent(nextStarted(AuthenticationActivity.class)).restart().start().resume();
        // Returns the page that was filled in, not the response to the POST.
        return page;
    }

    /**
     * The texts of a Compose view, each clickable node's merged.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (SemanticsNode node : nodes(view)) {
            if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
                // A node's text is a list of segments, joined with nothing between them.
                texts.add(String.join("", node.getConfig().get(SemanticsProperties.INSTANCE.getText())));
            }
        }
        return texts;
    }

    /**
     * Taps the clickable node of a Compose view showing the text.
     */
    private static void click(View view, String text) {
        for (SemanticsNode node : nodes(view)) {
            // A node is tapped only if it is clickable and its joined text equals the text
            // exactly.
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                    && node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                    && String.join("", node.getConfig().get(SemanticsProperties.INSTANCE.getText())).equals(text)) {
                // Invokes the click action directly, then idles the looper so the effects run
                // before the caller goes on.
                node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails with every text on the screen, so the message shows what could have been tapped.
        throw new AssertionError("Nothing to tap shows " + text + ": " + texts(view));
    }

    /**
     * Depth first, with the view itself included when it matches.
     */
    private static List<View> views(View view, Class<?> type) {
        List<View> views = new ArrayList<>();
        if (type.isInstance(view)) {
            views.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views.addAll(views(((ViewGroup) view).getChildAt(i), type));
        }
        return views;
    }

    private static List<SemanticsNode> nodes(View view) {
        RootForTest root = composeRoot(view);
        // Reads the merged semantics tree, so a clickable node carries the texts of its children.
        return SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), true, true);
    }

    /**
     * Returns the first Compose root found depth first, or null when the view holds none.
     */
    private static RootForTest composeRoot(View view) {
        if (view instanceof RootForTest) {
            return (RootForTest) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RootForTest root = composeRoot(((ViewGroup) view).getChildAt(i));
                if (root != null) {
                    return root;
                }
            }
        }
        return null;
    }
}
