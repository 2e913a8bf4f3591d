// The start: does the host's part of running the app here, and no more. It brings up the stand-in
// server and the keystore stand-in, launches SplashActivity under Robolectric as a launcher would,
// launches each activity the app starts next, prints the activity and fragment it reached and
// writes a PNG of that screen to target/start-screen.png. Run by the README's start command; it
// is not part of the test run.
package com.welvafen.koreanvasa.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.welvafen.koreanvasa.SplashActivity;
import com.welvafen.koreanvasa.standin.AndroidKeyStoreProvider;
import com.welvafen.koreanvasa.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        AndroidKeyStoreProvider.install();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (Intent next; ; activity = Robolectric.buildActivity(classOf(next), next).setup().get()) {
            // Lets the app's timers and network replies run, as a device would while it waits.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                Thread.sleep(50);
            }
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
        }
        System.out.println("Reached activity: " + activity.getClass().getName());
        System.out.println("Reached fragment: " + currentFragment(activity));
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/start-screen.png");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** The screen shown in the activity's navigation host, if it has one. */
    private static String currentFragment(Activity activity) {
        if (activity instanceof FragmentActivity) {
            for (Fragment host : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (host instanceof NavHostFragment) {
                    return host.getChildFragmentManager().getPrimaryNavigationFragment().getClass().getName();
                }
            }
        }
        return "none";
    }
}
