// Stand-in for the B4A runtime's StringUtils — written from the callers.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.util.Base64;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class StringUtils {
    public String EncodeUrl(String s, String charset) throws UnsupportedEncodingException { return URLEncoder.encode(s, charset); }
    public String DecodeUrl(String s, String charset) throws UnsupportedEncodingException { return URLDecoder.decode(s, charset); }
    public String EncodeBase64(byte[] data) { return Base64.encodeToString(data, Base64.NO_WRAP); }
    public byte[] DecodeBase64(String s) { return Base64.decode(s, Base64.DEFAULT); }
    /** Height in pixels the text takes in the TextView at its current width, font and padding. */
    public int MeasureMultilineTextHeight(TextView tv, CharSequence text) {
        int w = tv.getWidth() > 0 ? tv.getWidth() : tv.getLayoutParams() != null && tv.getLayoutParams().width > 0 ? tv.getLayoutParams().width : 1;
        int inner = Math.max(1, w - tv.getPaddingLeft() - tv.getPaddingRight());
        StaticLayout l = StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), inner)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier())
                .setIncludePad(tv.getIncludeFontPadding()).build();
        return l.getHeight() + tv.getPaddingTop() + tv.getPaddingBottom();
    }
}
