/*
 * Exposes the title, message and list views of the view_result_dialog layout, whose root is a
 * NestedScrollView; both ExamAccessDialog and ViewResultDialog use it. inflate expands the layout
 * detached, optionally adds it to a parent, then hands the root to bind. bind looks up the three
 * children in order and throws on the first missing id, so a returned binding always holds every
 * view.
 */
package com.welvafen.koreanvasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvafen.koreanvasa.R;

public final class ViewResultDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private ViewResultDialogBinding(@NonNull NestedScrollView rootView, @NonNull TextView message,
      @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, which means a true value with a null
    // parent fails on addView.
    View root = inflater.inflate(R.layout.view_result_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewResultDialogBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so the error can name the missing view
    int id;
    // On the first failed lookup, id still holds the missing view's id, which the code after this
    // block turns into the error message.
    missingId: {
      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a NestedScrollView.
      return new ViewResultDialogBinding((NestedScrollView) rootView, message, recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
