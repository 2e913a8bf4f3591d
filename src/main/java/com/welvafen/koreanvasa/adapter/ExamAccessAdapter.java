/*
 * Lists users, one row each, showing full name and email. setUsers replaces the list and redraws
 * all rows; before it is called there are no rows.
 */
package com.welvafen.koreanvasa.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvafen.koreanvasa.R;
import com.welvafen.koreanvasa.database.user.User;
import com.welvafen.koreanvasa.databinding.RecycleAccessListBinding;
import com.welvafen.koreanvasa.utils.Pref;

import java.util.List;

public class ExamAccessAdapter extends RecyclerView.Adapter<ExamAccessAdapter.MyViewHolder> {

    Activity activity;
    Pref pref;

    /**
     * Despite its name, holds the User list passed to setUsers.
     */
    List<User> mInstitutes;

    public ExamAccessAdapter(Activity activity) {
        this.activity = activity;
        pref = Pref.getInstance(activity);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.recycle_access_list, parent, false);
        return new MyViewHolder(view);
    }

    public void setUsers(List<User> users) {
        mInstitutes = users;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        User user = mInstitutes.get(position);

        // First and last name are joined by one space, so "A" and "B" give "A B".
        String name = user.getFirstname() + " " + user.getLastname();
        holder.binding.name.setText(name);
        holder.binding.email.setText(user.getEmail());


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (mInstitutes == null) {
            return 0;
        } else return mInstitutes.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecycleAccessListBinding binding;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = RecycleAccessListBinding.bind(itemView);
        }
    }
}
