/*
 * Exposes the views of the recycle_user_list card layout as typed fields. The two inflate methods
 * expand the layout and then pass the root to bind. bind looks up each required child by id in a
 * fixed order, and stops at the first one it cannot find with an exception that names that id. A
 * binding is built only when every child is present, so each public field is non-null.
 */
package com.welvafen.koreanvasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvafen.koreanvasa.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class RecycleUserListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final MaterialButton editButton;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView userName;

  private RecycleUserListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton deleteButton, @NonNull MaterialButton editButton,
      @NonNull TextView email, @NonNull TextView status, @NonNull TextView userName) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.email = email;
    this.status = status;
    this.userName = userName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have nothing to resolve against during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and only added afterwards, so bind receives the card
    // itself; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.recycle_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleUserListBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so the error can name the missing view
    int id;
    // A labeled block stands in for five nested ifs: any failed lookup breaks out with id still
    // holding the view it was looking for, and only a full set of views reaches the return.
    missingId: {
      id = R.id.deleteButton;
      MaterialButton deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      MaterialButton editButton = rootView.findViewById(id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a MaterialCardView fails
      // here with a ClassCastException.
      return new RecycleUserListBinding((MaterialCardView) rootView, deleteButton, editButton,
          email, status, userName);
    }
    // getResourceName gives the package-qualified name, so for example a missing edit button
    // produces a message naming the editButton id entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
