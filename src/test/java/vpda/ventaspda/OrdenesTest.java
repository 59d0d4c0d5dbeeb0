/*
 * Drives the ordenes screen through Robolectric and checks its list, its options menu and the rows
 * each action writes or the screen it starts. Every test begins from setUpOrders, which rebuilds
 * the databases, stores the device settings and loads them into main's globals, so the order of
 * its steps matters. The static helpers seed ocargas and detail tables, pick menu items by title,
 * click list rows and read back the next started activity or a count from a database. Assertions
 * then read main's globals, the list rows and the database tables.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.sql.SQL;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** The load orders and inventories list (ordenes), reached from inicio's menu "Ordenes". */
@RunWith(RobolectricTestRunner.class)
public class OrdenesTest {
    @Before
    public void setUp() throws Exception {
        // Each test gets a new process and new databases, so no rows or globals carry over between
        // tests.
        setUpOrders();
    }

    /** Databases, a user and the settings of a device that works with load orders. */
    static void setUpOrders() throws Exception {
        // The process is reset before the databases are opened, so main's SQL handles used below
        // belong to this run.
        App.newProcess();
        App.databases();
        // User 1's password is the one App.logIn uses in the first test to reach inicio.
        App.exec(main._sql, "INSERT INTO usuarios (usuid, usulogin, usupwd) VALUES (?, ?, ?)", 1, "ana", "111");
        // The settings are only stored here. They reach main's globals when _cargarseteos runs
        // below, so they must be written before that call.
        App.setting("NRODIS", "12");
        App.setting("VENTASPDAC", "SI");
        App.setting("SUCURSAL", "3");
        App.setting("DEVICE", "5");
        App.setting("CANTITEMSOC", "50");
        main._cargarseteos();
        // Sets the logged-in user directly. The automatic order reads it to choose template rows
        // and to fill usucodalt.
        main._g_usuario = 1;
        main._g_usuarionombre = "ANA";
        // The order counter starts at 41, so the next new order or inventory is expected to get
        // 42.
        App.exec(main._sqlnumeros, "INSERT INTO numeros (orden) VALUES (?)", 41);
    }

    /**
     * The id is also written as ocnum, and branch 3 and device 5 are fixed. The date goes to both
     * ocfec and ocfecalt, and annulled goes to ocanu.
     */
    static void order(int id, String type, int annulled, String date, String time) {
        App.exec(main._sqlmovimientos, "INSERT INTO ocargas (ocid, octip, ocsuc, ocnum, ocfec, ocobs, disid, ochoralt, ocfecalt, usunomalt, usucodalt, ocanu, usunommod, usucodmod, ocfecmod, ochormod) "
                + "VALUES (?, ?, 3, ?, ?, 'obs', 5, ?, ?, 'ANA', 1, ?, '', 0, '', '')", id, type, id, date, time, date, annulled);
    }

    /**
     * The table name is concatenated into the SQL, so one helper writes detail rows to whichever
     * detail table the test names.
     */
    static void line(SQL db, String table, int ocid, String proid, String procod, String prodes, double qty) {
        App.exec(db, "INSERT INTO " + table + " (ocid, proid, procod, prodes, ocdetcan) VALUES (?, ?, ?, ?, ?)", ocid, proid, procod, prodes, qty);
    }

    /**
     * Returns null when nothing was started since the last read, because reading consumes the
     * queued intent.
     */
    static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * A short class name such as ".ordenes" becomes "ordenes". Null means no screen was opened.
     */
    static String nextScreen() {
        Intent i = nextStarted();
        return i == null ? null : i.getComponent().getShortClassName().replace(".", "");
    }

    /** The titles of the options menu, as Android builds it. */
    static List<String> menuTitles(Activity a) {
        // A fresh menu is built on each call, so the titles reflect the globals as they stand when
        // the helper runs.
        RoboMenu m = new RoboMenu(a);
        a.onCreateOptionsMenu(m);
        List<String> r = new ArrayList<>();
        for (int i = 0; i < m.size(); i++) r.add(String.valueOf(m.getItem(i).getTitle()));
        return r;
    }

    /** Picks the options menu item of that title. */
    static void menu(Activity a, String title) {
        RoboMenu m = new RoboMenu(a);
        a.onCreateOptionsMenu(m);
        for (int i = 0; i < m.size(); i++) {
            MenuItem it = m.getItem(i);
            // Titles must match exactly. The first match is clicked and the loop stops.
            if (String.valueOf(it.getTitle()).equals(title)) {
                ((RoboMenuItem) it).click();
                // Lets posted work such as dialogs and activity starts run before the caller
                // asserts.
                App.idle();
                return;
            }
        }
        // Fails the test when the menu lacks that title. A silent pass would hide a menu that
        // settings had hidden.
        throw new AssertionError("no menu item " + title);
    }

    /** Clicks row p of a list as the user would. */
    static void clickRow(ListViewWrapper w, int p) {
        ListView lv = w.getObject();
        // Builds the row view through the adapter and passes the position as both position and id,
        // the way a real tap does.
        lv.performItemClick(lv.getAdapter().getView(p, null, lv), p, p);
        App.idle();
    }

    /** The texts a list row shows (its one or two lines). */
    static String row(ListViewWrapper w, int p) {
        ListView lv = w.getObject();
        // Uses a new view from the adapter rather than one on screen, so rows scrolled out of view
        // can still be read.
        View v = lv.getAdapter().getView(p, null, lv);
        List<String> t = new ArrayList<>();
        collect(v, t);
        return String.join("|", t);
    }

    private static void collect(View v, List<String> t) {
        if (v instanceof TextView) {
            // Empty TextViews are skipped, so a one-line row yields a single text with no trailing
            // "|".
            if (((TextView) v).getText().length() > 0) t.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            // Children are visited depth-first, so texts join in layout order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), t);
        }
    }


    static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    static int count(SQL db, String sql, Object... args) {
        // Every argument is turned into a string, because ExecQuerySingleResult2 binds only
        // strings.
        String[] a = new String[args.length];
        for (int i = 0; i < args.length; i++) a[i] = String.valueOf(args[i]);
        // The result is parsed as a double and truncated, so a value returned as "41.0" still
        // compares as 41. Besides counts it also reads single numbers such as numeros.orden.
        return (int) Double.parseDouble(db.ExecQuerySingleResult2(sql, a));
    }

    @Test
    public void theMenuOfInicioOpensTheListOfOrders() {
        // Logs in through inicio with the password seeded in setUpOrders.
        inicio home = App.logIn("111");
        menu(home, "Ordenes");
        assertEquals("ordenes", nextScreen());

        // Orders are inserted after the first screen opened. The ordenes instance started below
        // reads them.
        order(7, "ORC", 0, "1/12/2026", "10:00:00");
        order(8, "INV", 1, "2/12/2026", "11:30:00");
        ordenes a = App.start(ordenes.class);
        // Each order fills two rows, so two orders give 4.
        assertEquals(4, a._ltvocargas.getSize());
        // Branch 3 and number 7 are padded to four and eight digits, giving 0003-00000007,
        // followed by the date on a second line.
        assertEquals("0003-00000007\nFecha: 1/12/2026", row(a._ltvocargas, 0));
        assertEquals("HORA: 10:00:00", row(a._ltvocargas, 1));
        assertEquals("0003-00000008\nFecha: 2/12/2026", row(a._ltvocargas, 2));
        // The second row shows the time. " (ANULADO)" is added because order 8 was stored with
        // ocanu 1.
        assertEquals("HORA: 11:30:00 (ANULADO)", row(a._ltvocargas, 3));
        // The time row also carries the order id as its item value, so a click on either row of an
        // order selects that order.
        assertEquals("8", a._ltvocargas.GetItem(3));
        // With the default settings every menu entry is present, and the automatic OC entry is
        // absent.
        assertEquals(java.util.Arrays.asList("Nueva OC", "Nuevo Inventario", "Anular", "Modificar", "Imprimir", "Generar PDF", "Volver"), menuTitles(a));
    }

    @Test
    public void withoutOrdersTheListSaysSoAndTheMenuDoesNothing() {
        ordenes a = App.start(ordenes.class);
        // With no orders the list holds one placeholder row.
        assertEquals(1, a._ltvocargas.getSize());
        assertEquals("Sin ordenes.", row(a._ltvocargas, 0));
        // Clicking the placeholder and then picking Anular, Modificar and Imprimir must neither
        // start a screen nor fail.
        clickRow(a._ltvocargas, 0);
        menu(a, "Anular");
        menu(a, "Modificar");
        menu(a, "Imprimir");
        assertNull(nextStarted());
    }

    @Test
    public void newLoadOrderAndNewInventoryTakeTheNextNumber() {
        // A leftover draft line lets the test check that starting a new order empties
        // ocargasdetalletmp.
        line(main._sqlmovimientos, "ocargasdetalletmp", 1, "P9", "9", "LEFTOVER", 1);
        ordenes a = App.start(ordenes.class);
        menu(a, "Nueva OC");
        assertEquals("ordenes1", nextScreen());
        assertEquals(42, main._g_orden);
        assertEquals("ORC", main._g_ordentipo);
        assertEquals(1, main._g_nuevaorden);
        assertEquals(0, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargasdetalletmp"));

        // Nuevo Inventario takes the same next number, 42, and sets the type to INV.
        menu(a, "Nuevo Inventario");
        assertEquals("ordenes1", nextScreen());
        assertEquals(42, main._g_orden);
        assertEquals("INV", main._g_ordentipo);
        assertEquals(41, count(main._sqlnumeros, "SELECT orden FROM numeros"));

        // With _g_andina set to "SI" the same menu entry routes to ordenes1andina instead of
        // ordenes1.
        main._g_andina = "SI";
        menu(a, "Nuevo Inventario");
        assertEquals("ordenes1andina", nextScreen());
    }

    @Test
    public void theMenuFollowsTheSettings() throws Exception {
        main._g_ocauto = "SI";
        // The automatic entry appears only while _g_ocauto is "SI".
        assertTrue(menuTitles(App.start(ordenes.class)).contains("Nueva OC (AUTOMATICA)"));
        main._g_andina = "SI";
        main._g_inventariono = "SI";
        // With andina and inventariono set, every "new" entry is dropped, the automatic one
        // included, although ocauto is still "SI".
        assertEquals(java.util.Arrays.asList("Anular", "Modificar", "Imprimir", "Generar PDF", "Volver"), menuTitles(App.start(ordenes.class)));
        main._g_ventaspdacsolo = "SI";
        // With ventaspdacsolo also set, Nuevo Inventario returns and Generar PDF disappears.
        assertEquals(java.util.Arrays.asList("Nuevo Inventario", "Anular", "Modificar", "Imprimir", "Volver"), menuTitles(App.start(ordenes.class)));
    }

    @Test
    public void automaticLoadOrderFromTheUsersTemplate() {
        main._g_ocauto = "SI";
        // User 1 gets two template rows and user 2 gets one. The doubled quote stores a literal
        // apostrophe in the description.
        App.exec(main._sql, "INSERT INTO ocargasdetalleauto (usuid, proid, procod, prodes, ocdetcan) VALUES (1, 'P1', '100', 'AGUA 500', 12)");
        App.exec(main._sql, "INSERT INTO ocargasdetalleauto (usuid, proid, procod, prodes, ocdetcan) VALUES (1, 'P2', '200', 'SODA D''ORO', 6.5)");
        App.exec(main._sql, "INSERT INTO ocargasdetalleauto (usuid, proid, procod, prodes, ocdetcan) VALUES (2, 'P3', '300', 'JUGO', 1)");
        ordenes a = App.start(ordenes.class);
        // Answering No to the confirmation leaves ocargas empty and the counter unchanged.
        App.answer("No");
        menu(a, "Nueva OC (AUTOMATICA)");
        assertEquals("Desea generar la OC en forma automatica.", App.lastMessage);
        assertEquals(0, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargas"));

        App.answer("Si");
        menu(a, "Nueva OC (AUTOMATICA)");
        assertEquals("Orden confirmada...", ShadowToast.getTextOfLatestToast());
        // Only a confirmed automatic order advances numeros.orden from 41 to 42.
        assertEquals(42, count(main._sqlnumeros, "SELECT orden FROM numeros"));
        assertEquals(1, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargas WHERE ocid = 42 AND ocnum = 42 AND ocsuc = 3 AND octip = 'ORC' AND ocanu = 0 AND usucodalt = 1 AND disid = 5 AND ocobs = 'OC generada en forma automatica.'"));
        // Only user 1's two template rows are copied. User 2's row is left out, and the 6.5
        // quantity keeps its fraction.
        assertEquals(2, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargasdetalle WHERE ocid = 42"));
        assertEquals(6.5, Double.parseDouble(main._sqlmovimientos.ExecQuerySingleResult("SELECT ocdetcan FROM ocargasdetalle WHERE prodes = 'SODA D''ORO'")), 0);

        // User 3 has no template rows, so a confirmed request writes no order and leaves the
        // counter at 42.
        main._g_usuario = 3;
        App.answer("Si");
        menu(a, "Nueva OC (AUTOMATICA)");
        assertEquals(1, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargas"));
        assertEquals(42, count(main._sqlnumeros, "SELECT orden FROM numeros"));
    }

    @Test
    public void annulModifyPrintAndPdfActOnTheChosenOrder() {
        order(7, "ORC", 0, "1/12/2026", "10:00:00");
        order(8, "INV", 0, "2/12/2026", "11:30:00");
        ordenes a = App.start(ordenes.class);
        // Row 3 is the time row of order 8, so order 8 is the one chosen.
        clickRow(a._ltvocargas, 3);
        App.answer("No");
        menu(a, "Anular");
        // The prompt names the inventory kind because order 8 has type INV.
        assertEquals("Desea anular la Orden de Inventario.", App.lastMessage);
        assertEquals(0, count(main._sqlmovimientos, "SELECT ocanu FROM ocargas WHERE ocid = 8"));
        App.answer("Si");
        menu(a, "Anular");
        assertEquals(1, count(main._sqlmovimientos, "SELECT ocanu FROM ocargas WHERE ocid = 8"));
        // Annulling touches only the selected order. Order 7 stays at 0.
        assertEquals(0, count(main._sqlmovimientos, "SELECT ocanu FROM ocargas WHERE ocid = 7"));
        // The list is rebuilt after annulling, so the marker appears at once.
        assertEquals("HORA: 11:30:00 (ANULADO)", row(a._ltvocargas, 3));
        App.answer("OK");
        // A second Anular on an order already annulled only shows a notice.
        menu(a, "Anular");
        assertEquals("La Orden de Inventario ya se encuentra anulada.", App.lastMessage);

        clickRow(a._ltvocargas, 0);
        // A stale draft line is added again to show that Modificar also clears ocargasdetalletmp
        // before opening the order.
        line(main._sqlmovimientos, "ocargasdetalletmp", 1, "P9", "9", "LEFTOVER", 1);
        menu(a, "Modificar");
        assertEquals("ordenes1", nextScreen());
        assertEquals(7, main._g_ocid);
        // Modifying sets _g_nuevaorden to 0 and _g_ocid to the selected id, instead of taking a
        // new number.
        assertEquals(0, main._g_nuevaorden);
        assertEquals(0, count(main._sqlmovimientos, "SELECT COUNT(*) FROM ocargasdetalletmp"));

        // Row 2 is order 8's first row and row 1 is order 7's time row. Imprimir and Generar PDF
        // each act on whichever order is selected.
        clickRow(a._ltvocargas, 2);
        menu(a, "Imprimir");
        assertEquals("prnordenes", nextScreen());
        assertEquals(8, main._g_ocid);
        clickRow(a._ltvocargas, 1);
        menu(a, "Generar PDF");
        assertEquals("pdfordenes", nextScreen());
        assertEquals(7, main._g_ocid);
        // Volver finishes the screen without starting another.
        menu(a, "Volver");
        assertTrue(a.isFinishing());
    }
}
