/*
 * Confirm screen. It reads examId and title from its arguments, shows the title with the user's
 * name and uid taken from Pref, and on the button tap navigates to the exam screen.
 */
package com.welvafen.koreanvasa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.welvafen.koreanvasa.databinding.FragmentExamConfirmBinding;
import com.welvafen.koreanvasa.utils.Pref;

/**
 * Shows which exam is about to start and who sits it, then starts it.
 */
public class ExamConfirmFragment extends Fragment {

    private FragmentExamConfirmBinding binding;

    public ExamConfirmFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentExamConfirmBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ExamConfirmFragmentArgs args = ExamConfirmFragmentArgs.fromBundle(getArguments());
        Pref pref = Pref.getInstance(getContext());
        binding.examTitle.setText(args.getTitle());
        // Both values are read from Pref keys written elsewhere; a key not yet stored shows
        // whatever Pref.getString returns for it.
        binding.userName.setText(pref.getString("USER_FULL_NAME"));
        binding.userUid.setText(pref.getString("USER_UID"));

        binding.gotoExam.setOnClickListener(v -> {
            ExamConfirmFragmentDirections.ActionExamConfirmFragmentToExamFragment action
                    = ExamConfirmFragmentDirections.actionExamConfirmFragmentToExamFragment();
            // Only examId is passed on, and the title stays on this screen. The click handler
            // reuses the args read once above.
            action.setExamId(args.getExamId());
            Navigation.findNavController(v).navigate(action);
        });
    }
}
