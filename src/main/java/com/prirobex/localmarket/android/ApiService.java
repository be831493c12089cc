/*
 * Declares the Retrofit endpoints the app calls: form-encoded POSTs for login, registration,
 * profile update, contact and idea submission, plus GETs for the market list and a status check.
 * Paths are relative and resolve against the base URL of the Retrofit instance that creates this
 * interface, and each method returns a Call that does nothing until executed or enqueued.
 */
package com.prirobex.localmarket.android;

import com.prirobex.localmarket.android.Pojo.CityMarket;
import com.prirobex.localmarket.android.Pojo.SplashResponse;
import com.prirobex.localmarket.android.Pojo.UpdateProfileResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {
    @FormUrlEncoded
    @POST("login.php")
    Call<LoginResponse> login(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * The server receives the user name under the field "name" here, while updateProfile sends it
     * as "username".
     */
    @FormUrlEncoded
    @POST("register.php")
    Call<RegisterResponse> register(@Field("name") String username, @Field("mobile") String mobile, @Field("password") String password);

    @FormUrlEncoded
    @POST("update_profile.php")
    Call<UpdateProfileResponse> updateProfile(@Field("username") String username, @Field("mobile") String mobile);

    @GET("fetch_citymarkets.php")
    Call<ArrayList<CityMarket>> getCityMarkets();

    @GET("loginOrOut.php")
    Call<SplashResponse> getStatus();

    @FormUrlEncoded
    @POST("contact_us.php")
    Call<SubmitResponse> submitContactUs(@Field("name") String name, @Field("email") String email, @Field("message") String message);

    @FormUrlEncoded
    @POST("submit_idea.php")
    Call<SubmitResponse> submitIdea(@Field("idea") String idea);
}
