/*
 * Shared helpers for the Robolectric tests. They reset the app's static module state as a fresh
 * process would have it, build the three SQLite databases from schema files and open them through
 * main, and fake mobile-data connectivity. They also start activities and advance the main looper,
 * and answer dialogs by posting runnables that poll for the latest dialog. Tests call newProcess
 * and then databases before anything else, because databases writes to main._dirdb and ends by
 * calling main's own opening routine. The answering helpers keep the last dialog's title and
 * message in lastTitle and lastMessage for assertions.
 */
package vpda.ventaspda;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Test helpers: the process as Android starts it, the app's databases, and answers to its dialogs. */
final class App {
    /**
     * Title of the last dialog answered by answer, answers or ClientesTest.answer; newProcess
     * clears it to null.
     */
    static String lastTitle;
    /**
     * Message of the last AlertDialog answered, or null when it had none; answer leaves it
     * unchanged when the dialog is not an AlertDialog.
     */
    static String lastMessage;

    /** A new process: module statics back to their start, the starter service created first. */
    static void newProcess() throws Exception {
        // Each source file of the main package is loaded by its class name, so tests must run with
        // the project root as working directory; only activities and services are reset.
        for (java.io.File src : new java.io.File("src/main/java/vpda/ventaspda").listFiles()) {
            Class<?> c = Class.forName("vpda.ventaspda." + src.getName().replace(".java", ""));
            if (!Activity.class.isAssignableFrom(c) && !android.app.Service.class.isAssignableFrom(c)) continue;
            // isFirst goes back to true, boolean fields to false and object fields to null, so
            // module statics look as they do at process start.
            for (String f : new String[] {"processBA", "mostCurrent", "afterFirstLayout", "isFirst"}) {
                try {
                    Field fd = c.getDeclaredField(f);
                    fd.setAccessible(true);
                    fd.set(null, f.equals("isFirst") ? Boolean.TRUE : fd.getType() == boolean.class ? Boolean.FALSE : null);
                } catch (NoSuchFieldException e) {
                    // not every module has every field
                }
            }
        }
        main.processGlobalsRun = false;
        lastTitle = lastMessage = null;
        // The starter service is created after the reset and before any activity the test starts.
        Robolectric.buildService(starter.class).create();
    }

    /** The three databases from the schema beside the server stand-in, opened as main opens them. */
    static void databases() throws Exception {
        for (String db : new String[] {"ventaspda", "ventaspdamov", "ventaspdanum"}) {
            SQL sql = new SQL();
            // The true argument creates the file in main._dirdb when absent; the schema is then
            // run into it statement by statement.
            sql.Initialize(main._dirdb, db, true);
            // The schema is split on semicolons; a chunk that is empty once its -- comment lines
            // are removed, such as the text after the last semicolon, is skipped instead of run.
            for (String st : new String(Files.readAllBytes(Paths.get("stubs/server/schema/" + db + ".sql"))).split(";")) {
                if (!st.replaceAll("(?m)^--.*$", "").trim().isEmpty()) sql.ExecNonQuery(st);
            }
            sql.Close();
        }
        // With the schemas in place, main opens the databases itself, which sets main._sql and
        // main._sqlmovimientos used by exec and setting.
        main._abrirbasesdedatos();
    }

    static void exec(SQL db, String sql, Object... args) {
        // The arguments become a B4A list bound to the ? placeholders in order.
        db.ExecNonQuery2(sql, Common.ArrayToList(args));
    }

    /** A settings row of the device (table dispositivos), read by main when it opens the databases. */
    static void setting(String name, String value) throws Exception {
        // Needs databases to have run first, since main._sql is set there; tests insert settings
        // and then call main._cargarseteos so they take effect.
        exec(main._sql, "INSERT INTO dispositivos (disvar, disval) VALUES (?, ?)", name, value);
    }

    /** The device on line through mobile data (an address on its active network), or off line. */
    static void online(boolean on) {
        android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
        android.telephony.TelephonyManager t = (android.telephony.TelephonyManager) c.getSystemService(android.content.Context.TELEPHONY_SERVICE);
        // Both the telephony data state and the active network's addresses are set, so code
        // checking either one sees the same state.
        shadowOf(t).setDataState(on ? android.telephony.TelephonyManager.DATA_CONNECTED : android.telephony.TelephonyManager.DATA_DISCONNECTED);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) c.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.LinkProperties lp = new android.net.LinkProperties();
        // Off line leaves the link properties with no address at all.
        if (on) lp.addLinkAddress(new android.net.LinkAddress("192.0.2.10/24"));
        shadowOf(cm).setLinkProperties(cm.getActiveNetwork(), lp);
    }

    static <T extends Activity> T start(Class<T> cls) {
        // setup runs create, start, resume and visible; idle then runs whatever the activity
        // posted during those steps.
        T a = Robolectric.buildActivity(cls).setup().get();
        idle();
        return a;
    }

    /** Logs in on inicio as its first user with that password, as a person does; returns the home screen. */
    static inicio logIn(String password) {
        inicio home = start(inicio.class);
        home._edclave.setText(password);
        click(home._btningresar.getObject());
        return home;
    }

    static void idle() {
        // Advances the paused main looper by 200 ms, running every task due in that window,
        // delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    static void click(Object view) {
        ((View) view).performClick();
        idle();
    }

    /** Answers the next modal dialog with the button of that text, typing input first when given. */
    static void answer(String button, String... input) {
        // The answer is queued before the action that shows the dialog, so it runs from the main
        // looper once that action is under way.
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            int tries;
            public void run() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Re-posts itself up to 50 times while no dialog is showing, then goes on with the
                // latest dialog as found.
                if ((d == null || !d.isShowing()) && tries++ < 50) {
                    h.post(this);
                    return;
                }
                lastTitle = String.valueOf(shadowOf(d).getTitle());
                if (d instanceof AlertDialog) {
                    CharSequence m = shadowOf((AlertDialog) d).getMessage();
                    lastMessage = m == null ? null : m.toString();
                }
                // Input is typed into the view with id android.R.id.edit, so only a dialog holding
                // such an EditText can take it.
                if (input.length > 0) ((EditText) d.findViewById(android.R.id.edit)).setText(input[0]);
                // Buttons are tried in the order positive, neutral, negative, and the first whose
                // text matches exactly is clicked.
                for (int w : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
                    Button b = ((AlertDialog) d).getButton(w);
                    if (b != null && b.getText().toString().equals(button)) {
                        b.performClick();
                        return;
                    }
                }
                // A button text that matches none of the three fails the test from inside the
                // looper.
                throw new AssertionError("no button " + button + " in " + lastTitle);
            }
        });
    }

    /** Answers the next dialogs one after another (answer answers one); "Aceptar:1234" types 1234 first, each with its button. */
    static void answers(String... buttons) {
        // Starts with the first answer and no earlier dialog to skip.
        chain(buttons, 0, null);
    }

    /**
     * Each step waits for a showing dialog other than the one the step before it answered, so no
     * dialog is answered twice.
     */
    private static void chain(String[] buttons, int i, android.app.Dialog previous) {
        if (i >= buttons.length) return;
        android.os.Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            int tries;
            public void run() {
                android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                if (d == null || d == previous || !d.isShowing()) {
                    // Up to two million re-posts give the app time to show the next dialog; after
                    // that the step stops silently.
                    if (tries++ < 2_000_000) h.post(this);
                    return;
                }
                lastTitle = String.valueOf(shadowOf(d).getTitle());
                if (d instanceof android.app.AlertDialog) {
                    CharSequence m = shadowOf((android.app.AlertDialog) d).getMessage();
                    lastMessage = m == null ? null : m.toString();
                }
                String button = buttons[i];
                // For example, "Aceptar:1234" types 1234 into the edit field and then looks for
                // the button Aceptar.
                if (button.contains(":")) { // "Aceptar:1234" types 1234 first
                    ((android.widget.EditText) d.findViewById(android.R.id.edit)).setText(button.substring(button.indexOf(':') + 1));
                    button = button.substring(0, button.indexOf(':'));
                }
                for (int w : new int[] {android.app.AlertDialog.BUTTON_POSITIVE, android.app.AlertDialog.BUTTON_NEUTRAL, android.app.AlertDialog.BUTTON_NEGATIVE}) {
                    android.widget.Button b = ((android.app.AlertDialog) d).getButton(w);
                    if (b != null && b.getText().toString().equals(button)) {
                        // The next step is queued before the click, so it is already waiting when
                        // the click leads to the following dialog.
                        chain(buttons, i + 1, d);
                        b.performClick();
                        return;
                    }
                }
                throw new AssertionError("no button " + buttons[i]);
            }
        });
    }
}
