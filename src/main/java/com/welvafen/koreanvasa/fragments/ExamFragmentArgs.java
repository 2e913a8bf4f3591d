/*
 * Holds the arguments the exam screen receives, currently the single string examId, and converts
 * them to and from a Bundle. fromBundle reads a destination's Bundle into a new instance,
 * defaulting examId to an empty string when the key is absent and rejecting a key that is present
 * but null. toBundle writes the value back the same way. The nested Builder collects values in its
 * own map, and build copies that map into a new instance, so later Builder changes do not reach
 * instances already built.
 */
package com.welvafen.koreanvasa.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ExamFragmentArgs implements NavArgs {
    @NonNull
    private final HashMap arguments;

    private ExamFragmentArgs() {
        this.arguments = new HashMap();
    }

    /**
     * Copies the given map so the instance does not share storage with the Builder that supplied
     * it.
     */
    private ExamFragmentArgs(@NonNull HashMap argumentsMap) {
        this.arguments = new HashMap();
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ExamFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ExamFragmentArgs __result = new ExamFragmentArgs();
        // Points the Bundle at this class's loader before any value is read from it.
        bundle.setClassLoader(ExamFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("examId")) {
            @Nullable
            String examId;
            examId = bundle.getString("examId");
            // A key that is present but holds null is an error, unlike an absent key, which gets
            // the empty-string default below.
            if (examId == null) {
                throw new IllegalArgumentException("Argument \"examId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("examId", examId);
        } else {
            // With this default, getExamId on an instance made by fromBundle never returns null.
            __result.arguments.put("examId", "");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getExamId() {
        // Can return null only for an instance built from a Builder on which setExamId was never
        // called.
        return (String) arguments.get("examId");
    }

    @SuppressWarnings({"unchecked", "Cast"})
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Mirrors fromBundle: a stored value is written as is, and an unset one becomes an empty
        // string.
        if (arguments.containsKey("examId")) {
            String examId = (String) arguments.get("examId");
            __result.putString("examId", examId);
        } else {
            __result.putString("examId", "");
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
        ExamFragmentArgs that = (ExamFragmentArgs) object;
        // Treats a set and an unset examId as different before comparing values.
        if (arguments.containsKey("examId") != that.arguments.containsKey("examId")) {
            return false;
        }
        if (getExamId() != null ? !getExamId().equals(that.getExamId()) : that.getExamId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Uses the same field that equals compares; a null examId contributes 0.
        result = 31 * result + (getExamId() != null ? getExamId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ExamFragmentArgs{"
                + "examId=" + getExamId()
                + "}";
    }

    /**
     * Starts empty or from a copy of an existing instance's map, so one argument can be changed
     * while the others carry over.
     */
    public static class Builder {
        @NonNull
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        public Builder(@NonNull ExamFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public ExamFragmentArgs build() {
            // The copying constructor lets this Builder keep being changed and reused after build.
            ExamFragmentArgs result = new ExamFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setExamId(@NonNull String examId) {
            // Rejects null here as well, so a built instance can hold a null only by never having
            // examId set.
            if (examId == null) {
                throw new IllegalArgumentException("Argument \"examId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("examId", examId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getExamId() {
            // Returns null until setExamId is called, unless the Builder was seeded from an
            // instance that already had examId.
            return (String) arguments.get("examId");
        }
    }
}
