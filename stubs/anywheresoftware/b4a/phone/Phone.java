// Stand-in for the B4A runtime's Phone library (device info, e-mail intent, voice recognition) — written from the callers.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;

public class Phone {
    public static int getSdkVersion() { return Build.VERSION.SDK_INT; }
    public static String getModel() { return Build.MODEL; }
    public static String getManufacturer() { return Build.MANUFACTURER; }
    public static String getProduct() { return Build.PRODUCT; }

    private static TelephonyManager tm() { return (TelephonyManager) BA.applicationContext.getSystemService(android.content.Context.TELEPHONY_SERVICE); }
    public static String GetSimOperator() { TelephonyManager t = tm(); return t == null ? "" : String.valueOf(t.getSimOperator()); }
    public static String GetNetworkOperatorName() { TelephonyManager t = tm(); return t == null ? "" : String.valueOf(t.getNetworkOperatorName()); }
    public static String GetDataState() {
        TelephonyManager t = tm();
        switch (t == null ? TelephonyManager.DATA_DISCONNECTED : t.getDataState()) {
            case TelephonyManager.DATA_CONNECTED: return "CONNECTED";
            case TelephonyManager.DATA_CONNECTING: return "CONNECTING";
            case TelephonyManager.DATA_SUSPENDED: return "SUSPENDED";
            default: return "DISCONNECTED";
        }
    }
    /** A system setting by name (Global, then Secure, then System table); "" when not set. */
    public static String GetSettings(String name) {
        android.content.ContentResolver r = BA.applicationContext.getContentResolver();
        String v = Settings.Global.getString(r, name);
        if (v == null) v = Settings.Secure.getString(r, name);
        if (v == null) v = Settings.System.getString(r, name);
        return v == null ? "" : v;
    }
    /** -1 unspecified, 0 landscape, 1 portrait (the Android constants). */
    public static void SetScreenOrientation(BA ba, int orientation) {
        Activity a = ba.findActivity();
        if (a != null) a.setRequestedOrientation(orientation);
    }

    public static class PhoneId {
        /**
         * This stub returns the Secure ANDROID_ID setting, or "" when that is absent, unlike B4A,
         * whose GetDeviceId reads the telephony device id (IMEI or MEID) and needs the
         * READ_PHONE_STATE permission.
         */
        public static String GetDeviceId() {
            String id = Settings.Secure.getString(BA.applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        }
    }

    public static class Email {
        public String Subject = "", Body = "";
        public final List To = newList(), CC = newList(), BCC = newList(), Attachments = newList();

        private static List newList() { List l = new List(); l.Initialize(); return l; }
        private static String[] strings(List l) {
            String[] s = new String[l.getSize()];
            for (int i = 0; i < s.length; i++) s[i] = String.valueOf(l.Get(i));
            return s;
        }
        private static Uri uri(Object o) {
            if (o instanceof Uri) return (Uri) o;
            String s = String.valueOf(o);
            return s.contains("://") ? Uri.parse(s) : Uri.fromFile(new java.io.File(s));
        }
        public Intent GetIntent() { return build(false); }
        public Intent GetHtmlIntent() { return build(true); }
        private Intent build(boolean html) {
            Intent i = new Intent(Attachments.getSize() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
            i.setType(html ? "text/html" : "text/plain");
            i.putExtra(Intent.EXTRA_EMAIL, strings(To));
            i.putExtra(Intent.EXTRA_CC, strings(CC));
            i.putExtra(Intent.EXTRA_BCC, strings(BCC));
            i.putExtra(Intent.EXTRA_SUBJECT, Subject);
            i.putExtra(Intent.EXTRA_TEXT, html ? android.text.Html.fromHtml(Body, 0) : Body);
            if (Attachments.getSize() == 1) i.putExtra(Intent.EXTRA_STREAM, uri(Attachments.Get(0)));
            else if (Attachments.getSize() > 1) {
                ArrayList<Uri> u = new ArrayList<>();
                for (int k = 0; k < Attachments.getSize(); k++) u.add(uri(Attachments.Get(k)));
                i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, u);
            }
            if (Attachments.getSize() > 0) i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return i;
        }
    }

    /** Speech to text through the system recogniser activity; raises <event>_Result(success, texts). */
    public static class VoiceRecognition {
        private String event;
        private String prompt = "", language = "";

        public void Initialize(String eventName) { event = eventName.toLowerCase(BA.cul) + "_result"; }
        public void setPrompt(String p) { prompt = p; }
        public void setLanguage(String l) { language = l; }
        private static Intent intent() { return new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH); }
        public boolean IsSupported() {
            return !BA.applicationContext.getPackageManager().queryIntentActivities(intent(), 0).isEmpty();
        }
        public void Listen(final BA ba) {
            if (!IsSupported() || ba.findActivity() == null) {
                BA.handler.post(() -> ba.raiseEvent(this, event, false, new List()));
                return;
            }
            Intent i = intent();
            i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            if (!prompt.isEmpty()) i.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt);
            if (!language.isEmpty()) i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
            ba.startActivityForResult((resultCode, data) -> {
                List texts = new List();
                ArrayList<String> r = data == null ? null : data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                boolean ok = resultCode == Activity.RESULT_OK && r != null;
                if (ok) { texts.Initialize(); for (String s : r) texts.Add(s); }
                ba.raiseEvent(this, event, ok, texts);
            }, i);
        }
    }
}
