/*
 * Holds typed references to the views of the recycle_answer_radio layout: a question number label
 * and a radio group with four option buttons, all under a RelativeLayout root. Callers either call
 * inflate, which builds the view tree and passes it to bind, or call bind on a tree they already
 * have. bind looks up each required child by id and creates the instance only when all of them are
 * found, so no public field of a constructed binding is null.
 */
package com.welvafen.koreanvasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvafen.koreanvasa.R;

public final class RecycleAnswerRadioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton option1;

  @NonNull
  public final RadioButton option2;

  @NonNull
  public final RadioButton option3;

  @NonNull
  public final RadioButton option4;

  @NonNull
  public final RadioGroup optionRadioGroup;

  @NonNull
  public final TextView questionNumber;

  /**
   * The same object as the root view: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout topLayout;

  private RecycleAnswerRadioBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton option1, @NonNull RadioButton option2, @NonNull RadioButton option3,
      @NonNull RadioButton option4, @NonNull RadioGroup optionRadioGroup,
      @NonNull TextView questionNumber, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.optionRadioGroup = optionRadioGroup;
    this.questionNumber = questionNumber;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleAnswerRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleAnswerRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root against it.
    // Attaching is left to the next step, so the root is added at most once. When attachToParent
    // is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.recycle_answer_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleAnswerRadioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a failed lookup can break straight to
    // the error path with id naming that view. Checks run in field order, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.option1;
      RadioButton option1 = rootView.findViewById(id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option2;
      RadioButton option2 = rootView.findViewById(id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option3;
      RadioButton option3 = rootView.findViewById(id);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.option4;
      RadioButton option4 = rootView.findViewById(id);
      if (option4 == null) {
        break missingId;
      }

      id = R.id.option_radio_group;
      RadioGroup optionRadioGroup = rootView.findViewById(id);
      if (optionRadioGroup == null) {
        break missingId;
      }

      id = R.id.question_number;
      TextView questionNumber = rootView.findViewById(id);
      if (questionNumber == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A layout whose root is not a RelativeLayout fails
      // here with a ClassCastException instead of the missing-id error.
      RelativeLayout topLayout = (RelativeLayout) rootView;

      return new RecycleAnswerRadioBinding((RelativeLayout) rootView, option1, option2, option3,
          option4, optionRadioGroup, questionNumber, topLayout);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the message
    // names the view, for example option3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
