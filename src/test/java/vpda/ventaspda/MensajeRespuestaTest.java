/*
 * Exercises mensajerespuesta, which saves the answer to the message chosen in main._g_msgid into
 * the local mensajes table. When online with a region flag set, it also posts the answer to the
 * company server. The flag picks the path and table: g_andina goes to region-a and
 * edasa_mensajesclientes, g_dsc to region-b and dsc_mensajesclientes. Online tests wait with
 * Dialogos.until for the screen to finish, because the post completes after the click returns.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.CompanyServer;

/** Answering a message (mensajerespuesta): saved locally, posted to the server when online. */
@RunWith(RobolectricTestRunner.class)
public class MensajeRespuestaTest {
    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        App.setting("ESCALA", "1");
        App.setting("NRODIS", "12");
        main._cargarseteos();
        LocalDate d = LocalDate.now();
        // Message 2 is mandatory and unanswered; message 4 already holds the answer "antes", which
        // the screen must load for editing.
        MensajesTest.mensaje(2, "C1", "Completar la encuesta", d.minusDays(1), d, 1, "");
        MensajesTest.mensaje(4, "C1", "Ya respondido", d.minusDays(1), d, 0, "antes");
        main._g_clienteseleccionado = "C1";
        main._g_usuario = 3;
        main._g_msgid = 2;
    }

    /**
     * Joins the stored answer, the answering user, the answer date and the length of the answer
     * time. Checking only that length (8 characters) keeps the result independent of the clock.
     */
    static String local(int msgid) {
        return String.join("|", EncuestasTest.query(main._sqlmovimientos, "SELECT respuesta, usuidres, fechares, length(horares) FROM mensajes WHERE msgid = " + msgid));
    }

    @Test
    public void theAnswerIsSavedAndPostedToTheServer() throws Exception {
        CompanyServer.start();
        String q = "INSERT INTO edasa_mensajesclientes (idMensaje, idDistribuidor, idCliente, mensaje, respuesta) VALUES (?, 12, 'C1', ?, '')";
        CompanyServer.central(q, 2, "Completar la encuesta");
        CompanyServer.central(q, 3, "Otro");
        main._g_andina = "SI";
        App.online(true);
        mensajerespuesta a = App.start(mensajerespuesta.class);
        assertEquals("", a._edrespuesta.getText());
        // Leading and trailing spaces must be trimmed and the single quotes kept, both in the
        // local row and on the server.
        a._edrespuesta.setText(" Encuesta hecha, 'ok' ");
        App.click(a._btnactualizar.getObject());
        Dialogos.until(a::isFinishing);
        String today = LocalDate.now().toString();
        assertEquals("Encuesta hecha, 'ok'|3|" + today + "|8", local(2));
        assertEquals(List.of("POST /region-a/query.php"), CompanyServer.requests);
        Map<String, Object> row = CompanyServer.rows("SELECT respuesta, idUsuarioRespuesta, respuestaFecha, respuestaHora FROM edasa_mensajesclientes WHERE idMensaje = 2").get(0);
        assertEquals("Encuesta hecha, 'ok'", row.get("respuesta"));
        assertEquals(3, ((Number) row.get("idUsuarioRespuesta")).intValue());
        assertEquals(today, row.get("respuestaFecha"));
        // Message 3 on the server must stay unanswered, so the update has to target only idMensaje
        // 2.
        assertEquals("", CompanyServer.rows("SELECT respuesta FROM edasa_mensajesclientes WHERE idMensaje = 3").get(0).get("respuesta"));
    }

    @Test
    public void offlineTheAnswerIsOnlySavedAndDscPostsToItsOwnTable() throws Exception {
        CompanyServer.start();
        CompanyServer.central("INSERT INTO dsc_mensajesclientes (idMensaje, idDistribuidor, respuesta) VALUES (4, 12, '')");
        main._g_dsc = "SI";
        main._g_msgid = 4;
        mensajerespuesta a = App.start(mensajerespuesta.class);
        assertEquals("antes", a._edrespuesta.getText());
        a._edrespuesta.setText("despues");
        App.click(a._btnactualizar.getObject());
        assertTrue(a.isFinishing());
        // Offline the answer is written locally, the screen closes at once and no request reaches
        // the server.
        assertEquals("despues|3|" + LocalDate.now() + "|8", local(4));
        assertEquals(List.of(), CompanyServer.requests);

        App.online(true);
        a = App.start(mensajerespuesta.class);
        a._edrespuesta.setText("de nuevo");
        App.click(a._btnactualizar.getObject());
        mensajerespuesta b = a;
        Dialogos.until(b::isFinishing);
        assertEquals(List.of("POST /region-b/query.php"), CompanyServer.requests);
        assertEquals("de nuevo", CompanyServer.rows("SELECT respuesta FROM dsc_mensajesclientes WHERE idMensaje = 4").get(0).get("respuesta"));
    }

    @Test
    public void onlineWithoutARegionTheAnswerIsSavedAndTheScreenCloses() throws Exception {
        CompanyServer.start();
        // With neither g_andina nor g_dsc set, being online still sends nothing, and the answer is
        // only saved locally.
        App.online(true);
        mensajerespuesta a = App.start(mensajerespuesta.class);
        a._edrespuesta.setText("hecho");
        App.click(a._btnactualizar.getObject());
        Dialogos.until(a::isFinishing);
        assertEquals("hecho|3|" + LocalDate.now() + "|8", local(2));
        assertEquals(List.of(), CompanyServer.requests);
    }

    @Test
    public void anEmptyAnswerIsRefusedAndVolverLeaves() throws Exception {
        mensajerespuesta a = App.start(mensajerespuesta.class);
        a._edrespuesta.setText("   ");
        App.answer("OK");
        App.click(a._btnactualizar.getObject());
        assertEquals("Debe ingresar una respuesta.", App.lastMessage);
        assertFalse(a.isFinishing());
        // All four columns are empty or null (the length of a null time is null), so they reduce
        // to three separators, showing nothing was written.
        assertEquals("|||", local(2).replace("null", ""));
        // Volver closes the screen without writing an answer.
        App.click(a._btnvolver.getObject());
        assertTrue(a.isFinishing());
        assertEquals("", main._sqlmovimientos.ExecQuerySingleResult("SELECT respuesta FROM mensajes WHERE msgid = 2"));
    }
}
