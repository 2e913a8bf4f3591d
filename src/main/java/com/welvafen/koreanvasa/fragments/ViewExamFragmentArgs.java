/*
 * Holds the two string navigation arguments, examId and type, for the exam-viewing screen in a
 * private map keyed by the argument names. fromBundle reads them from a Bundle and uses an empty
 * string for any missing key. It rejects a key that is present with a null value. toBundle writes
 * both values back under the same keys, so a Bundle round trip keeps them. The nested Builder
 * fills a map of its own and hands it to the map-copying constructor. equals and hashCode look
 * only at key presence and the two getter values.
 */
package com.welvafen.koreanvasa.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ViewExamFragmentArgs implements NavArgs {
    @NonNull
    private final HashMap arguments;

    private ViewExamFragmentArgs() {
        this.arguments = new HashMap();
    }

    /**
     * Copies the entries into a fresh map, so later changes to the Builder's map do not reach an
     * instance that is already built.
     */
    private ViewExamFragmentArgs(@NonNull HashMap argumentsMap) {
        this.arguments = new HashMap();
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ViewExamFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ViewExamFragmentArgs __result = new ViewExamFragmentArgs();
        bundle.setClassLoader(ViewExamFragmentArgs.class.getClassLoader());
        // A missing key is not an error, because the argument falls back to "" in the else branch.
        // For example, a bundle holding only examId "42" gives examId "42" and type "".
        if (bundle.containsKey("examId")) {
            @Nullable
            String examId;
            examId = bundle.getString("examId");
            // The key exists but getString returned null, so the value is rejected here instead of
            // being stored as a null.
            if (examId == null) {
                throw new IllegalArgumentException("Argument \"examId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("examId", examId);
        } else {
            __result.arguments.put("examId", "");
        }
        if (bundle.containsKey("type")) {
            @Nullable
            String type;
            type = bundle.getString("type");
            if (type == null) {
                throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("type", type);
        } else {
            __result.arguments.put("type", "");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getExamId() {
        // Returns null, despite @NonNull, when this instance came from a Builder on which
        // setExamId was never called. That path leaves the key out, and it never passes through
        // fromBundle's "" default.
        return (String) arguments.get("examId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getType() {
        return (String) arguments.get("type");
    }

    @SuppressWarnings({"unchecked", "Cast"})
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Mirrors the fromBundle defaults by writing "" for an absent key. A Builder-made instance
        // with an unset field therefore reads back as "" after passing through a Bundle.
        if (arguments.containsKey("examId")) {
            String examId = (String) arguments.get("examId");
            __result.putString("examId", examId);
        } else {
            __result.putString("examId", "");
        }
        if (arguments.containsKey("type")) {
            String type = (String) arguments.get("type");
            __result.putString("type", type);
        } else {
            __result.putString("type", "");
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
        ViewExamFragmentArgs that = (ViewExamFragmentArgs) object;
        // Key presence is compared before the value. An instance with the key absent, where the
        // getter returns null, never equals one where the key is present.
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
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Each getter's hash is folded in with the 31 multiplier, and a null contributes 0.
        // Instances that equals accepts have the same two values, so they always hash alike.
        result = 31 * result + (getExamId() != null ? getExamId().hashCode() : 0);
        result = 31 * result + (getType() != null ? getType().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ViewExamFragmentArgs{"
                + "examId=" + getExamId()
                + ", type=" + getType()
                + "}";
    }

    /**
     * Mutable staging map. Builder(original) copies the original's entries, so setters called here
     * leave the original untouched.
     */
    public static class Builder {
        @NonNull
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        public Builder(@NonNull ViewExamFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public ViewExamFragmentArgs build() {
            // The constructor copies the map, so calling a setter on this Builder after build does
            // not change the result already returned.
            ViewExamFragmentArgs result = new ViewExamFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setExamId(@NonNull String examId) {
            // The check runs at runtime because Java does not enforce @NonNull, so a caller can
            // still pass null.
            if (examId == null) {
                throw new IllegalArgumentException("Argument \"examId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("examId", examId);
            return this;
        }

        @NonNull
        public Builder setType(@NonNull String type) {
            if (type == null) {
                throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("type", type);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getExamId() {
            return (String) arguments.get("examId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getType() {
            return (String) arguments.get("type");
        }
    }
}
