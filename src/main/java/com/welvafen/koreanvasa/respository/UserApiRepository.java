/*
 * Gives user and institute management screens one shared object for their calls. Each method
 * passes its Context, map and callback unchanged to a static AdminApi or InstituteApi method, and
 * the outcome comes back only through WebCompleteTask. The class holds no state besides its lazily
 * created instance.
 */
package com.welvafen.koreanvasa.respository;

import android.content.Context;

import com.welvafen.koreanvasa.API.WebCompleteTask;
import com.welvafen.koreanvasa.API.admin.AdminApi;
import com.welvafen.koreanvasa.API.institute.InstituteApi;

import java.util.HashMap;

public class UserApiRepository {
    private static UserApiRepository repository;

    /**
     * The first call creates the instance and every later call returns that same object.
     */
    public static UserApiRepository getInstance() {
        if (repository == null)
            repository = new UserApiRepository();
        return repository;
    }

    public void getReport(Context context, WebCompleteTask webCompleteTask) {
        AdminApi.getReport(context, webCompleteTask);
    }

    public void getInstituteList(Context context, WebCompleteTask webCompleteTask) {
        AdminApi.getAllInstitutes(context, webCompleteTask);
    }

    public void getUserList(Context context, WebCompleteTask webCompleteTask) {
        AdminApi.getAllUsers(context, webCompleteTask);
    }

    /**
     * The only method here routed to InstituteApi. All the others go to AdminApi.
     */
    public void getInstituteUserList(Context context, WebCompleteTask webCompleteTask) {
        InstituteApi.getInstituteUsers(context, webCompleteTask);
    }

    /**
     * The map is passed as given. Its keys must be the ones AdminApi.addUser expects, and nothing
     * here checks them.
     */
    public void addUser(Context context, HashMap<String, String> map, WebCompleteTask webCompleteTask) {
        AdminApi.addUser(context, map, webCompleteTask);
    }

    public void updateUser(Context context, HashMap<String, String> map, WebCompleteTask webCompleteTask) {
        AdminApi.updateUser(context, map, webCompleteTask);
    }

    /**
     * One map carries whatever identifies the records to delete, and AdminApi.deleteUserInstitute
     * interprets it.
     */
    public void deleteUserInstitute(Context context, HashMap<String, String> map, WebCompleteTask webCompleteTask) {
        AdminApi.deleteUserInstitute(context, map, webCompleteTask);
    }

    public void addInstitute(Context context, HashMap<String, String> map, WebCompleteTask webCompleteTask) {
        AdminApi.addInstitute(context, map, webCompleteTask);
    }

    public void updateInstitute(Context context, HashMap<String, String> map, WebCompleteTask webCompleteTask) {
        AdminApi.updateInstitute(context, map, webCompleteTask);
    }

}
