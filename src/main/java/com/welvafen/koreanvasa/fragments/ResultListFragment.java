/*
 * Lists the student's results in a vertical RecyclerView and shows the covered date range. It
 * takes the activity-scoped StudentViewModel, calls its result initialisation, then observes the
 * result list, the start and end dates and a loading flag. Each observer is tied to the view's
 * lifecycle, so it is dropped along with the view.
 */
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

import com.welvafen.koreanvasa.adapter.ResultAdapter;
import com.welvafen.koreanvasa.databinding.FragmentResultListBinding;
import com.welvafen.koreanvasa.viewmodel.StudentViewModel;

public class ResultListFragment extends Fragment {

    private FragmentResultListBinding binding;
    private ResultAdapter resultAdapter;
    private StudentViewModel studentViewModel;
    public ResultListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentResultListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        studentViewModel = new ViewModelProvider(getActivity()).get(StudentViewModel.class);
        // Runs on every view creation, so returning to this screen calls it again against the same
        // activity-scoped view model.
        studentViewModel.initResult(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.resultRecyclerView.setLayoutManager(linearLayoutManager);
        resultAdapter = new ResultAdapter(getActivity());
        binding.resultRecyclerView.setAdapter(resultAdapter);

        studentViewModel.getResultList().observe(getViewLifecycleOwner(), resultEntities -> {
            resultAdapter.setResults(resultEntities);
        });


        studentViewModel.getResultDate().observe(getViewLifecycleOwner(), dates -> {
            if (dates!=null){
                // Only the first ten characters of each date string are shown; the map must
                // contain both keys, each holding a string at least ten characters long, or this
                // throws.
                binding.startDate.setText(dates.get("startDate").substring(0,10));
                binding.endDate.setText(dates.get("endDate").substring(0,10));
            }
        });
        studentViewModel.getLoading().observe(getViewLifecycleOwner(), isLoading -> {
            // The progress bar and the list are shown one at a time, never both.
            binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            binding.resultRecyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        });


    }
}
