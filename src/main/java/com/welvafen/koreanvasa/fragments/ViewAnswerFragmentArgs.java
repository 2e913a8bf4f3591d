/*
 * Holds the two integer navigation arguments of ViewAnswerFragment, score and attempt, in a map
 * keyed by argument name. Bundle entries are converted in both directions, and a missing argument
 * reads as 0. fromBundle is the read path the fragment uses. Builder and toBundle build and write
 * arguments, and equals, hashCode and toString work on the stored values.
 */
package com.welvafen.koreanvasa.fragments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ViewAnswerFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to boxed Integer. Each getter unboxes with a cast, so a missing
     * key makes the getter throw a NullPointerException.
     */
    private final HashMap arguments = new HashMap();

    private ViewAnswerFragmentArgs() {
    }

    private ViewAnswerFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static ViewAnswerFragmentArgs fromBundle(Bundle bundle) {
        ViewAnswerFragmentArgs __result = new ViewAnswerFragmentArgs();
        // Sets the class loader on the bundle so its values can be read.
        bundle.setClassLoader(ViewAnswerFragmentArgs.class.getClassLoader());
        // A missing key is stored as 0, so after fromBundle both getters always return a value.
        if (bundle.containsKey("score")) {
            int score;
            score = bundle.getInt("score");
            __result.arguments.put("score", score);
        } else {
            __result.arguments.put("score", 0);
        }
        if (bundle.containsKey("attempt")) {
            int attempt;
            attempt = bundle.getInt("attempt");
            __result.arguments.put("attempt", attempt);
        } else {
            __result.arguments.put("attempt", 0);
        }
        return __result;
    }

    public int getScore() {
        return (int) arguments.get("score");
    }

    public int getAttempt() {
        return (int) arguments.get("attempt");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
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
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ViewAnswerFragmentArgs that = (ViewAnswerFragmentArgs) object;
        // Compares which keys are present and then the values, so two argument sets are equal only
        // when both match.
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
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-based hash of both values. For example, score 7 and attempt 3 give 31 × (31
        // + 7) + 3 = 1181.
        int result = 1;
        result = 31 * result + getScore();
        result = 31 * result + getAttempt();
        return result;
    }

    @Override
    public String toString() {
        return "ViewAnswerFragmentArgs{" +
                "score=" + getScore() +
                ", attempt=" + getAttempt() +
                "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        /**
         * Copies the map of an existing argument set, so changes made through this Builder leave
         * the original unchanged.
         */
        public Builder(ViewAnswerFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public ViewAnswerFragmentArgs build() {
            ViewAnswerFragmentArgs result = new ViewAnswerFragmentArgs(arguments);
            return result;
        }

        public Builder setScore(int score) {
            this.arguments.put("score", score);
            return this;
        }

        public Builder setAttempt(int attempt) {
            this.arguments.put("attempt", attempt);
            return this;
        }

        /**
         * Throws if setScore was never called, because the map then has no score entry to unbox.
         */
        public int getScore() {
            return (int) arguments.get("score");
        }

        public int getAttempt() {
            return (int) arguments.get("attempt");
        }
    }
}
