/*
 * Builds the navigation action from DownloadFragment to the exam confirm screen. The static
 * factory returns a fresh action with no arguments, and the chained setters fill examId and title.
 * NavController reads getActionId and getArguments when the action is navigated.
 * DownloadFragment.startExam sets both values before navigating.
 */
package com.welvafen.koreanvasa.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.welvafen.koreanvasa.R;

import java.util.HashMap;

public class DownloadFragmentDirections {
  /**
   * No instances; the class only offers the static factory.
   */
  private DownloadFragmentDirections() {
  }

  @NonNull
  public static ActionDownloadFragmentToExamConfirmFragment actionDownloadFragmentToExamConfirmFragment() {
    return new ActionDownloadFragmentToExamConfirmFragment();
  }

  public static class ActionDownloadFragmentToExamConfirmFragment implements NavDirections {
    /**
     * Holds only the Strings passed to the two setters; an unset key reads back as null from its
     * getter.
     */
    private final HashMap arguments = new HashMap();

    private ActionDownloadFragmentToExamConfirmFragment() {
    }

    @NonNull
    public ActionDownloadFragmentToExamConfirmFragment setExamId(@NonNull String examId) {
      // A null is refused here, so the map never stores a null for examId.
      if (examId == null) {
        throw new IllegalArgumentException("Argument \"examId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("examId", examId);
      return this;
    }

    @NonNull
    public ActionDownloadFragmentToExamConfirmFragment setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("examId")) {
        String examId = (String) arguments.get("examId");
        __result.putString("examId", examId);
      } else {
        __result.putString("examId", "");
      }
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      } else {
        __result.putString("title", "");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The resource id NavController uses to pick this action.
      return R.id.action_downloadFragment_to_examConfirmFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getExamId() {
      return (String) arguments.get("examId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionDownloadFragmentToExamConfirmFragment that = (ActionDownloadFragmentToExamConfirmFragment) object;
      if (arguments.containsKey("examId") != that.arguments.containsKey("examId")) {
        return false;
      }
      if (getExamId() != null ? !getExamId().equals(that.getExamId()) : that.getExamId() != null) {
        return false;
      }
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      // The action id is compared too, so equality needs the same action as well as the same
      // values.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getExamId() != null ? getExamId().hashCode() : 0);
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      // Adds the action id as a third factor: 31 times (31 times (31 + h(examId)) + h(title)) +
      // actionId, with null values counting as 0.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDownloadFragmentToExamConfirmFragment(actionId=" + getActionId() + "){"
          + "examId=" + getExamId()
          + ", title=" + getTitle()
          + "}";
    }
  }
}
