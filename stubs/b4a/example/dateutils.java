// Stand-in for the B4A DateUtils code module (b4a.example.dateutils) — written from the callers.
package b4a.example;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Members are static: the modules reach them through an always-null {@code _dateutils} field. */
public class dateutils {
    public static class _period {
        public boolean IsInitialized;
        public int Years, Months, Days, Hours, Minutes, Seconds;
        public void Initialize() { IsInitialized = true; Years = Months = Days = Hours = Minutes = Seconds = 0; }
        @Override public String toString() { return BA.TypeToString(this, false); }
    }

    /** DateTime.Date(ticks) + " " + DateTime.Time(ticks), with the current formats. */
    public static String _tickstostring(BA ba, long ticks) { return DateTime.Date(ticks) + " " + DateTime.Time(ticks); }

    /** The ticks moved by the period: calendar years/months/days, then hours/minutes/seconds. */
    public static long _addperiod(BA ba, long ticks, _period p) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ticks);
        c.add(Calendar.YEAR, p.Years);
        c.add(Calendar.MONTH, p.Months);
        c.add(Calendar.DAY_OF_MONTH, p.Days);
        return c.getTimeInMillis() + p.Hours * DateTime.TicksPerHour + p.Minutes * DateTime.TicksPerMinute + p.Seconds * DateTime.TicksPerSecond;
    }

    /** The day's name in the device language (e.g. "Saturday", "sábado"). */
    public static String _getdayofweekname(BA ba, long ticks) { return new SimpleDateFormat("EEEE").format(new java.util.Date(ticks)); }

    public static String _getmonthname(BA ba, long ticks) { return new SimpleDateFormat("MMMM").format(new java.util.Date(ticks)); }
}
