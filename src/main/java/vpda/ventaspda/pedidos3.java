/*
 * Shows one product at its price in the client's list and writes its quantity and total to
 * pedidosdetalletmp. Creation either looks up the product already in main._g_proid, waits for a
 * typed code, or loads the existing line of g_proid for a change. _producto returns an open cursor
 * that _mostrarproducto reads and closes; _mostrarproducto also sets g_proid and the price fields
 * that Confirmar uses. Confirmar checks the quantity and the item limit, inserts or updates the
 * line, clears the screen with _limpiar, and closes unless another new product may follow.
 */
package vpda.ventaspda;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;

/**
 * One line of the order in pedidosdetalletmp, from pedidos2's Agregar, its search and Modificar and
 * from the key-products screens. Its code is not in the first commit: this is the shortest screen
 * that those callers imply, in the shape of ordenes3. The product (main._g_proid, or a typed code)
 * shows its price in the client's list (main._g_lisid) and its stock; Confirmar adds the line with
 * its quantity (main._g_nuevoitem 1) or changes the quantity of the line of main._g_proid.
 */
public class pedidos3 extends Activity implements B4AActivity{
	/**
	 * Set by onCreate and onResume and cleared by onPause. The static subs reach every view
	 * through it.
	 */
	public static pedidos3 mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * A paused, not finishing instance that the next onCreate finishes.
     */
    public static WeakReference<Activity> previousOne;
public anywheresoftware.b4a.objects.EditTextWrapper _edbuscar = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbprodes = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbprecio = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbstock = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edcantidad = null;
/**
 * The selected product's price in the client's list and its units per presentation.
 */
public static double _l_precio = 0;
/**
 * Set by _mostrarproducto and zeroed by _limpiar. Confirmar passes it to general._scaledunits when
 * g_bultounidad is "SI".
 */
public static int _l_prescan = 0;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    // Only the first creation in the process builds processBA. Later ones finish the remembered
    // paused instance instead.
    if (processBA == null) {
        processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.pedidos3");
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
    }
    else if (previousOne != null) {
        Activity previous = previousOne.get();
        if (previous != null && previous != this) {
            BA.LogInfo("Killing previous instance (pedidos3).");
            previous.finish();
        }
    }
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    afterFirstLayout = false;
    WaitForLayout waitForLayout = new WaitForLayout();
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
        BA.handler.postDelayed(waitForLayout, 5);
}
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
public static Class<?> getObject() {
		return pedidos3.class;
	}
/**
 * Retries every 5 ms until the layout has a width, then fixes its size and runs afterFirstLayout
 * once.
 */
static class WaitForLayout implements Runnable {
    public void run() {
        if (afterFirstLayout)
            return;
        if (mostCurrent == null)
            return;
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
            return;
        }
        mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
        mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
        afterFirstLayout = true;
        mostCurrent.afterFirstLayout();
    }
}
/**
 * Raises main's process globals, this screen's globals, activity_create and activity_resume in
 * that order. The resume is skipped if another instance became current meanwhile.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
    activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.pedidos3");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (pedidos3) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (pedidos3) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
@Override
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new java.util.ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is raised before afterFirstLayout, or for a replaced instance.
        if (_activity == null || this != mostCurrent)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (pedidos3) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // activityBA is null on the first start, where afterFirstLayout raises the resume itself,
        // so it runs once.
        if (activityBA != null) {
            BA.handler.post(() -> {
                if (mostCurrent != this)
                    return;
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (pedidos3) Resume **");
                processBA.raiseEvent(_activity, "activity_resume", (Object[])null);
            });
        }
        processBA.runHook("onresume", this, null);
	}
public static String  _activity_create(boolean _firsttime) throws Exception{
SQL.CursorWrapper _c = new SQL.CursorWrapper();
if (scale._getscreensize(mostCurrent.activityBA)<6) { 
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,(int) (1));
 }else {
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,(int) (-1));
 };
mostCurrent._activity.LoadLayout("pedidos3",mostCurrent.activityBA);
scale._setscale(mostCurrent.activityBA,Double.parseDouble(main._g_escala));
scale._scaleall(mostCurrent.activityBA,mostCurrent._activity,Common.True);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Producto"));
mostCurrent._activity.setColor(Common.Colors.RGB(main._g_rojo,main._g_verde,main._g_azul));
// g_nuevoitem 1 adds a line (of g_proid when one was chosen); otherwise the line of g_proid changes.
if (main._g_nuevoitem==1) { 
// With an empty g_proid nothing is looked up, and the search field stays enabled for a typed code.
if ((main._g_proid).equals("") == false) { 
mostCurrent._edbuscar.setEnabled(Common.False);
_buscarproducto();
 };
 }else {
// A change loads the plain line of g_proid (ordencombo 0). When there is none, the screen stays
// blank and the search field stays enabled.
_c.setObject(main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidosdetalletmp WHERE proid = ? AND ordencombo = 0",new String[] {main._g_proid}));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_mostrarproducto(_producto(main._g_proid,""));
// The line's stored quantity is shown as it is; Confirmar recomputes the total from the current
// list price.
mostCurrent._edcantidad.setText(BA.ObjectToCharSequence(_c.GetDouble("peddetcan")));
mostCurrent._edbuscar.setEnabled(Common.False);
 };
_c.Close();
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * The product of that id or code, with its first price row in the client's list (0 without one).
 */
public static SQL.CursorWrapper  _producto(String _proid,String _procod) throws Exception{
SQL.CursorWrapper _c = new SQL.CursorWrapper();
// The list condition sits in the ON clause, so a product without a price row in g_lisid still
// comes back with precio, presid and prescan 0. Either the id or the code may match. Several price
// rows give several rows, ordered by orden, and callers read only the first. The caller owns the
// returned cursor and must close it.
_c.setObject(main._sql.ExecQuery2("SELECT productos.*, IFNULL(lispredetprecio, 0) AS precio, IFNULL(presid, 0) AS presid, IFNULL(presdes, '') AS presdes, IFNULL(prescan, 0) AS prescan FROM productos "
+"LEFT JOIN listaspreciosdetalle ON listaspreciosdetalle.proid = productos.proid AND lisid = ? WHERE productos.proid = ? OR procod = ? ORDER BY orden",new String[] {BA.NumberToString(main._g_lisid),_proid,_procod}));
return _c;
}
public static String  _mostrarproducto(SQL.CursorWrapper _c) throws Exception{
// Needs at least one row. The cursor is closed at the end, so callers must not use it afterwards.
_c.setPosition((int) (0));
main._g_proid = _c.GetString("proid");
// Rounded to g_decimales places: 3.14159 with 2 becomes 3.14.
_l_precio = Common.Round2(_c.GetDouble("precio"),main._g_decimales);
_l_prescan = _c.GetInt("prescan");
// Fills the code field, so a product chosen by id also shows its code.
mostCurrent._edbuscar.setText(BA.ObjectToCharSequence(_c.GetString("procod")));
mostCurrent._lbprodes.setText(BA.ObjectToCharSequence(_c.GetString("prodes").trim()));
mostCurrent._lbprecio.setText(BA.ObjectToCharSequence("Precio: $ "+BA.NumberToString(_l_precio)));
mostCurrent._lbstock.setText(BA.ObjectToCharSequence("Stock: "+BA.NumberToString(general._getavailablestock(mostCurrent.activityBA,main._g_proid))));
_c.Close();
return "";
}
/**
 * Looks the product up by g_proid or by the typed code; a product already in the order is refused.
 */
public static String  _buscarproducto() throws Exception{
// The typed code is trimmed and upper-cased. The id and the code are both tried, so a product
// chosen on another screen is found even with the field empty.
SQL.CursorWrapper _c = _producto(main._g_proid,mostCurrent._edbuscar.getText().trim().toUpperCase());
SQL.CursorWrapper _t = new SQL.CursorWrapper();
if (_c.getRowCount()==0) { 
_c.Close();
Common.Msgbox(BA.ObjectToCharSequence("El producto no existe."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
_limpiar();
return "";
 };
_c.setPosition((int) (0));
// Only plain lines (ordencombo 0) count as duplicates. The same product inside a combo does not
// block it.
_t.setObject(main._sqlmovimientos.ExecQuery2("SELECT * FROM pedidosdetalletmp WHERE proid = ? AND ordencombo = 0",new String[] {_c.GetString("proid")}));
if (_t.getRowCount()>0) { 
_t.Close();
_c.Close();
Common.Msgbox(BA.ObjectToCharSequence("El producto ya se encuentra cargado."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
_limpiar();
return "";
 };
_t.Close();
_mostrarproducto(_c);
// A found product starts with quantity 1 and focus in the quantity field.
mostCurrent._edcantidad.setText(BA.ObjectToCharSequence(1));
mostCurrent._edcantidad.RequestFocus();
return "";
}
public static String  _limpiar() throws Exception{
// Confirmar checks this empty g_proid to refuse a save without a product.
main._g_proid = "";
_l_precio = 0;
_l_prescan = (int) (0);
mostCurrent._lbprodes.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbprecio.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbstock.setText(BA.ObjectToCharSequence(""));
mostCurrent._edcantidad.setText(BA.ObjectToCharSequence(""));
mostCurrent._edbuscar.setText(BA.ObjectToCharSequence(""));
mostCurrent._edbuscar.setEnabled(Common.True);
mostCurrent._edbuscar.RequestFocus();
return "";
}
/**
 * The line total is the list price times the quantity (in units when g_bultounidad converts
 * packages); discounts are worked out by general's rules when the order is confirmed.
 */
public static String  _btnconfirmar_click() throws Exception{
SQL.CursorWrapper _c = null;
String _texto = mostCurrent._edcantidad.getText().trim();
double _cantidad = 0;
double _total = 0;
if ((main._g_proid).equals("")) { 
Common.Msgbox(BA.ObjectToCharSequence("Debe seleccionar un producto"),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
return "";
 };
// IsNumber is tested first and || stops there, so parseDouble never sees non-numeric text. Zero
// and negative quantities are refused.
if (Common.IsNumber(_texto)==Common.False || Double.parseDouble(_texto)<=0) { 
Common.Msgbox(BA.ObjectToCharSequence("Debe ingresar una cantidad mayor a cero."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
mostCurrent._edcantidad.RequestFocus();
return "";
 };
// Only new lines count against g_cantitemsped. With a limit of 20 and 20 lines already added, a
// 21st is refused, while changing a quantity still passes.
if (main._g_nuevoitem==1 && main._g_cantidaddeitems>=main._g_cantitemsped) { 
Common.Msgbox(BA.ObjectToCharSequence("No se pueden agregar más items, solo se permiten "+BA.NumberToString(main._g_cantitemsped)),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
return "";
 };
_cantidad = Double.parseDouble(_texto);
if ((main._g_bultounidad).equals("SI")) { 
// With bulto conversion on, the price multiplies general._scaledunits of the quantity and the
// units per presentation, not the typed quantity.
_total = Common.Round2(_l_precio*general._scaledunits(mostCurrent.activityBA,_cantidad,_l_prescan),main._g_decimales);
 }else {
// Example: a price of 2.5 and a quantity of 4 give a line total of 10.
_total = Common.Round2(_l_precio*_cantidad,main._g_decimales);
 };
if (main._g_nuevoitem==1) { 
// The product is read again because _mostrarproducto closed the first cursor. Its tax rate,
// presentation and weighable flag go into the line, and the discount columns start at 0.
_c = _producto(main._g_proid,"");
_c.setPosition((int) (0));
// g_indice numbers the lines (pedid of the temporary table), as comboevopanel numbers its rows.
main._g_indice = (int) (main._g_indice+1);
// Counts the lines added, for the limit check above. A change leaves the count as it is.
main._g_cantidaddeitems = (int) (main._g_cantidaddeitems+1);
main._sqlmovimientos.ExecNonQuery2("INSERT INTO pedidosdetalletmp (pedid, proid, procod, prodes, peddetcan, peddetpu, peddetpordes, peddetimpdes, peddettot, peddetcansc, peddetcandev, peddetpordes2, peddetpordes3, "
+"peddetalicuota, presid, presdes, prescan, bultounidad, procodcombo, ordencombo, peddetpeso, propesable) VALUES (?, ?, ?, ?, ?, ?, 0, 0, ?, 0, 0, 0, 0, ?, ?, ?, ?, ?, '', 0, 0, ?)",
Common.ArrayToList(new Object[] {main._g_indice,_c.GetString("proid"),_c.GetString("procod"),_c.GetString("prodes"),_cantidad,_l_precio,_total,_c.GetDouble("proalicuota"),_c.GetInt("presid"),_c.GetString("presdes"),_c.GetInt("prescan"),main._g_bultounidad,_c.GetInt("propesable")}));
_c.Close();
 }else {
// Uses the same key as the duplicate check, so it changes the plain line of the product and keeps
// its other columns.
main._sqlmovimientos.ExecNonQuery2("UPDATE pedidosdetalletmp SET peddetcan = ?, peddettot = ? WHERE proid = ? AND ordencombo = 0",Common.ArrayToList(new Object[] {_cantidad,_total,main._g_proid}));
 };
// _limpiar clears g_proid, so the next product must be searched for or chosen again.
_limpiar();
// Agregar keeps the screen open for the next product; a chosen product or a change closes it.
if (main._g_nuevoitembuscar!=0 || main._g_nuevoitem!=1) { 
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _btnvolver_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _edbuscar_enterpressed() throws Exception{
// Clearing g_proid first means the previously shown product cannot match by id, only by the typed
// code.
main._g_proid = "";
_buscarproducto();
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers for each creation, raised before activity_create loads the layout.
mostCurrent._edbuscar = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbprodes = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbprecio = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbstock = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._edcantidad = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
}
