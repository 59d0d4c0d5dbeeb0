/*
 * Drives the seller's indicator screen under Robolectric. setUp writes a user, settings, three
 * indicator rows and the objective limits. Each test then opens the screen either from the home
 * screen after logging in, or directly with main._g_usuario set. The helpers text and shows read a
 * view by id inside one panel of a._ltvindicadores, so assertions address items by their position
 * in the sorted list. Together the tests check item order, titles, objectives and arrows, the
 * gauge, expanding and collapsing a panel, the detail screens its links start, and the empty case.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The seller's indicators (indicadores) with their gauges, opened from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class IndicadoresTest {
    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        App.exec(main._sql, "INSERT INTO usuarios (usuid, usulogin, usupwd) VALUES (?, ?, ?)", 1, "ana", "111");
        App.setting("ESCALA", "1");
        App.setting("NRODIS", "12");
        App.setting("IDENTIFICADOR", "pda1");
        App.setting("ANDINA", "SI");
        App.setting("VERINDICADORES", "SI");
        // Loads the settings written just above, so those settings must be written before this
        // call.
        main._cargarseteos();
        String cols = "usuid, tipo, cobertura, cobcolor, ratio, ratcolor, cumplimiento, cumcolor, efectividad, efecolor, clicomavance, comcolor,"
                + " efectividadventa, efevencolor, equiposfrio, equiposfriocolor, clifullportafolio, clifullportafoliocolor, vt2sinventa,"
                + " vt2sinventacolor, imperdonables, imperdonablescolor";
        String q = "INSERT INTO coberturaratiovendedor (" + cols + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        // Only this row, user 1 and tipo 1, feeds the list; no 99 from the other two rows appears
        // in the expected titles. The colour columns R, A, V and X decide where each value goes.
        App.exec(main._sql, q, 1, 1, 45, "R", 1.2, "V", 70, "A", 90, "V", 30, "R", 50, "A", 80, "V", 20, "X", 10, "R", 5, "A");
        App.exec(main._sql, q, 1, 2, 99, "V", 9, "V", 99, "V", 99, "V", 99, "V", 99, "V", 99, "V", 99, "V", 99, "V", 99, "V");
        App.exec(main._sql, q, 2, 1, 99, "V", 9, "V", 99, "V", 99, "V", 99, "V", 99, "V", 99, "V", 99, "V", 99, "V", 99, "V");
        App.exec(main._sql, "INSERT INTO indicadoreslimites (indid, indlim1, indlim2) VALUES (?, ?, ?)", 1, 40, 60);
        // Second row for indid 1; the expected objective 70 for COBERTURA comes from this row, not
        // from 60.
        App.exec(main._sql, "INSERT INTO indicadoreslimites (indid, indlim1, indlim2) VALUES (?, ?, ?)", 1, 50, 70);
        App.exec(main._sql, "INSERT INTO indicadoreslimites (indid, indlim1, indlim2) VALUES (?, ?, ?)", 3, 60, 80);
        App.exec(main._sql, "INSERT INTO indicadoreslimites (indid, indlim1, indlim2) VALUES (?, ?, ?)", 8, 50, 75);
        org.robolectric.Robolectric.buildService(firebasemessaging.class).create();
    }

    /**
     * Returns the text of the TextView with the given id inside the panel at position item.
     */
    static String text(indicadores a, int item, int id) throws Exception {
        return ((TextView) a._ltvindicadores._getpanel(item).getObject().findViewById(id)).getText().toString();
    }

    /**
     * True when the view with the given id in the panel at position item is VISIBLE.
     */
    static boolean shows(indicadores a, int item, int id) throws Exception {
        return a._ltvindicadores._getpanel(item).getObject().findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void homeButtonOpensTheIndicatorsRedFirst() throws Exception {
        // Logs in as ana by selecting the first user with password 111; the indicators button must
        // then start indicadores.
        inicio home = App.start(inicio.class);
        ((Spinner) home._spusuario.getObject()).setSelection(0);
        home._edclave.setText("111");
        App.click(home._btningresar.getObject());
        App.click(home._btnindicadores.getObject());
        assertEquals("vpda.ventaspda.indicadores", EncuestasTest.nextStarted().getComponent().getClassName());

        indicadores a = App.start(indicadores.class);
        List<String> titles = new ArrayList<>();
        // Each title joins lbltitle2 and lbltitle, for example COBERTURA and 45%.
        for (int i = 0; i < a._ltvindicadores._getsize(); i++) titles.add(text(a, i, R.id.lbltitle2) + " " + text(a, i, R.id.lbltitle));
        // R items come first, then A, then V, and each group keeps its column order.
        // clifullportafolio, coloured X, is left out, so its 20% is absent.
        assertEquals(List.of("COBERTURA 45%", "COMPRADORES 30%", "VT2 SIN VENTA 10%", "CUMPLIMIENTO 70%", "EFEC. VENTA 50%",
                "IMPERDONABLES 5%", "RATIO 1.2", "EFEC. VISITA 90%", "EQUIPOS FRIO 80%"), titles);
        // limits: the last row of the indicator's id; none gives 1 / 1
        assertEquals("Objetivo: 70 ▼", text(a, 0, R.id.lbindojetivo));
        // The limit data match the arrows: 45 under the lower limit 50 gives ▼, and 70 between 60
        // and 80 gives ►. 90 and 80, at or above their upper limits 1 and 75, give ▲.
        assertEquals("Objetivo: 80 ►", text(a, 3, R.id.lbindojetivo));
        assertEquals("Objetivo: 1 ▲", text(a, 7, R.id.lbindojetivo));
        assertEquals("Objetivo: 75 ▲", text(a, 8, R.id.lbindojetivo));
        // The gauge holds the last item, EQUIPOS FRIO: value 80 with three ranges, the third
        // starting at its upper limit 75.
        assertEquals(80f, a._grafico._valor, 0);
        assertEquals(3, a._grafico._rangos.getSize());
        assertEquals(75f, ((gauge._rango) a._grafico._rangos.Get(2))._desde, 0);
        // COBERTURA shows lbinfo but not lbinfocompra, COMPRADORES shows lbinfocompra, and VT2 SIN
        // VENTA hides lbinfo.
        assertTrue(shows(a, 0, R.id.lbinfo));
        assertFalse(shows(a, 0, R.id.lbinfocompra));
        assertTrue(shows(a, 1, R.id.lbinfocompra));
        assertFalse(shows(a, 2, R.id.lbinfo));
    }

    @Test
    public void anItemExpandsAndCollapsesAndItsLinksOpenTheDetail() throws Exception {
        // Sets the logged user directly, skipping the login that the first test goes through.
        main._g_usuario = 1;
        indicadores a = App.start(indicadores.class);
        // Height before any click; the second click must restore it.
        int collapsed = a._ltvindicadores._getpanel(0).getHeight();
        App.click(a._ltvindicadores._getpanel(0).getObject());
        // The panel tag records the expanded state: TRUE after one click, FALSE after the next.
        assertEquals(Boolean.TRUE, a._ltvindicadores._getpanel(0).getTag());
        assertEquals(indicadores._panelheight, a._ltvindicadores._getpanel(0).getHeight());
        // Panel 1 now starts at panelheight, so the expanded panel pushes the following panels
        // down.
        assertEquals(indicadores._panelheight, anywheresoftware.b4a.objects.ViewWrapper.top(a._ltvindicadores._getpanel(1).getObject()));
        App.click(a._ltvindicadores._getpanel(0).getObject().findViewById(R.id.lbinfo));
        // The COBERTURA link sets main._g_tipoindicador to 1 and starts indicadorescobertura.
        assertEquals(1, main._g_tipoindicador);
        assertEquals("vpda.ventaspda.indicadorescobertura", EncuestasTest.nextStarted().getComponent().getClassName());
        App.click(a._ltvindicadores._getpanel(1).getObject().findViewById(R.id.lbinfocompra));
        assertEquals("vpda.ventaspda.indicadoresnocompradores", EncuestasTest.nextStarted().getComponent().getClassName());
        App.click(a._ltvindicadores._getpanel(0).getObject());
        assertEquals(Boolean.FALSE, a._ltvindicadores._getpanel(0).getTag());
        assertEquals(collapsed, a._ltvindicadores._getpanel(0).getHeight());
    }

    @Test
    public void withoutTheSellersRowTheListIsEmptyAndHomeOpensNothing() throws Exception {
        // User 2's row stays, so the empty list shows that only the logged user's row is read.
        main._sql.ExecNonQuery("DELETE FROM coberturaratiovendedor WHERE usuid = 1");
        inicio home = App.start(inicio.class);
        home._edclave.setText("111");
        App.click(home._btningresar.getObject());
        App.click(home._btnindicadores.getObject());
        // With no row for the user, the indicators button starts no screen.
        assertNull(EncuestasTest.nextStarted());
        indicadores a = App.start(indicadores.class);
        assertEquals(0, a._ltvindicadores._getsize());
    }
}
