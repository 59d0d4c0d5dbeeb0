// Stand-in for the B4A runtime's Msgbox (modal dialog loop) — written from the callers.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    private static final ArrayList<Dialog> open = new ArrayList<>();
    private static Method next, recycle;

    /** Dismisses the modal dialogs that are showing (activity paused). */
    public static void dismiss(boolean closeAll) {
        ArrayList<Dialog> copy;
        synchronized (open) { copy = new ArrayList<>(open); }
        for (Dialog d : copy) {
            isDismissing = true;
            try { d.dismiss(); } catch (RuntimeException ignored) {}
        }
    }

    public static boolean isShowing(Dialog d) { synchronized (open) { return open.contains(d); } }

    /** Shows the dialog (if not showing) and runs the main looper's messages until it is dismissed. */
    public static void waitFor(Dialog d) { waitFor(d, null, null); }

    /**
     * Like {@link #waitFor(Dialog)}; {@code done} (may be null) can end the loop earlier.
     * When nothing is left to run while the dialog still shows, it is dismissed and an
     * IllegalStateException is thrown: nobody can answer it.
     */
    public static void waitFor(Dialog d, String title, java.util.function.BooleanSupplier done) {
        synchronized (open) { open.add(d); }
        try {
            if (!d.isShowing()) d.show();
            MessageQueue q = Looper.myQueue();
            while (d.isShowing() && (done == null || !done.getAsBoolean())) {
                if (q.isIdle()) {
                    String t = title != null ? title : titleOf(d);
                    d.dismiss();
                    throw new IllegalStateException("modal dialog left unanswered: " + t);
                }
                runOne(q);
            }
        } finally {
            synchronized (open) { open.remove(d); }
        }
    }

    /** Runs the messages that are due now. */
    public static void runDueMessages() {
        MessageQueue q = Looper.myQueue();
        int guard = 0;
        while (!q.isIdle() && guard++ < 100000) runOne(q);
    }

    private static void runOne(MessageQueue q) {
        try {
            if (next == null) {
                next = MessageQueue.class.getDeclaredMethod("next"); next.setAccessible(true);
                recycle = Message.class.getDeclaredMethod("recycleUnchecked"); recycle.setAccessible(true);
            }
            Message m = (Message) next.invoke(q);
            if (m == null) return;
            try {
                m.getTarget().dispatchMessage(m);
            } finally {
                try { recycle.invoke(m); } catch (Exception ignored) {}
            }
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable c = e.getCause();
            if (c instanceof RuntimeException) throw (RuntimeException) c;
            if (c instanceof Error) throw (Error) c;
            throw new RuntimeException(c);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static String titleOf(Dialog d) {
        try {
            android.view.View v = d.findViewById(android.R.id.title);
            if (v == null) {
                int id = d.getContext().getResources().getIdentifier("alertTitle", "id", "android");
                if (id != 0) v = d.findViewById(id);
            }
            if (v instanceof android.widget.TextView) return String.valueOf(((android.widget.TextView) v).getText());
        } catch (RuntimeException ignored) {}
        Object t = d.getWindow() == null ? null : d.getWindow().getAttributes().getTitle();
        return String.valueOf(t);
    }
}
