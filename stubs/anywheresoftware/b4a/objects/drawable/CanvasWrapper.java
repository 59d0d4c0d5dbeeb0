// Stand-in for the B4A runtime's Canvas object with its Bitmap and Rect wrappers — written from the callers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CanvasWrapper {
    public Canvas canvas;
    private Bitmap bitmap;
    private View view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Draws on a bitmap of the view's size that becomes the view's background. */
    public void Initialize(View v) {
        int w = Math.max(1, v.getWidth()), h = Math.max(1, v.getHeight());
        // This stub starts from an empty transparent bitmap, so the view's earlier background is
        // replaced and lost, unlike B4A, whose Canvas draws the view's existing background onto
        // the new bitmap during initialization.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        view = v;
        v.setBackground(new BitmapDrawable(v.getResources(), bitmap));
    }
    public void Initialize2(Bitmap mutable) { bitmap = mutable; canvas = new Canvas(mutable); view = null; }
    /** Wraps an existing Canvas (e.g. a PDF page's). */
    public void setCanvas(Canvas c) { canvas = c; }
    /**
     * Every drawing call here invalidates the target view right away, unlike B4A, where the
     * drawing only shows once the caller invalidates the view.
     */
    private void done() { if (view != null) view.invalidate(); }
    private Canvas c() {
        if (canvas == null) throw new RuntimeException("Object should first be initialized (Canvas).");
        return canvas;
    }

    public BitmapWrapper getBitmap() {
        BitmapWrapper b = new BitmapWrapper();
        b.setObject(bitmap);
        return b;
    }
    public void DrawColor(int color) { c().drawColor(color); done(); }
    public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
        paint.setColor(color); paint.setStrokeWidth(strokeWidth); paint.setStyle(Paint.Style.STROKE);
        c().drawLine(x1, y1, x2, y2, paint); done();
    }
    public void DrawRect(Rect r, int color, boolean filled, float strokeWidth) {
        paint.setColor(color); paint.setStrokeWidth(strokeWidth); paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        c().drawRect(r, paint); done();
    }
    public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
        paint.setColor(color); paint.setStrokeWidth(strokeWidth); paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        c().drawCircle(x, y, radius, paint); done();
    }
    public void DrawText(String text, float x, float y, android.graphics.Typeface tf, float textSize, int color, Paint.Align align) {
        paint.setColor(color); paint.setStyle(Paint.Style.FILL); paint.setTypeface(tf); paint.setTextAlign(align);
        paint.setTextSize(textSize * android.content.res.Resources.getSystem().getDisplayMetrics().scaledDensity);
        c().drawText(text, x, y, paint); done();
    }
    public void DrawBitmap(Bitmap b, Rect src, Rect dest) { c().drawBitmap(b, src, dest, null); done(); }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String fileName) throws IOException {
            try (InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName).getObject()) {
                Initialize2(in);
            }
        }
        public void Initialize2(InputStream in) throws IOException {
            Bitmap b = BitmapFactory.decodeStream(in);
            if (b == null) throw new IOException("Error loading bitmap.");
            setObject(b);
        }
        public void InitializeMutable(int width, int height) { setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)); }
        public int getWidth() { return getObject().getWidth(); }
        public int getHeight() { return getObject().getHeight(); }
        public BitmapWrapper Resize(float width, float height, boolean keepAspectRatio) {
            Bitmap b = getObject();
            if (keepAspectRatio) {
                float r = Math.min(width / b.getWidth(), height / b.getHeight());
                width = b.getWidth() * r; height = b.getHeight() * r;
            }
            BitmapWrapper w = new BitmapWrapper();
            w.setObject(Bitmap.createScaledBitmap(b, Math.max(1, Math.round(width)), Math.max(1, Math.round(height)), true));
            return w;
        }
        public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) { getObject().compress(format, quality, out); }
    }

    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) { setObject(new Rect(left, top, right, bottom)); }
        public int getLeft() { return getObject().left; }
        public void setLeft(int v) { getObject().left = v; }
        public int getTop() { return getObject().top; }
        public void setTop(int v) { getObject().top = v; }
        public int getRight() { return getObject().right; }
        public void setRight(int v) { getObject().right = v; }
        public int getBottom() { return getObject().bottom; }
        public void setBottom(int v) { getObject().bottom = v; }
        public int getWidth() { return getObject().width(); }
        public void setWidth(int w) { getObject().right = getObject().left + w; }
        public int getHeight() { return getObject().height(); }
        public void setHeight(int h) { getObject().bottom = getObject().top + h; }
        public int getCenterX() { return getObject().centerX(); }
        public int getCenterY() { return getObject().centerY(); }
    }
}
