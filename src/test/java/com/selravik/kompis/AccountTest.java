package com.selravik.kompis;

import static com.selravik.kompis.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.auth0.android.provider.AuthenticationActivity;
import com.auth0.android.provider.RedirectActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser;
import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.api.ApiHelper.AccountActivityApi.AccountStartState;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.fragments.ProfileFragment;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import local.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Account and profile, from the profile tab and AccountActivity as the app opens them, on the
 * backend stand-in and its sign-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AccountTest {

    private static final String EMAIL = "amina@example.com";
    private static final String PASSWORD = "Amina-2024";
    private static BackendServer sBackend;
    private final Application mApp = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        sBackend = AppTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        sBackend.stop();
    }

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
        shadowOf(mApp).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        remoteConfig(true);
        // Robolectric keeps the services between tests: each starts with nobody logged in.
        UserService.getInstance().resetUser();
    }

    /**
     * The app's remote config defaults, with the sign-in server of the stand-in.
     */
    private void remoteConfig(boolean okta) {
        Map<String, Object> defaults = new HashMap<>(DefaultsXmlParser.getDefaultsFromXml(mApp,
                com.selravik.kompis.base.R.xml.remote_config_defaults));
        defaults.put("isOktaEnabled", okta);
        defaults.put("oktaConfiguration", "{\"clientIdAndroid\":\"kompis-android\",\"domainAndroid\":\""
                + sBackend.getSignInDomain() + "\"}");
        Task<Void> set = FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults);
        waitFor(set::isComplete);
    }

    // Jobs

    @Test
    public void profileTabShowsTheLoginCardAndOpensSettings() {
        View profile = profileTab(welcome());
        List<String> texts = texts(profile);
        assertTrue(texts.toString(), texts.containsAll(List.of("Log in", "Register", "Settings", "Family card", "Information")));

        click(profile, "Settings");
        Intent settings = nextStarted(intent -> intent.getComponent() != null);
        assertEquals(AccountActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(AccountStartState.SETTINGS, settings.getSerializableExtra("EXTRA_ACCOUNT_START_STATE"));
    }

    @Test
    public void logInOnTheSignInPageKeepsTheTokenAndSyncsTheList() throws IOException {
        View profile = profileTab(welcome());
        click(profile, "Log in");
        String page = browse(Map.of("email", EMAIL, "password", PASSWORD));
        assertTrue(page, page.contains("name=\"password\""));

        waitFor(() -> UserService.getInstance().getUser().isLoggedIn());
        User user = UserService.getInstance().getUser();
        assertTrue(user.getmAccessTokenKey().startsWith("Bearer "));
        assertEquals("3f6d2c1e-8b7a-4e59-9c0d-1a2b3c4d5e6f", user.getUserId());
        assertEquals(EMAIL, user.getEmail());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(profile).toString(), texts(profile).contains("Amina alaoui"));
    }

    @Test
    public void logInWithoutOktaOpensASessionOfTheAccount() {
        remoteConfig(false);
        click(profileTab(welcome()), "Log in or join for free");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, nextStarted(AccountActivity.class)).setup().get();
        type(account, R.id.login_email, EMAIL);
        type(account, R.id.login_password, "wrong-password");
        account.findViewById(R.id.login_button).performClick();
        waitFor(() -> account.findViewById(R.id.login_error).getVisibility() == View.VISIBLE);

        type(account, R.id.login_password, PASSWORD);
        account.findViewById(R.id.login_button).performClick();
        waitFor(account::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
        User user = UserService.getInstance().getUser();
        assertTrue(user.getSessionKey(), user.getSessionKey().startsWith("user_session="));
        assertEquals("3f6d2c1e-8b7a-4e59-9c0d-1a2b3c4d5e6f", user.getUserId());
    }

    @Test
    public void signUpFormWithTheCaptchaOpensAnAccount() {
        remoteConfig(false);
        click(profileTab(welcome()), "Sign up");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, nextStarted(AccountActivity.class)).setup().get();
        waitFor(() -> account.findViewById(R.id.til_captcha) != null && sBackend.readLastCaptcha() != null);
        shadowOf(Looper.getMainLooper()).idle();
        type(account, R.id.sign_up_first_edit_text, "Youssef");
        type(account, R.id.sign_up_last_edit_text, "Bennani");
        type(account, R.id.sign_up_email_edit_text, "youssef@example.com");
        type(account, R.id.et_password, "Youssef2024");
        type(account, R.id.sign_up_phone_edit_text, "0611223344");
        ((com.google.android.material.textfield.TextInputLayout) account.findViewById(R.id.til_captcha)).getEditText()
                .setText(sBackend.readLastCaptcha());
        account.findViewById(R.id.email_sign_up_button).performClick();
        waitFor(account::isFinishing);
        User user = UserService.getInstance().getUser();
        assertTrue(user.isLoggedIn());
        assertEquals("youssef@example.com", user.getEmail());
    }

    // Helpers

    private static void type(Activity activity, int id, String text) {
        ((android.widget.EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Starts the app from its launcher and opens the welcome screen the splash leads to.
     */
    private WelcomeActivity welcome() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStarted(intent -> intent.getComponent() != null
                && intent.getComponent().getClassName().equals(WelcomeActivity.class.getName()));
        return Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
    }

    /**
     * Selects the profile tab; its Compose view.
     */
    private static View profileTab(WelcomeActivity welcome) {
        TabLayout tabs = welcome.findViewById(R.id.bottom_navigation);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        waitFor(() -> welcome.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ProfileFragment);
        shadowOf(Looper.getMainLooper()).idle();
        return welcome.getSupportFragmentManager().findFragmentById(R.id.content).getView();
    }

    /**
     * The next activity the app started that the filter accepts; the others are skipped.
     */
    private Intent nextStarted(Predicate<Intent> filter) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent intent;
            while (found[0] == null && (intent = shadowOf(mApp).getNextStartedActivity()) != null) {
                if (filter.test(intent)) {
                    found[0] = intent;
                }
            }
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
        ActivityController<AuthenticationActivity> auth = Robolectric.buildActivity(AuthenticationActivity.class,
                nextStarted(AuthenticationActivity.class)).setup();
        Intent view = nextStarted(intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
        OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
        Response response = browser.newCall(new okhttp3.Request.Builder().url(view.getData().toString()).build()).execute();
        String page = response.body().string();
        if (response.code() == 200) {
            FormBody.Builder form = new FormBody.Builder();
            Matcher hidden = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\">").matcher(page);
            while (hidden.find()) {
                form.add(hidden.group(1), hidden.group(2).replace("&quot;", "\"").replace("&lt;", "<")
                        .replace("&gt;", ">").replace("&amp;", "&"));
            }
            entries.forEach(form::add);
            response = browser.newCall(new okhttp3.Request.Builder().url(response.request().url().resolve("/authorize"))
                    .post(form.build()).build()).execute();
        }
        assertEquals(302, response.code());
        Intent callback = new Intent(Intent.ACTION_VIEW, Uri.parse(response.header("Location")))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = mApp.getPackageManager().resolveActivity(callback, 0);
        assertEquals(RedirectActivity.class.getName(), handler.activityInfo.name);
        Robolectric.buildActivity(RedirectActivity.class, callback).create();
        auth.pause().stop().newIntent(nextStarted(AuthenticationActivity.class)).restart().start().resume();
        return page;
    }

    /**
     * The texts of a Compose view, each clickable node's merged.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (SemanticsNode node : nodes(view)) {
            if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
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
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                    && node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                    && String.join("", node.getConfig().get(SemanticsProperties.INSTANCE.getText())).equals(text)) {
                node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("Nothing to tap shows " + text + ": " + texts(view));
    }

    private static List<SemanticsNode> nodes(View view) {
        RootForTest root = composeRoot(view);
        return SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), true, true);
    }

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
