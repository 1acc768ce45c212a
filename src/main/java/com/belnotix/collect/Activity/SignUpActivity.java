/*
 * Gathers name, email, mobile, password and an optional referral code for a new account and
 * validates them in a fixed order. If the device is online it sends them with the Firebase device
 * token to UserManagement's sign-up call while a progress dialog shows. getData must fill the
 * string fields before isValid or sendRequest reads them. The sign-in link replaces this screen
 * with SignInActivity.
 */
package com.belnotix.collect.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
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

public class SignUpActivity extends AppCompatActivity implements View.OnClickListener {

    EditText userNameEdTxt,emailEdTxt,mobileEdTxt,passwordEdTxt,referralEdTxt;
    String nameStr,emailStr,mobileStr,passwordStr,referralStr;
    TextView signInTxt;
    Button signUpBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        inIt();
    }
    private void inIt()
    {
        userNameEdTxt=findViewById(R.id.nameEdtxt);
        emailEdTxt=findViewById(R.id.emailEdTxt);
        mobileEdTxt=findViewById(R.id.mobileEdTxt);
        passwordEdTxt=findViewById(R.id.passwordEdTxt);
        referralEdTxt=findViewById(R.id.referralEdTxt);

        signUpBtn=findViewById(R.id.signUpBtn);
        signInTxt=findViewById(R.id.signInTxt);
        setClickListeners();
    }
    private void setClickListeners() {
        signUpBtn.setOnClickListener(this);
        signInTxt.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.signUpBtn:
                getData();
                if (isValid()){
                    if (new CheckNet(this).IsInternet()){
                        sendRequest();
                    }else {
                        Toast.makeText(this,getResources().getString(R.string.networkError),Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.signInTxt:
                startActivity(new Intent(SignUpActivity.this,SignInActivity.class));
                // Finishing here keeps the sign-up and sign-in screens from piling up on the back
                // stack as the user switches between them.
                finish();
                break;
        }
    }
    private void sendRequest() {
        Dialogs dialogs=new Dialogs(this,this);
        dialogs.setProgress();
        Map<String,String> map=new HashMap<>();

        map.put("Name",nameStr);
        map.put("Email",emailStr);
        map.put("Password",passwordStr);
        map.put("Phone",mobileStr);

        // This may be null if Firebase has not issued a token yet, and the null goes into the map
        // as it is.
        String token = FirebaseInstanceId.getInstance().getToken();
        map.put("Device_Token",token);

        // The key is always present: an empty referral field sends an empty string.
        if (!referralStr.isEmpty()){
           map.put("User_Referral_Code",referralStr);
        }else {
            map.put("User_Referral_Code","");
        }

        UserManagement userManagement=new UserManagement(this,this,map,dialogs);
        userManagement.sendSignUpData();
    }
    private boolean isValid() {
        // The all-empty toast ignores the referral field, which is optional. Otherwise the first
        // failing field gets an error and the remaining fields are not checked.
        if (nameStr.isEmpty() && emailStr.isEmpty() && mobileStr.isEmpty() && passwordStr.isEmpty()){
        Toast.makeText(this, getResources().getString(R.string.allFieldError), Toast.LENGTH_SHORT).show();
        return false;
        }else if (nameStr.isEmpty() || !nameStr.matches("[a-zA-Z.?]*")) {
        userNameEdTxt.setError(getResources().getString(R.string.nameError));
        return false;
        }else if (emailStr.isEmpty() || !isValidEmail(emailStr)){
        emailEdTxt.setError(getResources().getString(R.string.emailError));
        return false;
        }else if (mobileStr.isEmpty() || mobileStr.length()<10 || !mobileStr.matches("[0-9.?]*")){
        mobileEdTxt.setError(getResources().getString(R.string.mobileError));
        return false;
        } else if (passwordStr.isEmpty()){
        passwordEdTxt.setError(getResources().getString(R.string.passwordError));
        return false;
        }
        return true;
    }

    private void getData() {
        nameStr=userNameEdTxt.getText().toString().trim();
        emailStr=emailEdTxt.getText().toString().trim();
        mobileStr=mobileEdTxt.getText().toString().trim();
        passwordStr=passwordEdTxt.getText().toString().trim();
        // All five values are trimmed, so entries made only of whitespace count as empty.
        referralStr=referralEdTxt.getText().toString().trim();
        }
    /**
     * Same check as SignInActivity.isValidEmail: null or empty input gives false, and otherwise
     * the platform email pattern decides.
     */
    public static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
        return false;
        } else {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
   }

    /**
     * Opens the main screen on its home tab and finishes this screen so back does not return to
     * sign-up.
     */
    public void nextIntent() {
        Intent intent=new Intent(SignUpActivity.this,MainActivity.class);
        intent.putExtra("from",0);
        startActivity(intent);
        finish();
    }
}
