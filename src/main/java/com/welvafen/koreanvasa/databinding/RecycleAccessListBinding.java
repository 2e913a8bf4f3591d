/*
 * Gives typed access to the parts of a single recycle_access_list item, a MaterialCardView root
 * holding two text views and an image view. inflate passes the inflated card to bind, which checks
 * all three children by ID before constructing the object. A missing child ends in a
 * NullPointerException that names its ID.
 */
package com.welvafen.koreanvasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvafen.koreanvasa.R;
import com.google.android.material.card.MaterialCardView;

public final class RecycleAccessListBinding implements ViewBinding {
  /**
   * getRoot returns this with the MaterialCardView type, so card methods are available without a
   * cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private RecycleAccessListBinding(@NonNull MaterialCardView rootView, @NonNull TextView email,
      @NonNull ImageView icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.email = email;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleAccessListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleAccessListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters, because attachToRoot is false. The
    // card is added to it only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.recycle_access_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleAccessListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The lookups run in the order email, icon, name, which decides the ID reported when more
      // than one is missing.
      id = R.id.email;
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Reached once all three children exist. The root must be a MaterialCardView, otherwise the
      // cast throws ClassCastException.
      return new RecycleAccessListBinding((MaterialCardView) rootView, email, icon, name);
    }
    // id names the lookup that failed, and getResourceName makes it readable for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
