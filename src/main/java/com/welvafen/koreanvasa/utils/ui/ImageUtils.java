/*
 * Loads images with Glide into an ImageView or onto a RadioButton. The ImageView loaders show a
 * small spinning progress drawable while loading and a fixed drawable on error. The RadioButton
 * loaders use a CustomTarget whose three callbacks each put a drawable into the same
 * compound-drawable slot (top, or left for a Drawable source), so the placeholder, the result and
 * the error icon replace one another there.
 */
package com.welvafen.koreanvasa.utils.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.welvafen.koreanvasa.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageUtils {

    /**
     * A null or empty url makes this do nothing, so the ImageView keeps whatever it showed before;
     * a failed load shows ic_lock.
     */
    public static void loadImage(Context context, ImageView imgView, String url) {
        if(url != null && !url.isEmpty()) {
            Log.d("TAG", "loadImage: "+url);
            // A fresh spinner is made for each call, and start() is needed so it animates while it
            // is the placeholder.
            CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
            circularProgressDrawable.setCenterRadius(10f);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.start();

            Glide.with(context)
                    .load(url)
                    .placeholder(circularProgressDrawable)
                    .error(R.drawable.ic_lock)
                    .into(imgView);
        }
    }

    /**
     * Unlike the String overload, this does no check and hands the bitmap to Glide as is; a
     * failure shows ic_error, and the log prints the bitmap object's string.
     */
    public static void loadImage(Context context, ImageView imgView, Bitmap url) {

        Log.d("TAG", "loadImage: "+url);
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setCenterRadius(10f);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.start();

        Glide.with(context)
                .load(url)
                .placeholder(circularProgressDrawable)
                .error(R.drawable.ic_error)
                .into(imgView);
    }

    /**
     * Places the bitmap as the button's top compound drawable; placeholder and error are both
     * ic_error, so that icon also shows while loading.
     */
    public static void loadImageDrawableFromBitmap(Context context, RadioButton radioButton, Bitmap URL) {

        Glide.with(context)
                .load(URL)
                .placeholder(R.drawable.ic_error)
                .error(R.drawable.ic_error)
                .into(new CustomTarget<Drawable>(200, 200) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        radioButton.setCompoundDrawablesWithIntrinsicBounds(null, resource, null,null);
                    }

                    // Glide may reuse the old resource after clearing, so the button's drawable is
                    // replaced with the placeholder, which may be null.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        radioButton.setCompoundDrawablesWithIntrinsicBounds(null, placeholder,null,null);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        radioButton.setCompoundDrawablesWithIntrinsicBounds(null, errorDrawable,null,null);
                    }
                });
    }

    /**
     * Same top-slot flow as the bitmap version, but the source is a String, and an empty or null
     * string is not checked here.
     */
    public static void loadImageDrawableFromUrl(Context context, RadioButton radioButton, String URL) {

        Glide.with(context)
                .load(URL)
                .placeholder(R.drawable.ic_error)
                .error(R.drawable.ic_error)
                .into(new CustomTarget<Drawable>(200, 200) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        radioButton.setCompoundDrawablesWithIntrinsicBounds(null, resource, null,null);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        radioButton.setCompoundDrawablesWithIntrinsicBounds(null, placeholder,null,null);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        radioButton.setCompoundDrawablesWithIntrinsicBounds(null, errorDrawable,null,null);
                    }
                });
    }

    /**
     * Uses a 100 by 100 target and the left slot instead of the top, so the image sits beside the
     * button's text.
     */
    public static void loadImageDrawable(Context context, RadioButton radioButton, Drawable drawable) {

        Glide.with(context)
                .load(drawable)
                .placeholder(R.drawable.ic_error)
                .error(R.drawable.ic_error)
                .into(new CustomTarget<Drawable>(100, 100) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        radioButton.setCompoundDrawablesWithIntrinsicBounds(resource, null, null,null);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        radioButton.setCompoundDrawablesWithIntrinsicBounds(placeholder, null,null,null);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        radioButton.setCompoundDrawablesWithIntrinsicBounds(errorDrawable, null,null,null);
                    }
                });
    }
}
