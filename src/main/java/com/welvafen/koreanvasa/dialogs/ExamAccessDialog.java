/*
 * A dialog that shows which users can access an exam, reusing the result dialog layout. For a
 * "private" type it asks AdminViewModel to load the exam's data and shows the list; any other type
 * hides the list and shows a fixed public-exam message. The list adapter is fed from
 * AdminViewModel's access list LiveData, observed with the activity as owner, and onStop removes
 * those observers again. Because the cast needs it, the activity passed in must be a
 * LifecycleOwner.
 */
package com.welvafen.koreanvasa.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvafen.koreanvasa.adapter.ExamAccessAdapter;
import com.welvafen.koreanvasa.databinding.ViewResultDialogBinding;
import com.welvafen.koreanvasa.viewmodel.AdminViewModel;

public class ExamAccessDialog extends Dialog {
    private ViewResultDialogBinding binding;
    private ExamAccessAdapter examAccessAdapter;
    private Activity activity;
    private AdminViewModel adminViewModel;
    private String examId;
    private String type;

    /**
     * The activity is kept both as the dialog's context and as the lifecycle owner and adapter
     * host used in onCreate and onStop.
     */
    public ExamAccessDialog(Activity activity, String id, String type, AdminViewModel adminViewModel) {
        super(activity);
        this.activity = activity;
        this.adminViewModel = adminViewModel;
        this.examId = id;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ViewResultDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        binding.title.setText("Exam Access");
        // The match is exact and case-sensitive, so "Private" takes the public branch; a null type
        // throws here.
        if (type.contentEquals("private")){
            adminViewModel.initExamData(getContext(), examId,0);
            binding.message.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }else{
            binding.recyclerView.setVisibility(View.GONE);
            binding.message.setVisibility(View.VISIBLE);
            binding.message.setText("Everyone can see this exam because this is public exam.");
        }



        // The list and adapter are set up in both branches, so in the public case an attached
        // observer still feeds a hidden list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        examAccessAdapter = new ExamAccessAdapter(activity);
        binding.recyclerView.setAdapter(examAccessAdapter);

        // The activity must be a LifecycleOwner or the cast throws. The observer follows the
        // activity's lifecycle, so onStop removes it when the dialog is dismissed.
        adminViewModel.getAccessList().observe((LifecycleOwner) activity, users -> {
            examAccessAdapter.setUsers(users);
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // removeObservers drops every observer registered on the access list with this activity as
        // owner, not just the one added in onCreate.
        adminViewModel.getAccessList().removeObservers((LifecycleOwner) activity);
    }



}
