/*
 * Hosts the signed-in screens: it shows the stored name and role in the toolbar and builds the
 * bottom navigation menu at runtime from RoleList, keeping only entries whose role array contains
 * the stored USER_ROLE. It then binds that menu and the action bar to the controller of
 * dashboard_nav_host_fragment, so tapping an item navigates and Up follows the back stack.
 * Fragments can hide or show the bottom bar through the two static helpers.
 */
package com.welvafen.koreanvasa;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.view.menu.MenuAdapter;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.welvafen.koreanvasa.databinding.ActivityDashboardBinding;
import com.welvafen.koreanvasa.utils.Pref;
import com.welvafen.koreanvasa.utils.list.RoleList;
import com.welvafen.koreanvasa.utils.model.BottomNavModel;
import com.welvafen.koreanvasa.utils.myenum.UserRole;

import java.util.HashSet;
import java.util.Set;

public class DashboardActivity extends BaseActivity {
    public static boolean exam = false;
    AppBarConfiguration.Builder appBarConfiguration;
    MenuAdapter menuAdapter;
    Pref pref;
    private ActivityDashboardBinding binding;
    private NavController navController;

    /**
     * The activity passed in must have finished onCreate, because binding is assigned there and is
     * null before it.
     */
    public static void hideBottomNavBar(DashboardActivity activity) {
        activity.binding.bottomNavView.setVisibility(View.GONE);
    }

    public static void showBottomNavBar(DashboardActivity activity) {
        activity.binding.bottomNavView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDashboardBinding.inflate(LayoutInflater.from(DashboardActivity.this));
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar.toolbar);


        pref = Pref.getInstance(DashboardActivity.this);
        binding.toolbar.userName.setText(pref.getString("USER_FULL_NAME"));
        // A stored role that matches none of the three enum values leaves the label as the layout
        // set it.
        if (pref.getInt("USER_ROLE") == UserRole.STUDENT.getValue()) {
            binding.toolbar.role.setText("Student");
        } else if (pref.getInt("USER_ROLE") == UserRole.INSTITUTE.getValue()) {
            binding.toolbar.role.setText("Institute");
        } else if (pref.getInt("USER_ROLE") == UserRole.ADMIN.getValue()) {
            binding.toolbar.role.setText("Admin");
        }

        Menu bottomNavMenu = binding.bottomNavView.getMenu();


        Log.d("TAGGG", "onCreate: " + RoleList.getRoleList().size() + ":" + bottomNavMenu.size());

        // Each menu item's id must equal a navigation destination id, since the bottom nav
        // navigates by item id. An entry is added once for every time the user's role appears in
        // its role array, so a repeated role in one array adds a duplicate item.
        for (BottomNavModel bottomNavModel : RoleList.getRoleList()) {

            int[] role = bottomNavModel.getRole();
            for (int i : role) {
                if (i == pref.getInt("USER_ROLE")) {

                    bottomNavMenu.add(0, bottomNavModel.getId(), 0, bottomNavModel.getTitle()).setIcon(bottomNavModel.getIcon());

                }
            }


        }

        // Items are added before this binding so the nav controller sees the complete menu.
        navController = Navigation.findNavController(DashboardActivity.this, R.id.dashboard_nav_host_fragment);
        NavigationUI.setupWithNavController(binding.bottomNavView, navController);


        // These two destinations are treated as top level, so the action bar shows no Up arrow on
        // them.
        Set<Integer> topLevelDestinations = new HashSet<>();
        topLevelDestinations.add(R.id.examListFragment);
        topLevelDestinations.add(R.id.examFragment);
        AppBarConfiguration.Builder builder = new AppBarConfiguration.Builder(topLevelDestinations);
        NavigationUI.setupActionBarWithNavController(DashboardActivity.this, navController, builder.build());

    }


    @Override
    public boolean onSupportNavigateUp() {
        // Returns false when the controller is already at its start destination and cannot go up.
        return navController.navigateUp();
    }
}
