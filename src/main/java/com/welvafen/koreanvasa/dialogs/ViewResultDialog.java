/*
 * A dialog that lists an exam's results inside the shared result layout. onCreate asks
 * AdminViewModel to load the exam's data, sets up a vertical list with an ExamResultAdapter, and
 * observes the result list LiveData with the activity as owner, passing each new list to the
 * adapter. onStop removes the observers, so a dialog that is shown again attaches a fresh
 * observer. The activity passed in must be a LifecycleOwner.
 */
package com.welvafen.koreanvasa.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvafen.koreanvasa.adapter.ExamResultAdapter;
import com.welvafen.koreanvasa.databinding.ViewResultDialogBinding;
import com.welvafen.koreanvasa.viewmodel.AdminViewModel;

public class ViewResultDialog extends Dialog {
    private ViewResultDialogBinding binding;
    private ExamResultAdapter examResultAdapter;
    private Activity activity;
    private AdminViewModel adminViewModel;
    private String examId;

    public ViewResultDialog(Activity activity, String id, AdminViewModel adminViewModel) {
        super(activity);
        this.activity = activity;
        this.adminViewModel = adminViewModel;
        this.examId = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ViewResultDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        // The load is started before the observer is attached. LiveData hands an active observer
        // its latest value, so a result that arrives quickly is still shown.
        adminViewModel.initExamData(getContext(), examId,1);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        examResultAdapter = new ExamResultAdapter(activity);
        binding.recyclerView.setAdapter(examResultAdapter);

        // The activity must implement LifecycleOwner or the cast throws. The observer is tied to
        // the activity, so onStop removes it when the dialog is dismissed.
        adminViewModel.getResultList().observe((LifecycleOwner) activity, exams -> {
            // Each emission replaces the adapter's results with the whole new list.
            examResultAdapter.setResults(exams);
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // This removes all observers registered on the result list with this activity as owner,
        // including any outside this dialog.
        adminViewModel.getResultList().removeObservers((LifecycleOwner) activity);
    }



}
