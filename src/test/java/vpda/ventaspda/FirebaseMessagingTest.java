/*
 * Tests for the push-message service: topic subscriptions for an Andina seller, and a data message
 * turning into a notification and a log entry. Subscriptions are read from the static
 * subscribedTopics set of the messaging wrapper. Messages are delivered by building the service
 * with a message intent and running its start command.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages (firebasemessaging): the topics of the seller and device, and a data message arriving. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingTest {
    @Before
    public void setUp() throws Exception {
        App.newProcess();
        // subscribedTopics is static and survives between tests, so it is emptied to make each
        // test see only its own subscriptions.
        FirebaseNotificationsService.FirebaseMessageWrapper.subscribedTopics.clear();
    }

    /**
     * Builds a data message with the given title and body from topic 01-GeneralAndinaVentasPDA,
     * delivers it through the service's start command, then runs pending work.
     */
    private static void arrives(String title, String body) {
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("body", body);
        Intent i = FirebaseNotificationsService.messageIntent(RuntimeEnvironment.getApplication(), data, "/topics/01-GeneralAndinaVentasPDA");
        Robolectric.buildService(firebasemessaging.class, i).create().startCommand(0, 1);
        App.idle();
    }

    @Test
    public void andinaSellerSubscribesToItsTopicsAndUnsubscribesTheGeneralOnes() {
        main._g_andina = "SI";
        main._g_topicdispositivo = "04-12-PDA1";
        main._g_topicvendedor = "02-12-7";
        Common.CallSubDelayed(null, firebasemessaging.getObject(), "SubscribeToTopics");
        App.idle();
        // With g_andina SI the topics are expected in this order: the upgrade topic, the general
        // Andina topic, the device topic and the seller topic.
        assertEquals(Arrays.asList("UpgradeVentasPDAEVO", "01-GeneralAndinaVentasPDA", "04-12-PDA1", "02-12-7"),
                Arrays.asList(FirebaseNotificationsService.FirebaseMessageWrapper.subscribedTopics.toArray()));
        Common.CallSubDelayed(null, firebasemessaging.getObject(), "UnsubscribeToTopics");
        App.idle();
        // Unsubscribing removes the two general topics and keeps the device and seller topics.
        assertEquals(Arrays.asList("04-12-PDA1", "02-12-7"),
                Arrays.asList(FirebaseNotificationsService.FirebaseMessageWrapper.subscribedTopics.toArray()));
    }

    @Test
    public void anArrivingMessageIsNotifiedAndLogged() throws Exception {
        java.io.File log = new java.io.File(Common.File.getDirRootExternal(), "vpdapush.txt");
        // The log is deleted so its first line belongs to the first message of this test.
        log.delete();
        arrives("Precios", "Nueva lista; desde el lunes");
        arrives("Ruta", "Visitar cliente 5");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals(2, all.size());
        // The first message is expected under notification id 1, on channel "default" with high
        // importance.
        Notification first = shadowOf(nm).getNotification(1);
        assertEquals("Precios", first.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Nueva lista; desde el lunes", String.valueOf(first.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel("default").getImportance());
        List<String> lines = Files.readAllLines(log.toPath());
        // The semicolon in the body is removed, so the ";" separators of the log line stay
        // unambiguous. The line continues with a date field (yyyy-mm-dd) and ends with 0 and a
        // time.
        assertTrue(lines.get(0), lines.get(0).startsWith("Precios;Nueva lista desde el lunes;0;/topics/01-GeneralAndinaVentasPDA;"));
        assertTrue(lines.get(0).matches(".*;\\d{4}-\\d\\d-\\d\\d;.*;0;\\d+:\\d+:\\d+"));
        // A blank line follows each entry, so the second message is at index 2.
        assertEquals("", lines.get(1));
        assertTrue(lines.get(2), lines.get(2).startsWith("Ruta;Visitar cliente 5;0;"));
    }
}
