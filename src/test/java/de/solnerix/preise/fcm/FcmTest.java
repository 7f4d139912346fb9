/*
 * Runs the two push services under Robolectric with the intents the Firebase library would send.
 * It then checks the notification posted, the preference filter on categories, and the device
 * registration at the stub server.
 */
package de.solnerix.preise.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessagingService;

import de.solnerix.preise.MainActivity;
import de.solnerix.preise.R;
import de.solnerix.preise.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import pricestub.PriceServer;

@RunWith(RobolectricTestRunner.class)
public class FcmTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Calls cancelAll first, so a null result means this very delivery posted nothing.
     */
    private Notification deliver(String category, String message) {
        notifications.cancelAll();
        Intent push = new Intent(FirebaseMessagingService.ACTION)
                .putExtra("category", category).putExtra("message", message);
        // Calling create and then startCommand runs the service as the system would start it for
        // this intent.
        Robolectric.buildService(MyFcmListenerService.class, push).create().startCommand(0, 1);
        return shadowOf(notifications).getNotification(MyFcmListenerService.NOTIFICATION_ID);
    }

    private void setPreferences(boolean pigs, boolean cattle) {
        // commit writes synchronously, so the service started next already reads the new values.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("pref_push_messages_pigs", pigs)
                .putBoolean("pref_push_messages_cattle", cattle).commit();
    }

    @Test
    public void messageShowsNotificationThatOpensMainActivity() {
        // With no preferences set in this test, category 0 must still notify.
        Notification notification = deliver("0", "Schweinepreis +2 ct");

        assertEquals(app.getString(R.string.gcm_message_title), shadowOf(notification).getContentTitle());
        assertEquals("Schweinepreis +2 ct", shadowOf(notification).getContentText());
        // Auto-cancel means tapping the notification removes it.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The saved intent of the PendingIntent shows which activity a tap opens.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    /**
     * Traced from the asserts: category 0 shows if either switch is on, 1 follows the pigs switch,
     * 2 the cattle switch, and 3 never shows. With both switches off nothing shows, not even 0.
     */
    @Test
    public void categoriesFollowThePushPreferences() {
        setPreferences(true, false);
        assertTrue(deliver("0", "alle") != null);
        assertTrue(deliver("1", "Schweine") != null);
        assertNull(deliver("2", "Rinder"));

        setPreferences(false, true);
        assertTrue(deliver("0", "alle") != null);
        assertNull(deliver("1", "Schweine"));
        assertTrue(deliver("2", "Rinder") != null);
        assertNull(deliver("3", "unbekannt"));

        setPreferences(false, false);
        assertNull(deliver("0", "alle"));
    }

    private void refreshToken() {
        // Sends the token-refresh action to FcmIdListenerService.
        Robolectric.buildService(FcmIdListenerService.class, new Intent(FirebaseInstanceIdService.ACTION))
                .create().startCommand(0, 1);
    }

    @Test
    public void tokenRefreshRegistersTheDeviceAtTheServer() throws Exception {
        // The stub listens where preise.api points, so the service reaches it.
        PriceServer server = Screens.server(data);
        try {
            refreshToken();

            // Expects exactly one registration per refresh, carrying the current instance token.
            assertEquals(1, server.registrations().size());
            Map<String, String> registration = server.registrations().get(0);
            assertEquals(FirebaseInstanceId.getInstance().getToken(), registration.get("device_token"));
            assertEquals("YOUR_PROJECT_NUMBER", registration.get("api_project_number"));
        } finally {
            // Stopped in finally so the port is free for the next test, even after a failed
            // assert.
            server.stop();
        }
    }

    /**
     * No server is started, so the test passes if the refresh throws nothing out of the service.
     */
    @Test
    public void tokenRefreshWithTheServerDownLeavesTheAppRunning() {
        refreshToken();
    }
}
