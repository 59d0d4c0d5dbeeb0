// Stand-in for the B4A runtime's Regex keyword — written from the callers.
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

public class Regex {
    public static String[] Split(String pattern, String text) {
        if (text == null || text.isEmpty()) return new String[0];
        return Pattern.compile(pattern).split(text);
    }
    public static boolean IsMatch(String pattern, String text) { return Pattern.compile(pattern).matcher(text).matches(); }
    public static String Replace(String pattern, String text, String template) { return Pattern.compile(pattern).matcher(text).replaceAll(template); }
    public static MatcherWrapper Matcher(String pattern, String text) { return Matcher2(pattern, 0, text); }
    public static MatcherWrapper Matcher2(String pattern, int options, String text) {
        MatcherWrapper m = new MatcherWrapper();
        m.setObject(Pattern.compile(pattern, options).matcher(text));
        return m;
    }

    public static class MatcherWrapper extends anywheresoftware.b4a.AbsObjectWrapper<java.util.regex.Matcher> {
        public boolean Find() { return getObject().find(); }
        public String Group(int i) { return getObject().group(i); }
        public String getMatch() { return getObject().group(); }
        public int getGroupCount() { return getObject().groupCount(); }
        public int GetStart(int i) { return getObject().start(i); }
        public int GetEnd(int i) { return getObject().end(i); }
    }
}
