/*
 * Lists exam results in a RecyclerView, one row per Result showing its title, score and the day
 * part of its date. setResults replaces the whole list and redraws every row; until then the list
 * counts as empty.
 */
package com.welvafen.koreanvasa.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvafen.koreanvasa.R;
import com.welvafen.koreanvasa.utils.model.Result;
import com.welvafen.koreanvasa.databinding.RecycleResultListBinding;
import com.welvafen.koreanvasa.utils.Pref;

import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.MyViewHolder> {
    Activity activity;
    List<Result> mResults;
    Pref pref;

    public ResultAdapter(Activity activity) {
        this.activity = activity;
        pref = Pref.getInstance(activity);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.recycle_result_list, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setResults(List<Result> resultList) {
        this.mResults = resultList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final Result result = mResults.get(position);
        holder.binding.examTitle.setText(result.getTitle());
        // Concatenating with "" turns the score into text; an int passed to setText would be read
        // as a string resource id.
        holder.binding.score.setText("" + result.getScore());
        // Keeps the first ten characters, so a value laid out as year-month-day followed by a time
        // shows only the day; a date shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        holder.binding.date.setText(result.getDate().substring(0, 10));
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so no row is bound.
        if (mResults == null)
            return 0;
        return mResults.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecycleResultListBinding binding;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The binding wraps the already inflated row instead of inflating a new one.
            binding = RecycleResultListBinding.bind(itemView);
        }
    }
}
