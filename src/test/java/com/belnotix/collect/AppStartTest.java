/*
 * Resolves the launcher intent from the packaged manifest, checks it names SignInActivity, then
 * starts that screen with the same intent and checks the form's fields and links exist.
 */
package com.belnotix.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belnotix.collect.Activity.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The start: the manifest's launcher intent opens the sign-in screen.
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensSignIn() {
        Context context=RuntimeEnvironment.getApplication();
        Intent launch=context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SignInActivity.class.getName(),launch.getComponent().getClassName());

        // Starting with the launch intent itself means the screen must come up from exactly what
        // the launcher sends.
        Activity activity=Robolectric.buildActivity(SignInActivity.class,launch).setup().get();
        for (int id : new int[]{R.id.emailEdTxt,R.id.passwordEdTxt,R.id.signInBtn,R.id.signUpTxt,R.id.txtForgot}) {
            assertNotNull(activity.findViewById(id));
        }
    }
}
