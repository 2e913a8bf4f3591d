/*
 * A confirmation dialog holding an ExamViewModel, which it calls when the user taps OK.
 */
package com.welvafen.koreanvasa.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.welvafen.koreanvasa.databinding.DialogLayoutBinding;
import com.welvafen.koreanvasa.viewmodel.ExamViewModel;

/**
 * Confirms ending the exam. OK hands off to finishExam; cancel only closes.
 */
public class MyAlertDialog extends Dialog {

    private DialogLayoutBinding binding;
    private ExamViewModel examViewModel;
    public MyAlertDialog(@NonNull Context context, ExamViewModel examViewModel) {
        super(context);
        this.examViewModel = examViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogLayoutBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        binding.cancelButton.setOnClickListener(v -> dismiss());
        // The dialog closes before finishExam runs, so whatever finishExam does is not covered by
        // this dialog.
        binding.okButton.setOnClickListener(v -> {
            dismiss();
            examViewModel.finishExam();
        } );
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releasing the binding on detach stops it from holding the views, and a dialog that is
        // still showing is dismissed.
        binding = null;
        if (isShowing())
            dismiss();
    }
}
