/*
 * Retrofit declaration of the published-exams GET for one user. The caller supplies the
 * Authorization header value; encoded=true places the user id into the path without escaping it.
 */
package com.welvafen.koreanvasa.API.retrofit;

import com.welvafen.koreanvasa.database.exam.Exam;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface RetrofitService {

    @GET("exams/published/users/{user_id}")
    Call<List<Exam>> getUsersExam(@Header("Authorization") String authorization, @Path( value = "user_id",encoded = true) String user_id);
}
