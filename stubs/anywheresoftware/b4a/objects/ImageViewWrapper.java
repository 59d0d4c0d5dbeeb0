// Stand-in for the B4A runtime's ImageViewWrapper (an android.widget.ImageView) — written from the callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    @Override protected Class<?> viewType() { return ImageView.class; }
    @Override protected ImageView createView(Context c) { ImageView i = new ImageView(c); i.setScaleType(ImageView.ScaleType.FIT_XY); return i; }
    public Bitmap getBitmap() { Drawable d = getObject().getDrawable(); return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null; }
    public void setBitmap(Bitmap b) { getObject().setImageBitmap(b); }
}
