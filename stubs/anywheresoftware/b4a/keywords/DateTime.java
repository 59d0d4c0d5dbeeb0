// Stand-in for the B4A runtime's DateTime keyword (ticks = ms since epoch, settable formats) — written from the callers.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateTime {
    public static final long TicksPerSecond = 1000L, TicksPerMinute = 60000L, TicksPerHour = 3600000L, TicksPerDay = 86400000L;
    private static String dateFormat = "MM/dd/yyyy", timeFormat = "HH:mm:ss";
    private static TimeZone zone;

    private static TimeZone zone() { return zone != null ? zone : TimeZone.getDefault(); }
    private static SimpleDateFormat fmt(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(zone());
        return f;
    }
    private static Calendar cal(long ticks) {
        Calendar c = Calendar.getInstance(zone());
        c.setTimeInMillis(ticks);
        return c;
    }

    public static long getNow() { return System.currentTimeMillis(); }
    public static String getDateFormat() { return dateFormat; }
    public static void setDateFormat(String f) { dateFormat = f; }
    public static String getTimeFormat() { return timeFormat; }
    public static void setTimeFormat(String f) { timeFormat = f; }
    public static void SetTimeZone(double offsetHours) {
        zone = TimeZone.getTimeZone("GMT");
        zone.setRawOffset((int) (offsetHours * TicksPerHour));
    }
    public static double getTimeZoneOffset() { return zone().getOffset(getNow()) / (double) TicksPerHour; }

    public static String Date(long ticks) { return fmt(dateFormat).format(new Date(ticks)); }
    public static String Time(long ticks) { return fmt(timeFormat).format(new Date(ticks)); }
    public static long DateParse(String date) throws ParseException { return fmt(dateFormat).parse(date).getTime(); }
    public static long TimeParse(String time) throws ParseException {
        Calendar t = Calendar.getInstance(zone());
        t.setTime(fmt(timeFormat).parse(time));
        Calendar c = cal(getNow());
        c.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
        c.set(Calendar.SECOND, t.get(Calendar.SECOND));
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
    public static long DateTimeParse(String date, String time) throws ParseException {
        return fmt(dateFormat + " " + timeFormat).parse(date + " " + time).getTime();
    }

    public static int GetYear(long ticks) { return cal(ticks).get(Calendar.YEAR); }
    public static int GetMonth(long ticks) { return cal(ticks).get(Calendar.MONTH) + 1; }
    public static int GetDayOfMonth(long ticks) { return cal(ticks).get(Calendar.DAY_OF_MONTH); }
    public static int GetDayOfYear(long ticks) { return cal(ticks).get(Calendar.DAY_OF_YEAR); }
    /** 1 = Sunday ... 7 = Saturday. */
    public static int GetDayOfWeek(long ticks) { return cal(ticks).get(Calendar.DAY_OF_WEEK); }
    public static int GetHour(long ticks) { return cal(ticks).get(Calendar.HOUR_OF_DAY); }
    public static int GetMinute(long ticks) { return cal(ticks).get(Calendar.MINUTE); }
    public static int GetSecond(long ticks) { return cal(ticks).get(Calendar.SECOND); }

    public static long Add(long ticks, int years, int months, int days) {
        Calendar c = cal(ticks);
        c.add(Calendar.YEAR, years);
        c.add(Calendar.MONTH, months);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }
}
