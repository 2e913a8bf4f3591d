/*
 * Checks where the splash screen leads. splashAfterDelay builds SplashActivity, advances the main
 * looper by three seconds so work posted with a delay runs at once, and requires the splash to be
 * finishing; follow then expects the named activity. The signed-in case must store LOGIN_STATUS
 * and USER_ROLE before launching.
 */
package com.welvafen.koreanvasa;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTest {

    private SplashActivity splashAfterDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void signedOutLaunchLeadsToLogin() {
        follow(splashAfterDelay(), LoginActivity.class);
    }

    @Test
    public void signedInLaunchLeadsToDashboard() {
        pref().setBoolean("LOGIN_STATUS", true);
        pref().setInt("USER_ROLE", 0);
        follow(splashAfterDelay(), DashboardActivity.class);
    }
}
