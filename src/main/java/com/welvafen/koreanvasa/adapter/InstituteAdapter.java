/*
 * Binds a list of User records to institute rows in a RecyclerView, showing full name, email,
 * whether the institute may add exams, its active status and a logo. The caller hands the list in
 * through setExams, which replaces the previous one and redraws every row; until then getItemCount
 * reports zero, so no row is bound. The edit and delete buttons of each row open dialogs that
 * receive the InstituteViewModel fetched in the constructor, the same instance the hosting
 * activity gets from its own view model store.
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
import com.welvafen.koreanvasa.databinding.RecycleInstitituteListBinding;
import com.welvafen.koreanvasa.dialogs.AddEditInstitute;
import com.welvafen.koreanvasa.dialogs.DeleteDialog;
import com.welvafen.koreanvasa.viewmodel.InstituteViewModel;
import com.bumptech.glide.Glide;

import java.util.List;

public class InstituteAdapter extends RecyclerView.Adapter<InstituteAdapter.MyViewHolder> {
    Activity activity;
    private InstituteViewModel instituteViewModel;
    List<User> mInstituteList;

    public InstituteAdapter(Activity activity) {
        this.activity = activity;
        // The activity must implement ViewModelStoreOwner or this cast throws ClassCastException;
        // ViewModelProvider returns one instance per owner, so this adapter and the activity work
        // on the same view model.
        instituteViewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(
                InstituteViewModel.class);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving RecyclerView to attach it.
        View view = LayoutInflater.from(activity).inflate(R.layout.recycle_instititute_list, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setExams(List<User> instituteList) {
        // Only the reference is stored, so the caller's list is what the rows read from then on.
        this.mInstituteList = instituteList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final User user = mInstituteList.get(position);
        holder.binding.instituteName.setText(user.getFirstname() + " " + user.getLastname());
        holder.binding.email.setText(user.getEmail());
        // Only institute_role 1 counts as allowed; 0 or any other value shows the red "Cannot Add
        // Exams" badge. Both branches set text and background, so a recycled row keeps nothing of
        // its last user.
        holder.binding.role.setText(user.getInstitute_role() == 1 ? "Can Add Exams" : "Cannot Add Exams");
        if (user.getInstitute_role() == 1) {
            holder.binding.role.setBackground(ContextCompat.getDrawable(activity, R.drawable.green_round_bg));
        } else {
            holder.binding.role.setBackground(ContextCompat.getDrawable(activity, R.drawable.red_round_bg));
        }

        // Status 1 alone shows Active; any other number shows InActive on a red background.
        if (user.getStatus() == 1) {
            holder.binding.status.setBackground(ContextCompat.getDrawable(activity, R.drawable.green_round_bg));
            holder.binding.status.setText("Active");
        } else {
            holder.binding.status.setText("InActive");
            holder.binding.status.setBackground(ContextCompat.getDrawable(activity, R.drawable.red_round_bg));
        }
        if (user.getImage() != null && !user.getImage().isEmpty()) {
            // The stored image value is appended to a fixed server base path, so it has to be a
            // path relative to that base.
            Glide.with(activity).load("https://quiz-portal.example/api/" + user.getImage()).into(holder.binding.instituteLogo);
        } else {
            // A recycled row drops the logo it showed, and shows the layout's default.
            Glide.with(activity).clear(holder.binding.instituteLogo);
            holder.binding.instituteLogo.setImageResource(R.drawable.ic_institute);
        }
        // Listeners are set again on each bind and capture this row's user, so a recycled row
        // never edits or deletes the user it showed before.
        holder.binding.editButton.setOnClickListener(view -> new AddEditInstitute(activity, user, instituteViewModel).show());
        holder.binding.deleteButton.setOnClickListener(view -> new DeleteDialog(activity, instituteViewModel, user.getId()).show());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecycleInstitituteListBinding binding;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = RecycleInstitituteListBinding.bind(itemView);
        }
    }

    @Override
    public int getItemCount() {
        if (mInstituteList == null)
            return 0;
        return mInstituteList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it belongs to the slot, not to the user shown in it.
        return position;
    }
}
