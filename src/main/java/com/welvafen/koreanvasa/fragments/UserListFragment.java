/*
 * Shows the institute's users in a vertical RecyclerView and lets a new one be added through the
 * AddEditUser dialog. The activity-scoped InstituteViewModel is initialised on each view creation.
 * Its user list then feeds the adapter, its loading flag toggles the loading bar, and any non-null
 * response message appears as a toast. The dialog is handed the same view model instance that
 * these observers watch.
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

import com.welvafen.koreanvasa.adapter.UserAdapter;
import com.welvafen.koreanvasa.databinding.FragmentUserListBinding;
import com.welvafen.koreanvasa.dialogs.AddEditUser;
import com.welvafen.koreanvasa.utils.ui.KToast;
import com.welvafen.koreanvasa.viewmodel.InstituteViewModel;

public class UserListFragment extends Fragment {

    private FragmentUserListBinding binding;
    private InstituteViewModel instituteViewModel;
    private UserAdapter userAdapter;


    public UserListFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentUserListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        instituteViewModel = new ViewModelProvider(getActivity()).get(InstituteViewModel.class);
        instituteViewModel.init(getContext(), 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.userRecyclerView.setLayoutManager(linearLayoutManager);
        userAdapter = new UserAdapter(getActivity());
        binding.userRecyclerView.setAdapter(userAdapter);

        instituteViewModel.getUserList().observe(getViewLifecycleOwner(), dataEntities -> {
           userAdapter.setUsers(dataEntities);
        });

        // Only the loading bar is toggled here; unlike the result list screen, the user list stays
        // visible while loading.
        instituteViewModel.getLoading().observe(getViewLifecycleOwner(), isLoading ->
                binding.loadingBar.setVisibility(isLoading ? View.VISIBLE : View.GONE));

        instituteViewModel.getResponse().observe(getViewLifecycleOwner(), response -> {
                  // Every non-null response is shown with the Success toast style, whatever its
                  // message says.
                  if (response!=null){
                      KToast.showToast(getActivity(), response.getMessage(), KToast.ToastType.Success);
                  }
        });
        binding.addUser.setOnClickListener(c->{
            // The null second argument is passed unchanged to the dialog, and the shared view
            // model gives the dialog the same activity-scoped state this screen observes.
            AddEditUser addEditUser = new AddEditUser(getContext(),null,instituteViewModel);
            addEditUser.show();
        });
    }


}
