package com.belnotix.collect.retrofit_provider;

import com.belnotix.collect.Model.CommonResponceModel;
import com.belnotix.collect.constants.Constant;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiInterface {

    @FormUrlEncoded
    @POST(Constant.loginURL)
    Call<CommonResponceModel> getSignIn(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST(Constant.registrationURL)
    Call<CommonResponceModel> sendSignUpData(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST(Constant.forgotPasswordURL)
    Call<CommonResponceModel> resetPassword(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST(Constant.FEEDBACK_SUBMISSION_URL)
    Call<CommonResponceModel> sendFeedback(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST(Constant.logoutURL)
    Call<CommonResponceModel> doLogout(@FieldMap Map<String,String> map);

    @GET(Constant.advKeyURL)
    Call<CommonResponceModel> getAdvKey();

    @FormUrlEncoded
    @POST(Constant.appStatusURL)
    Call<CommonResponceModel> updateAppStatus(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST(Constant.deviceTokenURL)
    Call<CommonResponceModel> updateDeviceToken(@FieldMap Map<String,String> map);
}
