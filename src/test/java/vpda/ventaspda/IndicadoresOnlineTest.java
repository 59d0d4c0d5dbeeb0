/*
 * Tests for the screen showing the selected client's closed-month figures read from the central
 * KPI tables. setUp seeds rows for client C1 of distributor 12 (this year and last year), for
 * another client and for another distributor. The grid fills asynchronously, so tests poll the
 * flexgrid's private row list until data appears, and pick changes a spinner the way a user would.
 * Each filter reads its own table, and g_tipoinformecierre 1 sums every client of the distributor.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.widget.Spinner;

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
        // For C1 this month GASEOSAS is 120 and AGUAS is 30, and last year's GASEOSAS is 100. The
        // C2 row and distributor 13's row must not appear in C1's default report.
        CompanyServer.central(q, 12, "C1", y, m, "GASEOSAS", 120);
        CompanyServer.central(q, 12, "C1", y - 1, m, "GASEOSAS", 100);
        CompanyServer.central(q, 12, "C1", y, m, "AGUAS", 30);
        CompanyServer.central(q, 12, "C2", y, m, "AGUAS", 500);
        CompanyServer.central(q, 13, "C1", y, m, "AGUAS", 900);
    }

    /**
     * Reads flexgrid's private "rows" field by reflection and renders each row with
     * Arrays.toString, for example "[AGUAS, 30, ...]", so the tests can match by prefix.
     */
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
        // The figures arrive from the server in the background, so this waits for the first row.
        // Reflection exceptions are rethrown unchecked because the condition cannot throw checked
        // ones.
        Dialogos.until(() -> { try { return rows(a).size() > 0; } catch (Exception e) { throw new RuntimeException(e); } });
        List<String> rows = rows(a);
        assertEquals(3, rows.size());
        assertEquals(rows.toString(), true, rows.get(0).startsWith("[AGUAS, 30"));
        assertEquals(rows.toString(), true, rows.get(1).startsWith("[GASEOSAS, 120"));
        // Expected total: 120 + 30 = 150, after the two details in alphabetical order.
        assertEquals(rows.toString(), true, rows.get(2).startsWith("[TOTAL, 150"));
        assertEquals(String.format("%02d/%d", LocalDate.now().getMonthValue(), LocalDate.now().getYear()), a._spperiodo.getSelectedItem());
        assertEquals("CORREDOR", a._spfiltro.getSelectedItem());
    }

    /** Picks an item of a spinner as a person would and waits for the grid to show the wanted first row. */
    static List<String> pick(indicadoresdisonlineclientes2 a, anywheresoftware.b4a.objects.SpinnerWrapper sp, int index, String first) throws Exception {
        ((Spinner) sp.getObject()).setSelection(index);
        // Waiting for the expected first row, not just for any row, keeps the old period's rows
        // from passing the check before the refresh lands.
        Dialogos.until(() -> { try { List<String> r = rows(a); return r.size() > 0 && r.get(0).startsWith(first); } catch (Exception e) { throw new RuntimeException(e); } });
        return rows(a);
    }

    /**
     * Opens the screen and waits for its first data. Callers then reach the screen through
     * mostCurrent.
     */
    static List<String> opened() throws Exception {
        indicadoresdisonlineclientes2 a = App.start(indicadoresdisonlineclientes2.class);
        Dialogos.until(() -> { try { return rows(a).size() > 0; } catch (Exception e) { throw new RuntimeException(e); } });
        return rows(a);
    }

    @Test
    public void anotherPeriodComparesWithTheYearBeforeItAndAnEmptyOneSaysSo() throws Exception {
        int y = LocalDate.now().getYear(), m = LocalDate.now().getMonthValue();
        String q = "INSERT INTO kpi_indicadoresClientesCorredor (idDistribuidor, idCliente, anio, mes, detalle, volumenCliente) VALUES (?, ?, ?, ?, ?, ?)";
        CompanyServer.central(q, 12, "C1", y - 2, m, "GASEOSAS", 80);
        opened();
        indicadoresdisonlineclientes2 a = indicadoresdisonlineclientes2.mostCurrent;
        // Index 12 is the same month one year earlier. Traced: 100 against 80 from two years back
        // gives a difference of 20, and 20 / 80 = 25%.
        List<String> rows = pick(a, a._spperiodo, 12, "[GASEOSAS, 100");
        assertEquals(String.format("%02d/%d", m, y - 1), a._spperiodo.getSelectedItem());
        assertEquals(rows.toString(), 2, rows.size());
        assertEquals(rows.toString(), true, rows.get(0).startsWith("[GASEOSAS, 100.0, 80.0, 20.0, 25%"));
        assertEquals(rows.toString(), true, rows.get(1).startsWith("[TOTAL, 100.0, 80.0, 20.0, 25%"));
        // The last period is 01/2017, which has no data, so the grid shows a single "Sin
        // información." row.
        rows = pick(a, a._spperiodo, a._spperiodo.getSize() - 1, "[Sin información.");
        assertEquals("01/2017", a._spperiodo.getSelectedItem());
        assertEquals(rows.toString(), 1, rows.size());
    }

    @Test
    public void eachFilterReadsItsOwnTable() throws Exception {
        int y = LocalDate.now().getYear(), m = LocalDate.now().getMonthValue();
        // Filter positions 0 to 2 map to the SKUClaves, VIP and Marca tables. Each table also gets
        // a C2 row that must be left out, so every total stays 7.0.
        String[][] t = {{"SKUClaves", "COCA 2L"}, {"VIP", "VIP GASEOSAS"}, {"Marca", "SPRITE"}};
        for (String[] x : t) {
            String q = "INSERT INTO kpi_indicadoresClientes" + x[0] + " (idDistribuidor, idCliente, anio, mes, detalle, volumenCliente) VALUES (?, ?, ?, ?, ?, ?)";
            CompanyServer.central(q, 12, "C1", y, m, x[1], 7);
            CompanyServer.central(q, 12, "C2", y, m, "OTRO", 9);
        }
        opened();
        indicadoresdisonlineclientes2 a = indicadoresdisonlineclientes2.mostCurrent;
        for (int i = 0; i < t.length; i++) {
            List<String> rows = pick(a, a._spfiltro, i, "[" + t[i][1]);
            assertEquals(new String[]{"SKU'S CLAVES", "AGRUPACION VIP", "MARCA"}[i], a._spfiltro.getSelectedItem());
            assertEquals(rows.toString(), 2, rows.size());
            assertEquals(rows.toString(), true, rows.get(1).startsWith("[TOTAL, 7.0"));
        }
    }

    @Test
    public void theAllClientsReportSumsEveryClientOfTheDistributor() throws Exception {
        // With report type 1, AGUAS is 30 + 500 = 530 and the total is 120 + 530 = 650.
        // Distributor 13's 900 stays out.
        main._g_tipoinformecierre = 1;
        List<String> rows = opened();
        assertEquals(rows.toString(), 3, rows.size());
        assertEquals(rows.toString(), true, rows.get(0).startsWith("[AGUAS, 530"));
        assertEquals(rows.toString(), true, rows.get(2).startsWith("[TOTAL, 650"));
    }
}
