/*
 * Binds the recycle_instititute_list card: a logo image; name, email, role and status texts; and
 * edit and delete Material buttons, all under a MaterialCardView root. inflate loads the layout
 * and passes the root to bind. bind resolves each of the seven children by id and builds the
 * binding only if every one is found. Otherwise it throws, naming the first missing id.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * This class implements the ViewBinding view for the recycle_instititute_list.xml layout file.
 */
public final class RecycleInstitituteListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final MaterialButton editButton;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView instituteLogo;

  @NonNull
  public final TextView instituteName;

  @NonNull
  public final TextView role;

  @NonNull
  public final TextView status;

  private RecycleInstitituteListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton deleteButton, @NonNull MaterialButton editButton,
      @NonNull TextView email, @NonNull ImageView instituteLogo, @NonNull TextView instituteName,
      @NonNull TextView role, @NonNull TextView status) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.email = email;
    this.instituteLogo = instituteLogo;
    this.instituteName = instituteName;
    this.role = role;
    this.status = status;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleInstitituteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleInstitituteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching is always deferred to
    // the branch below, so the view is added once at most.
    View root = inflater.inflate(R.layout.recycle_instititute_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleInstitituteListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this labeled block early means a lookup returned null. id then still holds that
    // view's id, which is why it is assigned before every findViewById.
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

      id = R.id.institute_logo;
      ImageView instituteLogo = rootView.findViewById(id);
      if (instituteLogo == null) {
        break missingId;
      }

      id = R.id.institute_name;
      TextView instituteName = rootView.findViewById(id);
      if (instituteName == null) {
        break missingId;
      }

      id = R.id.role;
      TextView role = rootView.findViewById(id);
      if (role == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // Every child was found at this point. The cast assumes the layout's root element is a
      // MaterialCardView.
      return new RecycleInstitituteListBinding((MaterialCardView) rootView, deleteButton, editButton,
          email, instituteLogo, instituteName, role, status);
    }
    // Converts the failed id into its resource name for the message, for example a name ending in
    // id/institute_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
