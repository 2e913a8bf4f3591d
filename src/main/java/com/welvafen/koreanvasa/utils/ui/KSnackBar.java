/*
 * Shows msg in a Material Snackbar with long duration, using the given view to find where it is
 * placed.
 */
package com.welvafen.koreanvasa.utils.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class KSnackBar {

    public static void showSnackBar(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
    }
}
