/*
 * Shows the questions of one exam. It reads examId and type from the navigation arguments and asks
 * the activity-scoped AdminViewModel to load that exam's questions. The questions are shown in a
 * RecyclerView, which a loading flag swaps for a progress bar. The options menu opens an access
 * dialog or a results dialog for the same exam; any other item navigates up.
 */
package com.welvafen.koreanvasa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvafen.koreanvasa.DashboardActivity;
import com.welvafen.koreanvasa.R;
import com.welvafen.koreanvasa.adapter.QuestionAdapter;
import com.welvafen.koreanvasa.databinding.FragmentViewExamBinding;
import com.welvafen.koreanvasa.dialogs.ExamAccessDialog;
import com.welvafen.koreanvasa.dialogs.ViewResultDialog;
import com.welvafen.koreanvasa.viewmodel.AdminViewModel;

public class ViewExamFragment extends Fragment {
    private FragmentViewExamBinding binding;
    private AdminViewModel adminViewModel;
    private QuestionAdapter questionAdapter;
    /**
     * Taken from the navigation arguments and passed on to the dialogs opened from the menu.
     */
    private String examId;
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);
        binding = FragmentViewExamBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DashboardActivity.hideBottomNavBar((DashboardActivity) getActivity());

        // Scoped to the activity, so the loaded questions and loading flag are shared with the
        // dialogs that receive the same AdminViewModel.
        adminViewModel = new ViewModelProvider(getActivity()).get(AdminViewModel.class);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        questionAdapter = new QuestionAdapter(getActivity());
        binding.recyclerview.setLayoutManager(layoutManager);
        binding.recyclerview.setAdapter(questionAdapter);

        examId = ViewExamFragmentArgs.fromBundle(getArguments()).getExamId();
        type = ViewExamFragmentArgs.fromBundle(getArguments()).getType();

        // Starts the load for this exam; the questions arrive later through getQuestionList.
        adminViewModel.initQuestion(getContext(), examId);

        adminViewModel.getQuestionList().observe(getViewLifecycleOwner(), questions -> {
            questionAdapter.setQuestionList(questions);
        });
        adminViewModel.getLoading().observe(getViewLifecycleOwner(), aBoolean -> {
            // The progress bar and the list are always shown one at a time: true shows only the
            // spinner, and false shows only the list.
            binding.progressBar.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
            binding.recyclerview.setVisibility(aBoolean ? View.GONE : View.VISIBLE);
        });

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.view_exam_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.exam_access:
                // Both dialogs get the same exam id and ViewModel, so they act on the exam shown
                // here.
                new ExamAccessDialog(getActivity(), examId, type, adminViewModel).show();
                break;
            case R.id.view_results:
                new ViewResultDialog(getActivity(), examId, adminViewModel).show();
                break;

            default:
                // Any item other than the two dialog entries moves one step up the navigation
                // stack.
                Navigation.findNavController(binding.getRoot()).navigateUp();
        }
        // Returns true for every item, so no selection is passed on to other handlers.
        return true;
    }
}
