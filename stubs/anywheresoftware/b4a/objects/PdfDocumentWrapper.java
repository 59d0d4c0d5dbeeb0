// Stand-in for the B4A PdfDocument object, over android.graphics.pdf.PdfDocument — written from the callers.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.zip.DeflaterOutputStream;

/**
 * Pages are drawn through getCanvas() (CORE's CanvasWrapper over the page's Canvas). Where the
 * platform's PdfDocument has no native PDF library (Robolectric: startPage fails with "document is
 * closed"), each page is drawn on a white bitmap of the page size instead and written as an image
 * page of a small PDF of our own ({@link SimplePdf}); the file is then a valid PDF all the same.
 */
public class PdfDocumentWrapper {
    private PdfDocument doc;
    private PdfDocument.Page page;
    private SimplePdf fallback;
    private Bitmap pageBitmap;
    private int pageNumber, pageWidth, pageHeight;
    private CanvasWrapper canvas;

    public void Initialize() {
        doc = new PdfDocument();
        fallback = null;
        pageNumber = 0;
    }

    public boolean IsInitialized() { return doc != null || fallback != null; }

    public void StartPage(int width, int height) {
        pageWidth = width;
        pageHeight = height;
        pageNumber++;
        Canvas c;
        if (doc != null) {
            try {
                page = doc.startPage(new PdfDocument.PageInfo.Builder(width, height, pageNumber).create());
            } catch (IllegalStateException noNativePdf) {
                try { doc.close(); } catch (RuntimeException ignored) { }
                doc = null;
                fallback = new SimplePdf();
            }
        }
        if (doc != null) c = page.getCanvas();
        else {
            // In this fallback, each page is rasterised at one pixel per point and written as a
            // single image. The platform PdfDocument records canvas drawing as vector content, but
            // text drawn here reaches the PDF only as pixels: it cannot be selected or searched,
            // and it turns coarse when zoomed.
            pageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            c = new Canvas(pageBitmap);
            c.drawColor(Color.WHITE);
        }
        canvas = new CanvasWrapper();
        canvas.setCanvas(c);
    }

    public CanvasWrapper getCanvas() {
        if (canvas == null) throw new RuntimeException("StartPage should be called first.");
        return canvas;
    }

    public void FinishPage() {
        if (doc != null) doc.finishPage(page);
        else fallback.addPage(pageWidth, pageHeight, "", pageBitmap);
        page = null;
        pageBitmap = null;
        canvas = null;
    }

    public void WriteToStream(OutputStream out) throws IOException {
        if (doc != null) doc.writeTo(out);
        else fallback.write(out);
    }

    public void Close() {
        if (doc != null) doc.close();
        doc = null;
        fallback = null;
    }

    /**
     * A minimal PDF writer: pages of a given size (points) with a content stream of PDF operators
     * (text in the built-in Courier font, WinAnsi encoded) and an optional full-page image.
     */
    public static class SimplePdf {
        private final ArrayList<byte[]> objects = new ArrayList<>(); // object n is objects.get(n - 3)
        private final ArrayList<Integer> pages = new ArrayList<>();
        public static final Charset WIN_ANSI = Charset.forName("windows-1252");

        private int add(byte[] body) { objects.add(body); return objects.size() + 2; }

        private static byte[] stream(String dict, byte[] data) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            b.writeBytes(("<< " + dict + " /Length " + data.length + " >>\nstream\n").getBytes(WIN_ANSI));
            b.writeBytes(data);
            b.writeBytes("\nendstream".getBytes(WIN_ANSI));
            return b.toByteArray();
        }

        /** A PDF string literal, WinAnsi encoded. */
        public static String literal(String s) {
            return "(" + s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ")";
        }

        public void addPage(int width, int height, String content, Bitmap image) {
            String xobject = "";
            if (image != null) {
                int w = image.getWidth(), h = image.getHeight();
                int[] px = new int[w * h];
                image.getPixels(px, 0, w, 0, 0, w, h);
                ByteArrayOutputStream raw = new ByteArrayOutputStream();
                try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                    byte[] row = new byte[w * 3];
                    for (int y = 0; y < h; y++) {
                        for (int x = 0; x < w; x++) {
                            int p = px[y * w + x], a = p >>> 24;
                            // transparent pixels (nothing drawn) come out white
                            row[x * 3] = (byte) (255 - a + (((p >> 16) & 0xff) * a) / 255);
                            row[x * 3 + 1] = (byte) (255 - a + (((p >> 8) & 0xff) * a) / 255);
                            row[x * 3 + 2] = (byte) (255 - a + ((p & 0xff) * a) / 255);
                        }
                        z.write(row);
                    }
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                int img = add(stream("/Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                        + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode", raw.toByteArray()));
                xobject = " /XObject << /Im0 " + img + " 0 R >>";
                content = "q " + width + " 0 0 " + height + " 0 0 cm /Im0 Do Q\n" + content;
            }
            int contents = add(stream("", content.getBytes(WIN_ANSI)));
            pages.add(add(("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height + "] /Contents " + contents
                    + " 0 R /Resources << /Font << /F1 1 0 R >>" + xobject + " >> >>").getBytes(WIN_ANSI)));
        }

        public void write(OutputStream out) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            b.writeBytes("%PDF-1.4\n".getBytes(WIN_ANSI));
            StringBuilder kids = new StringBuilder();
            for (int p : pages) kids.append(p).append(" 0 R ");
            ArrayList<byte[]> all = new ArrayList<>();
            all.add("<< /Type /Font /Subtype /Type1 /BaseFont /Courier /Encoding /WinAnsiEncoding >>".getBytes(WIN_ANSI));
            all.add(("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>").getBytes(WIN_ANSI));
            all.addAll(objects);
            all.add("<< /Type /Catalog /Pages 2 0 R >>".getBytes(WIN_ANSI));
            int[] offsets = new int[all.size()];
            for (int i = 0; i < all.size(); i++) {
                offsets[i] = b.size();
                b.writeBytes(((i + 1) + " 0 obj\n").getBytes(WIN_ANSI));
                b.writeBytes(all.get(i));
                b.writeBytes("\nendobj\n".getBytes(WIN_ANSI));
            }
            int xref = b.size();
            StringBuilder t = new StringBuilder("xref\n0 " + (all.size() + 1) + "\n0000000000 65535 f \n");
            for (int o : offsets) t.append(String.format("%010d 00000 n \n", o));
            t.append("trailer\n<< /Size ").append(all.size() + 1).append(" /Root ").append(all.size())
                    .append(" 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
            b.writeBytes(t.toString().getBytes(WIN_ANSI));
            b.writeTo(out);
        }
    }
}
