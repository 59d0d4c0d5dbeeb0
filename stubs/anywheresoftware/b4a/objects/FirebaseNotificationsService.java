// Stand-in for the B4A FirebaseNotifications library (Firebase Cloud Messaging, a sign-in cloud service) — written from the callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * No cloud here. A test delivers a data message with {@link #deliver} (or builds the Intent with
 * {@link #messageIntent} and starts the service itself, e.g. with Robolectric's buildService): the
 * app's {@code firebasemessaging} service starts with it, its Service_Start passes the intent to
 * FirebaseMessageWrapper.HandleIntent, which raises {@code <event>_MessageArrived(RemoteMessage)}.
 */
public class FirebaseNotificationsService {
    static final String MARK = "b4a.fcm.message", FROM = "b4a.fcm.from", ID = "b4a.fcm.id", SENT = "b4a.fcm.sent";

    /** An Intent for the app's firebasemessaging service carrying a data message (e.g. title, body). */
    public static Intent messageIntent(Context context, java.util.Map<String, String> data, String from) {
        Intent i = new Intent().setClassName(context, context.getPackageName() + ".firebasemessaging");
        i.putExtra(MARK, true).putExtra(FROM, from == null ? "" : from)
                .putExtra(ID, "0:" + System.nanoTime()).putExtra(SENT, System.currentTimeMillis());
        for (java.util.Map.Entry<String, String> e : data.entrySet()) i.putExtra(e.getKey(), e.getValue());
        return i;
    }

    /** Starts the app's firebasemessaging service with a data message; returns the Intent. */
    public static Intent deliver(Context context, java.util.Map<String, String> data) {
        Intent i = messageIntent(context, data, "");
        context.startService(i);
        return i;
    }

    public static class FirebaseMessageWrapper {
        /** Test hook: the topics the app is subscribed to. */
        public static final Set<String> subscribedTopics = Collections.synchronizedSet(new LinkedHashSet<>());
        private BA ba;
        private String eventName;

        public void Initialize(BA ba, String eventName) {
            this.ba = ba;
            this.eventName = eventName.toLowerCase(java.util.Locale.ROOT);
        }

        public boolean IsInitialized() { return ba != null; }
        public void SubscribeToTopic(String topic) { subscribedTopics.add(topic); }
        public void UnsubscribeFromTopic(String topic) { subscribedTopics.remove(topic); }
        public String getToken() { return ""; }

        /** Raises MessageArrived when the (service start) intent carries a message; returns whether it did. */
        public boolean HandleIntent(Object intent) {
            Intent i = (Intent) intent;
            if (i != null && !i.hasExtra(MARK) && i.getParcelableExtra("b4a_internal_intent") instanceof Intent)
                i = i.getParcelableExtra("b4a_internal_intent");
            if (i == null || !i.getBooleanExtra(MARK, false)) return false;
            RemoteMessageWrapper m = new RemoteMessageWrapper();
            Bundle b = i.getExtras();
            for (String k : b.keySet())
                if (!k.startsWith("b4a.fcm.") && !k.equals("b4a_internal_intent")) m.data.put(k, String.valueOf(b.get(k)));
            m.from = i.getStringExtra(FROM);
            m.messageId = i.getStringExtra(ID);
            m.sentTime = i.getLongExtra(SENT, 0);
            ba.raiseEvent(this, eventName + "_messagearrived", m);
            return true;
        }
    }

    public static class RemoteMessageWrapper {
        final LinkedHashMap<String, String> data = new LinkedHashMap<>();
        String from = "", messageId = "";
        long sentTime;

        public Map GetData() {
            Map m = new Map();
            m.Initialize();
            for (java.util.Map.Entry<String, String> e : data.entrySet()) m.Put(e.getKey(), e.getValue());
            return m;
        }

        public String getFrom() { return from; }
        public String getMessageId() { return messageId; }
        public long getSentTime() { return sentTime; }
    }
}
