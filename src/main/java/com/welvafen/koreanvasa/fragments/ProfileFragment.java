package com.welvafen.koreanvasa.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welvafen.koreanvasa.BuildConfig;
import com.welvafen.koreanvasa.DashboardActivity;
import com.welvafen.koreanvasa.LoginActivity;
import com.welvafen.koreanvasa.databinding.FragmentProfileBinding;
import com.welvafen.koreanvasa.utils.Pref;
import com.welvafen.koreanvasa.utils.myenum.UserRole;
import com.welvafen.koreanvasa.utils.ui.ImageUtils;

/**
 * The signed-in user's name, role and picture, the app's version, and log out.
 */
public class ProfileFragment extends Fragment {

    private FragmentProfileBinding binding;

    public ProfileFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentProfileBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The exam screens hide the bottom bar. Shown here rather than in onViewCreated, because the
        // start destination's view is made while DashboardActivity is still inflating its layout.
        DashboardActivity.showBottomNavBar((DashboardActivity) getActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Pref pref = Pref.getInstance(getContext());
        binding.name.setText(pref.getString("USER_FULL_NAME"));
        int role = pref.getInt("USER_ROLE");
        binding.role.setText(role == UserRole.ADMIN.getValue() ? "Admin" : role == UserRole.INSTITUTE.getValue() ? "Institute" : "Student");
        binding.version.setText("Version " + BuildConfig.VERSION_NAME);
        ImageUtils.loadImage(getContext(), binding.profileImage, pref.getString("USER_IMAGE"));

        binding.logout.setOnClickListener(v -> {
            // Clears what LoginActivity stored, so the next launch goes to the login form.
            for (String key : new String[]{"API_TOKEN", "USER_ID", "USER_EMAIL", "USER_IMAGE", "USER_CREATED_BY", "USER_FULL_NAME", "USER_UID"}) {
                pref.setString(key, "");
            }
            pref.setInt("USER_ROLE", 0);
            pref.setInt("USER_INSTITUTE_ROLE", 0);
            pref.setBoolean("LOGIN_STATUS", false);
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().finish();
        });
    }
}
