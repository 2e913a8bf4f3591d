/*
 * Carries the two navigation arguments of DownloadFragment, examId and title, in a map keyed by
 * name. fromBundle is the path the fragment uses. It fills both keys, writing "" for any key the
 * bundle lacks and throwing IllegalArgumentException for a key present with a null value. toBundle
 * writes the values back under the same keys, Builder assembles or copies args by hand, and
 * equals, hashCode and toString look at both values.
 */
package com.welvafen.koreanvasa.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DownloadFragmentArgs implements NavArgs {
    /**
     * Only String values are ever put in this raw map, which the casts in the getters rely on.
     */
    @NonNull
    private final HashMap arguments;

    private DownloadFragmentArgs() {
        this.arguments = new HashMap();
    }

    /**
     * Copies the map, so later changes to the Builder that made it do not reach the built args.
     */
    private DownloadFragmentArgs(@NonNull HashMap argumentsMap) {
        this.arguments = new HashMap();
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static DownloadFragmentArgs fromBundle(@NonNull Bundle bundle) {
        DownloadFragmentArgs __result = new DownloadFragmentArgs();
        // Set before any read, so the bundle unparcels with this app's class loader.
        bundle.setClassLoader(DownloadFragmentArgs.class.getClassLoader());
        // For example, a bundle holding examId "e7" and no title gives getExamId() "e7" and
        // getTitle() "".
        if (bundle.containsKey("examId")) {
            @Nullable
            String examId;
            examId = bundle.getString("examId");
            if (examId == null) {
                throw new IllegalArgumentException("Argument \"examId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("examId", examId);
        } else {
            __result.arguments.put("examId", "");
        }
        if (bundle.containsKey("title")) {
            @Nullable
            String title;
            title = bundle.getString("title");
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("title", title);
        } else {
            __result.arguments.put("title", "");
        }
        return __result;
    }

    /**
     * Args from a Builder that never called setExamId lack the key, so this returns null for them.
     */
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

    @SuppressWarnings({"unchecked", "Cast"})
    @NonNull
    public Bundle toBundle() {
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
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        DownloadFragmentArgs that = (DownloadFragmentArgs) object;
        // Key presence is compared before the values, so args lacking a key never equal args that
        // hold it.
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
        return true;
    }

    @Override
    public int hashCode() {
        // Computed as 31 times (31 + hash of examId) + hash of title, with a null value counting
        // as 0, so equal args always hash alike.
        int result = 1;
        result = 31 * result + (getExamId() != null ? getExamId().hashCode() : 0);
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DownloadFragmentArgs{"
                + "examId=" + getExamId()
                + ", title=" + getTitle()
                + "}";
    }

    /**
     * Starts empty or from a copy of an existing args' map. build() copies again, so one Builder
     * can make several independent args.
     */
    public static class Builder {
        @NonNull
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        public Builder(@NonNull DownloadFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public DownloadFragmentArgs build() {
            DownloadFragmentArgs result = new DownloadFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setExamId(@NonNull String examId) {
            // Null is rejected at once, so the map never holds a null value for this key.
            if (examId == null) {
                throw new IllegalArgumentException("Argument \"examId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("examId", examId);
            return this;
        }

        @NonNull
        public Builder setTitle(@NonNull String title) {
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
            return this;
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
    }
}
