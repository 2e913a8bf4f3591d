package com.welvafen.koreanvasa;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.welvafen.koreanvasa.database.AppDatabase;
import com.welvafen.koreanvasa.standin.AndroidKeyStoreProvider;
import com.welvafen.koreanvasa.standin.StandInServer;
import com.welvafen.koreanvasa.utils.Pref;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Base of the tests: the stand-in server with its seed data, the keystore stand-in, and waiting
 * for the app's network replies, which arrive on the main looper.
 */
public abstract class AppTest {

    @Before
    public void startHost() throws Exception {
        StandInServer.start();
        AndroidKeyStoreProvider.install();
        // Room's database object outlives each test's application, so its rows are cleared here.
        onDatabase(AppDatabase::clearAllTables);
    }

    /** Runs the work on the app's database from a thread of its own, as Room requires, and waits. */
    public static void onDatabase(Consumer<AppDatabase> work) throws InterruptedException {
        Thread thread = new Thread(() -> work.accept(AppDatabase.getDatabase(RuntimeEnvironment.getApplication())));
        thread.start();
        thread.join();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // The clock moves a little each time, so layout passes and short delays run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Launches the activity that the given one started last, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started from " + from, next != null);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Signs in through the login form and returns the dashboard it opens. */
    public static DashboardActivity signIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email, email);
        type(login, R.id.password, password);
        login.findViewById(R.id.loginButton).performClick();
        waitFor("sign-in", login::isFinishing);
        return follow(login, DashboardActivity.class);
    }

    public static void type(Activity activity, int textInputLayout, String text) {
        ((TextInputLayout) activity.findViewById(textInputLayout)).getEditText().setText(text);
    }

    /** The screen shown in the dashboard's navigation host. */
    public static Fragment shown(DashboardActivity dashboard) {
        NavHostFragment host = (NavHostFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboard_nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static Pref pref() {
        return Pref.getInstance(RuntimeEnvironment.getApplication());
    }
}
