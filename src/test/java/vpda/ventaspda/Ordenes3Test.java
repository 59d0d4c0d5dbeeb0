/*
 * Drives the single-item screen ordenes3 and its variant ordenes3andina under Robolectric. It
 * covers finding a product by typed code or barcode scan, checking the quantity against limits and
 * fraction rules, showing stock, and inserting or updating the line in ocargasdetalletmp. setUp
 * leaves the globals as a blank Agregar would. Tests that need another entry path overwrite those
 * globals before App.start, since the screen reads them when it opens. After saving a typed new
 * item the screen stays open and clears itself; a search-chosen or edited item finishes it.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vpda.ventaspda.App.answers;
import static vpda.ventaspda.OrdenesTest.count;
import static vpda.ventaspda.OrdenesTest.line;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import anywheresoftware.b4a.keywords.Common;

import ice.zxing.b4aZXingLib;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** One item of the order (ordenes3, and the Andina variant ordenes3andina). */
@RunWith(RobolectricTestRunner.class)
public class Ordenes3Test {
    @Before
    public void setUp() throws Exception {
        OrdenesTest.setUpOrders();
        // Allows decimal quantities; the fraction tests enter values with up to two decimals such
        // as 1.25 and 2.75.
        main._g_decimalescant = 2;
        // P1 is a whole product (profraccion 0, stock 40) and P2 a fractional one (profraccion 1,
        // stock 8.5).
        product("P1", "100", "AGUA 500", 0, 40);
        product("P2", "200", "QUESO KG", 1, 8.5);
        newItem("");
    }

    static void product(String id, String cod, String des, int fraccion, double stock) {
        // All products share rubro '1', subrubro '10' and marca '4'. The barcode is '779' plus the
        // code, so code '200' scans as '779200'.
        App.exec(main._sql, "INSERT INTO productos (proid, procod, prodes, rubid, subrubid, marid, profraccion, prostock, probarcode) VALUES (?, ?, ?, '1', '10', '4', ?, ?, ?)",
                id, cod, des, fraccion, stock, "779" + cod);
    }

    /** The state ordenes2's "Agregar" (proid "") or a search result (proid set) leaves. */
    private static void newItem(String proid) {
        // An empty proid means Agregar, which starts with no product; a set proid means a search
        // pick, marked by _g_nuevoitembuscar 1. The order starts with no lines.
        main._g_nuevoitem = 1;
        main._g_nuevoitembuscar = proid.isEmpty() ? 0 : 1;
        main._g_proid = proid;
        main._g_indice = 0;
        main._g_cantidaddeitems = 0;
    }

    /**
     * Sets the text and fires the Done editor action, which triggers the lookup, then drains the
     * looper so the result is on screen.
     */
    private static void enter(Object edit, String code) {
        ((EditText) edit).setText(code);
        ((EditText) edit).onEditorAction(EditorInfo.IME_ACTION_DONE);
        App.idle();
    }

    private static boolean enabled(Object view) {
        return ((View) view).isEnabled();
    }

    /**
     * Formats the current day as dd/MM/yyyy with day and month zero-padded; 5 March gives '05/03/'
     * followed by the year. This matches the dates the andina screen stores.
     */
    private static String today() {
        long now = Common.DateTime.getNow();
        return String.format("%02d/%02d/%d", Common.DateTime.GetDayOfMonth(now), Common.DateTime.GetMonth(now), Common.DateTime.GetYear(now));
    }

    /**
     * A typed code fills description, stock and a default quantity of 1. Confirming inserts the
     * line as ocid 1 and counts it. It then clears and re-enables the code field for the next
     * product instead of finishing.
     */
    @Test
    public void findsAProductByCodeAndSavesItsQuantity() {
        ordenes3 a = App.start(ordenes3.class);
        assertEquals("Ventas PDA - Producto", a.getTitle().toString());
        enter(a._edbuscar.getObject(), "100");
        assertEquals("AGUA 500", a._lbprodes.getText());
        assertEquals("Stock: 40", a._lbstock.getText());
        assertEquals("1", a._edcantidad.getText());
        assertEquals("P1", main._g_proid);
        a._edcantidad.setText("12");
        App.click(a._btnconfirmar.getObject());
        assertEquals(1, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargasdetalletmp WHERE ocid = 1 AND proid = 'P1' AND procod = '100' AND prodes = 'AGUA 500' AND ocdetcan = 12"));
        assertEquals(1, main._g_cantidaddeitems);
        assertFalse(a.isFinishing());
        assertEquals("", a._lbprodes.getText());
        assertEquals("", a._edbuscar.getText());
        assertTrue(enabled(a._edbuscar.getObject()));

        // Entering a code already on the order shows a message and clears _g_proid.
        answers("OK");
        enter(a._edbuscar.getObject(), "100");
        assertEquals("El producto ya se encuentra cargado.", App.lastMessage);
        assertEquals("", main._g_proid);
        answers("OK");
        // An unknown code blanks the product and sets the quantity to '0'; confirming then saves
        // nothing.
        enter(a._edbuscar.getObject(), "999");
        assertEquals("El producto no existe.", App.lastMessage);
        assertEquals("", a._lbprodes.getText());
        assertEquals("0", a._edcantidad.getText());
        App.answer("OK");
        App.click(a._btnconfirmar.getObject());
        assertEquals("Debe seleccionar un producto", App.lastMessage);
        assertEquals(1, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargasdetalletmp"));
        App.click(a._btnvolver.getObject());
        assertTrue(a.isFinishing());
    }

    /**
     * A scan of '779200' is matched against probarcode, and the code field then shows procod
     * '200'. A raised scan result with no matching product only shows a toast naming the scanned
     * text and leaves the shown product in place.
     */
    @Test
    public void theBarcodeReaderFindsTheProduct() {
        ordenes3 a = App.start(ordenes3.class);
        b4aZXingLib.nextContents = "779200";
        App.click(a._pnlqr.getObject());
        assertEquals("QUESO KG", a._lbprodes.getText());
        assertEquals("200", a._edbuscar.getText());
        assertEquals("P2", main._g_proid);

        b4aZXingLib.nextContents = "100";
        ordenes3.processBA.raiseEventFromUI(null, "myzx_result", "EAN_13", "7790000");
        App.idle();
        assertEquals("El producto código: 7790000 no existe.", ShadowToast.getTextOfLatestToast());
        assertEquals("AGUA 500", a._lbprodes.getText());
    }

    /**
     * With reader priority the scanner opens as soon as the screen starts and again after each
     * confirmation. The second scan '200' is P2's code rather than its barcode, yet it still finds
     * the product.
     */
    @Test
    public void withReaderPriorityTheScannerOpensAtOnceAndAgainAfterEachItem() {
        main._g_ventaspdaclectorprio = "SI";
        b4aZXingLib.nextContents = "779100";
        ordenes3 a = App.start(ordenes3.class);
        assertEquals("AGUA 500", a._lbprodes.getText());
        a._edcantidad.setText("2");
        b4aZXingLib.nextContents = "200";
        App.click(a._btnconfirmar.getObject());
        assertEquals(1, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargasdetalletmp WHERE proid = 'P1' AND ocdetcan = 2"));
        assertEquals("QUESO KG", a._lbprodes.getText());
    }

    @Test
    public void theQuantityFollowsItsLimitsAndFractionRules() {
        // _g_validarcantidad acts as a warning threshold. Later, 60.7 on whole product P1 is cut
        // to 60, not rounded; 60 is above 50, so the user is asked to check it, yet the line is
        // still saved.
        main._g_validarcantidad = 50;
        ordenes3 a = App.start(ordenes3.class);
        enter(a._edbuscar.getObject(), "100");
        // Above 100000 the quantity is rejected, reset to '0' and nothing is saved; two OK answers
        // are queued for the dialogs this confirmation can raise.
        a._edcantidad.setText("100001");
        answers("OK", "OK");
        App.click(a._btnconfirmar.getObject());
        assertEquals("Cantidad incorrecta superior a 100000.", App.lastMessage);
        assertEquals("0", a._edcantidad.getText());
        assertEquals(0, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargasdetalletmp"));

        a._edcantidad.setText("60.7");
        App.answer("OK");
        App.click(a._btnconfirmar.getObject());
        assertEquals("Chequear cantidad: 60", App.lastMessage);
        assertEquals(1, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargasdetalletmp WHERE proid = 'P1' AND ocdetcan = 60"));

        enter(a._edbuscar.getObject(), "200");
        assertEquals("Stock: 8.5", a._lbstock.getText());
        // For fractional P2 the field undoes malformed input by restoring its last valid text.
        // '..' falls back to the default '1', and both '1.25.' and an empty text fall back to
        // '1.25'.
        a._edcantidad.setText("..");
        assertEquals("1", a._edcantidad.getText());
        a._edcantidad.setText("1.25");
        a._edcantidad.setText("1.25.");
        assertEquals("1.25", a._edcantidad.getText());
        a._edcantidad.setText("");
        assertEquals("1.25", a._edcantidad.getText());
        App.click(a._btnconfirmar.getObject());
        assertEquals("1.25", main._sqlmovimientos.ExecQuerySingleResult("SELECT ocdetcan FROM ocargasdetalletmp WHERE proid = 'P2'"));

        // With a limit of 2 and two lines saved, a third product is found but refused when
        // confirmed.
        main._g_cantitemsoc = 2;
        product("P3", "300", "SODA", 0, 1);
        enter(a._edbuscar.getObject(), "300");
        App.answer("OK");
        App.click(a._btnconfirmar.getObject());
        assertEquals("No se pueden agregar más items, solo se permiten 2", App.lastMessage);
        assertEquals(2, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargasdetalletmp"));
    }

    /**
     * The stock table's -3 for P1 shows as 0. With _g_stocksino 'SI' the label shows only NO for
     * P1 (-3) or SI for P2 (6). With _g_facturacion also 'SI' it shows prostock 8.5 instead of the
     * stock table's 6.
     */
    @Test
    public void theStockShownComesFromTheStockTableOrTheSales() {
        App.exec(main._sql, "INSERT INTO stock (proid, stkcantidad) VALUES ('P1', -3), ('P2', 6)");
        ordenes3 a = App.start(ordenes3.class);
        enter(a._edbuscar.getObject(), "100");
        assertEquals("Stock: 0", a._lbstock.getText());
        // After a product is found the code field is locked. Clicking lbbuscar clears the product
        // and the stock label so another code can be entered.
        assertFalse(enabled(a._edbuscar.getObject()));
        main._g_stocksino = "SI";
        App.click(a._lbbuscar.getObject());
        assertEquals("", a._lbstock.getText());
        enter(a._edbuscar.getObject(), "100");
        assertEquals("Stock: NO", a._lbstock.getText());
        App.click(a._lbbuscar.getObject());
        enter(a._edbuscar.getObject(), "200");
        assertEquals("Stock: SI", a._lbstock.getText());
        main._g_facturacion = "SI";
        App.click(a._lbbuscar.getObject());
        enter(a._edbuscar.getObject(), "200");
        assertEquals("Stock: 8.5", a._lbstock.getText());
    }

    /**
     * A product passed from the search is shown on open with the code field locked, and confirming
     * saves 0.5 and finishes the screen.
     */
    @Test
    public void aProductChosenInTheSearchIsShownAndSavedOnce() {
        newItem("P2");
        ordenes3 a = App.start(ordenes3.class);
        assertEquals("QUESO KG", a._lbprodes.getText());
        assertFalse(enabled(a._edbuscar.getObject()));
        a._edcantidad.setText("0.5");
        App.click(a._btnconfirmar.getObject());
        assertTrue(a.isFinishing());
        assertEquals("0.5", main._sqlmovimientos.ExecQuerySingleResult("SELECT ocdetcan FROM ocargasdetalletmp WHERE proid = 'P2'"));
    }

    /**
     * Editing (_g_nuevoitem 0) loads the line of _g_proid, locks the code field and the scanner,
     * and updates the quantity in place before finishing.
     */
    @Test
    public void modifyingAnItemChangesItsQuantity() {
        line(main._sqlmovimientos, "ocargasdetalletmp", 1, "P1", "100", "AGUA 500", 12);
        main._g_nuevoitem = 0;
        main._g_proid = "P1";
        main._g_cantidaddeitems = 1; // the order is full: editing adds no line
        main._g_cantitemsoc = 1;
        ordenes3 a = App.start(ordenes3.class);
        assertEquals("100", a._edbuscar.getText());
        assertEquals("AGUA 500", a._lbprodes.getText());
        assertEquals("12", a._edcantidad.getText());
        assertFalse(enabled(a._edbuscar.getObject()));
        assertFalse(enabled(a._pnlqr.getObject()));
        a._edcantidad.setText("15");
        App.click(a._btnconfirmar.getObject());
        assertTrue(a.isFinishing());
        assertEquals(1, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargasdetalletmp WHERE proid = 'P1' AND ocdetcan = 15"));

        // A proid with no product row makes the edit screen report that the product is not in the
        // database.
        main._g_proid = "P9";
        App.answer("OK");
        App.start(ordenes3.class);
        assertEquals("El producto no se encuentra en la base de datos.", App.lastMessage);
    }

    /**
     * ordenes3andina stores the creation date and a creation time on insert and leaves the
     * modification date empty. It saves 4.9 on whole product P1 as 4 and, like ordenes3, stays
     * open afterwards.
     */
    @Test
    public void andinaSavesTheItemWithItsMovementDateAndTime() {
        ordenes3andina a = App.start(ordenes3andina.class);
        answers("OK");
        enter(a._edbuscar.getObject(), "999");
        assertEquals("El producto no existe.", App.lastMessage);
        b4aZXingLib.nextContents = "779100";
        App.click(a._pnlqr.getObject());
        assertEquals("AGUA 500", a._lbprodes.getText());
        assertEquals("Stock: 40", a._lbstock.getText());
        a._edcantidad.setText("4.9");
        App.click(a._btnconfirmar.getObject());
        assertEquals(1, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargasdetalletmp WHERE ocid = 1 AND proid = 'P1' AND ocdetcan = 4 AND ocmovfecalt = ? AND ocmovhoralt <> '' AND ocmovfecmod = ''", today()));
        assertFalse(a.isFinishing());

        enter(a._edbuscar.getObject(), "200");
        // Over 100000 the quantity resets to '0'. Clearing the product with lbbuscar then makes
        // confirm ask for a product, so only the first line exists.
        a._edcantidad.setText("200000");
        App.answer("OK");
        App.click(a._btnconfirmar.getObject());
        assertEquals("Cantidad incorrecta superior a 100000.", App.lastMessage);
        assertEquals("0", a._edcantidad.getText());
        App.click(a._lbbuscar.getObject());
        App.answer("OK");
        App.click(a._btnconfirmar.getObject());
        assertEquals("Debe seleccionar un producto", App.lastMessage);
        assertEquals(1, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargasdetalletmp"));
    }

    /**
     * The edited line is found by _g_ocitem (ocid 3); the update keeps the creation date and sets
     * the modification date to today.
     */
    @Test
    public void andinaModifiesTheLineOfTheItem() {
        App.exec(main._sqlmovimientos, "INSERT INTO ocargasdetalletmp (ocid, proid, procod, prodes, ocdetcan, ocmovfecalt, ocmovhoralt, ocmovfecmod, ocmovhormod) VALUES (3, 'P2', '200', 'QUESO KG', 1.5, '01/12/2026', '09:00:00', '', '')");
        main._g_nuevoitem = 0;
        main._g_ocitem = 3;
        main._g_cantidaddeitems = 1;
        ordenes3andina a = App.start(ordenes3andina.class);
        assertEquals("200", a._edbuscar.getText());
        assertEquals("1.5", a._edcantidad.getText());
        a._edcantidad.setText("2.75");
        App.click(a._btnconfirmar.getObject());
        assertTrue(a.isFinishing());
        assertEquals(1, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargasdetalletmp WHERE ocid = 3 AND ocdetcan = 2.75 AND ocmovfecalt = '01/12/2026' AND ocmovfecmod = ?", today()));

        // An _g_ocitem with no line in the table shows the same missing-product message.
        main._g_ocitem = 8;
        App.answer("OK");
        App.start(ordenes3andina.class);
        assertEquals("El producto no se encuentra en la base de datos.", App.lastMessage);
    }
}
