// Stand-in for the B4A StringFunctions library (ADR.stringdemo.stringfunctions, called through its obfuscated member names) — written from the callers.
package ADR.stringdemo;

public class stringfunctions {
    /** Space(n): n blanks (the "ESPACIO:n" print field). */
    public String _v5(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) sb.append(' ');
        return sb.toString();
    }

    /** InString(text, search): 0-based index of search in text, -1 when absent (callers take the part after ":" with a 1-based Mid at index + 2). */
    public int _v7(String text, String search) { return text.indexOf(search); }

    /** Val(text): the leading number of the text ("40" → 40, "12.5cm" → 12.5), 0 when there is none. */
    public double _vvvvvv1(String text) {
        String s = text == null ? "" : text.trim();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^[+-]?(\\d+\\.?\\d*|\\.\\d+)").matcher(s);
        return m.find() ? Double.parseDouble(m.group()) : 0;
    }
}
