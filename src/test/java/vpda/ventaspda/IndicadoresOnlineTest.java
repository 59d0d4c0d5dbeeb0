package vpda.ventaspda;

import static org.junit.Assert.assertEquals;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.CompanyServer;

/** The client's closed-month sales (indicadoresdisonlineclientes2) from the KPI endpoint. */
@RunWith(RobolectricTestRunner.class)
public class IndicadoresOnlineTest {
    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        App.setting("ESCALA", "1");
        App.setting("NRODIS", "12");
        main._cargarseteos();
        App.exec(main._sql, "INSERT INTO clientes (cliid, clicod, cliraz) VALUES (?, ?, ?)", "C1", "001", "Kiosco Ana");
        main._g_clienteseleccionado = "C1";
        CompanyServer.start();
        int y = LocalDate.now().getYear(), m = LocalDate.now().getMonthValue();
        String q = "INSERT INTO kpi_indicadoresClientesCorredor (idDistribuidor, idCliente, anio, mes, detalle, volumenCliente) VALUES (?, ?, ?, ?, ?, ?)";
        CompanyServer.central(q, 12, "C1", y, m, "GASEOSAS", 120);
        CompanyServer.central(q, 12, "C1", y - 1, m, "GASEOSAS", 100);
        CompanyServer.central(q, 12, "C1", y, m, "AGUAS", 30);
        CompanyServer.central(q, 12, "C2", y, m, "AGUAS", 500);
        CompanyServer.central(q, 13, "C1", y, m, "AGUAS", 900);
    }

    @SuppressWarnings("unchecked")
    static List<String> rows(indicadoresdisonlineclientes2 a) throws Exception {
        java.lang.reflect.Field f = b4a.example.flexgrid.class.getDeclaredField("rows");
        f.setAccessible(true);
        List<String> r = new ArrayList<>();
        for (Object[] row : (List<Object[]>) f.get(a._flexgrid1)) r.add(Arrays.toString(row));
        return r;
    }

    @Test
    public void theClientsFiguresComeFromTheServerWithATotal() throws Exception {
        indicadoresdisonlineclientes2 a = App.start(indicadoresdisonlineclientes2.class);
        assertEquals("(C1) Kiosco Ana", a._lbdetalle.getText());
        Dialogos.until(() -> { try { return rows(a).size() > 0; } catch (Exception e) { throw new RuntimeException(e); } });
        List<String> rows = rows(a);
        assertEquals(3, rows.size());
        assertEquals(rows.toString(), true, rows.get(0).startsWith("[AGUAS, 30"));
        assertEquals(rows.toString(), true, rows.get(1).startsWith("[GASEOSAS, 120"));
        assertEquals(rows.toString(), true, rows.get(2).startsWith("[TOTAL, 150"));
        assertEquals(String.format("%02d/%d", LocalDate.now().getMonthValue(), LocalDate.now().getYear()), a._spperiodo.getSelectedItem());
        assertEquals("CORREDOR", a._spfiltro.getSelectedItem());
    }
}
