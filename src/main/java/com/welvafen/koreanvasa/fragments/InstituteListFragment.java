/*
 * Shows the admin's institute list and wires it to an activity-scoped InstituteViewModel. When the
 * view exists, the fragment fetches the shared model and calls init, then attaches a vertical list
 * with its adapter. It then observes the list, the loading flag and a response message, each tied
 * to the view's lifecycle, so the observers stop when the view is destroyed. The add button opens
 * the AddEditInstitute dialog and hands it the same view model.
 */
package com.welvafen.koreanvasa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvafen.koreanvasa.DashboardActivity;
import com.welvafen.koreanvasa.adapter.InstituteAdapter;
import com.welvafen.koreanvasa.databinding.FragmentInstituteListBinding;
import com.welvafen.koreanvasa.dialogs.AddEditInstitute;
import com.welvafen.koreanvasa.utils.ui.KToast;
import com.welvafen.koreanvasa.viewmodel.InstituteViewModel;

/**
 * The admin's institutes from the activity-scoped InstituteViewModel; the rows edit and delete,
 * the button adds one.
 */
public class InstituteListFragment extends Fragment {

    /**
     * Set in onCreateView; valid only while the fragment's view exists.
     */
    private FragmentInstituteListBinding binding;
    /**
     * The activity's shared instance, looked up again each time the view is created.
     */
    private InstituteViewModel instituteViewModel;
    /**
     * Recreated with each view, so it never outlives the list it is attached to.
     */
    private InstituteAdapter instituteAdapter;

    public InstituteListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentInstituteListBinding.inflate(inflater, container, false);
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
        // Scoped to the activity, so any fragment of the same activity asking for
        // InstituteViewModel gets this instance and its data.
        instituteViewModel = new ViewModelProvider(getActivity()).get(InstituteViewModel.class);
        // Runs on every view creation, before the observers below attach.
        instituteViewModel.init(getContext(), 1);
        binding.instituteRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        instituteAdapter = new InstituteAdapter(getActivity());
        binding.instituteRecyclerView.setAdapter(instituteAdapter);

        // Observing with getViewLifecycleOwner rather than the fragment means a view rebuilt after
        // a return from the back stack does not leave an extra live observer.
        instituteViewModel.getInstituteList().observe(getViewLifecycleOwner(), institutes -> instituteAdapter.setExams(institutes));
        instituteViewModel.getLoading().observe(getViewLifecycleOwner(), isLoading ->
                binding.loadingBar.setVisibility(isLoading ? View.VISIBLE : View.GONE));
        instituteViewModel.getResponse().observe(getViewLifecycleOwner(), response -> {
            // A null response is skipped; any non-null one is shown as a success toast with its
            // message.
            if (response != null) {
                KToast.showToast(getActivity(), response.getMessage(), KToast.ToastType.Success);
            }
        });
        // Passes null as the institute on this add path, together with the shared view model.
        binding.addInstitute.setOnClickListener(v -> new AddEditInstitute(getContext(), null, instituteViewModel).show());
    }
}
