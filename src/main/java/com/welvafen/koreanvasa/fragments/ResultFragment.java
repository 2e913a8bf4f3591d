/*
 * Shows the outcome of a finished exam by reading the answer list from the activity-scoped
 * ExamViewModel, counting correct and attempted answers, and painting the score, a percentage ring
 * and a colour-coded message. The counts stay in fields so the two buttons can use them later. One
 * button clears the exam state and returns to the student screen. The other forwards the score and
 * attempt count to the answer review screen through ResultFragmentDirections.
 */
package com.welvafen.koreanvasa.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.welvafen.koreanvasa.DashboardActivity;
import com.welvafen.koreanvasa.R;
import com.welvafen.koreanvasa.databinding.FragmentResultBinding;
import com.welvafen.koreanvasa.utils.model.Answer;
import com.welvafen.koreanvasa.viewmodel.ExamViewModel;

public class ResultFragment extends BaseFragment {

    private FragmentResultBinding binding;
    ExamViewModel examViewModel;
    int attempt = 0;
    int correct = 0;

    public ResultFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentResultBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the host activity to be a DashboardActivity; any other host throws
        // ClassCastException.
        DashboardActivity.hideBottomNavBar((DashboardActivity) getActivity());
        examViewModel = new ViewModelProvider(getActivity()).get(ExamViewModel.class);
        examViewModel.getAnswers().observe(getViewLifecycleOwner(), answers -> {
            // A null or empty list is skipped, which leaves the progress bar visible and also
            // keeps the percentage division below from dividing by zero.
            if (answers != null && answers.size() > 0) {
                // Counts are rebuilt from the full list on every delivery
                correct = 0;
                attempt = 0;
                for (Answer answer : answers) {
                    if (answer.isCorrect()) {
                        correct++;
                    }
                    // Every answer whose text is anything other than the string "0" counts as
                    // attempted, whether or not it is correct.
                    if (!answer.getAnswer().contentEquals("0")) {
                        attempt++;
                    }

                }
                binding.progressBar.setVisibility(View.GONE);
                binding.scoreLayout.setVisibility(View.VISIBLE);
                // Casting before dividing avoids integer division; 7 correct of 10 gives 70.0,
                // which falls in the middle band below.
                double per = (double) correct / answers.size() * 100;
                // Bands: below 50 is red, 80 and above is green, anything in between is teal; 4 of
                // 10 gives 40.0 and the red message.
                if (per < 50) {
                    binding.messageLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red));
                    binding.message.setText("You have to work hard, You can do better than this!");
                } else if (per >= 80) {
                    binding.messageLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green_500));
                    binding.message.setText("Impressive, You are closer to your goal");
                } else {
                    binding.messageLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.teal_700));
                    binding.message.setText("Nice, Keep Working hard you will be successful");
                }
                Log.d("TAG", "onViewCreated: " + per);
                // The cast truncates, so 2 correct of 3 (66.67) shows as 66.
                binding.resultPercentage.setPercentage((int) per);
                binding.totalTextView.setText("" + answers.size());
                binding.attemptTextView.setText("" + attempt);
                binding.scoreTextView.setText("" + correct);

            }
        });


        binding.home.setOnClickListener(v -> {
            // The view model is scoped to the activity and outlives this fragment, so its ended
            // flag and question list are reset before leaving.
            examViewModel.setExamEnded(false);
            examViewModel.setQuestionList(null);
            Navigation.findNavController(view).navigate(R.id.action_resultFragment_to_studentFragment);
        });
        binding.viewResult.setOnClickListener(v -> {
            ResultFragmentDirections.ActionResultFragmentToViewAnswerFragment actionResultFragmentToViewAnswerFragment = ResultFragmentDirections.actionResultFragmentToViewAnswerFragment();
            // The fields hold the latest counts; a click before any answers arrive sends zero for
            // both.
            actionResultFragmentToViewAnswerFragment.setScore(correct);
            actionResultFragmentToViewAnswerFragment.setAttempt(attempt);
            Navigation.findNavController(view).navigate(actionResultFragmentToViewAnswerFragment);
        });

    }


}
