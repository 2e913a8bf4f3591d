/*
 * Builds the three navigation requests that leave the exam list screen. Two lead to the exam
 * confirmation screen and the download screen, each carrying examId and title; the third leads to
 * the view-exam screen with examId and type. Each static factory returns a fresh action; the
 * caller chains setters, and a NavController reads getActionId for the graph action and
 * getArguments for the Bundle. Every action keeps set values in its own map and writes each
 * argument into the Bundle, substituting an empty string for any never set, so the destination
 * always finds every key. The three action classes share this pattern and differ only in argument
 * names and action id.
 */
package com.welvafen.koreanvasa.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.welvafen.koreanvasa.R;

import java.util.HashMap;

public class ExamListFragmentDirections {
  /**
   * Private, so the class serves only as a holder for the static factories.
   */
  private ExamListFragmentDirections() {
  }

  @NonNull
  public static ActionExamListFragmentToExamConfirmFragment actionExamListFragmentToExamConfirmFragment() {
    return new ActionExamListFragmentToExamConfirmFragment();
  }

  @NonNull
  public static ActionExamListFragmentToDownloadFragment actionExamListFragmentToDownloadFragment() {
    return new ActionExamListFragmentToDownloadFragment();
  }

  @NonNull
  public static ActionExamListFragmentToViewExamFragment actionExamListFragmentToViewExamFragment() {
    return new ActionExamListFragmentToViewExamFragment();
  }

  /**
   * Leads to the exam confirmation screen; examId and title are independent, so either may be set
   * without the other.
   */
  public static class ActionExamListFragmentToExamConfirmFragment implements NavDirections {
    /**
     * Contains only the keys whose setters have run; absence is what triggers the empty-string
     * defaults and what equals compares.
     */
    private final HashMap arguments = new HashMap();

    private ActionExamListFragmentToExamConfirmFragment() {
    }

    @NonNull
    public ActionExamListFragmentToExamConfirmFragment setExamId(@NonNull String examId) {
      // The annotation alone does not stop a null passed from plain Java, so a null is rejected
      // before it can reach the Bundle.
      if (examId == null) {
        throw new IllegalArgumentException("Argument \"examId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("examId", examId);
      return this;
    }

    @NonNull
    public ActionExamListFragmentToExamConfirmFragment setTitle(@NonNull String title) {
      // Same null rule as examId, applied to title.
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
        // Each argument is defaulted on its own: setting only examId to "42" gives a Bundle with
        // examId "42" and title "".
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
      // Resource id of the action in the navigation graph, which NavController uses to choose the
      // destination.
      return R.id.action_examListFragment_to_examConfirmFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getExamId() {
      // Returns null when examId was never set; only getArguments supplies the empty default.
      return (String) arguments.get("examId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      // Likewise null for an unset title.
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
      ActionExamListFragmentToExamConfirmFragment that = (ActionExamListFragmentToExamConfirmFragment) object;
      // For each argument, presence is compared first and then the value; the action id is
      // compared last, so actions are equal only when they set the same arguments to equal values.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds examId, title and the action id with multiplier 31, in the order equals checks them;
      // an unset argument contributes 0.
      result = 31 * result + (getExamId() != null ? getExamId().hashCode() : 0);
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows an unset argument as null rather than the empty string the Bundle would carry.
      return "ActionExamListFragmentToExamConfirmFragment(actionId=" + getActionId() + "){"
          + "examId=" + getExamId()
          + ", title=" + getTitle()
          + "}";
    }
  }

  /**
   * Same shape as the confirmation action, but its action id leads to the download screen.
   */
  public static class ActionExamListFragmentToDownloadFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionExamListFragmentToDownloadFragment() {
    }

    @NonNull
    public ActionExamListFragmentToDownloadFragment setExamId(@NonNull String examId) {
      // Rejects a null examId before it can be stored.
      if (examId == null) {
        throw new IllegalArgumentException("Argument \"examId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("examId", examId);
      return this;
    }

    @NonNull
    public ActionExamListFragmentToDownloadFragment setTitle(@NonNull String title) {
      // Rejects a null title before it can be stored.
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
        // An unset examId is sent as an empty string, and the title below gets the same default on
        // its own.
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
      // Graph action id for the download screen; it is also part of equals and hashCode.
      return R.id.action_examListFragment_to_downloadFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getExamId() {
      // Returns null when examId was never set, as getArguments alone supplies the default.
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
      ActionExamListFragmentToDownloadFragment that = (ActionExamListFragmentToDownloadFragment) object;
      // Compares presence and then value for examId and title in turn, and the action id last.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Hashes the fields equals compares, with 0 for each unset argument.
      result = 31 * result + (getExamId() != null ? getExamId().hashCode() : 0);
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints null for an unset argument, not the empty string the Bundle would carry.
      return "ActionExamListFragmentToDownloadFragment(actionId=" + getActionId() + "){"
          + "examId=" + getExamId()
          + ", title=" + getTitle()
          + "}";
    }
  }

  /**
   * Leads to the view-exam screen; it carries type in place of title, with the same null and
   * defaulting rules.
   */
  public static class ActionExamListFragmentToViewExamFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionExamListFragmentToViewExamFragment() {
    }

    @NonNull
    public ActionExamListFragmentToViewExamFragment setExamId(@NonNull String examId) {
      // Rejects a null examId before it can be stored.
      if (examId == null) {
        throw new IllegalArgumentException("Argument \"examId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("examId", examId);
      return this;
    }

    @NonNull
    public ActionExamListFragmentToViewExamFragment setType(@NonNull String type) {
      // Rejects a null type before it can be stored.
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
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
        // Unset examId becomes an empty string in the Bundle.
        __result.putString("examId", "");
      }
      if (arguments.containsKey("type")) {
        String type = (String) arguments.get("type");
        __result.putString("type", type);
      } else {
        // Type is defaulted independently of examId: setting only type to "x" gives examId "" and
        // type "x".
        __result.putString("type", "");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Graph action id for the view-exam screen.
      return R.id.action_examListFragment_to_viewExamFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getExamId() {
      // Returns null when examId was never set.
      return (String) arguments.get("examId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getType() {
      // Returns null when type was never set.
      return (String) arguments.get("type");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionExamListFragmentToViewExamFragment that = (ActionExamListFragmentToViewExamFragment) object;
      // Checks presence and value of examId, then of type, then the action id.
      if (arguments.containsKey("examId") != that.arguments.containsKey("examId")) {
        return false;
      }
      if (getExamId() != null ? !getExamId().equals(that.getExamId()) : that.getExamId() != null) {
        return false;
      }
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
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
      // Folds examId, type and the action id in the same order as equals, with 0 for an unset
      // argument.
      result = 31 * result + (getExamId() != null ? getExamId().hashCode() : 0);
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints null for an unset argument.
      return "ActionExamListFragmentToViewExamFragment(actionId=" + getActionId() + "){"
          + "examId=" + getExamId()
          + ", type=" + getType()
          + "}";
    }
  }
}
