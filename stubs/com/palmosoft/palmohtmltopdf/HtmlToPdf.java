// Stand-in for the PalmoHtmlToPdf B4A library — written from the callers: lays the HTML's text and tables out as text pages of a PDF.
package com.palmosoft.palmohtmltopdf;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PdfDocumentWrapper.SimplePdf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * No web engine here: ConvertFromFile reads the HTML, keeps its text (tables as aligned columns,
 * block tags as line breaks), writes it in Courier on A4 pages, and raises
 * {@code <event>_finished(success)} on the main thread.
 */
public class HtmlToPdf {
    private static final int W = 595, H = 842, MARGIN = 36;
    private BA ba;
    private String eventName;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(java.util.Locale.ROOT);
    }

    public boolean IsInitialized() { return ba != null; }

    public void ConvertFromFile(String srcDir, String srcFile, String dstDir, String dstFile) {
        Thread t = new Thread(() -> {
            boolean ok = false;
            try {
                String html = new String(Files.readAllBytes(new File(srcDir, srcFile).toPath()), StandardCharsets.UTF_8);
                try (OutputStream out = new FileOutputStream(new File(dstDir, dstFile))) { render(htmlToLines(html)).write(out); }
                ok = true;
            } catch (Exception e) {
                ba.setLastException(e);
            }
            ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_finished", false, new Object[] {ok});
        }, "HtmlToPdf");
        t.setDaemon(true);
        t.start();
    }

    private static SimplePdf render(List<String> lines) {
        int longest = 1;
        for (String l : lines) longest = Math.max(longest, l.length());
        // Courier glyphs are 0.6 em wide: shrink the font (down to 5pt) so the widest line fits, wrap the rest
        float size = Math.max(5f, Math.min(9f, (W - 2 * MARGIN) / (0.6f * longest)));
        int perLine = (int) ((W - 2 * MARGIN) / (0.6f * size)), perPage = (int) ((H - 2 * MARGIN) / (size * 1.2f));
        List<String> wrapped = new ArrayList<>();
        for (String l : lines)
            do { wrapped.add(l.substring(0, Math.min(perLine, l.length()))); l = l.substring(Math.min(perLine, l.length())); } while (!l.isEmpty());
        SimplePdf pdf = new SimplePdf();
        for (int i = 0; i < wrapped.size() || i == 0; i += perPage) {
            StringBuilder c = new StringBuilder("BT /F1 " + size + " Tf " + size * 1.2f + " TL " + MARGIN + " " + (H - MARGIN - size) + " Td\n");
            for (String l : wrapped.subList(i, Math.min(wrapped.size(), i + perPage))) c.append(SimplePdf.literal(l)).append(" Tj T*\n");
            pdf.addPage(W, H, c.append("ET").toString(), null);
        }
        return pdf;
    }

    static List<String> htmlToLines(String html) {
        html = html.replaceAll("(?is)<(head|style|script|title)\\b[^>]*>.*?</\\1>", "");
        List<String> lines = new ArrayList<>();
        Matcher t = Pattern.compile("(?is)<table\\b[^>]*>(.*?)</table>").matcher(html);
        int pos = 0;
        while (t.find()) {
            text(html.substring(pos, t.start()), lines);
            table(t.group(1), lines);
            pos = t.end();
        }
        text(html.substring(pos), lines);
        return lines;
    }

    private static void text(String s, List<String> lines) {
        s = s.replaceAll("\\s+", " ").replaceAll("(?i)<br\\s*/?>|</?(p|div|h[1-6]|li|tr)\\b[^>]*>", "\n");
        for (String l : plain(s).split("\n")) if (!l.trim().isEmpty()) lines.add(l.trim());
    }

    private static void table(String s, List<String> lines) {
        List<List<String>> rows = new ArrayList<>();
        List<Integer> widths = new ArrayList<>();
        Matcher r = Pattern.compile("(?is)<tr\\b[^>]*>(.*?)(?=</tr>|<tr\\b|$)").matcher(s);
        while (r.find()) {
            List<String> cells = new ArrayList<>();
            Matcher c = Pattern.compile("(?is)<t[dh]\\b[^>]*>(.*?)(?=</t[dh]>|<t[dh]\\b|$)").matcher(r.group(1));
            while (c.find()) {
                String cell = plain(c.group(1).replaceAll("\\s+", " ")).trim();
                if (widths.size() <= cells.size()) widths.add(0);
                widths.set(cells.size(), Math.max(widths.get(cells.size()), cell.length()));
                cells.add(cell);
            }
            if (!cells.isEmpty()) rows.add(cells);
        }
        for (List<String> cells : rows) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < cells.size(); i++) b.append(String.format("%-" + Math.max(1, widths.get(i)) + "s ", cells.get(i)));
            if (!b.toString().trim().isEmpty()) lines.add(b.toString().replaceAll("\\s+$", ""));
        }
    }

    /** Drops the tags and decodes the entities. */
    private static String plain(String s) {
        s = s.replaceAll("<[^>]*>", "");
        Matcher m = Pattern.compile("&(#x?[0-9a-fA-F]+|[a-zA-Z]+);").matcher(s);
        StringBuilder b = new StringBuilder();
        while (m.find()) {
            String e = m.group(1), v;
            if (e.startsWith("#x") || e.startsWith("#X")) v = new String(Character.toChars(Integer.parseInt(e.substring(2), 16)));
            else if (e.startsWith("#")) v = new String(Character.toChars(Integer.parseInt(e.substring(1))));
            else v = entity(e, m.group());
            m.appendReplacement(b, Matcher.quoteReplacement(v));
        }
        return m.appendTail(b).toString();
    }

    private static String entity(String name, String whole) {
        switch (name) {
            case "nbsp": return " ";
            case "amp": return "&";
            case "lt": return "<";
            case "gt": return ">";
            case "quot": return "\"";
            case "apos": return "'";
            case "deg": return "\u00b0";
            case "ordm": return "\u00ba";
            case "ordf": return "\u00aa";
            case "euro": return "\u20ac";
        }
        // accented letters: aacute, Ntilde, uuml ...
        Matcher m = Pattern.compile("([a-zA-Z])(acute|grave|tilde|uml|circ)").matcher(name);
        if (m.matches()) {
            String mark = m.group(2).equals("acute") ? "\u0301" : m.group(2).equals("grave") ? "\u0300" : m.group(2).equals("tilde") ? "\u0303" : m.group(2).equals("uml") ? "\u0308" : "\u0302";
            return java.text.Normalizer.normalize(m.group(1) + mark, java.text.Normalizer.Form.NFC);
        }
        return whole;
    }
}
