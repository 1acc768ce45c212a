/*
 * Checks the rules screen without a server. The WebView gets JavaScript, the JSInterface bridge
 * and the Message.php page; mailto, tel, geo and web links are handed to other apps and close the
 * screen, an asset link stays inside, and back returns to the main screen's first tab.
 */
package com.belnotix.collect.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.belnotix.collect.Other.JavaScriptInterface;
import com.belnotix.collect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * Runs under Robolectric directly, since no request is answered here.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesWebViewActivityTest {

    @Test
    public void pageGetsJavaScriptAndInterface() {
        WebView webView=Robolectric.setupActivity(RulesWebViewActivity.class).findViewById(R.id.termsWebView);
        ShadowWebView shadow=shadowOf(webView);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadow.getJavascriptInterface("JSInterface") instanceof JavaScriptInterface);
        assertEquals("https://app-backend.example/Api//Message.php",shadow.getLastLoadedUrl());
    }

    @Test
    public void outsideLinksLeaveOthersStayBackOpensHome() {
        // Each link gets a fresh activity, because a handled link finishes the one before it.
        for (String url : new String[]{"mailto:a@b.co","tel:123","geo:0,0","http://a.example/","https://a.example/"}) {
            RulesWebViewActivity activity=Robolectric.setupActivity(RulesWebViewActivity.class);
            WebView webView=activity.findViewById(R.id.termsWebView);
            // Calls the client as the WebView would when the page follows a link.
            shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,url);
            Intent view=shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW,view.getAction());
            assertEquals(url,view.getDataString());
            assertTrue(activity.isFinishing());
        }

        RulesWebViewActivity activity=Robolectric.setupActivity(RulesWebViewActivity.class);
        WebView webView=activity.findViewById(R.id.termsWebView);
        // An asset file URL stays in the WebView: nothing is started and the screen stays open.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,"file:///android_asset/rules.html");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        Intent home=shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(),home.getComponent().getClassName());
        // A from extra of 0 opens the main screen on the home tab.
        assertEquals(0,home.getIntExtra("from",-1));
        assertTrue(activity.isFinishing());
    }
}
