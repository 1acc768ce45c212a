/*
 * Sends the app's user requests through ApiInterface and handles their answers on the main thread.
 * Each public method sends either the map given to the constructor or a new map keyed by the saved
 * user id, and enqueues the call with an Answer. Answer gives feedback only when a Dialogs was
 * supplied, and on success it runs that call's own follow-up step, such as saving the id or moving
 * to another screen. Methods that cast or finish mActivity need a constructor that supplied an
 * activity.
 */
package com.belnotix.collect.retrofit_provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.belnotix.collect.Activity.SignInActivity;
import com.belnotix.collect.Activity.SignUpActivity;
import com.belnotix.collect.Model.CommonResponseModel;
import com.belnotix.collect.Other.Dialogs;
import com.belnotix.collect.Other.StaticSharedpreference;
import com.belnotix.collect.R;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserManagement {
    Context mContext;
    Activity mActivity;
    Map<String,String> map;
    Dialogs dialogs;
    StaticSharedpreference preference;
    /**
     * Created for each instance from the single shared Retrofit client.
     */
    ApiInterface apiInterface=ApiClient.getClient().create(ApiInterface.class);

    public UserManagement(Context context) {
        this(context,null,null,null);
    }

    public UserManagement(Context context, Activity activity) {
        this(context,activity,null,null);
    }

    public UserManagement(Context context, Map<String,String> map) {
        this(context,null,map,null);
    }

    public UserManagement(Context context, Activity activity, Dialogs dialogs) {
        this(context,activity,null,dialogs);
    }

    /**
     * Every shorter constructor passes null for what it leaves out, so activity, map and dialogs
     * may each be null; only preference is always set.
     */
    public UserManagement(Context context, Activity activity, Map<String,String> map, Dialogs dialogs) {
        mContext=context;
        mActivity=activity;
        this.map=map;
        this.dialogs=dialogs;
        preference=new StaticSharedpreference(context);
    }

    public void getSignIn() {
        // Sends the constructor's map unchanged; on success the returned id becomes the signed-in
        // user's id and the SignInActivity given as the activity moves on.
        apiInterface.getSignIn(map).enqueue(new Answer() {
            @Override
            void onSuccess(CommonResponseModel body) {
                preference.saveString("Id",body.getId());
                ((SignInActivity)mActivity).nextIntent();
            }
        });
    }

    public void sendSignUpData() {
        // Same as sign-in, but the activity must be a SignUpActivity.
        apiInterface.sendSignUpData(map).enqueue(new Answer() {
            @Override
            void onSuccess(CommonResponseModel body) {
                preference.saveString("Id",body.getId());
                ((SignUpActivity)mActivity).nextIntent();
            }
        });
    }

    public void resetPassword() {
        apiInterface.resetPassword(map).enqueue(new Answer() {
            @Override
            void onSuccess(CommonResponseModel body) {
                // Closes the screen that asked for the reset once the server accepts it; a refusal
                // leaves it open.
                mActivity.finish();
            }
        });
    }

    public void sendFeedback(String feedback) {
        // A new map per call, so adding Feedback never touches the constructor's map.
        Map<String,String> fields=userFields();
        fields.put("Feedback",feedback);
        // A plain Answer has no success step, only the shared dialog and toast handling.
        apiInterface.sendFeedback(fields).enqueue(new Answer());
    }

    public void doLogout() {
        apiInterface.doLogout(userFields()).enqueue(new Answer() {
            @Override
            void onSuccess(CommonResponseModel body) {
                // Clears the saved id only after the server accepts, so the request itself still
                // carries the old Uid, and later userFields calls send an empty one.
                preference.saveString("Id","");
                Intent intent=new Intent(mActivity,SignInActivity.class);
                // NEW_TASK with CLEAR_TASK removes every screen of the current task, so back from
                // sign-in cannot return to the signed-out screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mActivity.startActivity(intent);
            }
        });
    }

    public void getAdvKey() {
        apiInterface.getAdvKey().enqueue(new Answer() {
            @Override
            void onSuccess(CommonResponseModel body) {
                // Only stores the key; any toast comes from the shared handling and only when a
                // Dialogs was given.
                preference.saveString("AdvKey",body.getAdvKey());
            }
        });
    }

    public void updateAppStatus() {
        Map<String,String> fields=userFields();
        // AppId is read from preferences at call time; when none is saved it goes out as an empty
        // string.
        fields.put("AppId",preference.getString("AppId"));
        apiInterface.updateAppStatus(fields).enqueue(new Answer());
    }

    public void updateDeviceToken() {
        // Sends the constructor's map, so this needs an instance built with a map.
        apiInterface.updateDeviceToken(map).enqueue(new Answer());
    }

    /**
     * An unsaved id yields Uid as an empty string, because getString falls back to "".
     */
    private Map<String,String> userFields() {
        Map<String,String> fields=new HashMap<>();
        fields.put("Uid",preference.getString("Id"));
        return fields;
    }

    // A call made with a Dialogs closes it when the answer comes and shows the server's message,
    // or networkError; the others show nothing.
    private class Answer implements Callback<CommonResponseModel> {

        /**
         * The default does nothing; each call that needs a follow-up overrides it.
         */
        void onSuccess(CommonResponseModel body) {
        }

        @Override
        public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {
            if (dialogs!=null) {
                dialogs.dismissProgress();
                // For a non-2xx answer the model comes from ApiErrorParser instead of body; for
                // example, the sign-in test's 401 answer {"message":"Wrong email or password"} is
                // shown this way.
                CommonResponseModel answer=response.isSuccessful() ? response.body() : ApiErrorParser.errorParser(response);
                Toast.makeText(mContext,answer.getMessage(),Toast.LENGTH_SHORT).show();
            }
            // Runs after the toast, whether or not a Dialogs was given; refusals never reach the
            // success step.
            if (response.isSuccessful()) {
                onSuccess(response.body());
            }
        }

        @Override
        public void onFailure(Call<CommonResponseModel> call, Throwable t) {
            // A failure never runs onSuccess, so nothing is saved and no screen changes.
            if (dialogs!=null) {
                dialogs.dismissProgress();
                Toast.makeText(mContext,mContext.getString(R.string.networkError),Toast.LENGTH_SHORT).show();
            }
        }
    }
}
