/*
 * Shows a rules page in a WebView that has JavaScript enabled and a JavaScriptInterface exposed to
 * the page. Back always goes to MainActivity on its home tab rather than to the previous screen.
 */
package com.belnotix.collect.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnotix.collect.Other.JavaScriptInterface;
import com.belnotix.collect.R;

public class RulesWebViewActivity extends AppCompatActivity {
    WebView termsWebView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules_web_view);
        inIt();
        setData();
    }
    private void inIt() {
        termsWebView=findViewById(R.id.termsWebView);
    }
    private void setData() {
        termsWebView.setWebViewClient(new ExternalLinkWebViewClient());
        termsWebView.getSettings().setJavaScriptEnabled(true);
        // Scripts in pages loaded here reach the interface's methods through the name
        // "JSInterface".
        termsWebView.addJavascriptInterface(new JavaScriptInterface(this),"JSInterface");
        termsWebView.loadUrl("https://app-backend.example/Api//Message.php");
    }
    @Override
    public void onBackPressed() {
        // The new MainActivity gets "from" 0, then this screen finishes so it is not left on the
        // stack.
        Intent intent=new Intent(this,MainActivity.class);
        intent.putExtra("from",0);
        startActivity(intent);
        finish();
    }

    // Hands links clicked in the page to an outside app and closes this screen.
    class ExternalLinkWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Only these five URL prefixes are handed off. Any other scheme goes straight to the
            // default handling below.
            if (url.startsWith("mailto:") || url.startsWith("geo:") ||url.startsWith("tel:") || url.startsWith("http://") || url.startsWith("https://")) {
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url) );
                startActivity(i);
                finish();

            }

            return super.shouldOverrideUrlLoading(view, url);

        }
    }
}
