/*
 * A yes-or-no dialog that, on OK, closes itself and asks InstituteViewModel to delete the record
 * with the id given at construction; cancel only closes it.
 */
package com.welvafen.koreanvasa.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.welvafen.koreanvasa.databinding.DialogDeleteBinding;
import com.welvafen.koreanvasa.viewmodel.InstituteViewModel;

public class DeleteDialog extends Dialog {

    private DialogDeleteBinding binding;
    private InstituteViewModel instituteViewModel;
    private String userId;
    public DeleteDialog(@NonNull Context context, InstituteViewModel instituteViewModel, String userId) {
        super(context);
        this.instituteViewModel = instituteViewModel;
        this.userId = userId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogDeleteBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        binding.cancelButton.setOnClickListener(v -> dismiss());
        // The dialog is dismissed before the delete call, and getContext still returns the
        // construction context afterwards.
        binding.okButton.setOnClickListener(v -> {
            dismiss();
            instituteViewModel.deleteUserInstitute(getContext(), userId);
        } );
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The binding is dropped once the window detaches so its views are not held, and a dialog
        // still marked as showing is dismissed.
        binding = null;
        if (isShowing())
            dismiss();
    }
}
