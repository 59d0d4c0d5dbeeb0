/*
 * Builds a new order for the selected client in the temporary table pedidosdetalletmp and saves it
 * on Confirmar. Creation resets the order globals in main, reads the client and the next number
 * from numeros, and closes the screen again when general.checkClientCredit refuses the client.
 * Each resume recounts the temporary lines that other screens fill. Confirmar checks them and
 * copies them with a header into pedidos and pedidosdetalle inside one transaction, then updates
 * numeros and rutasclientespda. The Android lifecycle methods forward to the event subs in a fixed
 * order: globals, then activity_create, then activity_resume.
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
 * A new order of main._g_clienteseleccionado, from clientes' and rutasclientes' "Pedidos" and from
 * mensajes. Its code is not in the first commit: this is the shortest screen that its callers and the
 * screens after it imply, in the shape of ordenes1. Items opens pedidos2 over pedidosdetalletmp;
 * Confirmar numbers the order from numeros.pedido, writes pedidos and pedidosdetalle through
 * general's order rules, marks the route client as sold and offers prnpedidos or pdfpedidos.
 */
public class pedidos extends Activity implements B4AActivity{
	/**
	 * The visible instance. onCreate and onResume set it and onPause clears it. Every static sub
	 * reaches the views through it, so the subs only work while this screen is current.
	 */
	public static pedidos mostCurrent;
	/**
	 * Set once WaitForLayout has run afterFirstLayout for this creation. onCreate clears it, so a
	 * new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its firsttime argument, and cleared after the first creation in
	 * this process.
	 */
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * Static, so it outlives instances: onCreate builds it only while it is null, and later
	 * creations reuse it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * A paused instance that was not finishing. The next onCreate finishes it, so an older copy of
     * the screen is closed when a new one is created.
     */
    public static WeakReference<Activity> previousOne;
public anywheresoftware.b4a.objects.LabelWrapper _lbnumero = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbcliente = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbfecha = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtotal = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edobs = null;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    // The first creation in the process sets up the process-wide BA and the device scale. A later
    // creation instead finishes the remembered paused instance, if it is still alive.
    if (processBA == null) {
        processBA = new BA(this.getApplicationContext(), null, null, "vpda.ventaspda", "vpda.ventaspda.pedidos");
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
    }
    else if (previousOne != null) {
        Activity previous = previousOne.get();
        if (previous != null && previous != this) {
            BA.LogInfo("Killing previous instance (pedidos).");
            previous.finish();
        }
    }
    // Events stay paused until afterFirstLayout has run the create and resume subs.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    afterFirstLayout = false;
    WaitForLayout waitForLayout = new WaitForLayout();
    // When startFromActivity returns true, the layout wait is posted here after 5 ms. Otherwise it
    // is not posted here; the helper was given the same runnable.
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
        BA.handler.postDelayed(waitForLayout, 5);
}
public static void initializeProcessGlobals() {
             // Runs main's process globals by reflection on the package name plus ".main". Any
             // failure, such as a missing method, is rethrown unchecked and stops the creation.
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
public static Class<?> getObject() {
		return pedidos.class;
	}
/**
 * Polls every 5 ms until the layout has a width. It then pins the layout parameters to the
 * measured size and runs afterFirstLayout once. A null mostCurrent, meaning the screen was paused
 * meanwhile, stops the polling.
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
 * The second mostCurrent check skips the resume sub when another instance became current while
 * activity_create ran.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
    activityBA = new BA(this, layout, processBA, "vpda.ventaspda", "vpda.ventaspda.pedidos");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter before this screen loads any layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (pedidos) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (pedidos) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
@Override
public void addMenuItem(B4AMenuItem item) {
	// The list is only created when the first item arrives.
	if (menuItems == null)
		menuItems = new java.util.ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
    // the back key is handled after the key dispatch, as the generated activities do from API 18
    if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
        // Returning true consumes the key, so the system never closes the screen by itself.
        // _activity_keypress decides through _btnvolver_click. Other keys go to the default
        // handling.
        BA.handler.post(() -> processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode));
        return true;
    }
    return super.onKeyDown(keyCode, event);
}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that comes before afterFirstLayout, or one of a replaced instance, raises
        // nothing.
        if (_activity == null || this != mostCurrent)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (pedidos) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only a screen going to the background is remembered for the next onCreate to finish. A
        // finishing one is not.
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
        // The resume sub is raised here only once afterFirstLayout has made activityBA. On the
        // first start, afterFirstLayout raises it itself, so it does not run twice. The posted
        // call is skipped if another instance became current before it runs.
        if (activityBA != null) {
            BA.handler.post(() -> {
                if (mostCurrent != this)
                    return;
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (pedidos) Resume **");
                processBA.raiseEvent(_activity, "activity_resume", (Object[])null);
            });
        }
        processBA.runHook("onresume", this, null);
	}
/**
 * Starts the order: empties pedidosdetalletmp and sets the globals that pedidos2, pedidos3 and the
 * key-products screens read (the client's price list and cluster, a new order, its line index).
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
SQL.CursorWrapper _c = new SQL.CursorWrapper();
// The screen size picks one of two orientation settings, with 6 as the threshold, before the
// layout loads.
if (scale._getscreensize(mostCurrent.activityBA)<6) { 
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,(int) (1));
 }else {
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,(int) (-1));
 };
mostCurrent._activity.LoadLayout("pedidos",mostCurrent.activityBA);
// The layout is scaled by main._g_escala parsed as a double. A non-numeric setting throws
// NumberFormatException here.
scale._setscale(mostCurrent.activityBA,Double.parseDouble(main._g_escala));
scale._scaleall(mostCurrent.activityBA,mostCurrent._activity,Common.True);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ventas PDA - Nuevo Pedido"));
// Each creation starts from an empty temporary table, so lines left by an abandoned order are
// dropped.
main._sqlmovimientos.ExecNonQuery("DELETE FROM pedidosdetalletmp");
main._g_nuevopedido = (int) (1);
main._g_autocodigopaso = BA.NumberToString(0);
main._g_cantidaddeitems = (int) (0);
main._g_indice = (int) (0);
// When no client row matches, g_lisid and g_clusterid keep their previous values and the client
// label stays empty.
_c.setObject(main._sql.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",new String[] {main._g_clienteseleccionado}));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
main._g_lisid = _c.GetInt("lisid");
main._g_clusterid = String.valueOf(_c.GetString("clicluster")).trim();
mostCurrent._lbcliente.setText(BA.ObjectToCharSequence("("+_c.GetString("clicod").trim()+") "+_c.GetString("cliraz").trim()));
 };
_c.Close();
// The number is the counter plus one; Confirmar stores it back in numeros, as ordenes does with orden.
_c.setObject(main._sqlnumeros.ExecQuery("SELECT * FROM numeros"));
// With an empty numeros table nothing is read, and g_pedido keeps its earlier value before the
// increment.
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
main._g_pedido = _c.GetInt("pedido");
 };
_c.Close();
// Example: a stored pedido of 41 shows 42 here. numeros is only written on Confirmar, so an order
// abandoned on this screen uses up no number.
main._g_pedido = (int) (main._g_pedido+1);
// The label joins the branch and the number, passed to general._zeropad with widths 4 and 8.
mostCurrent._lbnumero.setText(BA.ObjectToCharSequence("Nro. Pedido: "+general._zeropad(mostCurrent.activityBA,main._g_sucursal,(int) (4))+"-"+general._zeropad(mostCurrent.activityBA,main._g_pedido,(int) (8))));
// the date as the orders store it (d/M/yyyy), the one verpedidos looks up
mostCurrent._lbfecha.setText(BA.ObjectToCharSequence(BA.NumberToString(Common.DateTime.GetDayOfMonth(Common.DateTime.getNow()))+"/"+BA.NumberToString(Common.DateTime.GetMonth(Common.DateTime.getNow()))+"/"+BA.NumberToString(Common.DateTime.GetYear(Common.DateTime.getNow()))));
mostCurrent._activity.setColor(Common.Colors.RGB(main._g_rojo,main._g_verde,main._g_azul));
// a client that may not buy (credit, unpaid or overdue invoices) gets no order
if (general.checkClientCredit(mostCurrent.activityBA,main._g_clienteseleccionado,(int) (1))==Common.False) { 
// The layout and labels are already set when the screen finishes, and the raised number exists
// only in memory.
mostCurrent._activity.Finish();
 };
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back always goes through the cancel prompt. Returning True reports the key as handled.
_btnvolver_click();
return Common.True;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
// The lines come back from pedidos2 and pedidos3: the header shows their count and total.
public static String  _activity_resume() throws Exception{
SQL.CursorWrapper _c = new SQL.CursorWrapper();
// COUNT is 0 and IFNULL turns the SUM of an empty table into 0, so an empty order shows zero items
// and a zero total.
_c.setObject(main._sqlmovimientos.ExecQuery("SELECT COUNT(*) AS items, IFNULL(SUM(peddettot), 0) AS total FROM pedidosdetalletmp"));
_c.setPosition((int) (0));
// Rounded to g_decimales places: with 2, a total of 10.456 shows as 10.46.
mostCurrent._lbtotal.setText(BA.ObjectToCharSequence("Items: "+BA.NumberToString(_c.GetInt("items"))+"   Total: $ "+BA.NumberToString(Common.Round2(_c.GetDouble("total"),main._g_decimales))));
_c.Close();
return "";
}
public static String  _btnitems_click() throws Exception{
// pedidos2 edits the same temporary table, and the header refreshes through activity_resume on
// return.
Common.StartActivity(processBA,"pedidos2");
return "";
}
/**
 * Writes the order: the combo limits, the client's credit limit and profitability are checked over
 * the lines first; then the header and its lines are saved, the totals and the client's discount
 * action are worked out by general, and the route client is marked as sold.
 */
public static String  _btnconfirmar_click() throws Exception{
SQL.CursorWrapper _c = new SQL.CursorWrapper();
SQL.CursorWrapper _r = new SQL.CursorWrapper();
String _cliid = main._g_clienteseleccionado;
String _fecent = "";
String _error = "";
double _total = 0;
int _rutid = 0;
String _rutdes = "";
int _res = 0;
// The checks run in order (empty order, combo limits, credit limit, profitability). Each returns
// before anything is written, so a refused order leaves every table unchanged.
_c.setObject(main._sqlmovimientos.ExecQuery("SELECT COUNT(*) AS items, IFNULL(SUM(peddettot), 0) AS total FROM pedidosdetalletmp"));
_c.setPosition((int) (0));
_total = _c.GetDouble("total");
if (_c.GetInt("items")==0) { 
_c.Close();
Common.Msgbox(BA.ObjectToCharSequence("El pedido no tiene items cargados."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
return "";
 };
_c.Close();
// The delivery date is worked out once and used both for the combo check and as pedfecent.
_fecent = general.getNextBusinessDay(mostCurrent.activityBA);
_error = general.getComboLimitError(mostCurrent.activityBA,_fecent,(int) (1),(int) (0),"");
// An empty error string means the combo limits pass. Any other text is shown as it is.
if ((_error).equals("") == false) { 
Common.Msgbox(BA.ObjectToCharSequence(_error),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
return "";
 };
// The credit check gets the sum of the temporary lines' totals, read above.
if (general._iswithincreditlimit(mostCurrent.activityBA,_cliid,_total)==Common.False) { 
Common.Msgbox(BA.ObjectToCharSequence("El pedido supera el límite de crédito del cliente."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
return "";
 };
// The LEFT JOINs keep the client when its price list or payment form is missing, with '' as their
// descriptions. The setPosition below relies on the client row existing.
_c.setObject(main._sql.ExecQuery2("SELECT clientes.*, IFNULL(lisdes, '') AS lisdes, IFNULL(fordes, '') AS fordes FROM clientes LEFT JOIN listasprecios ON listasprecios.lisid = clientes.lisid LEFT JOIN formasdepago ON formasdepago.forid = clientes.forid WHERE cliid = ?",new String[] {_cliid}));
_c.setPosition((int) (0));
// a client without a minimum profitability (clirentabilidad 0) has none to check, as clilimite 0 is no limit
if (_c.GetDouble("clirentabilidad")!=0 && general.checkProfitability(mostCurrent.activityBA)==Common.False) { 
_c.Close();
Common.Msgbox(BA.ObjectToCharSequence("El pedido no alcanza la rentabilidad mínima del cliente."),BA.ObjectToCharSequence("Ventas PDA"),mostCurrent.activityBA);
return "";
 };
// Without a rutaspda row for g_rutaseleccionada, the header gets rutid 0 and rutdes "".
_r.setObject(main._sqlmovimientos.ExecQuery2("SELECT * FROM rutaspda WHERE id = ?",new String[] {BA.NumberToString(main._g_rutaseleccionada)}));
if (_r.getRowCount()>0) { 
_r.setPosition((int) (0));
_rutid = _r.GetInt("rutid");
_rutdes = _r.GetString("rutdes");
 };
_r.Close();
// The counter in numeros is written before the transaction and outside it; the transaction only
// spans the movements database.
main._sqlnumeros.ExecNonQuery2("UPDATE numeros SET pedido = ?",Common.ArrayToList(new Object[] {main._g_pedido}));
// Header and lines are inserted inside one transaction, so both become visible together at COMMIT.
main._sqlmovimientos.ExecNonQuery("BEGIN TRANSACTION;");
// pedid and pednum both take the new number; the totals are the lines' until general works them out.
main._sqlmovimientos.ExecNonQuery2("INSERT INTO pedidos (pedid, pedsuc, pednum, pedfec, cliid, cliraz, lisid, lisdes, traid, pedanu, pedfecent, pedobs, pedtot, pedlatitud, pedlongitud, rutid, forid, clicod, pedsubtot, peddespor, peddesimp, "
+"trades, rutdes, fordes, rutidenviar, disid, pedhoralt, pedfecalt, usunomalt, usucodalt, facturanumero, pedpagado, pedaccionnivel, pedacciontopesuperado) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, 0, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0, 0, '', ?, ?, ?, ?, ?, ?, ?, ?, '', 0, 0, 0)",
Common.ArrayToList(new Object[] {main._g_pedido,main._g_sucursal,main._g_pedido,mostCurrent._lbfecha.getText(),_cliid,_c.GetString("cliraz"),_c.GetInt("lisid"),_c.GetString("lisdes"),main._g_traid,_fecent,mostCurrent._edobs.getText().trim(),_total,main._g_latitud,main._g_longitud,_rutid,_c.GetInt("forid"),_c.GetString("clicod"),_total,
_rutdes,_c.GetString("fordes"),main._g_rutaseleccionada,main._g_device,Common.DateTime.Time(Common.DateTime.getNow()),mostCurrent._lbfecha.getText(),main._g_usuarionombre,main._g_usuario}));
// The client cursor stays open until here because the header takes the client's name, price list,
// payment form and code from it.
_c.Close();
// INSERT ... SELECT copies every temporary line in one statement. It puts the order number in
// pedid, where the temporary table held the line index, and sets the three action columns to 0.
main._sqlmovimientos.ExecNonQuery2("INSERT INTO pedidosdetalle (pedid, proid, procod, prodes, peddetcan, peddetcansc, peddetcandev, peddetpu, peddetpordes, peddetimpdes, peddettot, peddetpordes2, peddetpordes3, peddetalicuota, presid, presdes, prescan, bultounidad, "
+"peddetpeso, propesable, procodcombo, ordencombo, peddetaccion, peddetacciontopesuperado, peddetimpdesola) SELECT ?, proid, procod, prodes, peddetcan, peddetcansc, peddetcandev, peddetpu, peddetpordes, peddetimpdes, peddettot, peddetpordes2, peddetpordes3, peddetalicuota, presid, presdes, prescan, bultounidad, "
+"peddetpeso, propesable, procodcombo, ordencombo, 0, 0, 0 FROM pedidosdetalletmp",Common.ArrayToList(new Object[] {main._g_pedido}));
main._sqlmovimientos.ExecNonQuery("COMMIT;");
// Runs after COMMIT, so it works on the saved header and lines.
general._updateordertotals(mostCurrent.activityBA,main._g_pedido);
// The client's discount action: the Ola action of combo orders has its own rule; applyClientDiscount
// checks the Andina settings itself.
if ((main._g_andina).equals("SI") && (main._g_acciondescuento).equals("SI") && (main._g_acciondescuentoola).equals("SI") && (main._g_evocombos).equals("SI")) { 
general._applypromotiondiscount(mostCurrent.activityBA,_cliid,main._g_pedido,(int) (1));
 }else {
general.applyClientDiscount(mostCurrent.activityBA,_cliid,main._g_pedido,(int) (1));
 };
// the route client counts as sold (rutventa = 1), as verpedidosfacturar marks it
main._sqlmovimientos.ExecNonQuery2("UPDATE rutasclientespda SET rutventa = 1, motid = 0, motdes = '', motobs = '', rutfecmov = ?, ruthormov = ? WHERE id = ? AND cliid = ?",Common.ArrayToList(new Object[] {mostCurrent._lbfecha.getText(),Common.DateTime.Time(Common.DateTime.getNow()),main._g_rutaseleccionada,_cliid}));
// The saved order's number is left in g_pedid, set before the print or PDF screen is started.
main._g_pedid = main._g_pedido;
Common.ToastMessageShow(BA.ObjectToCharSequence("Pedido confirmado..."),Common.False);
// Imprimir is the positive button, Salir the cancel button and PDF the negative one. Salir starts
// neither screen.
_res = Common.Msgbox2(BA.ObjectToCharSequence("Desea imprimir el pedido."),BA.ObjectToCharSequence("Ventas PDA"),"Imprimir","Salir","PDF",(android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"logoventaspda.png").getObject()),mostCurrent.activityBA);
if (_res==Common.DialogResponse.POSITIVE) { 
Common.StartActivity(processBA,"prnpedidos");
 }else if(_res==Common.DialogResponse.NEGATIVE) { 
Common.StartActivity(processBA,"pdfpedidos");
 };
// The screen closes whatever button was chosen. The temporary lines stay until the next creation
// clears them.
mostCurrent._activity.Finish();
return "";
}
public static String  _btnvolver_click() throws Exception{
SQL.CursorWrapper _c = new SQL.CursorWrapper();
_c.setObject(main._sqlmovimientos.ExecQuery("SELECT * FROM pedidosdetalletmp"));
// The cursor is only needed for its row count, and it is closed in both branches before any
// dialog.
if (_c.getRowCount()>0) { 
_c.Close();
// Si is positive and No negative; the empty middle text leaves no third button. Only Si closes the
// screen. No keeps the order open.
if (Common.Msgbox2(BA.ObjectToCharSequence("El pedido tiene items cargados. Desea anular el pedido."),BA.ObjectToCharSequence("Ventas PDA"),"Si","","No",(android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"logoventaspda.png").getObject()),mostCurrent.activityBA)==Common.DialogResponse.POSITIVE) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Pedido cancelado..."),Common.False);
mostCurrent._activity.Finish();
 };
 }else {
_c.Close();
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers for every creation, raised before activity_create, so LoadLayout there works on
// new objects.
mostCurrent._lbnumero = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbcliente = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbfecha = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbtotal = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._edobs = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
}
