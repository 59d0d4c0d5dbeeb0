package vpda.ventaspda;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * The customer's signature of a receipt. Its code is not in the first commit: this is the shortest
 * screen that pagos1's btnfirma and signaturecapture imply. The finger draws on a panel through
 * signaturecapture._panel_touch; Guardar saves the drawing as
 * ventaspdatmp/firmas/frec&lt;g_filefirmarecibo&gt;.png under the external root, where pdfpagos reads it.
 */
public class capturadefirma extends Activity {
public static signaturecapture._signaturedata _sd = null;
public Button _btnguardar = null;

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setTitle("Ventas PDA - Firma");
int _ancho = getResources().getDisplayMetrics().widthPixels;
int _alto = Common.DipToCurrent(300);
CanvasWrapper.BitmapWrapper _bmp = new CanvasWrapper.BitmapWrapper();
_bmp.InitializeMutable(_ancho,_alto);
_sd = new signaturecapture._signaturedata();
_sd.Initialize();
_sd.Panel.setObject(new FrameLayout(this));
_sd.Canvas.Initialize2(_bmp.getObject());
_sd.Canvas.DrawColor(Common.Colors.White);
_sd.SignatureColor = Common.Colors.Black;
_sd.SignatureWidth = Common.DipToCurrent(3);
_sd.Panel.getObject().setBackground(new BitmapDrawable(getResources(),_bmp.getObject()));
// every touch event of the panel draws the next segment of the stroke
_sd.Panel.getObject().setOnTouchListener((v, e) -> {
try {
signaturecapture._panel_touch(null,_sd,(int) e.getX(),(int) e.getY(),e.getActionMasked());
} catch (Exception ex) {
throw new RuntimeException(ex);
}
return true;
});
_btnguardar = new Button(this);
_btnguardar.setText("Guardar");
_btnguardar.setOnClickListener(v -> {
try {
String _dir = Common.File.getDirRootExternal()+"/ventaspdatmp/firmas";
Common.File.MakeDir(Common.File.getDirRootExternal(),"ventaspdatmp/firmas");
signaturecapture._saveSignature(null,_sd,_dir,"frec"+main._g_filefirmarecibo+".png");
} catch (Exception ex) {
throw new RuntimeException(ex);
}
finish();
});
LinearLayout _pantalla = new LinearLayout(this);
_pantalla.setOrientation(LinearLayout.VERTICAL);
_pantalla.addView(_sd.Panel.getObject(),new LinearLayout.LayoutParams(_ancho,_alto));
_pantalla.addView(_btnguardar);
setContentView(_pantalla);
}
}
