/*
 * Gives typed references to the nine child views of the recycle_exam_list card. These are the exam
 * title and status texts; three LinearLayout groups (admin buttons, student buttons and a
 * downloaded section); and the delete, download, start and view buttons. inflate creates the tree
 * from the layout resource and hands it to bind. bind finds each child by id in a fixed order and
 * only then builds the instance, so a constructed binding has no null fields. getRoot returns the
 * MaterialCardView that holds the tree.
 */
package com.welvafen.koreanvasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvafen.koreanvasa.R;
import com.google.android.material.card.MaterialCardView;

public final class RecycleExamListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout adminButtons;

  @NonNull
  public final Button deleteExam;

  @NonNull
  public final Button downloadExam;

  @NonNull
  public final LinearLayout downloadedLayout;

  @NonNull
  public final TextView examTitle;

  @NonNull
  public final Button startExam;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout studentButtons;

  @NonNull
  public final Button viewButton;

  private RecycleExamListBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout adminButtons, @NonNull Button deleteExam, @NonNull Button downloadExam,
      @NonNull LinearLayout downloadedLayout, @NonNull TextView examTitle,
      @NonNull Button startExam, @NonNull TextView status, @NonNull LinearLayout studentButtons,
      @NonNull Button viewButton) {
    this.rootView = rootView;
    this.adminButtons = adminButtons;
    this.deleteExam = deleteExam;
    this.downloadExam = downloadExam;
    this.downloadedLayout = downloadedLayout;
    this.examTitle = examTitle;
    this.startExam = startExam;
    this.status = status;
    this.studentButtons = studentButtons;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleExamListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to attach to, so this form always returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleExamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately passed as false here. The manual addView below does the
    // attaching, so the root cannot be added twice.
    View root = inflater.inflate(R.layout.recycle_exam_list, parent, false);
    // A true flag with a null parent fails on this call, so callers asking to attach must supply
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleExamListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id before searching, so when a lookup returns null and the block is
    // left, id names exactly that view. If several are missing, only the first in this order is
    // reported, starting with adminButtons and ending with viewButton.
    missingId: {
      id = R.id.adminButtons;
      LinearLayout adminButtons = rootView.findViewById(id);
      if (adminButtons == null) {
        break missingId;
      }

      id = R.id.deleteExam;
      Button deleteExam = rootView.findViewById(id);
      if (deleteExam == null) {
        break missingId;
      }

      id = R.id.downloadExam;
      Button downloadExam = rootView.findViewById(id);
      if (downloadExam == null) {
        break missingId;
      }

      id = R.id.downloadedLayout;
      LinearLayout downloadedLayout = rootView.findViewById(id);
      if (downloadedLayout == null) {
        break missingId;
      }

      id = R.id.exam_title;
      TextView examTitle = rootView.findViewById(id);
      if (examTitle == null) {
        break missingId;
      }

      id = R.id.startExam;
      Button startExam = rootView.findViewById(id);
      if (startExam == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.studentButtons;
      LinearLayout studentButtons = rootView.findViewById(id);
      if (studentButtons == null) {
        break missingId;
      }

      id = R.id.viewButton;
      Button viewButton = rootView.findViewById(id);
      if (viewButton == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast requires the layout's root to be a
      // MaterialCardView, or it throws a ClassCastException instead.
      return new RecycleExamListBinding((MaterialCardView) rootView, adminButtons, deleteExam,
          downloadExam, downloadedLayout, examTitle, startExam, status, studentButtons, viewButton);
    }
    // getResourceName gives the package-qualified name of the id that failed, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
