/*
 * Tests the main screen against a mock server. Every open sends one adv key request, whose key is
 * saved, and the tests then check the tabs and toolbar menu, the two-press back exit, feedback
 * sending, logout after confirmation, and the home tab's rules button.
 */
package com.belnotix.collect.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belnotix.collect.Other.StaticSharedpreference;
import com.belnotix.collect.R;
import com.belnotix.collect.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.HttpUrl;

public class MainActivityTest extends ServerTest {

    // Opens the main screen of the signed-in user 5; it asks once for the adv key.
    MainActivity open(Intent intent) throws Exception {
        // Queued before setup because the activity asks for the key while starting, so each open
        // uses exactly one answer.
        answer(200,"{\"advKey\":\"K1\"}");
        MainActivity activity=Robolectric.buildActivity(MainActivity.class,intent).setup().get();
        // Saved after setup, so the later feedback and logout requests read it at call time and
        // send Uid 5.
        new StaticSharedpreference(activity).saveString("Id","5");
        settle();
        sent("AdvKey.php");
        return activity;
    }

    @Test
    public void tabsToolbarAndAdvKey() throws Exception {
        // A from extra of 4 selects the fifth tab, wallet.
        MainActivity activity=open(new Intent().putExtra("from",4));
        assertEquals("K1",new StaticSharedpreference(activity).getString("AdvKey"));
        // Two menu items, feedback and logout, which the later tests click.
        assertEquals(2,((Toolbar)activity.findViewById(R.id.toolbar)).getMenu().size());

        TabLayout tabs=activity.findViewById(R.id.tabLayout);
        // Titles must follow the adapter's page order, home first and wallet last.
        int[] titles={R.string.home,R.string.earn,R.string.task,R.string.invite,R.string.wallet};
        assertEquals(titles.length,tabs.getTabCount());
        for (int i=0; i<titles.length; i++) {
            assertEquals(activity.getString(titles[i]),tabs.getTabAt(i).getText());
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
        assertEquals(4,tabs.getSelectedTabPosition());
        // Without a from extra the first tab is selected, so the default position is 0.
        assertEquals(0,((TabLayout)open(new Intent()).findViewById(R.id.tabLayout)).getSelectedTabPosition());
        // One adv key request per open: two opens give two requests.
        assertEquals(2,server.getRequestCount());
    }

    @Test
    public void secondBackWithinTwoSecondsLeaves() throws Exception {
        MainActivity activity=open(new Intent());
        // The first press only warns with a toast and stays.
        activity.onBackPressed();
        assertNotNull(ShadowToast.getLatestToast());
        // 2001 ms is just past the two-second window, so the next press counts as a first press
        // again and the activity stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // A third press right after the second falls inside the window and finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackSendsTextOnly() throws Exception {
        MainActivity activity=open(new Intent());
        shadowOf(activity).clickMenuItem(R.id.menu_feedback);
        Dialog dialog=ShadowDialog.getLatestDialog();
        // With empty text the send button toasts a prompt and closes the dialog.
        dialog.findViewById(R.id.btnSendFeedback).performClick();
        assertEquals("Please write your feedback...",ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // Queued only now, since the empty attempt made no request.
        answer(200,"{\"message\":\"Thank you\"}");
        shadowOf(activity).clickMenuItem(R.id.menu_feedback);
        dialog=ShadowDialog.getLatestDialog();
        ((EditText)dialog.findViewById(R.id.etFeedback)).setText("Nice app");
        dialog.findViewById(R.id.btnSendFeedback).performClick();
        settle();
        HttpUrl form=sent("PostFeedBack?");
        // Uid comes from the id saved in open, added by userFields.
        assertEquals("5",form.queryParameter("Uid"));
        assertEquals("Nice app",form.queryParameter("Feedback"));
        assertEquals("Thank you",ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutAsksFirst() throws Exception {
        MainActivity activity=open(new Intent());
        shadowOf(activity).clickMenuItem(R.id.menu_logout);
        ((AlertDialog)ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        // The negative button only closes the alert, so the one request is still the adv key call.
        assertEquals(1,server.getRequestCount());

        answer(200,"{\"message\":\"Logged out\"}");
        shadowOf(activity).clickMenuItem(R.id.menu_logout);
        ((AlertDialog)ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The id 5 is sent because it is cleared only after the answer.
        assertEquals("5",sent("Logout.php").queryParameter("Uid"));
        assertEquals("",new StaticSharedpreference(activity).getString("Id"));
        Intent next=shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(),next.getComponent().getClassName());
        // CLEAR_TASK must be set so the signed-in screens cannot be returned to.
        assertTrue((next.getFlags()&Intent.FLAG_ACTIVITY_CLEAR_TASK)!=0);
    }

    @Test
    public void homeTabOpensRules() throws Exception {
        MainActivity activity=open(new Intent());
        ((ViewGroup)((com.belnotix.collect.Adaptor.ViewPagerAdapter)activity.tabViewPager.getAdapter()).getItem(0).getView()).getChildAt(0).performClick();
        // The adapter's page 0 is the home fragment, and its frame's first child is the Rules
        // button.
        assertEquals(RulesWebViewActivity.class.getName(),shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
