/*
 * Drives the settings screen and the push service under Robolectric. The first test opens a fresh
 * SettingsActivity each time it needs the notifications row, so the switch it finds must come from
 * the saved subscription. It also checks the subscribed topics and the intents that the share,
 * rate and our-apps rows start. The second test feeds messages to MyFirebaseMessagingService as
 * start commands and follows the started service into MyJobService.
 */
package com.cysario.buzzapps;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen's rows, and a push message reaching MyJobService.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndPushTest {

    /**
     * Robolectric's application, whose shadow records every started activity and service.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void notificationsRowTogglesTheTopicAndOtherRowsSendTheirIntents() {
        TextView notifications = notificationsRow();
        assertSwitch(R.drawable.switch_off, notifications);
        notifications.performClick();
        assertSwitch(R.drawable.switch_on, notifications);
        // After one tap the only subscribed topic is the app's, recipes.
        assertEquals("[recipes]", FirebaseMessaging.getInstance().getTopics().toString());

        // A new screen, so the on state must come from the saved flag, not from the old view.
        notifications = notificationsRow();
        assertSwitch(R.drawable.switch_on, notifications);
        notifications.performClick();
        // Read from yet another screen, so the off state was saved as well.
        assertSwitch(R.drawable.switch_off, notificationsRow());
        assertEquals("[]", FirebaseMessaging.getInstance().getTopics().toString());

        SettingsActivity settings = (SettingsActivity) notifications.getContext();
        settings.findViewById(R.id.shareTextView).performClick();
        // share wraps its intent in a chooser, so the text sits in the chooser's EXTRA_INTENT.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.cysario.buzzapps",
                share.getStringExtra(Intent.EXTRA_TEXT));
        settings.findViewById(R.id.rateAppTextView).performClick();
        assertEquals("market://details?id=com.cysario.buzzapps", shadowOf(app).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.ourAppsTextView).performClick();
        assertEquals("market://search?q=pub:Cysario", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void aMessageWithDataRunsMyJobService() {
        // The extra is expected to become the message's data, one entry, which makes the service
        // schedule a job.
        Intent message = new Intent(app, MyFirebaseMessagingService.class).putExtra("recipe", "1");
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        Intent job = shadowOf(app).getNextStartedService();
        assertEquals(MyJobService.class.getName(), job.getComponent().getClassName());
        MyJobService service = Robolectric.buildService(MyJobService.class, job).create().startCommand(0, 1).get();
        // The job service is expected to stop itself once the job is done.
        assertEquals(true, shadowOf(service).isStoppedBySelf());

        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent()).create().startCommand(0, 2);
        // An intent without extras gives a message with no data, so no further service starts.
        assertNull(shadowOf(app).getNextStartedService());
    }

    private TextView notificationsRow() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        return (TextView) settings.findViewById(R.id.notificationTextView);
    }

    private static void assertSwitch(int drawable, TextView row) {
        // Index 0 is the left compound drawable, where the switch is drawn; the shadow tells which
        // resource made it.
        assertEquals(drawable, shadowOf(row.getCompoundDrawables()[0]).getCreatedFromResId());
    }
}
