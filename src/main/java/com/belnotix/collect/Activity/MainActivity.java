/*
 * Hosts the five-tab main screen: a ViewPager of fragments paired with a TabLayout, plus toolbar
 * menu actions for feedback and logout. On creation it asks UserManagement for the advertising
 * key, binds the views and builds the tabs, opening the tab index passed in the "from" extra.
 * Leaving with back takes two presses within two seconds. Feedback and logout each show a progress
 * dialog and hand that same Dialogs object to a UserManagement call.
 */
package com.belnotix.collect.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belnotix.collect.Adaptor.ViewPagerAdapter;
import com.belnotix.collect.Fragments.EarnFragment;
import com.belnotix.collect.Fragments.HomePageFragment;
import com.belnotix.collect.Fragments.InviteFragment;
import com.belnotix.collect.Fragments.TaskFragment;
import com.belnotix.collect.Fragments.WalletFragment;
import com.belnotix.collect.Other.AppAlerts;
import com.belnotix.collect.Other.Dialogs;
import com.belnotix.collect.R;
import com.belnotix.collect.retrofit_provider.UserManagement;

public class MainActivity extends AppCompatActivity {

    /**
     * Both fields point at this activity. They let the anonymous listeners below reach the context
     * and activity without qualifying this.
     */
    Context mContext;
    Activity mActivity;
    ViewPager tabViewPager;
    TabLayout mainTabLayout;
    /**
     * Set by the first back press and cleared by a delayed task two seconds later.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Icons are matched to tabs by index, so their order must follow the order in which fragments
     * are added in setupTabViewPager.
     */
    int[] tabIconArray={R.drawable.icf_home,R.drawable.icf_money_bag,R.drawable.icf_list,R.drawable.icf_invitation,R.drawable.icf_wallet};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setSupportActionBar(findViewById(R.id.toolbar));
        mContext=this;
        mActivity=this;

        // This uses the constructor without a Dialogs object, so no progress dialog is shown for
        // this call.
        UserManagement userManagement=new UserManagement(mContext,mActivity);
        userManagement.getAdvKey();

        // inIt must run first, because setupTabViewPager uses the two views it looks up.
        inIt();
        setupTabViewPager();
    }

    private void setupTabViewPager()
    {
        // The TabLayout builds its tabs from the pager's adapter, so the getTabAt calls below only
        // find tabs after setAdapter has run.
        mainTabLayout.setupWithViewPager(tabViewPager);

        ViewPagerAdapter adapter=new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new HomePageFragment(),getString(R.string.home));
        adapter.addFragment(new EarnFragment(),getString(R.string.earn));
        adapter.addFragment(new TaskFragment(),getString(R.string.task));
        adapter.addFragment(new InviteFragment(),getString(R.string.invite));
        adapter.addFragment(new WalletFragment(),getString(R.string.wallet));
        tabViewPager.setAdapter(adapter);

        mainTabLayout.getTabAt(0).setIcon(tabIconArray[0]);
        mainTabLayout.getTabAt(1).setIcon(tabIconArray[1]);
        mainTabLayout.getTabAt(2).setIcon(tabIconArray[2]);
        mainTabLayout.getTabAt(3).setIcon(tabIconArray[3]);
        mainTabLayout.getTabAt(4).setIcon(tabIconArray[4]);

        // Example: an intent with "from" set to 4 opens the wallet tab, and one without the extra
        // opens the home tab at index 0.
        tabViewPager.setCurrentItem(getIntent().getIntExtra("from",0));
    }

    private void inIt()
    {
        tabViewPager=findViewById(R.id.viewpager);
        mainTabLayout=findViewById(R.id.tabLayout);
    }

    @Override
    public void onBackPressed() {
        // A second press while the flag is still set lets the default back handling finish the
        // activity.
        if (doubleBackToExitPressedOnce) {

            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "ऐप से बाहर निकलने के लिए फिर से बैक करे।", Toast.LENGTH_SHORT).show();

        // The Handler posts to the main thread, so the reset runs on the same thread that reads
        // the flag.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case R.id.menu_feedback:
                openFeedback();
                break;
            case R.id.menu_logout:
                doLogout();
                break;
        }
        // Both handled items still fall through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    private void openFeedback() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setCancelable(true);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_feedback, null);
        dialog.setView(dialogView);
        final AlertDialog alertDialog = dialog.create();
        // The window's own background is made transparent so only the inflated layout is drawn.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final EditText et=dialogView.findViewById(R.id.etFeedback);
        Button btnSendRequest=dialogView.findViewById(R.id.btnSendFeedback);
        btnSendRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message=et.getText().toString();
                if (message.isEmpty()){
                    Toast.makeText(mContext,"Please write your feedback...",Toast.LENGTH_SHORT).show();
                }else {
                    sendFeedback(message);
                }
                // The dialog is dismissed in both branches, so an empty message closes it after
                // the toast without sending anything.
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    private void sendFeedback(String feedback) {
        Dialogs dialogs=new Dialogs(mContext,mActivity);
        dialogs.setProgress();
        UserManagement userManagement=new UserManagement(mContext,mActivity,dialogs);
        userManagement.sendFeedback(feedback);
    }

    private void doLogout() {
        AppAlerts.showAlertWithAction(mContext, "Logout", "Do You Want To Logout ?", "Yes", "No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                Dialogs dialogs=new Dialogs(mContext,mActivity);
                dialogs.setProgress();
                UserManagement userManagement=new UserManagement(mContext,mActivity,dialogs);
                userManagement.doLogout();
            }
        }, true);
    }
}
