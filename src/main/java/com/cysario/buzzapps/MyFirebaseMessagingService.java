/*
 * Keeps the topic subscription and a saved flag of it together. subscribe and unsubscribe call
 * Firebase Messaging, then record the choice in the default shared preferences, which isSubscribed
 * reads back. Incoming messages that carry data are not handled here; they are handed to
 * MyJobService as a job through FirebaseJobDispatcher.
 */
package com.cysario.buzzapps;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives push messages of the app's topic; the settings screen subscribes to it or not.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    public static final String TOPIC = "recipes";
    /**
     * Preference key of the saved flag; an absent key reads as not subscribed.
     */
    private static final String SUBSCRIBED_KEY = "notifications_subscribed";

    public static boolean isSubscribed(Context context) {
        // Reads only the saved flag, never Firebase, so it answers false until subscribe has run
        // on this device.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SUBSCRIBED_KEY, false);
    }

    public static void subscribe(Context context) {
        FirebaseMessaging.getInstance().subscribeToTopic(TOPIC);
        setSubscribed(context, true);
    }

    public static void unsubscribe(Context context) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(TOPIC);
        setSubscribed(context, false);
    }

    private static void setSubscribed(Context context, boolean subscribed) {
        // apply writes to disk in the background, but the new value is visible to isSubscribed at
        // once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(SUBSCRIBED_KEY, subscribed).apply();
    }

    /**
     * A message with data schedules MyJobService to handle it.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "Message data: " + remoteMessage.getData());
        // A message with no data entries schedules nothing.
        if (remoteMessage.getData().size() > 0) {
            FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
            Job job = dispatcher.newJobBuilder().setService(MyJobService.class).setTag("my-job-tag").build();
            dispatcher.schedule(job);
        }
    }
}
