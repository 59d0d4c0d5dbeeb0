/*
 * Robolectric tests of the vernotascredito screen, which lists the credit notes of one date. setUp
 * builds today's date as d/M/yyyy without zero padding, seeds note 11 (letter A, on route) and
 * note 12 (letter B, annulled, off route), and loads the settings. Each note takes two list rows,
 * a header and a total line. The tests filter by the letter spinner and by a client search, switch
 * to a date without notes, show the detail message, and send printing to prnnotascredito, which an
 * annulled note is refused.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.Spinner;

import anywheresoftware.b4a.keywords.DateTime;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The credit notes of a date (vernotascredito): by letter and client text, detail, print. */
@RunWith(RobolectricTestRunner.class)
public class VernotascreditoTest {
    private String today;

    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        Recibos.reset();
        App.setting("PRNCON", "BLUETOOTH");
        App.setting("FRMNCCOD", "4");
        long now = DateTime.getNow();
        today = DateTime.GetDayOfMonth(now) + "/" + DateTime.GetMonth(now) + "/" + DateTime.GetYear(now);
        note(11, "A", 3, "101", "Kiosco Ana", 0, 1);
        note(12, "B", 4, "202", "Bar Juan", 1, 0);
        main._cargarseteos();
        main._g_usuario = 1;
    }

    /**
     * Inserts a note dated today with branch 1, route NORTE and total 121, which is neto 100 plus
     * IVA 21 at 21%. anulada goes to facanu, and ruta to rutidenviar, where 0 shows as FUERA DE
     * RUTA.
     */
    private void note(int facid, String letra, int num, String clicod, String cliraz, int anulada, int ruta) {
        App.exec(main._sqlmovimientos, "INSERT INTO notasdecredito (facid, facletra, facsuc, facnum, clicod, cliraz, facfec, factot, facanu, usucodalt, rutdes, rutidenviar, ivades, facneto, facexento, facdespor, facdesimp, facivapor, faciva, facadipor, facadi, facimpuestos, facibpor, facib, facibpor2, facib2, facpormunicipal, facimpmunicipal) "
                + "VALUES (?, ?, 1, ?, ?, ?, ?, ?, ?, 1, 'NORTE', ?, 'RI', 100, 0, 0, 0, 21, 21, 0, 0, 0, 0, 0, 0, 0, 0, 0)", facid, letra, num, clicod, cliraz, today, 121, anulada, ruta);
    }

    @Test
    public void listsTheNotesOfTheDateByLetterAndClientText() {
        vernotascredito a = App.start(vernotascredito.class);
        // Two notes, two rows each.
        assertEquals(4, Recibos.rows(a._ltvpedidos));
        // The client text is followed by ... even when it is short.
        assertEquals("A0001-00000003\nKiosco Ana...\nFecha: " + today, Recibos.row(a._ltvpedidos, 0));
        assertEquals("TOTAL: 121 | RUTA: NORTE", Recibos.row(a._ltvpedidos, 1));
        // Row 3 is the total line of note 12, which is annulled and off route.
        assertEquals("TOTAL: 121 (ANULADA) | FUERA DE RUTA", Recibos.row(a._ltvpedidos, 3));

        ((Spinner) a._spindice.getObject()).setSelection(2);
        // Index 2 lists only the letter B note.
        App.idle();
        assertEquals(2, Recibos.rows(a._ltvpedidos));
        assertEquals("B0001-00000004\nBar Juan...\nFecha: " + today, Recibos.row(a._ltvpedidos, 0));

        // Note 13 is added after the screen opened, so it appears only because changing the
        // spinner reloads the list.
        note(13, "C", 5, "303", "Almacen Eva", 0, 1);
        ((Spinner) a._spindice.getObject()).setSelection(3);
        App.idle();
        // 27 entries with B at index 2 and C at index 3, which fits a first entry for all letters
        // followed by A to Z.
        assertEquals(27, a._spindice.getSize());
        assertEquals("C", a._spindice.getSelectedItem());
        assertEquals(2, Recibos.rows(a._ltvpedidos));
        assertEquals("C0001-00000005\nAlmacen Eva...\nFecha: " + today, Recibos.row(a._ltvpedidos, 0));

        ((Spinner) a._spindice.getObject()).setSelection(0);
        App.idle();
        // Back on index 0, a search for client code 101 leaves only note 11.
        Recibos.answer("Aceptar", "101");
        App.click(a._pnlbuscar.getObject());
        assertEquals(2, Recibos.rows(a._ltvpedidos));
        assertEquals("A0001-00000003\nKiosco Ana...\nFecha: " + today, Recibos.row(a._ltvpedidos, 0));

        // 1/1/2020 has no notes, so only the placeholder row remains.
        Recibos.answerDate("Seleccionar", 2020, 1, 1);
        App.click(a._lbfecdesde.getObject());
        assertEquals("No existen facturas.", Recibos.row(a._ltvpedidos, 0));
    }

    @Test
    public void detailAndPrint() {
        vernotascredito a = App.start(vernotascredito.class);
        assertEquals(Arrays.asList("Detalle", "Imprimir", "Volver"), Recibos.menuTitles(a));
        // Row 1 is the total line of note 11, and clicking it selects that note.
        Recibos.clickRow(a._ltvpedidos, 1);
        Recibos.answer("OK");
        Recibos.menu(a, "Detalle");
        assertEquals("Número: A 0001-00000003\nCliente: (101) Kiosco Ana\nFecha: " + today + "\nCond.IVA: RI\nNeto: 100\nExento: 0\n"
                + "Descuento (0%): 0\nIVA 21%: 21\nADI 0%: 0\nImpuestos: 0\nPercep. IIBB 0%: 0\nPercep. IIBB(2) 0%: 0\nImp.Municipal 0%: 0\nTOTAL: 121", Recibos.last());
        Recibos.menu(a, "Imprimir");
        assertEquals("prnnotascredito", Recibos.nextStartedName());
        // Printing passes the selected note's facid to prnnotascredito through main._g_ncid.
        assertEquals(11, main._g_ncid);

        // Row 2 is the header of annulled note 12, so printing shows a refusal and starts no
        // screen.
        Recibos.clickRow(a._ltvpedidos, 2);
        Recibos.answer("OK");
        Recibos.menu(a, "Imprimir");
        assertEquals("La nota de credito se encuentra anulada y no puede ser impresa.", Recibos.last());
        assertNull(Recibos.nextStarted());
    }
}
