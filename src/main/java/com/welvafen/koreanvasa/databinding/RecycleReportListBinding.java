/*
 * Gives typed access to the recycle_report_list card: an attempt text and an institute name text
 * under a MaterialCardView root. inflate builds the tree and passes it to bind. bind looks up both
 * texts by id and returns a binding only when both are present.
 */
package com.welvafen.koreanvasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvafen.koreanvasa.R;
import com.google.android.material.card.MaterialCardView;

public final class RecycleReportListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView attempt;

  @NonNull
  public final TextView instituteName;

  private RecycleReportListBinding(@NonNull MaterialCardView rootView, @NonNull TextView attempt,
      @NonNull TextView instituteName) {
    this.rootView = rootView;
    this.attempt = attempt;
    this.instituteName = instituteName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens in the branch below, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.recycle_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleReportListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // attempt is checked first, then institute_name. A null result breaks out with id still naming
    // that view.
    missingId: {
      id = R.id.attempt;
      TextView attempt = rootView.findViewById(id);
      if (attempt == null) {
        break missingId;
      }

      id = R.id.institute_name;
      TextView instituteName = rootView.findViewById(id);
      if (instituteName == null) {
        break missingId;
      }

      // The cast assumes a MaterialCardView root, and a different root type throws a
      // ClassCastException here.
      return new RecycleReportListBinding((MaterialCardView) rootView, attempt, instituteName);
    }
    // Converts the id that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
