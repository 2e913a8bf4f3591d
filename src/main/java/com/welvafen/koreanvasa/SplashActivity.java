/*
 * Shows the animated logo, resets the DOWNLOADING_EXAM flag and, after a delay, opens
 * DashboardActivity when LOGIN_STATUS is set or LoginActivity otherwise. The delay is 2000 ms on
 * the very first launch and 500 ms once FIRST_RUN has been stored.
 */
package com.welvafen.koreanvasa;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatDelegate;

import com.welvafen.koreanvasa.databinding.ActivitySplashBinding;
import com.welvafen.koreanvasa.utils.Pref;

public class SplashActivity extends BaseActivity {

    private ActivitySplashBinding binding;
    Animation imageAnimation;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, hence before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        // Forces the light theme for the whole app, whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        binding = ActivitySplashBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        imageAnimation = AnimationUtils.loadAnimation(this, R.anim.image_animation);

        binding.logo.setAnimation(imageAnimation);

        // FIRST_RUN is read before it is written below: on a fresh install it is false, giving
        // 2000 ms, and from then on it is true, giving 500 ms.
        int time =  Pref.getInstance(SplashActivity.this).getBoolean("FIRST_RUN") ? 500 : 2000;

        // Clears a download flag that may have been left set when the previous process ended.
        Pref.getInstance(SplashActivity.this).setBoolean("DOWNLOADING_EXAM", false);

        if(!Pref.getInstance(SplashActivity.this).getBoolean("FIRST_RUN")){
            Pref.getInstance(this).setBoolean("FIRST_RUN", true);
        }

        // The no-argument Handler is tied to the thread that created the activity, the main
        // thread, so the runnable runs on the UI thread.
        handler.postDelayed(() -> {
            Intent intent;

            if (Pref.getInstance(SplashActivity.this).getBoolean("LOGIN_STATUS")) {
                intent = new Intent(SplashActivity.this, DashboardActivity.class);

            } else {
                intent = new Intent(SplashActivity.this, LoginActivity.class);

            }
            // Starting in a new task with CLEAR_TOP, together with finish, keeps the splash out of
            // the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(intent);

            finish();


        }, time);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash before the delay ends launches nothing.
        handler.removeCallbacksAndMessages(null);
    }
}
