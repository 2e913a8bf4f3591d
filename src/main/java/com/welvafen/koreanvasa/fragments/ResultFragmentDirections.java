/*
 * Builds the navigation actions that leave the result screen. The student-screen action carries no
 * data. The view-answer action collects score and attempt through chained setters into a map, then
 * turns them into a Bundle when the navigation library asks for arguments.
 */
package com.welvafen.koreanvasa.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.welvafen.koreanvasa.R;

import java.util.HashMap;

public class ResultFragmentDirections {
  private ResultFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionResultFragmentToStudentFragment() {
    return new ActionOnlyNavDirections(R.id.action_resultFragment_to_studentFragment);
  }

  @NonNull
  public static ActionResultFragmentToViewAnswerFragment actionResultFragmentToViewAnswerFragment(
      ) {
    return new ActionResultFragmentToViewAnswerFragment();
  }

  public static class ActionResultFragmentToViewAnswerFragment implements NavDirections {
    /**
     * Raw map keyed by argument name; a missing key means the setter was never called.
     */
    private final HashMap arguments = new HashMap();

    private ActionResultFragmentToViewAnswerFragment() {
    }

    @NonNull
    public ActionResultFragmentToViewAnswerFragment setScore(int score) {
      this.arguments.put("score", score);
      return this;
    }

    @NonNull
    public ActionResultFragmentToViewAnswerFragment setAttempt(int attempt) {
      this.arguments.put("attempt", attempt);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // Unset values are written as 0, so setting only a score of 5 yields a Bundle with score 5
      // and attempt 0.
      Bundle __result = new Bundle();
      if (arguments.containsKey("score")) {
        int score = (int) arguments.get("score");
        __result.putInt("score", score);
      } else {
        __result.putInt("score", 0);
      }
      if (arguments.containsKey("attempt")) {
        int attempt = (int) arguments.get("attempt");
        __result.putInt("attempt", attempt);
      } else {
        __result.putInt("attempt", 0);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_resultFragment_to_viewAnswerFragment;
    }

    /**
     * Unboxes the stored value directly, so the setter must have run first; equals, hashCode and
     * toString call these getters and share that precondition.
     */
    @SuppressWarnings("unchecked")
    public int getScore() {
      return (int) arguments.get("score");
    }

    @SuppressWarnings("unchecked")
    public int getAttempt() {
      return (int) arguments.get("attempt");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionResultFragmentToViewAnswerFragment that = (ActionResultFragmentToViewAnswerFragment) object;
      // Presence of each key is compared before its value, so one set and one unset argument never
      // count as equal.
      if (arguments.containsKey("score") != that.arguments.containsKey("score")) {
        return false;
      }
      if (getScore() != that.getScore()) {
        return false;
      }
      if (arguments.containsKey("attempt") != that.arguments.containsKey("attempt")) {
        return false;
      }
      if (getAttempt() != that.getAttempt()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Standard 31-multiplier fold; score 3 and attempt 5 give (34 × 31 + 5) × 31 = 32829 before
      // the action id is added.
      int result = 1;
      result = 31 * result + getScore();
      result = 31 * result + getAttempt();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionResultFragmentToViewAnswerFragment(actionId=" + getActionId() + "){"
          + "score=" + getScore()
          + ", attempt=" + getAttempt()
          + "}";
    }
  }
}
