/*
 * Gives typed access to the three child views of the fragment_user_list layout, whose root is a
 * RelativeLayout. inflate passes the inflated root to bind, which finds the children by ID. It
 * constructs the object only if all three exist and otherwise throws a NullPointerException that
 * names the first ID that was not found.
 */
package com.welvafen.koreanvasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvafen.koreanvasa.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentUserListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton addUser;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView userRecyclerView;

  private FragmentUserListBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton addUser, @NonNull ProgressBar loadingBar,
      @NonNull RecyclerView userRecyclerView) {
    this.rootView = rootView;
    this.addUser = addUser;
    this.loadingBar = loadingBar;
    this.userRecyclerView = userRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_list, parent, false);
    // attachToParent needs a non-null parent, since addView is called on it. Inflating with attach
    // false first keeps the returned view the new root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The layout ID add_user maps to the field addUser; its lookup comes first, so it is the ID
      // reported if several are missing.
      id = R.id.add_user;
      FloatingActionButton addUser = rootView.findViewById(id);
      if (addUser == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.userRecyclerView;
      RecyclerView userRecyclerView = rootView.findViewById(id);
      if (userRecyclerView == null) {
        break missingId;
      }

      // All three lookups succeeded here. The root must be a RelativeLayout or this cast throws
      // ClassCastException.
      return new FragmentUserListBinding((RelativeLayout) rootView, addUser, loadingBar,
          userRecyclerView);
    }
    // Reached only by a break, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
