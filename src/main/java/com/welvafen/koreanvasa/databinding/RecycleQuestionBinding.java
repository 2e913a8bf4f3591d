/*
 * Holds typed references to the recycle_question layout: heading and description texts with their
 * images, a listening image, a question heading, and a radio group of four option buttons, all
 * inside a LinearLayout root. inflate loads the layout and passes the tree to bind. bind looks up
 * eleven children by id and uses the root itself as singleMode. An instance exists only when every
 * lookup succeeded, so callers can use each field without null checks.
 */
package com.welvafen.koreanvasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvafen.koreanvasa.R;

/**
 * This class implements the ViewBinding view for the recycle_question.xml layout file.
 */
public final class RecycleQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView descriptionImage;

  @NonNull
  public final ImageView listeningImage;

  @NonNull
  public final TextView mainHeading;

  @NonNull
  public final ImageView mainHeadingImage;

  @NonNull
  public final RadioButton option1;

  @NonNull
  public final RadioButton option2;

  @NonNull
  public final RadioButton option3;

  @NonNull
  public final RadioButton option4;

  /**
   * Found by its own id, separately from the four option buttons.
   */
  @NonNull
  public final RadioGroup optionRadioGroup;

  @NonNull
  public final TextView questionHeading;

  /**
   * The same object as getRoot(): bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout singleMode;

  private RecycleQuestionBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull ImageView descriptionImage, @NonNull ImageView listeningImage,
      @NonNull TextView mainHeading, @NonNull ImageView mainHeadingImage,
      @NonNull RadioButton option1, @NonNull RadioButton option2, @NonNull RadioButton option3,
      @NonNull RadioButton option4, @NonNull RadioGroup optionRadioGroup,
      @NonNull TextView questionHeading, @NonNull LinearLayout singleMode) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionImage = descriptionImage;
    this.listeningImage = listeningImage;
    this.mainHeading = mainHeading;
    this.mainHeadingImage = mainHeadingImage;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.optionRadioGroup = optionRadioGroup;
    this.questionHeading = questionHeading;
    this.singleMode = singleMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is never attached by the inflater itself,
    // so the branch below is the single place it gets added.
    View root = inflater.inflate(R.layout.recycle_question, parent, false);
    // When this is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eleven lookups run in field order, each setting id first. The first null result breaks
    // out with id naming that view, and later views are not checked.
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionImage;
      ImageView descriptionImage = rootView.findViewById(id);
      if (descriptionImage == null) {
        break missingId;
      }

      id = R.id.listeningImage;
      ImageView listeningImage = rootView.findViewById(id);
      if (listeningImage == null) {
        break missingId;
      }

      id = R.id.main_heading;
      TextView mainHeading = rootView.findViewById(id);
      if (mainHeading == null) {
        break missingId;
      }

      id = R.id.main_heading_image;
      ImageView mainHeadingImage = rootView.findViewById(id);
      if (mainHeadingImage == null) {
        break missingId;
      }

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

      id = R.id.question_heading;
      TextView questionHeading = rootView.findViewById(id);
      if (questionHeading == null) {
        break missingId;
      }

      // This cast, and the one on the next line, throw a ClassCastException if the layout's root
      // is not a LinearLayout.
      LinearLayout singleMode = (LinearLayout) rootView;

      // Both the rootView and singleMode arguments are the same root object.
      return new RecycleQuestionBinding((LinearLayout) rootView, description, descriptionImage,
          listeningImage, mainHeading, mainHeadingImage, option1, option2, option3, option4,
          optionRadioGroup, questionHeading, singleMode);
    }
    // The failed id is turned into its package-qualified resource name, so the exception shows
    // which view, such as option4, was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
