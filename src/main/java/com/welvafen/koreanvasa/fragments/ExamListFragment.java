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
import com.welvafen.koreanvasa.adapter.ExamAdapter;
import com.welvafen.koreanvasa.database.download_status.DownloadStatusViewModel;
import com.welvafen.koreanvasa.databinding.FragmentExamListBinding;
import com.welvafen.koreanvasa.utils.Pref;
import com.welvafen.koreanvasa.viewmodel.StudentViewModel;

/**
 * The home screen of every role: the exams from the activity-scoped StudentViewModel, with the
 * stored download state of each.
 */
public class ExamListFragment extends Fragment {

    private FragmentExamListBinding binding;
    private StudentViewModel studentViewModel;
    private ExamAdapter examAdapter;

    public ExamListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentExamListBinding.inflate(inflater, container, false);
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
        studentViewModel = new ViewModelProvider(getActivity()).get(StudentViewModel.class);
        studentViewModel.init(getContext(), Pref.getInstance(getContext()).getInt("USER_ROLE"));

        DownloadStatusViewModel downloadStatusViewModel = new ViewModelProvider(getActivity()).get(DownloadStatusViewModel.class);
        binding.examRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        examAdapter = new ExamAdapter(getActivity(), downloadStatusViewModel);
        binding.examRecyclerView.setAdapter(examAdapter);

        // Observed after init, because the student's path replaces the exam list LiveData.
        studentViewModel.getExamList().observe(getViewLifecycleOwner(), exams -> {
            examAdapter.setExams(exams);
            binding.emptyText.setVisibility(exams == null || exams.isEmpty() ? View.VISIBLE : View.GONE);
            // The student's list arrives through Retrofit, which does not clear the loading flag.
            studentViewModel.setLoading(false);
        });
        studentViewModel.getLoading().observe(getViewLifecycleOwner(), isLoading -> {
            binding.loadingBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            binding.examRecyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        });
    }
}
