/*
 * Lists users in a RecyclerView with their full name, email and active status. setUsers replaces
 * the whole list and redraws; until then getItemCount reports zero. Each row's edit and delete
 * buttons open AddEditUser or DeleteDialog with the InstituteViewModel fetched in the constructor,
 * the instance scoped to the hosting activity.
 */
package com.welvafen.koreanvasa.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.welvafen.koreanvasa.R;
import com.welvafen.koreanvasa.database.user.User;
import com.welvafen.koreanvasa.databinding.RecycleUserListBinding;
import com.welvafen.koreanvasa.dialogs.AddEditUser;
import com.welvafen.koreanvasa.dialogs.DeleteDialog;
import com.welvafen.koreanvasa.viewmodel.InstituteViewModel;

import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.MyViewHolder> {
    private List<User> mUsersList;
    private Activity activity;
    private InstituteViewModel instituteViewModel;

    public UserAdapter(Activity activity) {
        this.activity = activity;
        // The activity must implement ViewModelStoreOwner or the cast throws ClassCastException;
        // the provider returns the one instance that the activity also gets.
        instituteViewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(
                InstituteViewModel.class);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.recycle_user_list, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setUsers(List<User> usersList) {
        // Only the reference is stored, so rows read straight from the caller's list.
        this.mUsersList = usersList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final User user = mUsersList.get(position);
        // First and last name are joined with a single space.
        holder.binding.userName.setText(user.getFirstname() + " " + user.getLastname());
        holder.binding.email.setText(user.getEmail());

        // Status 1 alone shows Active; every other value shows InActive. Both branches set text
        // and background, so a recycled row keeps nothing of its last user.
        if (user.getStatus() == 1) {
            holder.binding.status.setBackground(ContextCompat.getDrawable(activity, R.drawable.green_round_bg));
            holder.binding.status.setText("Active");
        } else {
            holder.binding.status.setText("InActive");
            holder.binding.status.setBackground(ContextCompat.getDrawable(activity, R.drawable.red_round_bg));
        }
        // Listeners are set again on each bind and capture this row's user, so a recycled row
        // never acts on the user it showed before.
        holder.binding.editButton.setOnClickListener(view -> new AddEditUser(activity, user, instituteViewModel).show());
        holder.binding.deleteButton.setOnClickListener(view -> new DeleteDialog(activity, instituteViewModel, user.getId()).show());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecycleUserListBinding binding;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = RecycleUserListBinding.bind(itemView);
        }
    }

    @Override
    public int getItemCount() {
        if (mUsersList == null)
            return 0;
        return mUsersList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it belongs to the slot, not to the user shown in it.
        return position;
    }
}
