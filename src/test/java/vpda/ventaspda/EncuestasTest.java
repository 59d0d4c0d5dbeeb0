/*
 * Robolectric tests for the two client survey screens, run against the app's SQLite databases
 * seeded in setUp. setUp creates client C1, three surveys, their assignments to clients, questions
 * for surveys 50 and 60, and a survey counter of 41, then selects C1 as the current client. Each
 * test opens encuestascliente or encuestascliente2 and checks the listed rows, the numbers taken
 * from the numeros table and the rows copied into the movimientos database. The static helpers
 * rows, query, menu and nextStarted are also called from other test classes, so changing their
 * behaviour affects those tests too.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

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

/** A client's surveys: encuestascliente (older screen) and encuestascliente2 (mandatory surveys). */
@RunWith(RobolectricTestRunner.class)
public class EncuestasTest {
    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        App.setting("ESCALA", "1");
        App.setting("NRODIS", "12");
        main._cargarseteos();
        App.exec(main._sql, "INSERT INTO clientes (cliid, clicod, cliraz) VALUES (?, ?, ?)", "C1", "001", "Kiosco Ana");
        // Survey 50 (campaign 5) is the only one marked mandatory, which is why only its title
        // gets the "(Obligatoria)" prefix in the newer screen.
        App.exec(main._sql, "INSERT INTO encuestas (camid, encdes, encid, encobligatoria) VALUES (?, ?, ?, ?)", 5, "Satisfaccion", 50, "SI");
        App.exec(main._sql, "INSERT INTO encuestas (camid, encdes, encid, encobligatoria) VALUES (?, ?, ?, ?)", 6, "Exhibicion", 60, "NO");
        App.exec(main._sql, "INSERT INTO encuestas (camid, encdes, encid, encobligatoria) VALUES (?, ?, ?, ?)", 7, "Cerrada", 70, "NO");
        // Campaigns 5 and 6 are unanswered for C1 (camrespondio 0) and campaign 7 is already
        // answered, so only 5 and 6 are expected as pending for C1. The C2 row checks that other
        // clients' assignments are not listed.
        for (Object[] r : new Object[][] {{5, 0, "C1"}, {6, 0, "C1"}, {7, 1, "C1"}, {5, 0, "C2"}})
            App.exec(main._sql, "INSERT INTO encuestasclientes (camid, camrespondio, cliid) VALUES (?, ?, ?)", r);
        for (Object[] r : new Object[][] {{50, "Atencion", 1, 1, 5}, {50, "Volveria", 2, 2, 4}, {60, "Frentes", 1, 1, 10}})
            App.exec(main._sql, "INSERT INTO encuestaspreguntas (encid, encpredes, encpreid, encpreord, encpretip) VALUES (?, ?, ?, ?, ?)", r);
        // The counter starts at 41, so the two pending surveys take 42 and 43 and the counter ends
        // at 43.
        App.exec(main._sqlnumeros, "INSERT INTO numeros (encuesta) VALUES (?)", 41);
        main._g_clienteseleccionado = "C1";
        main._g_usuario = 3;
        main._g_usuarionombre = "ANA";
        main._g_device = 9;
        main._g_sucursal = 2;
    }

    /**
     * Returns the GetItem value of every position in the list view as text. The assertions expect
     * each survey's number twice, once for each of its two rows.
     */
    static List<String> rows(anywheresoftware.b4a.objects.ListViewWrapper lv) {
        List<String> r = new ArrayList<>();
        android.widget.ListView v = lv.getObject();
        for (int i = 0; i < v.getCount(); i++) r.add(String.valueOf(lv.GetItem(i)));
        return r;
    }

    /**
     * Runs a query and turns each row into its columns joined by "|", so a row (42, 1) becomes
     * "42|1". Every row is visited through setPosition, and the cursor is closed before returning.
     */
    static List<String> query(SQL db, String sql) {
        List<String> r = new ArrayList<>();
        SQL.CursorWrapper c = new SQL.CursorWrapper();
        c.setObject(db.ExecQuery(sql));
        for (int i = 0; i < c.getRowCount(); i++) {
            c.setPosition(i);
            StringBuilder b = new StringBuilder();
            for (int k = 0; k < c.getColumnCount(); k++) b.append(k == 0 ? "" : "|").append(c.GetString2(k));
            r.add(b.toString());
        }
        c.Close();
        return r;
    }

    /**
     * Lets the activity fill a fake menu, clicks the item with the given title, then runs pending
     * work so the click's effects are visible to the caller.
     */
    static void menu(Activity a, String title) {
        RoboMenu m = new RoboMenu(a);
        a.onCreateOptionsMenu(m);
        ((RoboMenuItem) m.findMenuItem(title)).click();
        App.idle();
    }

    /**
     * Peeks at the next started activity without removing it from the queue.
     */
    static Intent peekStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /**
     * Removes the next started activity from the queue, so a later call sees the one after it, or
     * null when nothing else was started.
     */
    static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pendingSurveysAreListedAndNumberedOnce() {
        encuestascliente a = App.start(encuestascliente.class);
        assertEquals(List.of("42", "42", "43", "43"), rows(a._ltvresultado));
        assertEquals("43", query(main._sqlnumeros, "SELECT encuesta FROM numeros").get(0));
        // Traced: disid 9 comes from g_device, encsuc 2 from g_sucursal, usucodalt 3 and usunomalt
        // ANA from the user globals, and encnum equals encuestaid (42 and 43).
        assertEquals(List.of("5|Satisfaccion|Kiosco Ana|001|C1|9|50|2|42|42|3|ANA", "6|Exhibicion|Kiosco Ana|001|C1|9|60|2|43|43|3|ANA"),
                query(main._sqlmovimientos, "SELECT camid, encdes, cliraz, clicod, cliid, disid, encid, encsuc, encnum, encuestaid, usucodalt, usunomalt FROM encuestas ORDER BY encuestaid"));
        // shown again (back from the questions): the same surveys, no new number
        a = App.start(encuestascliente.class);
        assertEquals(List.of("42", "42", "43", "43"), rows(a._ltvresultado));
        assertEquals("43", query(main._sqlnumeros, "SELECT encuesta FROM numeros").get(0));

        // C9 has no assignments, so the list holds a single "-1" row. Tapping that row must not
        // start the questions screen.
        main._g_clienteseleccionado = "C9";
        a = App.start(encuestascliente.class);
        assertEquals(List.of("-1"), rows(a._ltvresultado));
        Dialogos.tapRow(a._ltvresultado.getObject(), 0);
        assertNull(nextStarted());
    }

    @Test
    public void answerOpensTheQuestionsAndClearDeletesTheAnswers() {
        encuestascliente a = App.start(encuestascliente.class);
        App.exec(main._sqlmovimientos, "INSERT INTO encuestasrespuestas (encuestaid, encpreid, respuesta) VALUES (?, ?, ?)", 42, 1, "Buena");
        App.exec(main._sqlmovimientos, "INSERT INTO encuestasrespuestas (encuestaid, encpreid, respuesta) VALUES (?, ?, ?)", 43, 1, "4");
        // Row 1 is the second row of survey 42.
        Dialogos.tapRow(a._ltvresultado.getObject(), 1);
        menu(a, "Responder");
        assertEquals(42, main._g_encuestaseleccionada);
        assertEquals("vpda.ventaspda.encuestaspreguntas", nextStarted().getComponent().getClassName());

        // Row 2 belongs to survey 43. The first "No" answer keeps every answer; the later "Si"
        // removes only survey 43's answers.
        Dialogos.tapRow(a._ltvresultado.getObject(), 2);
        App.answer("No");
        menu(a, "Eliminar respuestas");
        assertEquals("Desea eliminar respuestas de la encuesta.", App.lastMessage);
        assertEquals(List.of("42|1", "43|1"), query(main._sqlmovimientos, "SELECT encuestaid, encpreid FROM encuestasrespuestas ORDER BY encuestaid"));
        App.answer("Si");
        menu(a, "Eliminar respuestas");
        assertEquals(List.of("42|1"), query(main._sqlmovimientos, "SELECT encuestaid, encpreid FROM encuestasrespuestas"));
    }

    @Test
    public void mandatorySurveysAreMarkedAndAnsweredInTheNewerScreen() {
        encuestascliente2 a = App.start(encuestascliente2.class);
        assertEquals(List.of("42", "42", "43", "43"), rows(a._ltvresultado));
        android.widget.ListView lv = a._ltvresultado.getObject();
        assertEquals("(Obligatoria) Satisfaccion", ((android.widget.TextView) lv.getAdapter().getView(0, null, lv)).getText().toString());
        assertEquals("Exhibicion", ((android.widget.TextView) lv.getAdapter().getView(2, null, lv)).getText().toString());
        assertEquals("43", query(main._sqlnumeros, "SELECT encuesta FROM numeros").get(0));

        Dialogos.tapRow(lv, 3);
        menu(a, "Responder");
        assertEquals(43, main._g_encuestaseleccionada);
        Intent next = nextStarted();
        assertEquals("vpda.ventaspda.encuestaspreguntas", next.getComponent().getClassName());
        // Opening the questions for survey 43 (encid 60, one question) creates one answer row for
        // the "Frentes" question.
        encuestaspreguntas q = org.robolectric.Robolectric.buildActivity(encuestaspreguntas.class, next).setup().get();
        assertEquals(List.of("1", "1"), rows(q._ltvresultado));
        assertEquals(List.of("43|Frentes"), query(main._sqlmovimientos, "SELECT encuestaid, encpredes FROM encuestasrespuestas"));
        menu(q, "Volver");
        assertTrue(q.isFinishing());
    }
}
