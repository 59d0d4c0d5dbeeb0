/*
 * Tests the mensajes screen, which lists the selected client's messages from the local mensajes
 * table and opens the answer screen for a chosen one. When online, it also downloads new messages
 * from the company server. setUp inserts one client and five messages covering the valid,
 * mandatory, expired, answered and other-client cases. They are dated relative to today, so they
 * keep the same meaning on any run. The mensaje helper is also used by MensajeRespuestaTest to
 * seed its rows.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.CompanyServer;

/** A client's messages (mensajes): the local table, mandatory ones first, and new ones from the server. */
@RunWith(RobolectricTestRunner.class)
public class MensajesTest {
    /**
     * Local message dates are stored as dd/MM/yyyy text, while server rows use ISO dates that the
     * download has to convert, as newMessagesComeFromTheServer checks.
     */
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        App.setting("ESCALA", "1");
        App.setting("NRODIS", "12");
        main._cargarseteos();
        App.exec(main._sql, "INSERT INTO clientes (cliid, clicod, cliraz, clidir) VALUES (?, ?, ?, ?)", "C1", "001 ", "Kiosco Ana", "Calle 1");
        LocalDate d = LocalDate.now();
        mensaje(1, "C1", "Precios nuevos", d.minusDays(2), d.plusDays(5), 0, "");
        mensaje(2, "C1", "Completar la encuesta", d.minusDays(1), d, 1, "");
        // Message 3 ended yesterday, 4 is already answered and 5 belongs to C2, so only 1 and 2
        // are expected in the list.
        mensaje(3, "C1", "Vencido", d.minusDays(9), d.minusDays(1), 1, "");
        mensaje(4, "C1", "Ya respondido", d.minusDays(2), d.plusDays(5), 0, "ok");
        mensaje(5, "C2", "De otro cliente", d.minusDays(2), d.plusDays(5), 0, "");
        main._g_clienteseleccionado = "C1";
        main._g_usuario = 3;
    }

    /**
     * The fecha column takes the start date and usuid is fixed at 1; obligatoria 1 marks a message
     * that must be answered before leaving.
     */
    static void mensaje(int id, String cliid, String texto, LocalDate desde, LocalDate hasta, int obligatoria, String respuesta) {
        App.exec(main._sqlmovimientos, "INSERT INTO mensajes (msgid, disid, cliid, mensaje, fecdes, fechas, usuid, fecha, hora, respuesta, obligatoria)"
                + " VALUES (?, 12, ?, ?, ?, ?, 1, ?, '10:00', ?, ?)", id, cliid, texto, desde.format(DMY), hasta.format(DMY), desde.format(DMY), respuesta, obligatoria);
    }

    /**
     * Each entry joins the item value (the msgid), the message text and the mandatory label read
     * from the item's panel, e.g. "2 Completar la encuesta / Respuesta obligatoria".
     */
    static List<String> items(mensajes a) throws Exception {
        List<String> r = new ArrayList<>();
        for (int i = 0; i < a._ltvmensajes._getsize(); i++) {
            android.view.ViewGroup p = a._ltvmensajes._getpanel(i).getObject();
            r.add(a._ltvmensajes._getvalue(i) + " " + ((TextView) p.findViewById(R.id.lbmensaje)).getText()
                    + " / " + ((TextView) p.findViewById(R.id.lbobligatorio)).getText());
        }
        return r;
    }

    /**
     * Sends a back key press and lets queued work run, so any dialog or activity start has
     * happened before the caller asserts.
     */
    static void back(android.app.Activity a) {
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        App.idle();
    }

    @Test
    public void validUnansweredMessagesAreListedMandatoryFirst() throws Exception {
        mensajes a = App.start(mensajes.class);
        // The client code "001 " is shown trimmed, followed by name and address on their own
        // lines.
        assertEquals("Código: 001\nKiosco Ana\nCalle 1", a._lbcliente.getText());
        assertEquals(List.of("2 Completar la encuesta / Respuesta obligatoria", "1 Precios nuevos / "), items(a));

        App.click(a._ltvmensajes._getpanel(0).getObject());
        EncuestasTest.menu(a, "Responder");
        assertEquals(2, main._g_msgid);
        assertEquals("vpda.ventaspda.mensajerespuesta", EncuestasTest.nextStarted().getComponent().getClassName());

        // A client with no messages gets a placeholder item of value 0, and Responder on it must
        // neither set g_msgid nor open a screen.
        main._g_clienteseleccionado = "C9";
        a = App.start(mensajes.class);
        assertEquals(List.of("0 Sin mensajes. / "), items(a));
        main._g_msgid = 0;
        App.click(a._ltvmensajes._getpanel(0).getObject());
        EncuestasTest.menu(a, "Responder");
        assertEquals(0, main._g_msgid);
        assertNull(EncuestasTest.nextStarted());
    }

    @Test
    public void backGoesToTheOrderOnlyOnceTheMandatoryMessageIsAnswered() throws Exception {
        mensajes a = App.start(mensajes.class);
        App.answer("OK");
        back(a);
        assertEquals("Antes de continuar debe responder el mensaje obligatorio.", App.lastMessage);
        assertNull(EncuestasTest.nextStarted());
        assertFalse(a.isFinishing());

        // Marking message 2 answered straight in the table is enough for back to pass, so the
        // check reads the current table rather than the list loaded at start.
        main._sqlmovimientos.ExecNonQuery("UPDATE mensajes SET respuesta = 'hecho' WHERE msgid = 2");
        back(a);
        assertEquals("vpda.ventaspda.pedidos", EncuestasTest.nextStarted().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void newMessagesComeFromTheServer() throws Exception {
        CompanyServer.start();
        LocalDate d = LocalDate.now();
        String q = "INSERT INTO edasa_mensajesclientes (idMensaje, idDistribuidor, idCliente, mensaje, fechaDesde, fechaHasta, idUsuario, fecha, hora,"
                + " respuesta, respuestaObligatoria) VALUES (?, ?, ?, ?, ?, ?, 1, ?, '08:30', ?, ?)";
        // Message 10 is new and mandatory, and its client id has a trailing space that the local
        // row keeps as is.
        CompanyServer.central(q, 10, 12, "C1 ", "Nueva promo", d.minusDays(3).toString(), d.plusDays(3).toString(), d.minusDays(3).toString(), "", 1);
        // Message 1 already exists locally, so its text and end date must be replaced rather than
        // a second row added.
        CompanyServer.central(q, 1, 12, "C1", "Precios nuevos desde el lunes", d.minusDays(2).toString(), d.plusDays(9).toString(), d.toString(), "", 0);
        // Rows 11 (already answered), 12 (distributor 13) and 13 (starting 40 days back) must all
        // be skipped.
        CompanyServer.central(q, 11, 12, "C1", "Ya respondido", d.toString(), d.toString(), d.toString(), "si", 0);
        CompanyServer.central(q, 12, 13, "C1", "Otro distribuidor", d.toString(), d.toString(), d.toString(), "", 0);
        CompanyServer.central(q, 13, 12, "C1", "Muy viejo", d.minusDays(40).toString(), d.toString(), d.toString(), "", 0);
        main._g_andina = "SI";
        App.online(true);
        mensajes a = App.start(mensajes.class);
        App.click(a._lbbajarmensajes.getObject());
        // The download runs asynchronously, so the wait covers both the inserted row and the
        // screen restarting itself.
        Dialogos.until(() -> main._sqlmovimientos.ExecQuerySingleResult("SELECT count(*) FROM mensajes WHERE msgid = 10").equals("1")
                && EncuestasTest.peekStarted() != null);
        assertEquals("vpda.ventaspda.mensajes", EncuestasTest.nextStarted().getComponent().getClassName());
        assertEquals(List.of("POST /app/json.php"), CompanyServer.requests);
        assertEquals("12|C1 |Nueva promo|" + d.minusDays(3).format(DMY) + "|" + d.plusDays(3).format(DMY) + "|1|" + d.minusDays(3).format(DMY) + "|08:30||1",
                String.join("|", EncuestasTest.query(main._sqlmovimientos,
                        "SELECT disid, cliid, mensaje, fecdes, fechas, usuid, fecha, hora, respuesta, obligatoria FROM mensajes WHERE msgid = 10")));
        assertEquals("Precios nuevos desde el lunes|" + d.plusDays(9).format(DMY), String.join("|", EncuestasTest.query(main._sqlmovimientos,
                "SELECT mensaje, fechas FROM mensajes WHERE msgid = 1")));
        assertEquals("0", main._sqlmovimientos.ExecQuerySingleResult("SELECT count(*) FROM mensajes WHERE msgid IN (11, 12, 13)"));
        assertEquals(List.of("10 Nueva promo / Respuesta obligatoria", "2 Completar la encuesta / Respuesta obligatoria",
                "1 Precios nuevos desde el lunes / "), items(a));
    }

    @Test
    public void withoutConnectionOrWhenTheServerFailsNothingIsDownloaded() throws Exception {
        CompanyServer.start();
        main._g_dsc = "SI";
        mensajes a = App.start(mensajes.class);
        App.click(a._lbbajarmensajes.getObject());
        // Offline the click sends nothing and the two listed messages remain.
        assertEquals(List.of(), CompanyServer.requests);
        assertNull(EncuestasTest.nextStarted());
        assertEquals(2, a._ltvmensajes._getsize());

        App.online(true);
        // Dropping the server table makes the request fail; the screen then moves on to pedidos,
        // and the five local messages stay as they were.
        CompanyServer.central("DROP TABLE dsc_mensajesclientes");
        App.click(a._lbbajarmensajes.getObject());
        Dialogos.until(() -> EncuestasTest.peekStarted() != null);
        assertEquals(List.of("POST /app/json.php"), CompanyServer.requests);
        Intent next = EncuestasTest.nextStarted();
        assertEquals("vpda.ventaspda.pedidos", next.getComponent().getClassName());
        assertEquals("5", main._sqlmovimientos.ExecQuerySingleResult("SELECT count(*) FROM mensajes"));
    }
}
