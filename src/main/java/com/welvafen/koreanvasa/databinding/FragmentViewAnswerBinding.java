/*
 * Gives typed access to the twenty-two child views of the fragment_view_answer layout, whose root
 * is a ConstraintLayout. The views include two RecyclerViews, four RadioButtons with their
 * RadioGroup, and LinearLayouts used as headers and navigation areas. inflate creates the view
 * tree and passes its root to bind. bind looks up each child by ID in a fixed order and calls the
 * private constructor only when every lookup returns non-null. If a lookup fails, the next lookups
 * are skipped and a NullPointerException names the missing ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvafen.koreanvasa.R;

public final class FragmentViewAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView descriptionImage;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView listeningImage;

  /**
   * One of two RecyclerViews in this layout, next to readingQuestions; each is found under its own
   * ID, and both must exist for bind to succeed.
   */
  @NonNull
  public final RecyclerView listeningQuestions;

  @NonNull
  public final TextView mainHeading;

  @NonNull
  public final ImageView mainHeadingImage;

  /**
   * Typed as LinearLayout, not Button, so callers reach it only through View and LinearLayout
   * methods; the same holds for prevButton, singleMode and viewAll.
   */
  @NonNull
  public final LinearLayout nextButton;

  /**
   * option1 through option4 are separate fields, each found by its own ID. optionRadioGroup is
   * looked up separately, and bind does not check that the options are children of that group.
   */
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
  public final LinearLayout prevButton;

  @NonNull
  public final TextView questionHeading;

  @NonNull
  public final RecyclerView readingQuestions;

  @NonNull
  public final TextView score;

  @NonNull
  public final LinearLayout singleMode;

  @NonNull
  public final TextView solved;

  @NonNull
  public final LinearLayout totalQuestion;

  @NonNull
  public final TextView unsolved;

  @NonNull
  public final LinearLayout viewAll;

  /**
   * Private, so that every instance goes through bind, which has already confirmed that each of
   * the twenty-two views exists.
   */
  private FragmentViewAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView descriptionImage,
      @NonNull LinearLayout header, @NonNull ImageView listeningImage,
      @NonNull RecyclerView listeningQuestions, @NonNull TextView mainHeading,
      @NonNull ImageView mainHeadingImage, @NonNull LinearLayout nextButton,
      @NonNull RadioButton option1, @NonNull RadioButton option2, @NonNull RadioButton option3,
      @NonNull RadioButton option4, @NonNull RadioGroup optionRadioGroup,
      @NonNull LinearLayout prevButton, @NonNull TextView questionHeading,
      @NonNull RecyclerView readingQuestions, @NonNull TextView score,
      @NonNull LinearLayout singleMode, @NonNull TextView solved,
      @NonNull LinearLayout totalQuestion, @NonNull TextView unsolved,
      @NonNull LinearLayout viewAll) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionImage = descriptionImage;
    this.header = header;
    this.listeningImage = listeningImage;
    this.listeningQuestions = listeningQuestions;
    this.mainHeading = mainHeading;
    this.mainHeadingImage = mainHeadingImage;
    this.nextButton = nextButton;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.optionRadioGroup = optionRadioGroup;
    this.prevButton = prevButton;
    this.questionHeading = questionHeading;
    this.readingQuestions = readingQuestions;
    this.score = score;
    this.singleMode = singleMode;
    this.solved = solved;
    this.totalQuestion = totalQuestion;
    this.unsolved = unsolved;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the new root. Attaching afterwards
    // requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_view_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewAnswerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The lookups run in the order of the fields, so with several IDs missing, the one earliest
      // in this sequence, starting with description, is the one reported.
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

      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.listeningImage;
      ImageView listeningImage = rootView.findViewById(id);
      if (listeningImage == null) {
        break missingId;
      }

      id = R.id.listeningQuestions;
      RecyclerView listeningQuestions = rootView.findViewById(id);
      if (listeningQuestions == null) {
        break missingId;
      }

      // The layout IDs main_heading and main_heading_image map to the fields mainHeading and
      // mainHeadingImage.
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

      id = R.id.nextButton;
      LinearLayout nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      // Each option is checked before optionRadioGroup. If option2 and the group are both missing,
      // the exception names option2.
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

      // The layout ID option_radio_group maps to the field optionRadioGroup, and question_heading
      // below maps to questionHeading.
      id = R.id.option_radio_group;
      RadioGroup optionRadioGroup = rootView.findViewById(id);
      if (optionRadioGroup == null) {
        break missingId;
      }

      id = R.id.prevButton;
      LinearLayout prevButton = rootView.findViewById(id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.question_heading;
      TextView questionHeading = rootView.findViewById(id);
      if (questionHeading == null) {
        break missingId;
      }

      id = R.id.readingQuestions;
      RecyclerView readingQuestions = rootView.findViewById(id);
      if (readingQuestions == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.singleMode;
      LinearLayout singleMode = rootView.findViewById(id);
      if (singleMode == null) {
        break missingId;
      }

      id = R.id.solved;
      TextView solved = rootView.findViewById(id);
      if (solved == null) {
        break missingId;
      }

      id = R.id.totalQuestion;
      LinearLayout totalQuestion = rootView.findViewById(id);
      if (totalQuestion == null) {
        break missingId;
      }

      id = R.id.unsolved;
      TextView unsolved = rootView.findViewById(id);
      if (unsolved == null) {
        break missingId;
      }

      id = R.id.viewAll;
      LinearLayout viewAll = rootView.findViewById(id);
      if (viewAll == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups return non-null. The cast fails with
      // ClassCastException unless the root is a ConstraintLayout.
      return new FragmentViewAnswerBinding((ConstraintLayout) rootView, description,
          descriptionImage, header, listeningImage, listeningQuestions, mainHeading,
          mainHeadingImage, nextButton, option1, option2, option3, option4, optionRadioGroup,
          prevButton, questionHeading, readingQuestions, score, singleMode, solved, totalQuestion,
          unsolved, viewAll);
    }
    // id keeps the last assigned value, which is the ID of the lookup that returned null, and
    // getResourceName turns it into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
