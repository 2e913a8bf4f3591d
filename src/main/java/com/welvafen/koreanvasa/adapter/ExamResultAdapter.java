/*
 * Shows exam results, one row per Result, with the user's email, the score and the date.
 * setResults replaces the list and redraws all rows; before it is called there are no rows.
 */
package com.welvafen.koreanvasa.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvafen.koreanvasa.R;
import com.welvafen.koreanvasa.databinding.RecycleResultListBinding;
import com.welvafen.koreanvasa.utils.Pref;
import com.welvafen.koreanvasa.utils.model.Result;

import java.util.List;

public class ExamResultAdapter extends RecyclerView.Adapter<ExamResultAdapter.MyViewHolder> {

    Activity activity;
    Pref pref;
    List<Result> mResults;

    public ExamResultAdapter(Activity activity) {
        this.activity = activity;
        pref = Pref.getInstance(activity);

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.recycle_result_list, parent, false);
        return new MyViewHolder(view);
    }

    public void setResults(List<Result> results) {
        mResults = results;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Result result = mResults.get(position);

        // The examTitle view shows the result user's email, not an exam title.
        holder.binding.examTitle.setText(result.getUser().getEmail());
        // Concatenating with an empty string turns the score into its text form.
        holder.binding.score.setText(result.getScore()+"");
        // Only the first ten characters of the date string are shown; a string shorter than ten
        // characters throws StringIndexOutOfBoundsException.
        holder.binding.date.setText(result.getDate().substring(0,10));

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (mResults == null) {
            return 0;
        } else return mResults.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecycleResultListBinding binding;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = RecycleResultListBinding.bind(itemView);
        }
    }
}
