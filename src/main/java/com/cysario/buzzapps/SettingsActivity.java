/*
 * Settings screen that wires four text rows to actions: a notification toggle, share, rate and
 * more apps. The notification row's left drawable mirrors MyFirebaseMessagingService.isSubscribed.
 * It is set once when the screen is created and swapped after each tap changes the subscription.
 * Share, rate and more-apps taps are handed to Utils, and initAdmob runs last.
 */
package com.cysario.buzzapps;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.cysario.buzzapps.utils.Utils;

public class SettingsActivity extends DetailActivity {
    public static final String TAG= SettingsActivity.class.getName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setDisplayHomeAsUpEnabled(getString(R.string.about));
        final TextView notificationTextView = (TextView) findViewById(R.id.notificationTextView);
        // The icon is chosen from the stored subscription state, so the switch shows the real
        // state when the screen opens.
        if(MyFirebaseMessagingService.isSubscribed(this)){
            notificationTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.switch_on, 0, 0, 0);
        }
        else{
            notificationTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.switch_off, 0, 0, 0);
        }
        notificationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read again on each tap rather than cached, so every tap flips the
                // current state: subscribed becomes unsubscribed with the off icon, and the
                // reverse.
                if(MyFirebaseMessagingService.isSubscribed(SettingsActivity.this)){
                    MyFirebaseMessagingService.unsubscribe(SettingsActivity.this);
                    notificationTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.switch_off, 0, 0, 0);
                }
                else{
                    MyFirebaseMessagingService.subscribe(SettingsActivity.this);
                    notificationTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.switch_on, 0, 0, 0);
                }
            }
        });

        TextView shareTextView = (TextView) findViewById(R.id.shareTextView);
        shareTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.share(SettingsActivity.this);
            }
        });

        TextView rateAppTextView = (TextView) findViewById(R.id.rateAppTextView);
        rateAppTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.rateApp(SettingsActivity.this);
            }
        });

        TextView ourAppsTextView = (TextView) findViewById(R.id.ourAppsTextView);
        ourAppsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.moreApps(SettingsActivity.this);
            }
        });
        // Runs after setContentView and after all listeners are attached, so the inflated layout
        // is already in place.
        initAdmob();
    }

}
