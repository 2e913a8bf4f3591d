/*
 * Gives typed access to the views of the fragment_result_list layout, whose root is a
 * RelativeLayout. inflate passes the inflated root to bind, which finds five child views by ID. It
 * builds the object only when all five exist and otherwise throws a NullPointerException that
 * names the first missing ID.
 */
package com.welvafen.koreanvasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvafen.koreanvasa.R;

public final class FragmentResultListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView resultRecyclerView;

  @NonNull
  public final TextView startDate;

  private FragmentResultListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dateLayout, @NonNull TextView endDate, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView resultRecyclerView, @NonNull TextView startDate) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.endDate = endDate;
    this.progressBar = progressBar;
    this.resultRecyclerView = resultRecyclerView;
    this.startDate = startDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the new root and not the parent. The
    // parent, if given, still provides layout parameters, and attachToParent then adds the root by
    // hand; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_result_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.dateLayout;
      LinearLayout dateLayout = rootView.findViewById(id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = rootView.findViewById(id);
      if (endDate == null) {
        break missingId;
      }

      // This layout uses the ID progressBar, while fragment_result and fragment_view_exam use
      // progress_bar for their progressBar fields, so the two IDs are not interchangeable between
      // these bindings.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resultRecyclerView;
      RecyclerView resultRecyclerView = rootView.findViewById(id);
      if (resultRecyclerView == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = rootView.findViewById(id);
      if (startDate == null) {
        break missingId;
      }

      // All five views were found at this point. The cast requires the root passed to bind to be a
      // RelativeLayout, otherwise a ClassCastException follows.
      return new FragmentResultListBinding((RelativeLayout) rootView, dateLayout, endDate,
          progressBar, resultRecyclerView, startDate);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into a
    // readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
