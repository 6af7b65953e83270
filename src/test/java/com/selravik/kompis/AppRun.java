package com.selravik.kompis;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the backend stand-in, then the app from the manifest's launcher activity, and follows the
 * screens it opens: each one is saved as a picture under target/screens/ and named with its
 * fragments on stdout. Run with: mvn -B test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun extends AppTestBase {

    @Test
    public void run() throws Exception {
        // Sends the app's log lines to stdout, interleaved with the screen reports.
        org.robolectric.shadows.ShadowLog.stream = System.out;
        // Must come before the first activity, so the app sees the device as online from its first
        // network check.
        AppTestSupport.connectDevice();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Asks the package manager for this package's activities that answer MAIN/LAUNCHER; the
        // first match is taken, and an empty result throws on get(0).
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // Gives the intent an explicit component, because the loop reads the activity class from
        // getComponent().
        Intent next = launch.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
        File dir = new File("target/screens");
        dir.mkdirs();
        // The cap of ten keeps an app that opens screens in a cycle from running forever.
        for (int screen = 1; next != null && screen <= 10; screen++) {
            // asSubclass throws ClassCastException when the component is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives the activity through create, start, resume and visible, so it has a
            // laid-out decor view to draw.
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            settle(Duration.ofSeconds(3));
            // The screen number is padded to two digits so files sort in visiting order, e.g.
            // screen 3 of WelcomeActivity gives "03-WelcomeActivity.png".
            File picture = new File(dir, String.format("%02d-%s.png", screen, type.getSimpleName()));
            save(activity.getWindow().getDecorView(), picture);
            System.out.println("Screen " + screen + ": " + type.getName() + " " + fragments(activity) + " -> " + picture);
            // Pops the oldest intent started since the last call, or null; intents started by this
            // screen feed the next turn.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // An intent for another app (settings, browser...) ends the tour.
                System.out.println("Screen " + screen + " opens " + next);
                next = null;
            }
        }
    }

    /**
     * Lets the app's threads and the backend answer, and runs what they post to the main thread.
     */
    private static void settle(Duration duration) throws InterruptedException {
        // Three seconds gives 30 steps; each step sleeps for real so worker threads and the
        // backend progress, then advances the looper clock by the same 100 ms so delayed posts
        // come due.
        for (long waited = 0; waited < duration.toMillis(); waited += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Only a FragmentActivity has a support fragment manager; any other activity reports an empty
     * list.
     */
    private static List<String> fragments(Activity activity) {
        List<String> names = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                names.add(fragment.getClass().getSimpleName());
            }
        }
        return names;
    }

    private static void save(View view, File file) throws Exception {
        // Bitmap.createBitmap rejects a zero width or height, so a view not laid out still gets a
        // 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        // Draws real pixels only because the class runs in native graphics mode.
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
