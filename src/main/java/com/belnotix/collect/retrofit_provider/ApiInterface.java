/*
 * Declares the server's endpoints for Retrofit: each path comes from Constant, and each answer is
 * parsed into CommonResponseModel. The form posts send the given map as url-encoded fields, one
 * per key, while getAdvKey is a plain GET with no parameters.
 */
package com.belnotix.collect.retrofit_provider;

import com.belnotix.collect.Model.CommonResponseModel;
import com.belnotix.collect.constants.Constant;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * Retrofit requires FormUrlEncoded on any method that uses FieldMap.
     */
    @FormUrlEncoded
    @POST(Constant.loginURL)
    Call<CommonResponseModel> getSignIn(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST(Constant.registrationURL)
    Call<CommonResponseModel> sendSignUpData(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST(Constant.forgotPasswordURL)
    Call<CommonResponseModel> resetPassword(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST(Constant.FEEDBACK_SUBMISSION_URL)
    Call<CommonResponseModel> sendFeedback(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST(Constant.logoutURL)
    Call<CommonResponseModel> doLogout(@FieldMap Map<String,String> map);

    /**
     * Sends no user fields; the key comes back in the answer's advKey field.
     */
    @GET(Constant.advKeyURL)
    Call<CommonResponseModel> getAdvKey();

    @FormUrlEncoded
    @POST(Constant.appStatusURL)
    Call<CommonResponseModel> updateAppStatus(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST(Constant.deviceTokenURL)
    Call<CommonResponseModel> updateDeviceToken(@FieldMap Map<String,String> map);
}
