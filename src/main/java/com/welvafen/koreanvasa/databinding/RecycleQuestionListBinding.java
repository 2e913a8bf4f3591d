/*
 * Gives typed access to the recycle_question_list item: a question number text inside a
 * LinearLayout, under a ConstraintLayout root. inflate loads the layout and passes the tree to
 * bind. bind finds both children by id and builds the binding only when both exist.
 */
package com.welvafen.koreanvasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvafen.koreanvasa.R;

/**
 * This class implements the ViewBinding view for the recycle_question_list.xml layout file.
 */
public final class RecycleQuestionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView questionNumber;

  @NonNull
  public final LinearLayout questionNumberLayout;

  private RecycleQuestionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView questionNumber, @NonNull LinearLayout questionNumberLayout) {
    this.rootView = rootView;
    this.questionNumber = questionNumber;
    this.questionNumberLayout = questionNumberLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the parent is used here only for the root's layout
    // params.
    View root = inflater.inflate(R.layout.recycle_question_list, parent, false);
    // Attaching with a null parent fails on this addView, so a parent is required when the flag is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleQuestionListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The question number is checked before its layout, so if both are missing, only
    // question_number is reported.
    missingId: {
      id = R.id.question_number;
      TextView questionNumber = rootView.findViewById(id);
      if (questionNumber == null) {
        break missingId;
      }

      id = R.id.question_number_layout;
      LinearLayout questionNumberLayout = rootView.findViewById(id);
      if (questionNumberLayout == null) {
        break missingId;
      }

      // The cast requires the root element to be a ConstraintLayout. Otherwise a
      // ClassCastException is thrown instead of a binding.
      return new RecycleQuestionListBinding((ConstraintLayout) rootView, questionNumber,
          questionNumberLayout);
    }
    // The exception message uses the id's resource name rather than its raw integer, so the
    // missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
