/*
 * Builds the navigation request that leads from the exam confirmation screen to the exam screen,
 * carrying one string argument, examId. A caller gets a fresh action from the static factory,
 * optionally sets examId, and hands it to a NavController. The NavController reads getActionId for
 * the navigation graph action and getArguments for the Bundle the exam screen receives. Values
 * stay in a per-instance map until getArguments copies them into a new Bundle, which falls back to
 * an empty string when examId was never set.
 */
package com.welvafen.koreanvasa.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.welvafen.koreanvasa.R;

import java.util.HashMap;

public class ExamConfirmFragmentDirections {
  /**
   * Private, so the class serves only as a holder for the static factory.
   */
  private ExamConfirmFragmentDirections() {
  }

  @NonNull
  public static ActionExamConfirmFragmentToExamFragment actionExamConfirmFragmentToExamFragment() {
    return new ActionExamConfirmFragmentToExamFragment();
  }

  public static class ActionExamConfirmFragmentToExamFragment implements NavDirections {
    /**
     * Holds only the arguments a caller has set; a key is absent until its setter runs, and
     * getArguments and equals both rely on that.
     */
    private final HashMap arguments = new HashMap();

    private ActionExamConfirmFragmentToExamFragment() {
    }

    @NonNull
    public ActionExamConfirmFragmentToExamFragment setExamId(@NonNull String examId) {
      // The annotation alone does not stop a null passed from plain Java, so a null is rejected
      // here before it can reach the Bundle.
      if (examId == null) {
        throw new IllegalArgumentException("Argument \"examId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("examId", examId);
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
        // An unset examId still reaches the destination as an empty string, so the receiving side
        // always finds the key.
        __result.putString("examId", "");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_examConfirmFragment_to_examFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getExamId() {
      // Returns null, despite the annotation, when setExamId was never called, because only
      // getArguments supplies the empty default.
      return (String) arguments.get("examId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionExamConfirmFragmentToExamFragment that = (ActionExamConfirmFragmentToExamFragment) object;
      // Checks whether each side set the argument before comparing the values themselves.
      if (arguments.containsKey("examId") != that.arguments.containsKey("examId")) {
        return false;
      }
      if (getExamId() != null ? !getExamId().equals(that.getExamId()) : that.getExamId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds examId and the action id with multiplier 31, the same fields equals compares; an
      // unset examId adds 0.
      result = 31 * result + (getExamId() != null ? getExamId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionExamConfirmFragmentToExamFragment(actionId=" + getActionId() + "){"
          + "examId=" + getExamId()
          + "}";
    }
  }
}
