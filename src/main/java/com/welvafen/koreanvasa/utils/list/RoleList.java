/*
 * Builds the bottom navigation entries, each holding a label, a destination id, an icon and an int
 * array with values in 0 to 2, the same numbers UserRole.getValue returns.
 */
package com.welvafen.koreanvasa.utils.list;

import com.welvafen.koreanvasa.R;
import com.welvafen.koreanvasa.utils.model.BottomNavModel;

import java.util.ArrayList;
import java.util.List;

public class RoleList {

    /**
     * Shared static list: each getRoleList call clears and refills this same instance, so a list
     * returned earlier changes with every later call.
     */
    private static List<BottomNavModel> roleList = new ArrayList<>();

    public static List<BottomNavModel> getRoleList() {
        roleList.clear();
        roleList.add(new BottomNavModel("Home", R.id.examListFragment, R.drawable.ic_baseline_home, new int[] { 0,1,2 }));
        roleList.add(new BottomNavModel("Institutes", R.id.instituteListFragment, R.drawable.ic_institute, new int[] { 2 }));
        roleList.add(new BottomNavModel("Users", R.id.userListFragment, R.drawable.ic_users, new int[] { 1,2 }));
        roleList.add(new BottomNavModel("Reports", R.id.reportListFragment, R.drawable.ic_report, new int[] { 2 }));
        roleList.add(new BottomNavModel("Results", R.id.resultListFragment, R.drawable.ic_result, new int[] { 0 }));
        roleList.add(new BottomNavModel("Profile", R.id.profileFragment, R.drawable.ic_baseline_person, new int[] { 0,1,2 }));
        return roleList;
    }
}
