/*
 * Shows toasts. showMessage passes the duration straight to Toast.makeText. showToast inflates
 * custum_toast_layout, sets the text, and for Danger swaps in a red background and a cancel icon,
 * then shows the view as a short toast centred on screen.
 */
package com.welvafen.koreanvasa.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.welvafen.koreanvasa.R;

public class KToast {

    /**
     * time is passed through as the Toast duration, so it is expected to be LENGTH_SHORT or
     * LENGTH_LONG.
     */
    public static void showMessage(Context context, String msg, int time) {

        Toast.makeText(context, msg, time).show();
    }

    public enum ToastType {
        Success, Danger
    }

    public static void showToast(Activity activity, String text, ToastType toastType) {

        View layout = activity.getLayoutInflater().inflate(R.layout.custum_toast_layout,
                (ViewGroup) activity.findViewById(R.id.toastRoot));

        TextView textView = layout.findViewById(R.id.toastText);
        textView.setText(text);

        // Success changes nothing here, so the layout's own background and image are what it
        // shows.
        if (ToastType.Danger == toastType) {
            layout.findViewById(R.id.toastRoot).setBackground(ContextCompat.getDrawable(activity, R.color.red_200));
            layout.findViewById(R.id.toastImage).setBackgroundResource(R.drawable.ic_cancel);
        }

        Toast toast = new Toast(activity);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        toast.show();

    }

}
