/*
 * Opens the survey questions screen in Robolectric for a survey of eleven questions. The tests
 * check that each kind of question opens its dialog or screen and stores its answer in
 * encuestasrespuestas. setUp links stored survey 42 to question set 50 and adds the options of
 * questions 5 and 6, plus a question from another set that must not be listed. Each question takes
 * two list rows, and row gives a question's first row. Every Dialogos or App.answer reply is
 * queued before the tap, because the helpers wait on the main looper for the next dialog to show.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Answering the questions of one survey (encuestaspreguntas), one kind of question after another. */
@RunWith(RobolectricTestRunner.class)
public class EncuestasPreguntasTest {
    // encpreid = encpreord = position in the list / 2 + 1; encpretip
    static final Object[][] PREGUNTAS = {
        {"Fecha de visita", 1}, {"Hora de apertura", 3}, {"Tiene heladera", 4}, {"Comentario", 5}, {"Marca principal", 6},
        {"Exhibidores", 7}, {"Porcentaje de frentes", 8}, {"Porcentaje de quiebre", 10}, {"Ubicacion", 11}, {"Foto", 12}, {"Codigo", 13}};

    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        App.setting("ESCALA", "1");
        main._cargarseteos();
        App.exec(main._sqlmovimientos, "INSERT INTO encuestas (camid, encdes, cliid, encid, encuestaid) VALUES (?, ?, ?, ?, ?)", 5, "Satisfaccion", "C1", 50, 42);
        // encpreid and encpreord both equal the array position plus 1, so the PREGUNTAS order is
        // the list order.
        for (int i = 0; i < PREGUNTAS.length; i++)
            App.exec(main._sql, "INSERT INTO encuestaspreguntas (encid, encpredes, encpreid, encpreord, encpretip) VALUES (?, ?, ?, ?, ?)",
                    50, PREGUNTAS[i][0], i + 1, i + 1, PREGUNTAS[i][1]);
        // Options are ordered by encpreopcord: Coca and Pepsi for question 5, and A, B and C for
        // question 6.
        for (Object[] r : new Object[][] {{5, "Coca", 1}, {5, "Pepsi", 2}, {6, "A", 1}, {6, "B", 2}, {6, "C", 3}})
            App.exec(main._sql, "INSERT INTO encuestaspreguntasopciones (encid, encpreid, encpreopcdes, encpreopcord) VALUES (50, ?, ?, ?)", r);
        // This set-60 question shares encpreid 1 with set 50. The 22-row count below confirms it
        // is left out, since including it would give 24.
        App.exec(main._sql, "INSERT INTO encuestaspreguntas (encid, encpredes, encpreid, encpreord, encpretip) VALUES (?, ?, ?, ?, ?)", 60, "Otra encuesta", 1, 1, 5);
        main._g_encuestaseleccionada = 42;
    }

    /**
     * Reads the stored answer of one question of survey 42.
     */
    static String respuesta(int encpreid) {
        return main._sqlmovimientos.ExecQuerySingleResult("SELECT respuesta FROM encuestasrespuestas WHERE encuestaid = 42 AND encpreid = " + encpreid);
    }

    /**
     * Gives the first of a question's two rows: question 4 maps to row 6, and its answer row is 7.
     */
    static int row(int encpreid) {
        return (encpreid - 1) * 2;
    }

    @Test
    public void questionsAreListedWithAnEmptyAnswerEach() {
        encuestaspreguntas a = App.start(encuestaspreguntas.class);
        List<String> rows = EncuestasTest.rows(a._ltvresultado);
        // Each question adds two rows, both holding its encpreid, so 11 × 2 = 22.
        assertEquals(22, rows.size());
        assertEquals("1", rows.get(0));
        assertEquals("11", rows.get(21));
        // Opening the screen creates one empty answer per question, copying the description.
        // Opening it again adds no duplicates.
        assertEquals("11", main._sqlmovimientos.ExecQuerySingleResult("SELECT count(*) FROM encuestasrespuestas WHERE encuestaid = 42 AND respuesta = ''"));
        assertEquals("Comentario", main._sqlmovimientos.ExecQuerySingleResult("SELECT encpredes FROM encuestasrespuestas WHERE encpreid = 4"));
        App.start(encuestaspreguntas.class);
        assertEquals("11", main._sqlmovimientos.ExecQuerySingleResult("SELECT count(*) FROM encuestasrespuestas"));

        // A survey with no questions shows a single -1 row, and tapping that row sets the selected
        // question to 0.
        main._g_encuestaseleccionada = 99;
        a = App.start(encuestaspreguntas.class);
        assertEquals(List.of("-1"), EncuestasTest.rows(a._ltvresultado));
        Dialogos.tapRow(a._ltvresultado.getObject(), 0);
        assertEquals(0, main._g_encuestapreid);
    }

    @Test
    public void eachKindOfQuestionSavesItsAnswer() {
        encuestaspreguntas a = App.start(encuestaspreguntas.class);
        Object lv = a._ltvresultado.getObject();
        // Dates are stored as dd/MM/yyyy and times as HH:mm. The time dialog is opened from the
        // answer row, which behaves like the question row.
        Dialogos.date(2026, 3, 5, "Seleccionar");
        Dialogos.tapRow(lv, row(1));
        assertEquals("05/03/2026", respuesta(1));
        Dialogos.time(9, 5, "Seleccionar");
        Dialogos.tapRow(lv, row(2) + 1);
        assertEquals("09:05", respuesta(2));
        Dialogos.pick("SI");
        Dialogos.tapRow(lv, row(3));
        assertEquals("SI", respuesta(3));
        // Free text is stored verbatim, quotes included.
        App.answer("Seleccionar", "Muy 'buena' atencion");
        Dialogos.tapRow(lv, row(4));
        assertEquals("Muy 'buena' atencion", respuesta(4));
        Dialogos.pick("Pepsi");
        Dialogos.tapRow(lv, row(5));
        assertEquals("Pepsi", respuesta(5));
        // Ticked options are joined with commas in list order.
        Dialogos.tick("A", "C");
        Dialogos.tapRow(lv, row(6));
        assertEquals("A,C", respuesta(6));
        App.answer("Aceptar", "80");
        Dialogos.tapRow(lv, row(7));
        assertEquals("80", respuesta(7));
        App.answer("Aceptar", "100");
        Dialogos.tapRow(lv, row(8));
        assertEquals("100", respuesta(8));
        // The scanner stub returns this code, which becomes the answer of question 11.
        ice.zxing.b4aZXingLib.nextContents = "7790001000017";
        Dialogos.tapRow(lv, row(11));
        assertEquals("7790001000017", respuesta(11));
        assertEquals(11, main._g_encuestapreid);

        // the list shows each answer under its question
        android.widget.ListView v = (android.widget.ListView) lv;
        // The answer row's second child holds the texts, and the first of them is the answer.
        android.widget.LinearLayout answerRow = (android.widget.LinearLayout) v.getAdapter().getView(row(4) + 1, null, v);
        android.widget.LinearLayout texts = (android.widget.LinearLayout) answerRow.getChildAt(1);
        assertEquals("Muy 'buena' atencion", ((android.widget.TextView) texts.getChildAt(0)).getText().toString());

        // answered again: the stored answer is offered first
        Dialogos.tick("B", "C");
        Dialogos.tapRow(lv, row(6));
        assertEquals("B,C", respuesta(6));
        Dialogos.pick("Coca");
        Dialogos.tapRow(lv, row(5) + 1);
        assertEquals("Coca", respuesta(5));
        Dialogos.time(10, 30, "Seleccionar");
        Dialogos.tapRow(lv, row(2) + 1);
        assertEquals("10:30", respuesta(2));
        Dialogos.pick("NO");
        Dialogos.tapRow(lv, row(3));
        assertEquals("NO", respuesta(3));
        // The value -2 would show that the dialog never ran. The stored NO is pre-checked at
        // position 1, and cancelling keeps it.
        int[] checked = {-2};
        Dialogos.next(d -> { checked[0] = d.getListView().getCheckedItemPosition(); d.cancel(); });
        Dialogos.tapRow(lv, row(3) + 1);
        assertEquals(1, checked[0]);
        assertEquals("NO", respuesta(3));
    }

    @Test
    public void wrongOrCancelledAnswersKeepThePreviousOne() {
        encuestaspreguntas a = App.start(encuestaspreguntas.class);
        Object lv = a._ltvresultado.getObject();
        // A value of 150 is out of range for a percentage, so the error is shown and the empty
        // answer stays.
        Dialogos.button("Aceptar", "150");
        Dialogos.button("OK");
        Dialogos.tapRow(lv, row(7));
        assertEquals("Porcentaje incorrecto.", Dialogos.lastMessage);
        assertEquals("", respuesta(7));

        // Cancelling the option list shows a warning. Cancelling the date picker, or a scan with
        // no result, shows nothing and stores nothing.
        Dialogos.next(d -> d.cancel());
        Dialogos.button("OK");
        Dialogos.tapRow(lv, row(5));
        assertEquals("Debe selecionar una respuesta.", Dialogos.lastMessage);
        assertEquals("", respuesta(5));

        Dialogos.date(2026, 3, 5, "Cancelar");
        Dialogos.tapRow(lv, row(1));
        assertEquals("", respuesta(1));

        ice.zxing.b4aZXingLib.nextContents = null;
        Dialogos.tapRow(lv, row(11));
        assertEquals("", respuesta(11));
    }

    @Test
    public void locationAndPhotoQuestionsOpenTheirScreens() {
        encuestaspreguntas a = App.start(encuestaspreguntas.class);
        Object lv = a._ltvresultado.getObject();
        // With no SIM operator, the location question opens nothing; once an operator is set, it
        // opens geoencuestas.
        Dialogos.tapRow(lv, row(9));
        assertNull(EncuestasTest.nextStarted());
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("72207");
        Dialogos.tapRow(lv, row(9));
        assertEquals("vpda.ventaspda.geoencuestas", EncuestasTest.nextStarted().getComponent().getClassName());
        assertEquals(9, main._g_encuestapreid);
        // The photo question clears any previous photo name before opening the camera screen.
        main._g_encuestafoto = "vieja.jpg";
        Dialogos.tapRow(lv, row(10));
        assertEquals("vpda.ventaspda.tomarfotoencuestas", EncuestasTest.nextStarted().getComponent().getClassName());
        assertEquals("", main._g_encuestafoto);
        assertEquals(10, main._g_encuestapreid);
    }
}
