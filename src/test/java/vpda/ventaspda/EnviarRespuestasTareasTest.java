/*
 * Tests for sending the task answers of the last 30 days to the central server: opening the screen
 * from inicio's menu, the zipped script and the php page, and the offline and failure cases. setUp
 * seeds login user ana, settings with distributor 12 and ANDINA SI, and three messages. Message 2
 * was answered today, message 4 was answered 40 days ago, and message 5 has no answer.
 * CompanyServer plays the central server: it records requests and holds the edasa_mensajesclientes
 * table that the uploaded script updates.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import anywheresoftware.b4a.keywords.Common;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.CompanyServer;

/** Sending the answers of the last 30 days (enviarrespuestastareas), opened from the home screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class EnviarRespuestasTareasTest {
    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        App.exec(main._sql, "INSERT INTO usuarios (usuid, usulogin, usupwd) VALUES (?, ?, ?)", 1, "ana", "111");
        App.setting("ESCALA", "1");
        App.setting("NRODIS", "12");
        App.setting("IDENTIFICADOR", "pda1");
        App.setting("ANDINA", "SI");
        main._cargarseteos();
        Robolectric.buildService(firebasemessaging.class).create();
        LocalDate d = LocalDate.now();
        // The answer holds a backslash and two single quotes, so the script must escape them for
        // the central row to end up with the identical text.
        MensajesTest.mensaje(2, "C1", "Completar la encuesta", d.minusDays(1), d, 1, "Hecha \\ 'ok'");
        MensajesTest.mensaje(4, "C1", "Viejo", d.minusDays(45), d.minusDays(35), 0, "vieja");
        MensajesTest.mensaje(5, "C1", "Sin responder", d.minusDays(1), d, 0, "");
        // User 3 answered message 2 today at 10:15, within the 30-day window.
        App.exec(main._sqlmovimientos, "UPDATE mensajes SET usuidres = 3, fechares = ?, horares = '10:15:00' WHERE msgid = 2", d.toString());
        // Message 4's answer is 40 days old, outside the window, so its central row must stay
        // empty after a send.
        App.exec(main._sqlmovimientos, "UPDATE mensajes SET usuidres = 3, fechares = ?, horares = '09:00:00' WHERE msgid = 4", d.minusDays(40).toString());
    }

    /**
     * Logs in with password 111, which matches the user seeded in setUp.
     */
    static inicio home() {
        inicio h = App.start(inicio.class);
        h._edclave.setText("111");
        App.click(h._btningresar.getObject());
        return h;
    }

    /**
     * Creates central rows for messages 2 and 4 of distributor 12 (the NRODIS setting) with empty
     * answers, so a send is seen as updates to them.
     */
    static void centralRows() throws Exception {
        CompanyServer.start();
        CompanyServer.folder("/andina/adminv3");
        for (int id : new int[] {2, 4}) CompanyServer.central("INSERT INTO edasa_mensajesclientes (idMensaje, idDistribuidor, respuesta) VALUES (?, 12, '')", id);
    }

    @Test
    public void theRecentAnswersGoAsAZippedScriptAndThePageRunsIt() throws Exception {
        centralRows();
        App.online(true);
        EncuestasTest.menu(home(), "Enviar respuestas tareas");
        assertEquals("vpda.ventaspda.enviarrespuestastareas", EncuestasTest.nextStarted().getComponent().getClassName());

        enviarrespuestastareas a = App.start(enviarrespuestastareas.class);
        // Tapping lbabajo starts the send. The stop button stays visible until the status label
        // gets its final text.
        App.click(a._lbabajo.getObject());
        assertTrue(a._btndetener.getVisible());
        Dialogos.until(() -> !a._lbestado.getText().isEmpty());
        assertEquals("Información ENVIADA.", a._lbestado.getText());
        assertFalse(a._btndetener.getVisible());
        Map<String, Object> row = CompanyServer.rows("SELECT * FROM edasa_mensajesclientes WHERE idMensaje = 2").get(0);
        assertEquals("Hecha \\ 'ok'", row.get("respuesta"));
        assertEquals(3, ((Number) row.get("idUsuarioRespuesta")).intValue());
        assertEquals(LocalDate.now().toString(), row.get("respuestaFecha"));
        assertEquals("10:15:00", row.get("respuestaHora"));
        assertEquals("", CompanyServer.rows("SELECT respuesta FROM edasa_mensajesclientes WHERE idMensaje = 4").get(0).get("respuesta"));

        String name = enviarrespuestastareas._l_archivo;
        // The file name is "envres_" followed by digits. It is both the archivo parameter of the
        // single GET request and the base name of the zip and of the text file inside it.
        assertTrue(name.matches("envres_\\d+"));
        assertEquals(List.of("GET /andina/adminv3/es3450Ui605QeV1.php?archivo=" + name), CompanyServer.requests);
        String script = new String(CompanyServer.unzip("/andina/adminv3/" + name + ".zip").get(name + ".txt"), StandardCharsets.UTF_8);
        assertTrue(script, script.startsWith("START TRANSACTION; \n") && script.trim().endsWith("COMMIT;"));
        // After the send, the local zip and text files are removed.
        assertFalse(new File(Common.File.getDirRootExternal(), "ventaspdatmp/" + name + ".zip").exists());
        assertFalse(new File(Common.File.getDirRootExternal(), name + ".txt").exists());
    }

    @Test
    public void withoutAnswersOrConnectionNothingIsSent() throws Exception {
        // The connection is still off here, so the menu only reports that there is no Internet.
        CompanyServer.start();
        inicio h = home();
        App.answer("OK");
        EncuestasTest.menu(h, "Enviar respuestas tareas");
        assertEquals("No se encuentra conectado a Internet.", App.lastMessage);

        App.online(true);
        // With message 2's answer cleared, the menu reports "Sin respuestas." and starts no
        // screen.
        main._sqlmovimientos.ExecNonQuery("UPDATE mensajes SET respuesta = '' WHERE msgid = 2");
        h = home();
        App.answer("OK");
        EncuestasTest.menu(h, "Enviar respuestas tareas");
        assertEquals("Sin respuestas.", App.lastMessage);
        assertNull(EncuestasTest.nextStarted());

        // only an answer older than 30 days: the screen closes without sending
        enviarrespuestastareas a = App.start(enviarrespuestastareas.class);
        App.click(a._lbabajo.getObject());
        assertTrue(a.isFinishing());
        assertEquals(List.of(), CompanyServer.requests);
    }

    @Test
    public void offlineOrAFailingScriptPageSaySo() throws Exception {
        centralRows();
        // Dropping the central table makes the page's script fail. The first tap happens offline
        // and the second online, and only the online tap reaches the server (one request).
        CompanyServer.central("DROP TABLE edasa_mensajesclientes");
        enviarrespuestastareas a = App.start(enviarrespuestastareas.class);
        App.answer("OK");
        App.click(a._lbabajo.getObject());
        assertEquals("No se encuentra conectado a Internet.", App.lastMessage);
        // Offline, the send never starts, so the stop button is not shown.
        assertFalse(((View) a._btndetener.getObject()).getVisibility() == View.VISIBLE);

        App.online(true);
        App.click(a._lbabajo.getObject());
        Dialogos.until(() -> !a._lbestado.getText().isEmpty());
        assertEquals("ERROR DE ENVIO.", a._lbestado.getText());
        assertEquals(1, CompanyServer.requests.size());
        assertFalse(a._btndetener.getVisible());
    }
}
