/*
 * Gives typed access to the recycle_result_list card: date, exam title and score texts under a
 * MaterialCardView root. inflate builds the tree and hands it to bind. bind finds the three texts
 * by id and constructs the binding only when all are found, otherwise throwing with the missing
 * view's name.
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

public final class RecycleResultListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView examTitle;

  @NonNull
  public final TextView score;

  private RecycleResultListBinding(@NonNull MaterialCardView rootView, @NonNull TextView date,
      @NonNull TextView examTitle, @NonNull TextView score) {
    this.rootView = rootView;
    this.date = date;
    this.examTitle = examTitle;
    this.score = score;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root, while attaching is
    // left to the branch below so it happens at most once.
    View root = inflater.inflate(R.layout.recycle_result_list, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleResultListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run date, exam_title, score. The first that returns null breaks out with id still
    // set to its id, so only that view is named.
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.exam_title;
      TextView examTitle = rootView.findViewById(id);
      if (examTitle == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a MaterialCardView.
      return new RecycleResultListBinding((MaterialCardView) rootView, date, examTitle, score);
    }
    // getResourceName gives a readable name, such as one ending in id/score, for the id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
