/*
 * A dialog that creates or edits an institute record through InstituteViewModel. A null user puts
 * it in add mode; a non-null user puts it in edit mode, where the form is filled from that user
 * and the password fields give way to role and status switches. On submit, every required field is
 * checked, every failing field is marked, and only a fully valid form is turned into a string map.
 * That map goes to updateInstitute or addInstitute, and then the dialog closes. The view model
 * does the saving; this class only collects and checks input.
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
import com.welvafen.koreanvasa.databinding.DialogAddEditInstituteBinding;
import com.welvafen.koreanvasa.viewmodel.InstituteViewModel;

import java.util.HashMap;

/**
 * The user chosen at construction decides the mode for the dialog's whole life, because onCreate
 * and the submit handler both test it.
 */
public class AddEditInstitute extends Dialog {
    private DialogAddEditInstituteBinding binding;

    //view model
    private InstituteViewModel instituteViewModel;

    //institute data
    private User user;

    public AddEditInstitute(@NonNull Context context, User user, InstituteViewModel instituteViewModel) {
        super(context);
        this.user = user;
        this.instituteViewModel = instituteViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window size is set after setContentView so the dialog fills the screen width and is
        // only as tall as its form.
        binding = DialogAddEditInstituteBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        if (user != null){
            binding.addUser.setText("Update Institute");
            // The institute name is shown as first and last name joined by a space, so "Seoul" and
            // "Academy" appear as "Seoul Academy" and are later sent back as one name value.
            binding.instituteName.getEditText().setText(user.getFirstname() + " " + user.getLastname());
            binding.email.getEditText().setText(user.getEmail());
            binding.address.getEditText().setText(user.getAddress());
            binding.phone.getEditText().setText(user.getPhone());
            binding.password.setVisibility(View.GONE);
            binding.confirmPassword.setVisibility(View.GONE);
            binding.instituteRole.setVisibility(View.VISIBLE);
            // Each switch is on only when the stored value is exactly 1; any other number leaves
            // it off.
            binding.instituteRole.setChecked(user.getInstitute_role() == 1);
            binding.status.setChecked(user.getStatus() == 1);
            binding.status.setVisibility(View.VISIBLE);
        }

        binding.cancel.setOnClickListener(v -> dismiss());
        binding.addUser.setOnClickListener(v -> {
            // flag starts true and each failed check clears it, but every check still runs, so all
            // bad fields show their errors from a single tap.
            boolean flag = true;
            if (binding.instituteName.getEditText().getText().toString().trim().isEmpty()) {
                binding.instituteName.setError("InstituteName cannot be empty");
                flag = false;
            } else {
                // The empty message resets an error left by an earlier failed submit.
                binding.instituteName.setError("");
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

            // Edit mode skips the password checks because those fields are hidden.
            if (user != null){
                if (flag){
                    HashMap<String,String> map = new HashMap<>();
                    // The existing id identifies the record; status is sent only on update, and
                    // add mode has no status field to read.
                    map.put("_id", user.getId());
                    map.put("name",binding.instituteName.getEditText().getText().toString());
                    map.put("email",binding.email.getEditText().getText().toString());
                    map.put("address",binding.address.getEditText().getText().toString());
                    map.put("phone",binding.phone.getEditText().getText().toString());
                    // Switch states travel as the strings "1" and "0" because the map holds only
                    // strings.
                    map.put("institute_role", binding.instituteRole.isChecked() ? "1":"0");
                    map.put("status", binding.status.isChecked() ? "1":"0");
                    instituteViewModel.updateInstitute(getContext(), map);
                    // cancel closes the dialog and first runs any cancel listener.
                    cancel();
                }
            }else{
                // The empty test trims the text but the length test does not. So eight spaces fail
                // as empty, "abc12" fails with length 5, and "abcdefg " passes because the
                // trailing space makes it 8 long.
                if (binding.password.getEditText().getText().toString().trim().isEmpty()
                        || binding.password.getEditText().getText().toString().length() < 8) {
                    binding.password.setError("Password length must be 8 character or above");
                    flag = false;
                }else{
                    binding.password.setError("");
                }

                // Both sides are trimmed before comparing, so "pass1234 " matches "pass1234", even
                // though the untrimmed password is what gets sent.
                if (!binding.confirmPassword.getEditText().getText().toString().trim()
                        .contentEquals(binding.password.getEditText().getText().toString().trim())) {
                    binding.confirmPassword.setError("Password doesn't match!");
                    flag = false;
                }else{
                    binding.confirmPassword.setError("");
                }

                if (flag){
                    // The keyboard is hidden and "Ok!" is shown once validation passes, before the
                    // view model is called, so the toast does not reflect the request's outcome.
                    MyApplication.hideKeyboardFrom(getContext(), binding.getRoot());
                    Toast.makeText(getContext(), "Ok!", Toast.LENGTH_SHORT).show();
                    HashMap<String,String> map = new HashMap<>();
                    // An add request carries no _id or status, and the password is taken exactly
                    // as typed.
                    map.put("name",binding.instituteName.getEditText().getText().toString());
                    map.put("email",binding.email.getEditText().getText().toString());
                    map.put("address",binding.address.getEditText().getText().toString());
                    map.put("phone",binding.phone.getEditText().getText().toString());
                    map.put("institute_role", binding.instituteRole.isChecked() ? "1":"0");
                    map.put("password",binding.password.getEditText().getText().toString());
                    instituteViewModel.addInstitute(getContext(), map);
                    cancel();
                }
            }


        });
    }
}
