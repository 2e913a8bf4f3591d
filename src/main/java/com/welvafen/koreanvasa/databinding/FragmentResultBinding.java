/*
 * Gives typed access to the views of the fragment_result layout, so callers use fields instead of
 * repeated lookups. Either inflate overload inflates the layout and hands its root to bind; bind
 * can also wrap a view that is already inflated. bind finds every required child by ID, in a fixed
 * order, before it calls the private constructor, so a finished instance never holds a null view.
 * The root must be a ConstraintLayout because bind casts it to that type.
 */
package com.welvafen.koreanvasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvafen.koreanvasa.R;

import me.turkergoksu.lib.PercentageView;

public final class FragmentResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attemptTextView;

  @NonNull
  public final Button home;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as the library's PercentageView; if the layout puts a different class under this ID,
   * assigning the lookup result in bind fails with a ClassCastException.
   */
  @NonNull
  public final PercentageView resultPercentage;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final TextView scoreTextView;

  @NonNull
  public final TextView totalTextView;

  @NonNull
  public final TextView tv;

  @NonNull
  public final Button viewResult;

  private FragmentResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attemptTextView, @NonNull Button home, @NonNull TextView message,
      @NonNull LinearLayout messageLayout, @NonNull ProgressBar progressBar,
      @NonNull PercentageView resultPercentage, @NonNull LinearLayout scoreLayout,
      @NonNull TextView scoreTextView, @NonNull TextView totalTextView, @NonNull TextView tv,
      @NonNull Button viewResult) {
    this.rootView = rootView;
    this.attemptTextView = attemptTextView;
    this.home = home;
    this.message = message;
    this.messageLayout = messageLayout;
    this.progressBar = progressBar;
    this.resultPercentage = resultPercentage;
    this.scoreLayout = scoreLayout;
    this.scoreTextView = scoreTextView;
    this.totalTextView = totalTextView;
    this.tv = tv;
    this.viewResult = viewResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the XML layout parameters of the root are not applied, and the view
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent still supplies layout parameters, and inflate
    // returns the new root instead of the parent, which is the view bind needs. Attaching happens
    // by hand just below.
    View root = inflater.inflate(R.layout.fragment_result, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the failing ID. If
      // message is missing, for example, id equals R.id.message at the throw. If home and tv are
      // both missing, only home is reported, because it is checked first.
      id = R.id.attemptTextView;
      TextView attemptTextView = rootView.findViewById(id);
      if (attemptTextView == null) {
        break missingId;
      }

      id = R.id.home;
      Button home = rootView.findViewById(id);
      if (home == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      LinearLayout messageLayout = rootView.findViewById(id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resultPercentage;
      PercentageView resultPercentage = rootView.findViewById(id);
      if (resultPercentage == null) {
        break missingId;
      }

      id = R.id.scoreLayout;
      LinearLayout scoreLayout = rootView.findViewById(id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.scoreTextView;
      TextView scoreTextView = rootView.findViewById(id);
      if (scoreTextView == null) {
        break missingId;
      }

      id = R.id.totalTextView;
      TextView totalTextView = rootView.findViewById(id);
      if (totalTextView == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.viewResult;
      Button viewResult = rootView.findViewById(id);
      if (viewResult == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if the
      // view passed to bind is not a ConstraintLayout.
      return new FragmentResultBinding((ConstraintLayout) rootView, attemptTextView, home, message,
          messageLayout, progressBar, resultPercentage, scoreLayout, scoreTextView, totalTextView,
          tv, viewResult);
    }
    // Reached only through a break. getResourceName turns the integer ID into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
