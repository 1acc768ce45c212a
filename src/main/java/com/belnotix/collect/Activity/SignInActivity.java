/*
 * Reads an email and password, validates them and, if the device is online, sends them with the
 * Firebase device token to UserManagement's sign-in call behind a progress dialog. Two text links
 * open the sign-up and forgot-password screens. getData must run before isValid and sendRequest,
 * since both read the string fields it fills.
 */
package com.belnotix.collect.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belnotix.collect.Other.CheckNet;
import com.belnotix.collect.Other.Dialogs;
import com.belnotix.collect.R;
import com.belnotix.collect.retrofit_provider.UserManagement;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;
import java.util.Map;

/**
 * One onClick handles all three clickable views, branching on the view id.
 */
public class SignInActivity extends AppCompatActivity implements View.OnClickListener {

    EditText emailEdTxt,passwordEdTxt;
    String emailStr,passwordStr;
    Button signInBtn;
    TextView signUpTxt,txtForgot;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        inIt();
    }
    private void inIt() {
        emailEdTxt=findViewById(R.id.emailEdTxt);
        passwordEdTxt=findViewById(R.id.passwordEdTxt);
        signInBtn=findViewById(R.id.signInBtn);
        signUpTxt=findViewById(R.id.signUpTxt);
        txtForgot=findViewById(R.id.txtForgot);
        setClickListeners();
    }

    private void setClickListeners() {
        signInBtn.setOnClickListener(this);
        signUpTxt.setOnClickListener(this);
        txtForgot.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.signInBtn:
                getData();
                // Each validation failure shows its own message, so nothing more is needed here
                // when isValid returns false.
                if (isValid()){
                    if (new CheckNet(this).IsInternet()){
                        sendRequest();
                    }else {
                        Toast.makeText(this,getResources().getString(R.string.networkError),Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.signUpTxt:
                startActivity(new Intent(SignInActivity.this,SignUpActivity.class));
                break;
            case R.id.txtForgot:
                startActivity(new Intent(SignInActivity.this,ForgotPasswordActivity.class));
                break;
        }
    }
    /**
     * Opens the main screen on its home tab and finishes this screen, so back from the main screen
     * does not return to sign-in.
     */
    public void nextIntent() {
        Intent intent=new Intent(SignInActivity.this,MainActivity.class);
        intent.putExtra("from",0);
        startActivity(intent);
        finish();
    }
    /**
     * Checks run in order and stop at the first failure, so only one message shows. Example: an
     * empty email with a filled password marks the email field, while both empty gives a single
     * toast instead.
     */
    private boolean isValid() {
        if (emailStr.isEmpty() && passwordStr.isEmpty()){
            Toast.makeText(this, getResources().getString(R.string.allFieldError), Toast.LENGTH_SHORT).show();
            return false;
        }else if (emailStr.isEmpty() || !isValidEmail(emailStr)){
            emailEdTxt.setError(getResources().getString(R.string.emailError));
            return false;
        }else if (passwordStr.isEmpty()){
            passwordEdTxt.setError(getResources().getString(R.string.passwordError));
            return false;
        }
        return true;
    }
    private void getData() {
        emailStr=emailEdTxt.getText().toString().trim();
        // The password is trimmed too, so one made only of spaces counts as empty.
        passwordStr=passwordEdTxt.getText().toString().trim();
    }
    private void sendRequest() {
        Dialogs dialogs=new Dialogs(this,this);
        dialogs.setProgress();
        Map<String,String> map=new HashMap<>();
        map.put("Email",emailStr);
        map.put("Password",passwordStr);

        // getToken can return null before Firebase has issued a token, and the map then holds null
        // for "Device_Token".
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.v("dip","FCM Token  ₹₹₹₹₹   "+(token == null ? "null" : "received"));
        map.put("Device_Token",token);

        UserManagement userManagement=new UserManagement(this,this,map,dialogs);
        userManagement.getSignIn();
    }
    /**
     * Also used by ForgotPasswordActivity. Null or empty input returns false before the platform
     * email pattern is tried.
     */
    public static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }
}
