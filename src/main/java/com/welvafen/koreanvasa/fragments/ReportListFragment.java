package com.welvafen.koreanvasa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvafen.koreanvasa.DashboardActivity;
import com.welvafen.koreanvasa.adapter.ReportAdapter;
import com.welvafen.koreanvasa.databinding.FragmentReportListBinding;
import com.welvafen.koreanvasa.viewmodel.InstituteViewModel;

/**
 * The admin's report: exam attempts per institute over the date range of the stored reports.
 */
public class ReportListFragment extends Fragment {

    private FragmentReportListBinding binding;
    private ReportAdapter reportAdapter;

    public ReportListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentReportListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The exam screens hide the bottom bar. Shown here rather than in onViewCreated, because the
        // start destination's view is made while DashboardActivity is still inflating its layout.
        DashboardActivity.showBottomNavBar((DashboardActivity) getActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        InstituteViewModel instituteViewModel = new ViewModelProvider(getActivity()).get(InstituteViewModel.class);
        // Fetched again on every visit, so the totals are current.
        instituteViewModel.initReport(getContext());
        binding.reportRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        reportAdapter = new ReportAdapter(getActivity());
        binding.reportRecyclerView.setAdapter(reportAdapter);

        instituteViewModel.getReportList().observe(getViewLifecycleOwner(), reports -> reportAdapter.setReports(reports));
        instituteViewModel.getLoading().observe(getViewLifecycleOwner(), isLoading ->
                binding.loadingBar.setVisibility(isLoading ? View.VISIBLE : View.GONE));
        instituteViewModel.getReportDate().observe(getViewLifecycleOwner(), dates -> {
            if (dates != null) {
                binding.startDate.setText(dates.get("startDate").substring(0, 10));
                binding.endDate.setText(dates.get("endDate").substring(0, 10));
            }
        });
    }
}
