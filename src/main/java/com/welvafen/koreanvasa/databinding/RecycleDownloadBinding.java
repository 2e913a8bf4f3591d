/*
 * Gives typed access to the views of the recycle_download layout: an exam title, plus a seek bar
 * and a text view for progress, inside a CardView root. inflate builds the view tree and passes it
 * to bind. bind resolves each child by id and constructs the binding only when all three are
 * found.
 */
package com.welvafen.koreanvasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.welvafen.koreanvasa.R;

public final class RecycleDownloadBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView examTitle;

  @NonNull
  public final SeekBar progressSeekBar;

  @NonNull
  public final TextView progressTextView;

  private RecycleDownloadBinding(@NonNull CardView rootView, @NonNull TextView examTitle,
      @NonNull SeekBar progressSeekBar, @NonNull TextView progressTextView) {
    this.rootView = rootView;
    this.examTitle = examTitle;
    this.progressSeekBar = progressSeekBar;
    this.progressTextView = progressTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the root's layout params. Attaching, if
    // requested, happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.recycle_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleDownloadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order title, seek bar, then text view. The first one that returns null
    // breaks out of the block, with its id kept for the error message.
    missingId: {
      id = R.id.exam_title;
      TextView examTitle = rootView.findViewById(id);
      if (examTitle == null) {
        break missingId;
      }

      id = R.id.progress_seek_bar;
      SeekBar progressSeekBar = rootView.findViewById(id);
      if (progressSeekBar == null) {
        break missingId;
      }

      id = R.id.progress_text_view;
      TextView progressTextView = rootView.findViewById(id);
      if (progressTextView == null) {
        break missingId;
      }

      // The root must itself be a CardView, or this cast throws before any binding is returned.
      return new RecycleDownloadBinding((CardView) rootView, examTitle, progressSeekBar,
          progressTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the full resource name, such as
    // one ending in id/progress_seek_bar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
