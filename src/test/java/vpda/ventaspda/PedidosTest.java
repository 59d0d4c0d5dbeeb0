/*
 * Drives the order-entry screen pedidos2 and the order list verpedidos under Robolectric, after
 * seeding rows into main._sql and main._sqlmovimientos. Each test starts from a fresh process and
 * fresh databases in setUp. It fills the catalog and the temporary line tables through the
 * helpers, starts the screen with App.start, and checks list rows by rendering each adapter view
 * into text. Dialog answers are queued with App.answer before the action that shows the dialog.
 * Menu clicks and spinner picks are followed by App.idle so that posted work runs before the
 * asserts. Launched screens are read back from the application's queue of started activities.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.sql.SQL;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

/** The order being taken (pedidos2) and the orders of a date (verpedidos). */
@RunWith(RobolectricTestRunner.class)
public class PedidosTest {
    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        main._cargarseteos();
        // The globals are assigned after _cargarseteos, so these values win over whatever the
        // settings hold. The tests rely on user 3 and on price list 1, which product() writes
        // prices into. They also rely on two decimals and on a ten-item order limit.
        main._g_usuario = 3;
        main._g_lisid = 1;
        main._g_decimales = 2;
        main._g_cantitemsped = 10;
    }

    /**
     * Renders list position p with a null convertView, so a new view is built, and joins its
     * non-empty texts with "|". Each order or line takes two positions: a header row and a detail
     * row. For example, the detail row of order 5 yields "TOTAL: 120.5|RUTA: LUNES".
     */
    static String row(ListViewWrapper w, int p) {
        ListView lv = w.getObject();
        List<String> t = new ArrayList<>();
        collect(lv.getAdapter().getView(p, null, lv), t);
        return String.join("|", t);
    }

    /**
     * Walks the view tree depth first and keeps TextView texts in layout order. Empty labels are
     * skipped so they never add blank "|" fields. Views that are neither TextViews nor groups
     * contribute nothing.
     */
    private static void collect(View v, List<String> t) {
        if (v instanceof TextView) {
            if (((TextView) v).getText().length() > 0) t.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), t);
        }
    }

    /**
     * Selects by the index of the item's text. The idle call lets the Spinner's posted selection
     * callback run, so the screen's filter has already been applied when the caller asserts.
     */
    static void pick(anywheresoftware.b4a.objects.SpinnerWrapper w, String item) {
        ((android.widget.Spinner) w.getObject()).setSelection(w.IndexOf(item));
        App.idle();
    }


    /**
     * Pops the next intent started from the application. It returns null when nothing was
     * launched, which the tests use to prove that an action started no screen.
     */
    static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Builds a fresh menu each time through the activity's own onCreateOptionsMenu, then clicks
     * the item with the given title. The title must match an item the activity adds.
     */
    static void menu(Activity a, String title) {
        RoboMenu m = new RoboMenu(a);
        a.onCreateOptionsMenu(m);
        ((RoboMenuItem) m.findMenuItem(title)).click();
        App.idle();
    }

    /**
     * Inserts a non-combo product in subrubro 1 together with its price in list 1, sold as
     * presentation 'UN' of quantity 1. Callers that need combos switch procombo afterwards.
     */
    static void product(String proid, String procod, String prodes, int rubid, double stock, double price) {
        App.exec(main._sql, "INSERT INTO productos (proid, procod, prodes, rubid, subrubid, prostock, procombo, proalicuota, proimpinterno, propesable, proitems) VALUES (?, ?, ?, ?, 1, ?, '0', 21, 0, 0, 1)",
                proid, procod, prodes, rubid, stock);
        App.exec(main._sql, "INSERT INTO listaspreciosdetalle (lisid, proid, lispredetprecio, presid, presdes, prescan) VALUES (1, ?, ?, 1, 'UN', 1)", proid, price);
    }

    /**
     * Writes one line of temporary order 1. The proid is reused as procod, which is why a row
     * header reads "(P1) AGUA MINERAL".
     */
    static void line(String proid, String prodes, double can, double pordes, double tot) {
        App.exec(main._sqlmovimientos, "INSERT INTO pedidosdetalletmp (pedid, proid, procod, prodes, peddetcan, peddetcansc, peddetcandev, peddetpordes, peddetpordes2, peddetpordes3, peddettot, procodcombo, ordencombo, propesable) VALUES (1, ?, ?, ?, ?, 0, 0, ?, 0, 0, ?, '', 0, 0)",
                proid, proid, prodes, can, pordes, tot);
    }

    private static String today() {
        Calendar c = Calendar.getInstance();
        // Builds day/month/year with no zero padding and with the month shifted from Calendar's
        // 0-based value. The test expects the date label to show exactly this text.
        return c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR);
    }

    private static void order(int pedid, String fecha, String cliraz, int anu, double tot) {
        // The order number equals pedid and the branch is 1. Order 5 is therefore shown as
        // "Pedido: 0001-00000005", with the branch padded to four digits and the number to eight.
        App.exec(main._sqlmovimientos, "INSERT INTO pedidos (pedid, pedsuc, pednum, pedfec, cliid, clicod, cliraz, pedanu, pedtot, rutdes, rutidenviar, usucodalt) VALUES (?, 1, ?, ?, 'C1', '100', ?, ?, ?, 'LUNES', 7, 3)",
                pedid, pedid, fecha, cliraz, anu, tot);
    }

    @Test
    public void verpedidosListsTheOrdersOfTheDateByIndex() {
        // Two orders fall on today's date and one on an old date. Only the two from today are
        // listed, which gives 4 rows (two per order). Order 6 is cancelled (pedanu 1), so its
        // total carries "(ANULADO)".
        order(5, today(), "ALMACEN SOL", 0, 120.5);
        order(6, today(), "BAR LUNA", 1, 80);
        order(7, "1/1/2020", "ALMACEN VIEJO", 0, 10);
        verpedidos a = App.start(verpedidos.class);
        assertEquals(today(), a._lbfecdesde.getText());
        assertEquals(4, a._ltvpedidos.getSize());
        assertEquals("Pedido: 0001-00000005\n(100) ALMACEN SOL...\nFecha: " + today(), row(a._ltvpedidos, 0));
        assertEquals("TOTAL: 120.5|RUTA: LUNES", row(a._ltvpedidos, 1));
        assertEquals("TOTAL: 80 (ANULADO)|RUTA: LUNES", row(a._ltvpedidos, 3));
        // With "B" only BAR LUNA's order remains, and item 0 of the list holds its id "6". With
        // "Z" nothing matches, and a single placeholder row is shown.
        pick(a._spindice, "B");
        assertEquals(2, a._ltvpedidos.getSize());
        assertEquals("6", a._ltvpedidos.GetItem(0));
        pick(a._spindice, "Z");
        assertEquals("No existen pedidos.", row(a._ltvpedidos, 0));
        // Cancelling the date dialog must leave the label at today's date.
        App.answer("Cancelar");
        App.click(a._lbfecdesde.getObject());
        assertEquals(today(), a._lbfecdesde.getText());
    }

    @Test
    public void pedidos2ShowsTheLinesAndDeletesOne() {
        line("P1", "AGUA MINERAL", 3, 0, 30);
        line("P2", "GASEOSA COLA", 2, 10, 36);
        pedidos2 a = App.start(pedidos2.class);
        // DES counts lines that have a discount. Only P2 has peddetpordes 10, so the count is 1,
        // and it drops to 0 once P2 is deleted.
        assertEquals("Items: 2 / SC: 0 / DES: 1", a._lbinfo.getText());
        assertEquals(4, a._ltvitems.getSize());
        assertEquals("(P1) AGUA MINERAL", row(a._ltvitems, 0));
        assertEquals("CA: 3 SC: 0 DE: 0|TOTAL: $ 30", row(a._ltvitems, 1));
        assertEquals("CA: 2 SC: 0 DE: 0|TOTAL: $ 36", row(a._ltvitems, 3));
        // Position 3 is the detail row of the second item, so the tap selects P2. Answering "No"
        // to the confirmation leaves all 4 rows.
        ProductosTest.itemClick(a._ltvitems, 3);
        App.answer("No");
        menu(a, "Eliminar");
        assertEquals(4, a._ltvitems.getSize());
        App.answer("Si");
        menu(a, "Eliminar");
        assertEquals("Desea eliminar el item.", App.lastMessage);
        assertEquals(2, a._ltvitems.getSize());
        assertEquals("Items: 1 / SC: 0 / DES: 0", a._lbinfo.getText());
        // the row tapped before the reload is gone: the menu does nothing until a row is tapped
        menu(a, "Modificar");
        assertNull(nextStarted());
        menu(a, "Eliminar");
        assertEquals(2, a._ltvitems.getSize());
        // After a new tap, Modificar opens pedidos3 for the existing line: g_proid is P1 and
        // g_nuevoitem is 0.
        ProductosTest.itemClick(a._ltvitems, 0);
        menu(a, "Modificar");
        Intent i = nextStarted();
        assertEquals("vpda.ventaspda.pedidos3", i.getComponent().getClassName());
        assertEquals("P1", main._g_proid);
        assertEquals(0, main._g_nuevoitem, 0);
    }

    @Test
    public void pedidos2SearchesAndAddsAProductUnlessLoaded() {
        App.exec(main._sql, "INSERT INTO rubros (rubid, rubdes) VALUES (1, 'BEBIDAS')");
        product("P1", "A100", "AGUA MINERAL", 1, 50, 10);
        product("P2", "G200", "GASEOSA COLA", 1, 0, 20);
        // With stock checking on, P2's stock of 0 is listed as "STOCK: NO", while P1's stock of 50
        // is listed as "SI".
        main._g_stocksino = "SI";
        line("P1", "AGUA MINERAL", 3, 0, 30);
        pedidos2 a = App.start(pedidos2.class);
        App.click(a._btnbuscar.getObject());
        assertEquals(View.VISIBLE, ((View) a._pnlbuscar.getObject()).getVisibility());
        App.answer("OK");
        // With no text and no rubro chosen, the search is refused with a message.
        App.click(a._btnbus.getObject());
        assertEquals("Debe seleccionar un criterio de búsqueda.", App.lastMessage);
        pick(a._sprubro, "BEBIDAS");
        App.click(a._btnbus.getObject());
        assertEquals(4, a._ltvresultado.getSize());
        assertEquals("PRECIO: $ 10|STOCK: SI", row(a._ltvresultado, 1));
        assertEquals("PRECIO: $ 20|STOCK: NO", row(a._ltvresultado, 3));
        App.answer("OK");
        // P1 is already among the temporary lines, so choosing it shows a message and starts
        // nothing. P2 at row 2 opens pedidos3 as a new item from the search (g_nuevoitembuscar 1).
        ProductosTest.itemClick(a._ltvresultado, 0);
        assertEquals("El producto ya se encuentra cargado.", App.lastMessage);
        assertNull(nextStarted());
        ProductosTest.itemClick(a._ltvresultado, 2);
        assertEquals("vpda.ventaspda.pedidos3", nextStarted().getComponent().getClassName());
        assertEquals("P2", main._g_proid);
        assertEquals(1, main._g_nuevoitembuscar, 0);

        // Registers an activity for the speech-recognition intent so the package manager resolves
        // it. The voice panel can then start it for a result, which the test answers with
        // receiveResult.
        android.content.pm.ResolveInfo recognizer = new android.content.pm.ResolveInfo();
        recognizer.activityInfo = new android.content.pm.ActivityInfo();
        recognizer.activityInfo.packageName = "voice";
        recognizer.activityInfo.name = "voice.Recognizer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        App.click(a._pnlvoz.getObject());
        Intent listen = shadowOf(a).getNextStartedActivityForResult().intent;
        Intent heard = new Intent();
        // The spoken text is lower case and padded with spaces, yet it still matches only GASEOSA
        // COLA, which gives one entry in two rows.
        heard.putStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(java.util.Arrays.asList(" gaseosa ")));
        shadowOf(a).receiveResult(listen, Activity.RESULT_OK, heard);
        App.idle();
        assertEquals(2, a._ltvresultado.getSize());
        assertEquals("(G200) GASEOSA COLA", row(a._ltvresultado, 0));

        // With the limit lowered to 1 and one line already loaded, adding is refused, and the
        // message names the limit.
        main._g_cantitemsped = 1;
        App.answer("OK");
        App.click(a._btnagregar.getObject());
        assertEquals("No se pueden agregar más items, solo se permiten 1", App.lastMessage);
    }

    @Test
    public void pedidos2OpensTheKeyProductsScreen() {
        main._g_productosprincipales = "SI";
        pedidos2 a = App.start(pedidos2.class);
        // The temporary table is empty, so the items list shows only its placeholder row.
        assertEquals("No existen items.", row(a._ltvitems, 0));
        App.click(a._btnclaves.getObject());
        assertEquals("vpda.ventaspda.proprincipales", nextStarted().getComponent().getClassName());
        // The same button opens a different screen once evocombos is on.
        main._g_evocombos = "SI";
        App.click(a._btnclaves.getObject());
        assertEquals("vpda.ventaspda.proprincipalesevo", nextStarted().getComponent().getClassName());
    }

    @Test
    public void pedidos2WithEvoCombosMarksDeletesAndEditsWholeCombos() {
        main._g_andina = "SI";
        main._g_evocombos = "SI";
        main._g_clusterid = "K1";
        main._g_clienteseleccionado = "C1";
        App.exec(main._sql, "INSERT INTO clientes (cliid, clicod, cliraz, clicluster) VALUES ('C1', 'K1', 'ALMACEN SOL', 'K9')");
        product("900", "C9", "COMBO VERANO", 1, 0, 0);
        product("901", "C8", "COMBO INVIERNO", 1, 0, 0);
        App.exec(main._sql, "UPDATE productos SET procombo = '1'");
        product("101", "A1", "AGUA MINERAL", 1, 50, 10);
        App.exec(main._sql, "INSERT INTO evocombos (codigo, nombre) VALUES ('900', 'COMBO VERANO'), ('901', 'COMBO INVIERNO')");
        App.exec(main._sql, "INSERT INTO evoclustercombos (codigocluster, codigocombo) VALUES ('K9', '900')");
        App.exec(main._sqlmovimientos, "INSERT INTO pedidosdetalletmp (proid, procod, prodes, peddetcan, peddetpordes, peddetpordes2, peddetpordes3, peddettot, procodcombo, ordencombo) VALUES "
                + "('900', 'C9', 'COMBO VERANO', 1, 0, 0, 0, 0, '900', 1), ('101', 'A1', 'AGUA MINERAL', 2, 10, 5, 0, 18, '900', 2), ('102', 'G2', 'GASEOSA COLA', 1, 0, 0, 0, 20, '', 0)");
        App.exec(main._sql, "INSERT INTO accionesdescuentosola (accid, cliid, fecdesde, fechasta, monto1, descuento1, tope1, monto2, descuento2, tope2) VALUES (5, 'C1', 20200101, 20991231, 1000, 5, 100, 2000, 8, 0)");
        main._g_acciondescuento = "SI";
        main._g_acciondescuentoola = "SI";
        pedidos2 a = App.start(pedidos2.class);
        assertEquals("Items: 2 / SC: 0 / DES: 1", a._lbinfo.getText());
        // In the item keys, "#CBO#" marks a combo header and "#CBI#" marks a combo component. A
        // standalone line keeps its bare proid.
        assertEquals("900#CBO#", a._ltvitems.GetItem(0));
        assertEquals("Cantidad: 1", row(a._ltvitems, 1));
        assertEquals("101#CBI#", a._ltvitems.GetItem(2));
        // The component's peddetpordes2 of 5 is shown as "(OLA=5%)".
        assertEquals("Cantidad: 2|TOTAL: $ 18 (OLA=5%)", row(a._ltvitems, 3));
        assertEquals("102", a._ltvitems.GetItem(4));

        App.answer("OK");
        menu(a, "Acciones OLA");
        // The text is built from the accionesdescuentosola row: amounts 1000 and 2000, discounts 5
        // and 8. The first tier has a cap of 100. The second tier's cap of 0 is worded as having
        // no cap.
        assertEquals("1. Si supera los $ 1000, se aplicará un descuento del 5% con tope máximo de reintegro de $100\n\n"
                + "2. Si supera los $ 2000, se aplicará un descuento del 8% sin tope máximo de reintegro.\n\nSólo aplica en productos Coca Cola Andina.", App.lastMessage);

        // A combo component is selected, so both Eliminar and Modificar do nothing: the 6 rows
        // stay and no screen starts.
        ProductosTest.itemClick(a._ltvitems, 2);
        menu(a, "Eliminar");
        menu(a, "Modificar");
        assertEquals(6, a._ltvitems.getSize());
        assertNull(nextStarted());
        // Selecting the combo header makes Modificar open comboevopanel for combo 900 as an
        // existing combo (g_nuevoitemcombo 0).
        ProductosTest.itemClick(a._ltvitems, 0);
        menu(a, "Modificar");
        assertEquals("vpda.ventaspda.comboevopanel", nextStarted().getComponent().getClassName());
        assertEquals("900", main._g_codidocomboevo);
        assertEquals(0, main._g_nuevoitemcombo, 0);
        App.answer("Si");
        menu(a, "Eliminar");
        assertEquals("Desea eliminar el COMBO.", App.lastMessage);
        assertEquals(2, a._ltvitems.getSize());
        assertEquals("1", main._sqlmovimientos.ExecQuerySingleResult("SELECT COUNT(*) FROM pedidosdetalletmp"));

        App.click(a._btnbuscar.getObject());
        a._edbuscar.setText("combo");
        App.click(a._btnbus.getObject());
        // evoclustercombos links only combo 900 to cluster K9, which is client C1's clicluster.
        // Combo 900, at row 2, opens as a new combo. Combo 901, at row 0, is refused and starts
        // nothing.
        ProductosTest.itemClick(a._ltvresultado, 2);
        assertEquals("vpda.ventaspda.comboevopanel", nextStarted().getComponent().getClassName());
        assertEquals("900", main._g_codidocomboevo);
        assertEquals(1, main._g_nuevoitemcombo, 0);
        App.answer("OK");
        ProductosTest.itemClick(a._ltvresultado, 0);
        assertEquals("Producto 901. NO AUTORIZADO para el cliente.", App.lastMessage);
        assertNull(nextStarted());
    }
}
