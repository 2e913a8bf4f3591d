/*
 * Application subclass that stores itself as a static instance and registers the notification
 * channel at start-up. It also offers helpers to check connectivity, hide the soft keyboard,
 * delete a file tree and locate an exam's downloaded file.
 */
package com.welvafen.koreanvasa.application;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

public class MyApplication extends Application {
    private static MyApplication instance;

    /**
     * Null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The download progress and completion notifications are posted on this channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id and name are both "Exam"; the SDK check is needed because
            // NotificationChannel exists only from Android 8.0.
            NotificationChannel channel = new NotificationChannel("Exam", "Exam", NotificationManager.IMPORTANCE_HIGH);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    public boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the result is null, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public void hideSoftKeyBoard(Activity activity) {
        // Passes the decor view, whose window token is the activity window's, so no focused view
        // is needed.
        hideKeyboardFrom(activity, activity.getWindow().getDecorView());
    }

    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory; listFiles gives
     * null for a plain file, which is then just deleted.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        File[] children = fileOrDirectory.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * A downloaded file of an exam, in the same folder that DownloadService writes to.
     */
    public static File getFile(Context context, String name, String examId) {
        // Example: examId "e1" and name "a.mp3" give <external files>/Download/e1/a.mp3;
        // getExternalFilesDir also creates that folder.
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/" + examId), name);
    }
}
