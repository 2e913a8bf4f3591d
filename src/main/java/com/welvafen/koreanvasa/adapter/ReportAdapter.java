/*
 * Lists reports in a RecyclerView, one row per Report with its name and attempt count. setReports
 * replaces the whole list and redraws every row; before that the list counts as empty.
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
import com.welvafen.koreanvasa.database.report.Report;
import com.welvafen.koreanvasa.databinding.RecycleReportListBinding;

import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.MyViewHolder> {
    Activity activity;
    List<Report> mReportList;

    public ReportAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.recycle_report_list, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setReports(List<Report> reports) {
        this.mReportList = reports;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final Report result = mReportList.get(position);
        holder.binding.instituteName.setText(result.getName());
        // Concatenating with "" turns the number into text; passing an int to setText would be
        // taken as a string resource id.
        holder.binding.attempt.setText("" + result.getAttempt());
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so no row is bound.
        if (mReportList == null)
            return 0;
        return mReportList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecycleReportListBinding binding;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The binding wraps the already inflated row instead of inflating a new one.
            binding = RecycleReportListBinding.bind(itemView);
        }
    }
}
