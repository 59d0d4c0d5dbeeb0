package vpda.ventaspda;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TimePicker;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.robolectric.shadows.ShadowDialog;

/** Answers to the list, check-list, date and time dialogs (App.answer covers buttons and text). */
final class Dialogos {
    static String lastTitle, lastMessage;
    private static final java.util.Set<Dialog> handled = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    /** Runs the action on the next modal dialog once it shows. */
    static void next(Consumer<AlertDialog> action) {
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            int tries;
            public void run() {
                Dialog d = ShadowDialog.getLatestDialog();
                if ((d == null || !d.isShowing() || handled.contains(d)) && tries++ < 50) {
                    h.post(this);
                    return;
                }
                handled.add(d);
                lastTitle = String.valueOf(org.robolectric.Shadows.shadowOf(d).getTitle());
                CharSequence m = org.robolectric.Shadows.shadowOf((AlertDialog) d).getMessage();
                lastMessage = m == null ? null : m.toString();
                action.accept((AlertDialog) d);
            }
        });
    }

    /** Types the input (when given) and presses the button of that text in the next dialog not answered yet. */
    static void button(String button, String... input) {
        next(d -> {
            if (input.length > 0) ((android.widget.EditText) d.findViewById(android.R.id.edit)).setText(input[0]);
            press(d, button);
        });
    }

    /** Picks the item with this text in the next list dialog (InputList). */
    static void pick(String item) {
        next(d -> {
            ListView lv = d.getListView();
            for (int i = 0; i < lv.getCount(); i++) {
                if (String.valueOf(lv.getItemAtPosition(i)).equals(item)) {
                    lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
                    if (d.isShowing()) d.dismiss();
                    return;
                }
            }
            throw new AssertionError("no item " + item + " in " + lastTitle);
        });
    }

    /** Ticks exactly these items in the next check-list dialog (InputMap), then OK. */
    static void tick(String... items) {
        List<String> want = Arrays.asList(items);
        next(d -> {
            ListView lv = d.getListView();
            for (int i = 0; i < lv.getCount(); i++) {
                lv.getAdapter().getView(i, null, lv); // sets the item's check from the dialog's list
                boolean on = lv.isItemChecked(i), should = want.contains(String.valueOf(lv.getItemAtPosition(i)));
                if (on != should) lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
            }
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        });
    }

    /** Sets the date picker of the next dialog and presses the button of that text. */
    static void date(int year, int month, int day, String button) {
        next(d -> {
            ((DatePicker) d.findViewById(android.R.id.edit)).updateDate(year, month - 1, day);
            press(d, button);
        });
    }

    static void time(int hour, int minute, String button) {
        next(d -> {
            TimePicker p = (TimePicker) d.findViewById(android.R.id.edit);
            p.setHour(hour);
            p.setMinute(minute);
            press(d, button);
        });
    }

    static void press(AlertDialog d, String button) {
        for (int w : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
            if (d.getButton(w) != null && d.getButton(w).getText().toString().equals(button)) {
                d.getButton(w).performClick();
                return;
            }
        }
        throw new AssertionError("no button " + button + " in " + lastTitle);
    }

    /** Runs the main looper until the condition holds (a job on another thread finishing), at most 15 s. */
    static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            App.idle();
        }
    }

    /** Taps a row of a ListView as a person would. */
    static void tapRow(Object listView, int position) {
        ListView lv = (ListView) listView;
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        App.idle();
    }
}
