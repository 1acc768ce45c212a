/*
 * Checks the forgot-password screen against the mock server. Bad addresses and a missing network
 * stop before any request is made, and a good address posts Email to ForgotPassword.php, toasts
 * the server's message and closes the screen.
 */
package com.belnotix.collect.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.belnotix.collect.R;
import com.belnotix.collect.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ForgotPasswordActivityTest extends ServerTest {
    /**
     * Field initialisers run for each test method, since JUnit makes a new instance per test, so
     * every test gets a fresh activity.
     */
    ForgotPasswordActivity activity=Robolectric.setupActivity(ForgotPasswordActivity.class);
    EditText email=activity.findViewById(R.id.emailEdTxt);

    @Test
    public void badAddressOrNoNetworkSendsNothing() {
        // Both an empty address and "a@b" must be refused with emailError.
        for (String address : new String[]{"","a@b"}) {
            // Clears the last error so the assertion sees only the error set by this click.
            email.setError(null);
            email.setText(address);
            activity.findViewById(R.id.btnForgotPassword).performClick();
            assertEquals(activity.getString(R.string.emailError),email.getError());
        }
        // With no active network CheckNet reports false; the address is valid here, so only the
        // network check can stop the send.
        shadowOf((ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        email.setText("a@b.co");
        activity.findViewById(R.id.btnForgotPassword).performClick();
        assertEquals(activity.getString(R.string.networkError),ShadowToast.getTextOfLatestToast());
        assertEquals(0,server.getRequestCount());
    }

    @Test
    public void resetShowsServerMessageAndCloses() throws Exception {
        // Queued before the click so the answer is waiting when the request arrives.
        answer(200,"{\"message\":\"Password reset instructions were sent\"}");
        email.setText("a@b.co");
        activity.findViewById(R.id.btnForgotPassword).performClick();
        settle();

        assertEquals("a@b.co",sent("ForgotPassword.php").queryParameter("Email"));
        assertEquals("Password reset instructions were sent",ShadowToast.getTextOfLatestToast());
        // isFinishing proves the success step of resetPassword ran.
        assertTrue(activity.isFinishing());
    }
}
