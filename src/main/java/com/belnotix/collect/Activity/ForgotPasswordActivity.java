/*
 * Collects an email address, checks its format and that the device is online, then asks
 * UserManagement to send a password reset for it while a progress dialog shows. Validation and the
 * request both start from the button's click handler.
 */
package com.belnotix.collect.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belnotix.collect.Other.CheckNet;
import com.belnotix.collect.Other.Dialogs;
import com.belnotix.collect.R;
import com.belnotix.collect.retrofit_provider.UserManagement;

import java.util.HashMap;
import java.util.Map;

public class ForgotPasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        Button btnForgotPassword=findViewById(R.id.btnForgotPassword);
        btnForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read again on each click and trimmed, so leading or trailing spaces
                // never reach the request. An invalid address only marks the field with an error
                // and sends nothing.
                EditText editEmail=findViewById(R.id.emailEdTxt);
                String emailStr=editEmail.getText().toString().trim();
                if (!emailStr.isEmpty() && SignInActivity.isValidEmail(emailStr)){
                    // With no connection a short toast is shown instead and no dialog opens.
                    if (new CheckNet(ForgotPasswordActivity.this).IsInternet()){
                        processForgotPassword(emailStr);
                    }else {
                        Toast.makeText(ForgotPasswordActivity.this,getResources().getString(R.string.networkError),Toast.LENGTH_SHORT).show();
                    }
                }else {
                    editEmail.setError(getResources().getString(R.string.emailError));
                }
            }
        });
    }

    private void processForgotPassword(String emailStr) {
        // The progress dialog is shown before the request starts. The same Dialogs object goes to
        // UserManagement along with the one-entry map keyed "Email".
        Dialogs dialogs=new Dialogs(this,this);
        dialogs.setProgress();
        Map<String,String> map=new HashMap<String, String>();
        map.put("Email",emailStr);
        UserManagement userManagement=new UserManagement(this,this,map,dialogs);
        userManagement.resetPassword();
    }
}
