// Stand-in for agraham's Dialogs library (InputDialog and its Date/Number/Time/CustomLayout dialogs) for B4A — written from the callers.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

import java.util.Calendar;

/** Modal dialogs: Show displays a real AlertDialog and runs the main looper until a button is pressed. The input widget has id android.R.id.edit. */
public class InputDialog {
    public static final int INPUT_TYPE_NONE = InputType.TYPE_NULL, INPUT_TYPE_TEXT = InputType.TYPE_CLASS_TEXT,
            INPUT_TYPE_NUMBERS = InputType.TYPE_CLASS_NUMBER, INPUT_TYPE_PHONE = InputType.TYPE_CLASS_PHONE,
            INPUT_TYPE_DECIMAL_NUMBERS = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
    private String input = "", hint = "";
    private int response = DialogResponse.CANCEL, inputType = INPUT_TYPE_TEXT;
    private boolean password;

    public String getInput() { return input; }
    public void setInput(String s) { input = s; }
    public int getResponse() { return response; }
    public void setHint(String h) { hint = h; }
    public String getHint() { return hint; }
    public void setInputType(int t) { inputType = t; }
    public int getInputType() { return inputType; }
    public void setPasswordMode(boolean b) { password = b; }
    public boolean getPasswordMode() { return password; }

    public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
        Activity a = activity(ba);
        EditText et = new EditText(a);
        et.setId(android.R.id.edit);
        et.setInputType(password ? inputType | InputType.TYPE_TEXT_VARIATION_PASSWORD : inputType);
        et.setText(input);
        et.setHint(hint);
        int[] r = {DialogResponse.CANCEL};
        AlertDialog d = builder(a, message, title, positive, cancel, negative, icon, r).setView(et).create();
        // If the main looper has nothing left to run while the dialog still shows, waitFor
        // dismisses it and throws IllegalStateException, where a real device would keep waiting
        // for the user.
        Msgbox.waitFor(d, title, null);
        response = r[0];
        if (response == DialogResponse.POSITIVE) input = et.getText().toString();
        return response;
    }

    static Activity activity(BA ba) {
        Activity a = ba == null ? null : ba.findActivity();
        if (a == null) throw new IllegalStateException("No activity to show the dialog on.");
        return a;
    }

    static AlertDialog.Builder builder(Activity a, String message, String title, String positive, String cancel, String negative, Bitmap icon, int[] r) {
        AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title).setCancelable(true);
        if (message != null && !message.isEmpty()) b.setMessage(message);
        if (icon != null) b.setIcon(new BitmapDrawable(a.getResources(), icon));
        DialogInterface.OnClickListener l = (d, w) -> r[0] = w;
        if (positive != null && !positive.isEmpty()) b.setPositiveButton(positive, l);
        if (cancel != null && !cancel.isEmpty()) b.setNeutralButton(cancel, l);
        if (negative != null && !negative.isEmpty()) b.setNegativeButton(negative, l);
        return b;
    }

    public static class DateDialog {
        private final Calendar cal = Calendar.getInstance();
        private int response = DialogResponse.CANCEL;

        public int getYear() { return cal.get(Calendar.YEAR); }
        public void setYear(int y) { cal.set(Calendar.YEAR, y); }
        public int getMonth() { return cal.get(Calendar.MONTH) + 1; }
        public void setMonth(int m) { cal.set(Calendar.MONTH, m - 1); }
        public int getDayOfMonth() { return cal.get(Calendar.DAY_OF_MONTH); }
        public void setDayOfMonth(int d) { cal.set(Calendar.DAY_OF_MONTH, d); }
        public long getDateTicks() {
            Calendar c = (Calendar) cal.clone();
            c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
            return c.getTimeInMillis();
        }
        public void setDateTicks(long t) { cal.setTimeInMillis(t); }
        public int getResponse() { return response; }

        public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
            Activity a = activity(ba);
            DatePicker p = new DatePicker(a);
            p.setId(android.R.id.edit);
            p.updateDate(getYear(), getMonth() - 1, getDayOfMonth());
            int[] r = {DialogResponse.CANCEL};
            AlertDialog d = builder(a, message, title, positive, cancel, negative, icon, r).setView(p).create();
            Msgbox.waitFor(d, title, null);
            response = r[0];
            if (response == DialogResponse.POSITIVE) {
                p.clearFocus();
                cal.set(p.getYear(), p.getMonth(), p.getDayOfMonth());
            }
            return response;
        }
    }

    public static class TimeDialog {
        private int hour, minute, response = DialogResponse.CANCEL;
        private boolean is24 = true;

        public int getHour() { return hour; }
        public void setHour(int h) { hour = h; }
        public int getMinute() { return minute; }
        public void setMinute(int m) { minute = m; }
        public boolean getIs24Hours() { return is24; }
        public void setIs24Hours(boolean b) { is24 = b; }
        public void SetTime(int h, int m, boolean is24Hours) { hour = h; minute = m; is24 = is24Hours; }
        public long getTimeTicks() { return (hour * 60L + minute) * 60000L; }
        public void setTimeTicks(long t) { Calendar c = Calendar.getInstance(); c.setTimeInMillis(t); hour = c.get(Calendar.HOUR_OF_DAY); minute = c.get(Calendar.MINUTE); }
        public int getResponse() { return response; }

        public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
            Activity a = activity(ba);
            TimePicker p = new TimePicker(a);
            p.setId(android.R.id.edit);
            p.setIs24HourView(is24);
            p.setHour(hour);
            p.setMinute(minute);
            int[] r = {DialogResponse.CANCEL};
            AlertDialog d = builder(a, message, title, positive, cancel, negative, icon, r).setView(p).create();
            Msgbox.waitFor(d, title, null);
            response = r[0];
            if (response == DialogResponse.POSITIVE) { hour = p.getHour(); minute = p.getMinute(); }
            return response;
        }
    }

    /** Number entry: Number is the value without its decimal point (Digits digits, Decimal of them after the point). */
    public static class NumberDialog {
        private int number, digits = 5, decimal, response = DialogResponse.CANCEL;
        private boolean showSign;

        public int getNumber() { return number; }
        public void setNumber(int n) { number = n; }
        public int getDigits() { return digits; }
        public void setDigits(int d) { digits = d; }
        public int getDecimal() { return decimal; }
        public void setDecimal(int d) { decimal = d; }
        public boolean getShowSign() { return showSign; }
        public void setShowSign(boolean b) { showSign = b; }
        public int getResponse() { return response; }

        public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
            String message = null;
            Activity a = activity(ba);
            EditText et = new EditText(a);
            et.setId(android.R.id.edit);
            int type = InputType.TYPE_CLASS_NUMBER;
            if (decimal > 0) type |= InputType.TYPE_NUMBER_FLAG_DECIMAL;
            if (showSign) type |= InputType.TYPE_NUMBER_FLAG_SIGNED;
            et.setInputType(type);
            double scale = Math.pow(10, decimal);
            et.setText(decimal > 0 ? String.format(java.util.Locale.US, "%." + decimal + "f", number / scale) : Integer.toString(number));
            int[] r = {DialogResponse.CANCEL};
            AlertDialog d = builder(a, message, title, positive, cancel, negative, icon, r).setView(et).create();
            Msgbox.waitFor(d, title, null);
            response = r[0];
            if (response == DialogResponse.POSITIVE) {
                String s = et.getText().toString().trim().replace(',', '.');
                double v = s.isEmpty() || s.equals("-") ? 0 : Double.parseDouble(s);
                if (!showSign) v = Math.abs(v);
                long n = Math.round(v * scale);
                long max = (long) Math.pow(10, digits) - 1;
                number = (int) Math.max(-max, Math.min(max, n));
            }
            return response;
        }
    }

    /**
     * Non-modal dialog with a panel to fill: ShowAsync returns a sender; "dialog_ready"(panel) is raised
     * once it shows and "dialog_result"(response) when a button is pressed.
     */
    public static class CustomLayoutDialog {
        private AlertDialog dialog;
        private int width = ViewGroup.LayoutParams.MATCH_PARENT, height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Object ShowAsync(String title, String positive, String cancel, String negative, BA ba, Bitmap icon, boolean cancelable) {
            Activity a = activity(ba);
            Object sender = new Object();
            BALayout panel = new BALayout(a);
            int[] r = {DialogResponse.CANCEL};
            dialog = builder(a, null, title, positive, cancel, negative, icon, r).setView(panel).setCancelable(cancelable).create();
            dialog.setOnDismissListener(d -> BA.handler.post(() -> ba.raiseEvent(sender, "dialog_result", r[0])));
            dialog.show();
            applySize();
            Object wrapper = panelWrapper(panel);
            BA.handler.post(() -> ba.raiseEvent(sender, "dialog_ready", wrapper));
            return sender;
        }
        private static Object panelWrapper(View panel) {
            try {
                AbsObjectWrapper<?> w = (AbsObjectWrapper<?>) Class.forName("anywheresoftware.b4a.objects.PanelWrapper").getDeclaredConstructor().newInstance();
                return AbsObjectWrapper.ConvertToWrapper(w, panel);
            } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
        }
        public void SetSize(int width, int height) { this.width = width; this.height = height; applySize(); }
        private void applySize() {
            if (dialog != null && dialog.getWindow() != null) {
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = width; lp.height = height;
                dialog.getWindow().setAttributes(lp);
            }
        }
        public Button GetButton(int which) { return dialog.getButton(which); }
        public AlertDialog getDialog() { return dialog; }
    }
}
