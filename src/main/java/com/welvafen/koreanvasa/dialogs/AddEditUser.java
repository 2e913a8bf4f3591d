/*
 * A dialog that creates or edits a user account through InstituteViewModel, with add mode when no
 * user is given and edit mode otherwise. In edit mode the names, email and phone are prefilled,
 * the password fields are hidden, and a status switch is shown. On submit, all required fields are
 * checked together. Only when every check passes is a string map built and sent to updateUser or
 * addUser, after which the dialog dismisses itself. The role is never edited here; an update sends
 * back the role the user already had.
 */
package com.welvafen.koreanvasa.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.welvafen.koreanvasa.application.MyApplication;
import com.welvafen.koreanvasa.database.user.User;
import com.welvafen.koreanvasa.databinding.DialogAddEditUserBinding;
import com.welvafen.koreanvasa.viewmodel.InstituteViewModel;

import java.util.HashMap;

/**
 * Whether user is null is fixed at construction and decides between the add and edit paths in both
 * onCreate and the click handler.
 */
public class AddEditUser extends Dialog {
    private DialogAddEditUserBinding binding;
    private InstituteViewModel instituteViewModel;
    private User user;

    public AddEditUser(@NonNull Context context, User user, InstituteViewModel instituteViewModel) {
        super(context);
        this.user = user;
        this.instituteViewModel = instituteViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogAddEditUserBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        // Fields are copied in one direction only: later edits on the form do not change this User
        // object.
        if (user != null){
            binding.addUser.setText("Update User");
            binding.firstName.getEditText().setText(user.getFirstname());
            binding.lastName.getEditText().setText(user.getLastname());
            binding.email.getEditText().setText(user.getEmail());
            binding.phone.getEditText().setText(user.getPhone());
            binding.password.setVisibility(View.GONE);
            binding.confirmPassword.setVisibility(View.GONE);
            binding.status.setVisibility(View.VISIBLE);
            // The switch is on only when the stored status equals 1.
            binding.status.setChecked(user.getStatus() == 1);
        }

        binding.cancel.setOnClickListener(v -> dismiss());
        binding.addUser.setOnClickListener(v -> {
            // flag collects the outcome of every check without stopping at the first failure, so
            // all invalid fields get their errors at the same time.
            boolean flag = true;
            if (binding.firstName.getEditText().getText().toString().trim().isEmpty()) {
                binding.firstName.setError("Firstname cannot be empty");
                flag = false;
            } else {
                // Passing an empty string clears an error shown by a previous attempt.
                binding.firstName.setError("");
            }

            if (binding.lastName.getEditText().getText().toString().trim().isEmpty()) {
                binding.lastName.setError("Lastname cannot be empty");
                flag = false;
            } else {
                binding.lastName.setError("");
            }

            if (binding.email.getEditText().getText().toString().trim().isEmpty()) {
                binding.email.setError("Email cannot be empty");
                flag = false;
            } else {
                binding.email.setError("");
            }

            if (binding.phone.getEditText().getText().toString().trim().isEmpty()) {
                binding.phone.setError("Phone Number cannot be empty");
                flag = false;
            } else {
                binding.phone.setError("");
            }

            // The password rules apply only in add mode, since edit mode hides those fields.
            if (user != null){
                if (flag){
                    HashMap<String,String> map = new HashMap<>();
                    map.put("_id", user.getId());
                    map.put("firstname",binding.firstName.getEditText().getText().toString());
                    map.put("lastname",binding.lastName.getEditText().getText().toString());
                    // The role is copied from the loaded user and turned into a string, so an
                    // update keeps the current role unchanged.
                    map.put("role", String.valueOf(user.getRole()));
                    map.put("email",binding.email.getEditText().getText().toString());
                    map.put("phone",binding.phone.getEditText().getText().toString());
                    // The status switch becomes "1" or "0" for the string-only map.
                    map.put("status", binding.status.isChecked() ? "1":"0");
                    instituteViewModel.updateUser(getContext(), map);
                    dismiss();
                }
            }else{
                // The length test uses the untrimmed text: "secret1" (7 characters) fails, while
                // "secret1 " (8 with the space) passes.
                if (binding.password.getEditText().getText().toString().trim().isEmpty()
                        || binding.password.getEditText().getText().toString().length() < 8) {
                    binding.password.setError("Password length must be 8 character or above");
                    flag = false;
                }else{
                    binding.password.setError("");
                }

                // Trimming both values means trailing spaces do not cause a mismatch.
                if (!binding.confirmPassword.getEditText().getText().toString().trim()
                        .contentEquals(binding.password.getEditText().getText().toString().trim())) {
                    binding.confirmPassword.setError("Password doesn't match!");
                    flag = false;
                }else{
                    binding.confirmPassword.setError("");
                }

                if (flag){
                    // The toast confirms only that validation passed, and appears before addUser
                    // is called.
                    MyApplication.hideKeyboardFrom(getContext(), binding.getRoot());
                    Toast.makeText(getContext(), "Ok!", Toast.LENGTH_SHORT).show();
                    HashMap<String,String> map = new HashMap<>();
                    // A new user is sent without role, status or _id; the password is sent as
                    // typed.
                    map.put("firstname",binding.firstName.getEditText().getText().toString());
                    map.put("lastname",binding.lastName.getEditText().getText().toString());
                    map.put("email",binding.email.getEditText().getText().toString());
                    map.put("phone",binding.phone.getEditText().getText().toString());
                    map.put("password",binding.password.getEditText().getText().toString());
                    instituteViewModel.addUser(getContext(), map);
                    dismiss();
                }
            }


        });
    }
}
