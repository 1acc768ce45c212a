/*
 * Checks the sign-in screen against a mock server. Field checks and a missing network stop before
 * any request, the links open sign-up and forgot-password, and a good sign-in posts Email,
 * Password and Device_Token, saves the returned id and opens the main screen. A 401 shows the
 * server's message, and a dropped connection shows networkError.
 */
package com.belnotix.collect.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.belnotix.collect.Other.StaticSharedpreference;
import com.belnotix.collect.R;
import com.belnotix.collect.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

public class SignInActivityTest extends ServerTest {
    SignInActivity activity=Robolectric.setupActivity(SignInActivity.class);

    /**
     * Sets both fields before each click, so no earlier text carries over.
     */
    void signIn(String email, String password) {
        ((EditText)activity.findViewById(R.id.emailEdTxt)).setText(email);
        ((EditText)activity.findViewById(R.id.passwordEdTxt)).setText(password);
        activity.findViewById(R.id.signInBtn).performClick();
    }

    @Test
    public void formChecksAndLinks() {
        // Both fields empty give a toast, not a field error.
        signIn("","");
        assertEquals(activity.getString(R.string.allFieldError),ShadowToast.getTextOfLatestToast());
        signIn("not-an-address","pw");
        assertEquals(activity.getString(R.string.emailError),((EditText)activity.findViewById(R.id.emailEdTxt)).getError());
        // Two spaces pass the empty-field check but fail the password check, so blank space counts
        // as no password.
        signIn("a@b.co","  ");
        assertEquals(activity.getString(R.string.passwordError),((EditText)activity.findViewById(R.id.passwordEdTxt)).getError());

        // Every field is valid here, so only the network check can stop the send.
        shadowOf((ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        signIn("a@b.co","pw");
        assertEquals(activity.getString(R.string.networkError),ShadowToast.getTextOfLatestToast());
        assertEquals(0,server.getRequestCount());

        activity.findViewById(R.id.signUpTxt).performClick();
        assertEquals(SignUpActivity.class.getName(),shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.txtForgot).performClick();
        assertEquals(ForgotPasswordActivity.class.getName(),shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInSavesIdAndOpensMain() throws Exception {
        // The id 7 in the answer is what must end up saved.
        answer(200,"{\"message\":\"Login successful\",\"id\":\"7\"}");
        signIn("a@b.co","pw");
        settle();

        HttpUrl form=sent("Login.php");
        assertEquals("a@b.co",form.queryParameter("Email"));
        assertEquals("pw",form.queryParameter("Password"));
        // Only the presence of a device token is checked, not its value.
        assertNotNull(form.queryParameter("Device_Token"));
        assertEquals("7",new StaticSharedpreference(activity).getString("Id"));
        Intent next=shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(),next.getComponent().getClassName());
        // A from extra of 0 opens the main screen on the home tab.
        assertEquals(0,next.getIntExtra("from",-1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusalShowsServerMessageAndFailureNetworkError() throws Exception {
        // A 401 goes through the error path: its body's message is toasted and the screen stays.
        answer(401,"{\"message\":\"Wrong email or password\"}");
        signIn("a@b.co","bad");
        settle();
        assertEquals("Wrong email or password",ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Dropping the connection makes the call fail, so the toast is networkError and not a
        // server message.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        signIn("a@b.co","pw");
        settle();
        assertEquals(activity.getString(R.string.networkError),ShadowToast.getTextOfLatestToast());
        // Neither the refusal nor the failure saved an id, so the default "" remains.
        assertEquals("",new StaticSharedpreference(activity).getString("Id"));
    }
}
