/*
 * Helpers for screen tests: choose an options-menu item, read a list row as text, answer modal
 * dialogs posted ahead of the action that opens them, and read queries as strings. Answering
 * shares static state: messages collects the text of each answered AlertDialog, and lastAnswered
 * stops a pending answer from taking a dialog already answered; reset clears both.
 */
package vpda.ventaspda;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.sql.SQL;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** Test helpers of the receipt screens: options menu, list rows, dialogs answered in turn, queries. */
final class Recibos {
    /** Messages of the dialogs answered with {@link #answer}, in order. */
    static final List<String> messages = new ArrayList<>();
    /**
     * The dialog the previous answer took; a later answer waits until a different dialog shows, so
     * answers posted together take the dialogs in turn.
     */
    private static Dialog lastAnswered;

    /** Chooses the options-menu item of that title, as a person does after opening the menu. */
    static void menu(Activity a, String title) {
        // A fresh menu is built and filled by the activity on each call, so the items match its
        // current state.
        RoboMenu m = new RoboMenu(a);
        a.onCreateOptionsMenu(m);
        for (int i = 0; i < m.size(); i++) {
            if (title.equals(String.valueOf(m.getItem(i).getTitle()))) {
                ((RoboMenuItem) m.getItem(i)).click();
                App.idle();
                return;
            }
        }
        // Reached only when no title matches.
        throw new AssertionError("no menu item " + title);
    }

    /**
     * Titles in menu order, built the same way as in menu.
     */
    static List<String> menuTitles(Activity a) {
        RoboMenu m = new RoboMenu(a);
        a.onCreateOptionsMenu(m);
        List<String> t = new ArrayList<>();
        for (int i = 0; i < m.size(); i++) t.add(String.valueOf(m.getItem(i).getTitle()));
        return t;
    }

    static void clickRow(ListViewWrapper l, int position) {
        ListView lv = l.getObject();
        // No row view is passed, so the list's click listener gets null for the view and only the
        // position and id identify the row.
        lv.performItemClick(null, position, position);
        App.idle();
    }

    /** The texts of a list row, joined by " | ". */
    static String row(ListViewWrapper l, int position) {
        ListView lv = l.getObject();
        // The row view is built anew from the adapter, so what is read is what the adapter renders
        // now.
        View v = lv.getAdapter().getView(position, null, lv);
        List<String> t = new ArrayList<>();
        texts(v, t);
        return String.join(" | ", t);
    }

    /**
     * Collects TextView texts depth-first in child order, skipping empty ones; a row with labels
     * "A", "" and "B" gives "A | B".
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    static int rows(ListViewWrapper l) {
        return l.getSize();
    }

    /**
     * Answers the next modal dialog that was not answered yet with the button of that text, typing the
     * input first when given. Several answers may be posted at once: they take the dialogs in turn.
     */
    static void answer(String button, String... input) {
        answer(button, null, input);
    }

    /** Answers the next date dialog with that date (month 1..12). */
    static void answerDate(String button, int year, int month, int day) {
        // DatePicker months start at 0, so month 3 becomes 2; the picker is looked up by the same
        // id as the text input.
        answer(button, d -> ((android.widget.DatePicker) d.findViewById(android.R.id.edit)).updateDate(year, month - 1, day));
    }

    private static void answer(String button, java.util.function.Consumer<Dialog> before, String... input) {
        // Posted to the main looper, so the answer runs when the looper idles after the action
        // that opens the dialog.
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            int tries;

            public void run() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Re-posts itself until a showing dialog other than the last answered one appears,
                // for at most 500 tries, then goes on with whatever is latest.
                if ((d == null || !d.isShowing() || d == lastAnswered) && tries++ < 500) {
                    h.post(this);
                    return;
                }
                // Recorded before the click so the next pending answer skips this dialog.
                lastAnswered = d;
                if (d instanceof AlertDialog) {
                    CharSequence m = shadowOf((AlertDialog) d).getMessage();
                    // Falls back to the title when the dialog has no message.
                    messages.add(m == null ? String.valueOf(shadowOf(d).getTitle()) : m.toString());
                }
                if (before != null) before.accept(d);
                // Only the first input is typed.
                if (input.length > 0) ((EditText) d.findViewById(android.R.id.edit)).setText(input[0]);
                // Buttons are searched positive, neutral, negative, and the first whose text
                // equals the given one exactly is clicked.
                for (int w : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
                    Button b = ((AlertDialog) d).getButton(w);
                    if (b != null && b.getText().toString().equals(button)) {
                        b.performClick();
                        return;
                    }
                }
                throw new AssertionError("no button " + button + " in " + shadowOf(d).getTitle());
            }
        });
    }

    static String last() {
        // The most recent recorded message, or null when none was recorded.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    static void reset() {
        messages.clear();
        lastAnswered = null;
    }

    static Intent nextStarted() {
        // Robolectric hands out each started activity once, so repeated calls walk through the
        // started intents and give null when none is left.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String nextStartedName() {
        Intent i = nextStarted();
        // Strips the package prefix, for example "vpda.ventaspda.recarga" gives "recarga".
        return i == null ? null : i.getComponent().getClassName().replace("vpda.ventaspda.", "");
    }

    /** The rows of a query, each as its columns joined by "|". */
    static List<String> query(SQL db, String sql) {
        // Reads every row through GetString2 and closes the cursor after; a row with columns 1 and
        // ANA gives "1|ANA".
        List<String> out = new ArrayList<>();
        SQL.CursorWrapper c = new SQL.CursorWrapper();
        c.setObject(db.ExecQuery(sql));
        for (int i = 0; i < c.getRowCount(); i++) {
            c.setPosition(i);
            List<String> cols = new ArrayList<>();
            for (int k = 0; k < c.getColumnCount(); k++) cols.add(c.GetString2(k));
            out.add(String.join("|", cols));
        }
        c.Close();
        return out;
    }

    /**
     * The first column of the first row, as ExecQuerySingleResult returns it.
     */
    static String one(SQL db, String sql) {
        return db.ExecQuerySingleResult(sql);
    }
}
