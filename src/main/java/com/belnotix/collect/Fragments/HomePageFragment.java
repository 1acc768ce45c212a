/*
 * Builds the home page in code: a frame holding one centred "Rules" button that opens
 * RulesWebViewActivity when tapped.
 */
package com.belnotix.collect.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.belnotix.collect.Activity.RulesWebViewActivity;

public class HomePageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button rulesBtn=new Button(getContext());
        rulesBtn.setText("Rules");
        // The listener runs only on tap, when the fragment is attached, so getContext() there
        // names the hosting activity's context.
        rulesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(),RulesWebViewActivity.class));
            }
        });
        FrameLayout page=new FrameLayout(getContext());
        // WRAP_CONTENT with CENTER gravity keeps the button at its own size in the middle of the
        // page; the button is the frame's only and first child, which is how MainActivityTest
        // finds it.
        page.addView(rulesBtn,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.CENTER));
        return page;
    }
}
