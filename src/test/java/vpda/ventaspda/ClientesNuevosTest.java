/*
 * Tests of the new-client list and of the form that adds or edits one, both backed by the
 * clientesnuevos table of the movements database. setUp seeds channel and subchannel rows and two
 * new clients, and sets the user and the new-clients setting. The tests then filter the list by
 * initial, search it, show details, delete, add and edit. Dialogs are answered with
 * ClientesTest.answer, which waits for a dialog showing the wanted button, and stored rows are
 * read through SqlRow.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** New clients: their list (clientesnuevos) and the add / edit form (clientenuevo). */
@RunWith(RobolectricTestRunner.class)
public class ClientesNuevosTest {
    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        main._cargarseteos();
        // The user name set here comes back in the usunom column of a row the form creates.
        main._g_usuario = 3;
        main._g_usuarionombre = "ANA";
        main._g_clientesnuevos = "SI";
        // Channel 1 gets two subchannels and channel 2 one, so choosing channel 1 lists a
        // placeholder plus its two entries.
        App.exec(main._sql, "INSERT INTO canalessubcanales (canid, candes, subcanid, subcandes) VALUES (?, ?, ?, ?)", 1, "TRADICIONAL", 11, "ALMACEN");
        App.exec(main._sql, "INSERT INTO canalessubcanales (canid, candes, subcanid, subcandes) VALUES (?, ?, ?, ?)", 1, "TRADICIONAL", 12, "KIOSCO");
        App.exec(main._sql, "INSERT INTO canalessubcanales (canid, candes, subcanid, subcandes) VALUES (?, ?, ?, ?)", 2, "MODERNO", 21, "SUPER");
        // The seeded ids share a common prefix, which the add test excludes to find the row it
        // created.
        nuevo("20260301100000", "ALMACEN DEL SOL", "SAN MARTIN 10", "SALTA");
        nuevo("20260301110000", "BAR LUNA", "BELGRANO 20", "ORAN");
    }

    private static void nuevo(String id, String raz, String dir, String loc) {
        // Every column is filled so that the detail message and the edit form have values; both
        // clients share channel 1 and subchannel 12.
        App.exec(main._sqlmovimientos, "INSERT INTO clientesnuevos (cliid, cliraz, clidir, locdes, candes, subcandes, canid, subcanid, ivades, prvdes, clicuit, loccp, clitel, fecha, hora)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", id, raz, dir, loc, "TRADICIONAL", "KIOSCO", 1, 12, "MONOTRIBUTISTA", "SALTA", "20-1-3", "4400", "555", "2026-03-01", "10:00:00");
    }

    private static void clickItem(clientesnuevos a, int i) throws Exception {
        // Clicks the panel of row i in the custom list view, which selects that client.
        App.click(a._ltvclientes._getpanel(i).getObject());
    }

    @Test
    public void listsSearchesAndDeletesNewClients() throws Exception {
        clientesnuevos a = App.start(clientesnuevos.class);
        assertEquals(2, a._ltvclientes._getsize());
        assertEquals("20260301100000", a._ltvclientes._getvalue(0));
        ((Spinner) a._spindice.getObject()).setSelection(2); // B
        App.idle();
        assertEquals(1, a._ltvclientes._getsize());
        assertEquals("20260301110000", a._ltvclientes._getvalue(0));

        // Lower-case "sol" typed before Aceptar still finds the upper-case stored name.
        ClientesTest.answer("Aceptar", "sol");
        App.click(a._lbbuscar.getObject());
        assertEquals(1, a._ltvclientes._getsize());
        assertEquals("20260301100000", a._ltvclientes._getvalue(0));

        // Selecting the row sets main._g_cliid, which the menu actions then use.
        clickItem(a, 0);
        assertEquals("20260301100000", main._g_cliid);
        ClientesTest.answer("OK");
        ClientesTest.menu(a, "Detalle");
        assertTrue(App.lastMessage.startsWith("Raz. Social: ALMACEN DEL SOL\nDirección: SAN MARTIN 10\n"));
        // Si confirms the deletion; the list reloads and only the other client remains.
        ClientesTest.answer("Si");
        ClientesTest.menu(a, "Eliminar");
        assertEquals(1, SqlRow.count(main._sqlmovimientos, "SELECT * FROM clientesnuevos"));
        assertEquals("20260301110000", a._ltvclientes._getvalue(0));
    }

    @Test
    public void addsANewClientWithTheCurrentPosition() throws Exception {
        clientesnuevos a = App.start(clientesnuevos.class);
        App.click(a._lbnuevocliente.getObject());
        // Adding clears main._g_cliid, which the form takes as new-client mode.
        assertEquals("clientenuevo", ClientesTest.nextScreen());
        assertEquals("", main._g_cliid);
        // The form takes the position from these globals when the row is saved.
        main._g_latitud = "-24.7";
        main._g_longitud = "-65.4";
        clientenuevo f = App.start(clientenuevo.class);
        assertEquals("SELECCIONAR CANAL", f._spcanal.getSelectedItem());
        ((Spinner) f._spcanal.getObject()).setSelection(2); // TRADICIONAL
        App.idle();
        assertEquals(3, ((Spinner) f._spsubcanal.getObject()).getCount());
        ((Spinner) f._spsubcanal.getObject()).setSelection(2); // KIOSCO
        ((Spinner) f._spiva.getObject()).setSelection(1);
        ((Spinner) f._spprovincia.getObject()).setSelection(16); // SALTA
        // The quote characters are dropped on saving, as the stored name in the assertion below
        // shows.
        f._edrazonsocial.setText("Kiosco 'El Sol'");
        f._edcalle.setText("Mitre 5");
        f._edcuit.setText("20-2-3");
        f._edcpostal.setText("4400");
        f._edlocalidad.setText("Salta");
        f._edtelefono.setText("555");
        App.click(f._btnactualizar.getObject());
        assertTrue(f.isFinishing());
        SqlRow r = SqlRow.of(main._sqlmovimientos, "SELECT cliraz, candes, canid, subcandes, subcanid, ivades, prvdes, clilatitud, clilongitud, usunom FROM clientesnuevos WHERE cliid NOT LIKE '202603%'");
        // Both descriptions and ids are stored (TRADICIONAL and 1, KIOSCO and 12); condition index
        // 1 is RESPONSABLE INSCRIPTO.
        assertEquals("Kiosco El Sol|TRADICIONAL|1|KIOSCO|12|RESPONSABLE INSCRIPTO|SALTA|-24.7|-65.4|ANA",
                String.join("|", r.s(0), r.s(1), r.s(2), r.s(3), r.s(4), r.s(5), r.s(6), r.s(7), r.s(8), r.s(9)));
    }

    @Test
    public void theFormAsksForProvinceAndEveryField() throws Exception {
        main._g_cliid = "";
        clientenuevo f = App.start(clientenuevo.class);
        ClientesTest.answer("OK");
        // The province is checked before any text field.
        App.click(f._btnactualizar.getObject());
        assertEquals("Debe seleccionar una PROVINCIA.", App.lastMessage);
        ((Spinner) f._spprovincia.getObject()).setSelection(1);
        f._edrazonsocial.setText("Nuevo");
        // A field of only spaces counts as empty, so the address check fails.
        f._edcalle.setText("  ");
        ClientesTest.answer("OK");
        App.click(f._btnactualizar.getObject());
        assertEquals("Debe ingresar la dirección.", App.lastMessage);
        f._edcalle.setText("Calle 1");
        f._edcuit.setText("1");
        f._edcpostal.setText("1");
        f._edlocalidad.setText("X");
        ClientesTest.answer("OK");
        App.click(f._btnactualizar.getObject());
        // The phone is checked last, and none of the failed saves wrote a row, so the two seeded
        // clients remain.
        assertEquals("Debe ingresar el TELEFONO.", App.lastMessage);
        assertEquals(2, SqlRow.count(main._sqlmovimientos, "SELECT * FROM clientesnuevos"));
    }

    @Test
    public void editsANewClient() throws Exception {
        clientesnuevos a = App.start(clientesnuevos.class);
        // Row 1 of the default list is the client whose name starts with B.
        clickItem(a, 1);
        ClientesTest.menu(a, "Modificar");
        assertEquals("clientenuevo", ClientesTest.nextScreen());
        clientenuevo f = App.start(clientenuevo.class);
        assertEquals("BAR LUNA", f._edrazonsocial.getText());
        assertEquals("KIOSCO", f._spsubcanal.getSelectedItem());
        assertEquals("MONOTRIBUTISTA", f._spiva.getSelectedItem());
        assertEquals("SALTA", f._spprovincia.getSelectedItem());
        f._edtelefono.setText("777");
        App.click(f._btnactualizar.getObject());
        // The edit updates the existing id in place, so the count stays at 2.
        SqlRow r = SqlRow.of(main._sqlmovimientos, "SELECT clitel, cliraz, subcanid FROM clientesnuevos WHERE cliid = '20260301110000'");
        assertEquals("777 BAR LUNA 12", r.s(0) + " " + r.s(1) + " " + r.s(2));
        assertEquals(2, SqlRow.count(main._sqlmovimientos, "SELECT * FROM clientesnuevos"));
    }

    @Test
    public void editsANewClientOfCordobaSavedWithoutAnIvaCondition() throws Exception {
        // The stored condition is the placeholder text, so the form selects RESPONSABLE INSCRIPTO
        // instead, and CORDOBA is found among the provinces.
        App.exec(main._sqlmovimientos, "UPDATE clientesnuevos SET ivades = 'SELECCIONAR COND.IVA', prvdes = 'CORDOBA' WHERE cliid = '20260301110000'");
        main._g_cliid = "20260301110000";
        clientenuevo f = App.start(clientenuevo.class);
        assertEquals("BAR LUNA", f._edrazonsocial.getText());
        assertEquals("RESPONSABLE INSCRIPTO", f._spiva.getSelectedItem());
        assertEquals("CORDOBA", f._spprovincia.getSelectedItem());
        App.click(f._btnactualizar.getObject());
        // Saving without changes keeps CORDOBA on the row.
        assertEquals(1, SqlRow.count(main._sqlmovimientos, "SELECT * FROM clientesnuevos WHERE prvdes = 'CORDOBA'"));
    }
}
