/*
 * Drives the order-items screen ordenes2 and its variant ordenes2andina under Robolectric. It
 * checks the item list, the Modificar and Eliminar menu, the add and search buttons, product
 * search by rubro, subrubro, typed text or speech, and the jump to the item screen. Each test
 * seeds the databases through OrdenesTest.setUpOrders and setUp, then starts the activity with
 * App.start. It reads the outcome from the main._g_ globals, the movements table ocargasdetalletmp
 * and the next started screen. Dialog answers must be queued with App.answer before the click that
 * raises the dialog.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vpda.ventaspda.OrdenesTest.clickRow;
import static vpda.ventaspda.OrdenesTest.count;
import static vpda.ventaspda.OrdenesTest.line;
import static vpda.ventaspda.OrdenesTest.menu;
import static vpda.ventaspda.OrdenesTest.nextScreen;
import static vpda.ventaspda.OrdenesTest.nextStarted;
import static vpda.ventaspda.OrdenesTest.row;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The items of the order being edited (ordenes2, and the Andina variant ordenes2andina). */
@RunWith(RobolectricTestRunner.class)
public class Ordenes2Test {
    @Before
    public void setUp() throws Exception {
        OrdenesTest.setUpOrders();
        main._g_nuevaorden = 1;
        // The rubro spinner lists these as ALMACEN then BEBIDAS, which is not id order.
        App.exec(main._sql, "INSERT INTO rubros (rubid, rubdes) VALUES (1, 'BEBIDAS'), (2, 'ALMACEN')");
        App.exec(main._sql, "INSERT INTO subrubros (rubid, subrubid, subrubdes) VALUES (1, '10', 'AGUAS'), (1, '11', 'GASEOSAS'), (2, '20', 'HARINAS')");
        // The last argument is prostock: P1 40, P2 15, P3 0, P4 7. P1 and P2 both match the text
        // 'agua', and P3 is the only GASEOSAS product.
        product("P1", "100", "AGUA 500", 1, "10", 40);
        product("P2", "101", "AGUA 2000", 1, "10", 15);
        product("P3", "110", "COLA 1500", 1, "11", 0);
        product("P4", "200", "HARINA 000", 2, "20", 7);
    }

    static void product(String id, String cod, String des, int rubid, String subrubid, double stock) {
        // Every product gets marca '4', profraccion 0 and a barcode of '779' followed by its code,
        // so code '100' gives '779100'.
        App.exec(main._sql, "INSERT INTO productos (proid, procod, prodes, rubid, subrubid, marid, profraccion, prostock, probarcode) VALUES (?, ?, ?, ?, ?, '4', 0, ?, ?)",
                id, cod, des, rubid, subrubid, stock, "779" + cod);
    }

    private static void back(Activity a) {
        // Sends only the key-down event, then drains the looper so any panel change or finish it
        // queues has run before the caller asserts.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        App.idle();
    }

    private static boolean shown(Object view) {
        return ((View) view).getVisibility() == View.VISIBLE;
    }

    /**
     * Each order line takes two list rows, '(code) description' then 'Cantidad: n'. Two lines
     * therefore give four rows, and row 3 is the quantity row of the second line. Clicking either
     * row of a line selects that line.
     */
    @Test
    public void listsTheItemsAndDeletesOrModifiesOne() {
        line(main._sqlmovimientos, "ocargasdetalletmp", 1, "P1", "100", "AGUA 500", 12);
        line(main._sqlmovimientos, "ocargasdetalletmp", 2, "P4", "200", "HARINA 000", 3.5);
        ordenes2 a = App.start(ordenes2.class);
        assertEquals(4, a._ltvitems.getSize());
        assertEquals("(100) AGUA 500", row(a._ltvitems, 0));
        assertEquals("Cantidad: 12", row(a._ltvitems, 1));
        // A whole quantity prints without decimals (12) and a fractional one as entered (3.5).
        assertEquals("Cantidad: 3.5", row(a._ltvitems, 3));
        assertEquals(2, main._g_cantidaddeitems);

        clickRow(a._ltvitems, 3);
        menu(a, "Modificar");
        assertEquals("ordenes3", nextScreen());
        // The third argument is a delta, so _g_nuevoitem is compared as a number; 0 means the item
        // screen edits an existing line.
        assertEquals(0, main._g_nuevoitem, 0);
        assertEquals("P4", main._g_proid);

        clickRow(a._ltvitems, 1);
        // The answer is queued before the menu so the confirmation dialog returns 'No' and both
        // lines remain.
        App.answer("No");
        menu(a, "Eliminar");
        assertEquals("Desea eliminar el item.", App.lastMessage);
        assertEquals(2, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargasdetalletmp"));
        // With 'Si' the selected P1 line is deleted, the list is rebuilt to two rows and
        // _g_cantidaddeitems drops to 1.
        App.answer("Si");
        menu(a, "Eliminar");
        assertEquals(1, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargasdetalletmp WHERE proid = 'P4'"));
        assertEquals(0, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargasdetalletmp WHERE proid = 'P1'"));
        assertEquals(2, a._ltvitems.getSize());
        assertEquals(1, main._g_cantidaddeitems);

        // Deleting the last line leaves one placeholder row; clicking it selects nothing and the
        // item count stays 0.
        App.answer("Si");
        menu(a, "Eliminar");
        assertEquals("No existen items.", row(a._ltvitems, 0));
        clickRow(a._ltvitems, 0);
        assertEquals(0, main._g_cantidaddeitems);
    }

    /**
     * Agregar opens the item screen for a blank new item: _g_nuevoitem 1, _g_nuevoitembuscar 0 and
     * an empty proid.
     */
    @Test
    public void addOpensTheItemScreenUpToTheItemLimit() {
        line(main._sqlmovimientos, "ocargasdetalletmp", 1, "P1", "100", "AGUA 500", 12);
        ordenes2 a = App.start(ordenes2.class);
        App.click(a._btnagregar.getObject());
        assertEquals("ordenes3", nextScreen());
        assertEquals(1, main._g_nuevoitem, 0);
        assertEquals(0, main._g_nuevoitembuscar, 0);
        assertEquals("", main._g_proid);

        // With one line already loaded and a limit of 1, both Agregar and Buscar stop with the
        // same limit message and start no screen.
        main._g_cantitemsoc = 1;
        App.answer("OK");
        App.click(a._btnagregar.getObject());
        assertEquals("No se pueden agregar más items, solo se permiten 1", App.lastMessage);
        App.answer("OK");
        App.click(a._btnbuscar.getObject());
        assertEquals("No se pueden agregar más items, solo se permiten 1", App.lastMessage);
        assertNull(nextStarted());
        App.click(a._btnvolver.getObject());
        assertTrue(a.isFinishing());
    }

    @Test
    public void searchesProductsByRubroSubrubroAndText() {
        line(main._sqlmovimientos, "ocargasdetalletmp", 1, "P2", "101", "AGUA 2000", 1);
        ordenes2 a = App.start(ordenes2.class);
        assertEquals(Arrays.asList("TODOS", "ALMACEN", "BEBIDAS"), items(a._sprubro.getObject()));
        // Buscar swaps the items panel for the search panel and changes the title within the same
        // activity.
        App.click(a._btnbuscar.getObject());
        assertEquals("Ventas PDA - Buscar Producto", a.getTitle().toString());
        assertTrue(shown(a._pnlbuscar.getObject()));
        assertFalse(shown(a._pnlitems.getObject()));

        // With no text and no rubro chosen the search refuses to run; typed text needs at least
        // two characters.
        App.answer("OK");
        App.click(a._btnbus.getObject());
        assertEquals("Debe seleccionar un criterio de búsqueda.", App.lastMessage);
        a._edbuscar.setText("a");
        App.answer("OK");
        App.click(a._btnbus.getObject());
        assertEquals("Como mínimo dos caracteres para buscar.", App.lastMessage);

        // Surrounding spaces do not prevent a match: ' agua ' finds both AGUA products, two rows
        // each, with AGUA 2000 first. P2 shows 'STOCK: 0' here although its prostock is 15, while
        // the andina test, with _g_facturacion 'SI', sees 15.
        a._edbuscar.setText(" agua ");
        App.click(a._btnbus.getObject());
        assertEquals(4, a._ltvresultado.getSize());
        assertEquals("(101) AGUA 2000", row(a._ltvresultado, 0));
        assertEquals("STOCK: 0", row(a._ltvresultado, 1));
        assertEquals("(100) AGUA 500", row(a._ltvresultado, 2));

        // Choosing BEBIDAS (index 2) refills the subrubro spinner with its subrubros. Choosing
        // GASEOSAS with empty text then finds only COLA 1500, one product in two rows.
        a._edbuscar.setText("");
        ((Spinner) a._sprubro.getObject()).setSelection(2);
        App.idle();
        assertEquals(Arrays.asList("TODOS", "AGUAS", "GASEOSAS"), items(a._spsubrubro.getObject()));
        ((Spinner) a._spsubrubro.getObject()).setSelection(2);
        App.click(a._btnbus.getObject());
        assertEquals(2, a._ltvresultado.getSize());
        assertEquals("(110) COLA 1500", row(a._ltvresultado, 0));

        // The GASEOSAS filter still applies, so 'zz' matches nothing, and clicking the placeholder
        // row opens no screen.
        a._edbuscar.setText("zz");
        App.click(a._btnbus.getObject());
        assertEquals("No existen productos.", row(a._ltvresultado, 0));
        clickRow(a._ltvresultado, 0);
        assertNull(nextStarted());

        // The first Back only closes the search panel; the second finishes the activity.
        back(a);
        assertTrue(shown(a._pnlitems.getObject()));
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
    }

    /**
     * Row 1 is P2's stock row; P2 is already on the order, so only a message appears. Row 3 is
     * P1's stock row, which opens ordenes3 flagged as a new item chosen from the search.
     */
    @Test
    public void aFoundProductOpensTheItemScreenUnlessAlreadyLoaded() {
        line(main._sqlmovimientos, "ocargasdetalletmp", 1, "P2", "101", "AGUA 2000", 1);
        ordenes2 a = App.start(ordenes2.class);
        App.click(a._btnbuscar.getObject());
        a._edbuscar.setText("agua");
        App.click(a._btnbus.getObject());
        App.answer("OK");
        clickRow(a._ltvresultado, 1);
        assertEquals("El producto ya se encuentra cargado.", App.lastMessage);
        assertNull(nextStarted());
        clickRow(a._ltvresultado, 3);
        assertEquals("ordenes3", nextScreen());
        assertEquals("P1", main._g_proid);
        assertEquals(1, main._g_nuevoitem, 0);
        assertEquals(1, main._g_nuevoitembuscar, 0);
    }

    /**
     * Speech search needs a resolvable recogniser activity, so one is registered before the screen
     * starts. The phrase ' cola ' finds COLA 1500 alone. A one-letter phrase is refused with a
     * three-character minimum, stricter than the two required for typed text.
     */
    @Test
    public void voiceSearch() {
        speechRecognizer();
        ordenes2 a = App.start(ordenes2.class);
        App.click(a._btnbuscar.getObject());
        say(a, a._pnlvoz.getObject(), " cola ");
        assertEquals(2, a._ltvresultado.getSize());
        assertEquals("(110) COLA 1500", row(a._ltvresultado, 0));
        say(a, a._pnlvoz.getObject(), "c", "OK");
        assertEquals("Como mínimo tres caracteres para buscar.", App.lastMessage);
    }

    /**
     * In ordenes2andina each list row holds the line number ocid rather than the proid, so
     * GetItem(3) is 2 for the second line. Modificar stores that number in _g_ocitem. Eliminar on
     * row 0 deletes the line with ocid 1, leaving HARINA 000 as the first row.
     */
    @Test
    public void andinaItemsAreKeyedByLine() {
        line(main._sqlmovimientos, "ocargasdetalletmp", 1, "P1", "100", "AGUA 500", 12);
        line(main._sqlmovimientos, "ocargasdetalletmp", 2, "P4", "200", "HARINA 000", 3);
        ordenes2andina a = App.start(ordenes2andina.class);
        assertEquals(4, a._ltvitems.getSize());
        assertEquals(2, a._ltvitems.GetItem(3));
        clickRow(a._ltvitems, 3);
        menu(a, "Modificar");
        assertEquals("ordenes3andina", nextScreen());
        assertEquals(0, main._g_nuevoitem, 0);
        assertEquals(2, main._g_ocitem);
        clickRow(a._ltvitems, 0);
        App.answer("Si");
        menu(a, "Eliminar");
        assertEquals(0, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargasdetalletmp WHERE ocid = 1"));
        assertEquals("(200) HARINA 000", row(a._ltvitems, 0));

        // Agregar resets _g_ocitem to 0, so the item screen gets no line to edit.
        App.click(a._btnagregar.getObject());
        assertEquals("ordenes3andina", nextScreen());
        assertEquals(1, main._g_nuevoitem, 0);
        assertEquals(0, main._g_ocitem);
    }

    /**
     * With _g_facturacion 'SI' the result rows show prostock (7, then 15). A rubro alone is enough
     * criterion: ALMACEN with empty text finds HARINA 000.
     */
    @Test
    public void andinaSearchShowsTheStockAndOpensTheItemScreen() {
        speechRecognizer();
        main._g_facturacion = "SI";
        ordenes2andina a = App.start(ordenes2andina.class);
        App.click(a._btnbuscar.getObject());
        App.answer("OK");
        App.click(a._btnbus.getObject());
        assertEquals("Debe seleccionar un criterio de búsqueda.", App.lastMessage);
        ((Spinner) a._sprubro.getObject()).setSelection(1);
        App.idle();
        assertEquals(Arrays.asList("TODOS", "HARINAS"), items(a._spsubrubro.getObject()));
        App.click(a._btnbus.getObject());
        assertEquals("(200) HARINA 000", row(a._ltvresultado, 0));
        assertEquals("STOCK: 7", row(a._ltvresultado, 1));
        // Clicking the stock row of a result opens ordenes3andina for that product as a search
        // pick.
        clickRow(a._ltvresultado, 1);
        assertEquals("ordenes3andina", nextScreen());
        assertEquals("P4", main._g_proid);
        assertEquals(1, main._g_nuevoitembuscar, 0);

        // 'agua 2' matches only AGUA 2000, one product in two rows.
        say(a, a._pnlvoz.getObject(), "agua 2");
        assertEquals(2, a._ltvresultado.getSize());
        assertEquals("STOCK: 15", row(a._ltvresultado, 1));
    }

    /**
     * With reader priority and _g_autocodigopaso '0', ordenes1 moves on to ordenes2, which goes
     * straight on to ordenes3 and sets the flag to '1'. A second start of ordenes2 then starts
     * nothing, so the jump happens once.
     */
    @Test
    public void withReaderPriorityANewOrderGoesStraightToTheItemScreen() {
        main._g_ventaspdaclectorprio = "SI";
        main._g_autocodigopaso = "0";
        main._g_orden = 42;
        main._g_ordentipo = "ORC";
        App.start(ordenes1.class);
        assertEquals("ordenes2", nextScreen());
        App.start(ordenes2.class);
        assertEquals("ordenes3", nextScreen());
        assertEquals("1", main._g_autocodigopaso);
        App.start(ordenes2.class);
        assertNull(nextStarted());
    }

    /**
     * Reads every entry of the spinner's adapter as text, in adapter order.
     */
    static java.util.List<String> items(Spinner s) {
        java.util.List<String> r = new ArrayList<>();
        for (int i = 0; i < s.getAdapter().getCount(); i++) r.add(String.valueOf(s.getAdapter().getItem(i)));
        return r;
    }

    /** A speech recogniser on the device. */
    static void speechRecognizer() {
        // Registering any activity for ACTION_RECOGNIZE_SPEECH in Robolectric's package manager
        // makes that intent resolvable for the screen.
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "com.google.android.googlequicksearchbox";
        ri.activityInfo.name = "VoiceSearch";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), ri);
    }

    /** Taps the microphone and says the text. */
    static void say(Activity a, Object mic, String text, String... answer) {
        // The mic click starts the recogniser for a result. The optional answer is queued for a
        // dialog raised once the text arrives, such as the too-short message.
        App.click(mic);
        if (answer.length > 0) App.answer(answer[0]);
        ShadowActivity sa = shadowOf(a);
        Intent asked = sa.getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        assertEquals("Producto", asked.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
        // The results carry the given text first and a second alternative; the searches in these
        // tests match the first.
        sa.receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(text, "otra"))));
        App.idle();
    }
}
