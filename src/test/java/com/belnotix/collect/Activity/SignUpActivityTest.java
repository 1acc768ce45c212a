/*
 * Checks the sign-up screen against a mock server. Field checks run in a fixed order and stop
 * before any request, a valid form posts Name, Email, Phone, Password and an empty referral code,
 * and the sign-in link opens sign-in and closes the form.
 */
package com.belnotix.collect.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.belnotix.collect.R;
import com.belnotix.collect.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;

public class SignUpActivityTest extends ServerTest {
    SignUpActivity activity=Robolectric.setupActivity(SignUpActivity.class);

    EditText field(int id) {
        return activity.findViewById(id);
    }

    // Fills name, email, mobile and password, then taps "Sign up".
    void signUp(String... values) {
        // values must come in this field order.
        int[] ids={R.id.nameEdtxt,R.id.emailEdTxt,R.id.mobileEdTxt,R.id.passwordEdTxt};
        for (int i=0; i<ids.length; i++) {
            field(ids[i]).setText(values[i]);
        }
        activity.findViewById(R.id.signUpBtn).performClick();
    }

    @Test
    public void checksInOrder() {
        signUp("","","","");
        assertEquals(activity.getString(R.string.allFieldError),ShadowToast.getTextOfLatestToast());
        // Every field is bad here, yet nameError appears, which shows the name is checked first;
        // the digit in "Asha1" is what fails.
        signUp("Asha1","bad","123","");
        assertEquals(activity.getString(R.string.nameError),field(R.id.nameEdtxt).getError());
        // With the name fixed, the email is now the first field to fail.
        signUp("Asha","bad","123","");
        assertEquals(activity.getString(R.string.emailError),field(R.id.emailEdTxt).getError());
        // Nine digits fail the mobile check, while the ten in the next call pass.
        signUp("Asha","a@b.co","123456789","");
        assertEquals(activity.getString(R.string.mobileError),field(R.id.mobileEdTxt).getError());
        // An empty password reaches passwordError once the other three fields pass.
        signUp("Asha","a@b.co","1234567890","");
        assertEquals(activity.getString(R.string.passwordError),field(R.id.passwordEdTxt).getError());
        // None of the refused forms made a request.
        assertEquals(0,server.getRequestCount());
    }

    @Test
    public void signUpSendsFormAndOpensMain() throws Exception {
        answer(200,"{\"message\":\"Registration successful\",\"id\":\"3\"}");
        signUp("Asha","a@b.co","1234567890","pw");
        settle();

        HttpUrl form=sent("Registration.php");
        assertEquals("Asha",form.queryParameter("Name"));
        assertEquals("a@b.co",form.queryParameter("Email"));
        assertEquals("1234567890",form.queryParameter("Phone"));
        assertEquals("pw",form.queryParameter("Password"));
        // No referral code was entered, so it is sent as an empty string.
        assertEquals("",form.queryParameter("User_Referral_Code"));
        assertEquals(MainActivity.class.getName(),shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInLinkClosesForm() {
        activity.findViewById(R.id.signInTxt).performClick();
        assertEquals(SignInActivity.class.getName(),shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
