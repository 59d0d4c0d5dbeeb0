/*
 * Drives the receipt screens through Robolectric: pagos1 with its payment lines, pagos2 with the
 * documents being paid, and capturadefirma for the signature. setUp seeds a client, a bank, an
 * invoice and an order, plus three preloaded documents in reciboscomprobantestmp. It then loads
 * the settings into main's globals and marks a new receipt numbered 42. Payment lines are written
 * straight to recibosformapagotmp, standing in for the payment screens. The assertions read the
 * list rows, the menu, the next started screen and the rows a confirmed receipt writes.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.keywords.Common;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The receipt being made (pagos1), its documents (pagos2) and its signature (capturadefirma). */
@RunWith(RobolectricTestRunner.class)
public class Pagos1Test {
    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        // Recibos is reset before every test along with the process and the databases.
        Recibos.reset();
        App.setting("SUCURSALREC", "1");
        App.setting("DECIMALES", "2");
        // The receipt counter starts at 41, and a confirmed receipt is expected to store 42 there.
        App.exec(main._sqlnumeros, "INSERT INTO numeros (recibo, gasto) VALUES (?, ?)", 41, 0);
        App.exec(main._sql, "INSERT INTO clientes (cliid, clicod, cliraz, clifacconsolidada) VALUES (?, ?, ?, ?)", "C1", "001", "Kiosco Ana", 0);
        App.exec(main._sql, "INSERT INTO bancos (banid, bandes) VALUES (?, ?)", 2, "Banco Nacion");
        // Invoice 7 totals 200 with 50 already paid, so paying 150 on it should bring facpagado to
        // 200.
        App.exec(main._sqlmovimientos, "INSERT INTO facturas (facid, cliid, facanu, factot, facpagado) VALUES (?, ?, ?, ?, ?)", 7, "C1", 0, 200, 50);
        App.exec(main._sqlmovimientos, "INSERT INTO pedidos (pedid, cliid, pedanu, pedtot, pedpagado) VALUES (?, ?, ?, ?, ?)", 3, "C1", 0, 40, 0);
        // the documents as pagos preloads them, with the amounts the user set on them
        document(1, "A0001-00000010", 150, "FAC", 150, 7);
        document(2, "P0001-00000005", 40, "PED", 40, 3);
        document(3, "CTA-77", 0, "CTA", 70, 0);
        // Loads the settings stored above into main's globals. Tests that add a setting call it
        // again.
        main._cargarseteos();
        main._g_usuario = 1;
        main._g_usuarionombre = "ANA";
        main._g_clienteseleccionado = "C1";
        main._g_nuevorecibo = 1;
        main._g_recibo = 42;
    }

    /**
     * The line number is stored in recid and serves as the document's row key in the draft table.
     */
    static void document(int line, String comnum, double imp, String tipo, double tot, int facid) {
        App.exec(main._sqlmovimientos, "INSERT INTO reciboscomprobantestmp (recid, comnum, comimp, comtipo, comtot, facid) VALUES (?, ?, ?, ?, ?, ?)", line, comnum, imp, tipo, tot, facid);
    }

    /** A payment line as the payment screens write it (cash 1, cheque 2). */
    static void payment(int line, int tipo, double importe) {
        // Bank, holder, number, branch and account are filled only for a cheque (type 2), and only
        // a cheque is marked as an e-cheque.
        App.exec(main._sqlmovimientos, "INSERT INTO recibosformapagotmp (recid, rectipforpag, banid, titular, numero, sucursal, chequefec, chequefecven, cuenta, importe, echeque) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                line, tipo, tipo == 2 ? 2 : 0, tipo == 2 ? "Ana" : "", tipo == 2 ? "123" : "", tipo == 2 ? "045" : "", "1/3/2026", "1/4/2026", tipo == 2 ? "999" : "", importe, tipo == 2 ? 1 : 0);
    }

    @Test
    public void paymentMethodsOpenTheirScreensAndTheLinesListShowAndDelete() {
        payment(1, 1, 140);
        payment(2, 2, 50);
        pagos1 a = App.start(pagos1.class);
        // Branch 1 and receipt 42 are padded to four and eight digits.
        assertEquals("Nro.: 0001-00000042", a._lbnumerorec.getText());
        // The total is the sum of the two payment lines, 140 + 50.
        assertEquals("190", a._lbtotal.getText());
        assertEquals("PESOS : 140 | CHEQUE: 50", Recibos.row(a._ltvformapago, 0) + " | " + Recibos.row(a._ltvformapago, 1));
        assertEquals(190, main._g_reciboformapagototal, 0.001);
        assertEquals(Arrays.asList("Pesos", "Cheque", "Transferencia", "Rentención", "Eliminar", "Detalle"), Recibos.menuTitles(a));
        String[][] menus = {{"Pesos", "pesos"}, {"Cheque", "cheque"}, {"Transferencia", "fptransferencia"}, {"Rentención", "fpretencion"}};
        for (String[] m : menus) {
            // The flag is cleared before each pick, so every item is shown to set it to 1 on its
            // own.
            main._g_nuevoreciboformapago = 0;
            Recibos.menu(a, m[0]);
            assertEquals(m[1], Recibos.nextStartedName());
            assertEquals(1, main._g_nuevoreciboformapago);
        }

        Recibos.clickRow(a._ltvformapago, 1);
        Recibos.menu(a, "Detalle");
        assertEquals("cheque", Recibos.nextStartedName());
        assertEquals(2, main._g_recidite);
        assertEquals(0, main._g_nuevoreciboformapago);

        Recibos.clickRow(a._ltvformapago, 0);
        Recibos.answer("Si");
        // Deleting the cash line after confirming leaves only the cheque, and the total drops to
        // 50.
        Recibos.menu(a, "Eliminar");
        assertEquals("Desea eliminar la forma de pago.", Recibos.last());
        assertEquals(1, Recibos.rows(a._ltvformapago));
        assertEquals("CHEQUE: 50", Recibos.row(a._ltvformapago, 0));
        assertEquals(50, main._g_reciboformapagototal, 0.001);

        App.click(a._btncomprobantes.getObject());
        assertEquals("pagos2", Recibos.nextStartedName());
        // The observations panel replaces the receipt panel until it is accepted.
        App.click(a._btnobs.getObject());
        assertTrue(a._pnlobs.getVisible());
        assertFalse(a._pnlrecibo.getVisible());
        App.click(a._btnaceptarobs.getObject());
        assertTrue(a._pnlrecibo.getVisible());
    }

    /**
     * When the selected last row is deleted, the selection falls back to the first row.
     */
    @Test
    public void afterTheLastPaymentIsDeletedTheMenuActsOnTheFirst() {
        payment(1, 1, 140);
        payment(2, 2, 50);
        pagos1 a = App.start(pagos1.class);
        Recibos.clickRow(a._ltvformapago, 1);
        Recibos.answer("Si");
        Recibos.menu(a, "Eliminar");
        assertEquals(1, Recibos.rows(a._ltvformapago));
        Recibos.menu(a, "Detalle");
        assertEquals("pesos", Recibos.nextStartedName());
        assertEquals(1, main._g_recidite);
    }

    @Test
    public void confirmWritesTheReceiptItsDocumentsPaymentsAndPaidAmounts() {
        payment(1, 1, 140);
        payment(2, 2, 50);
        pagos1 a = App.start(pagos1.class);
        // The observation typed on screen is saved as recobs.
        a._edrecobs.setText("Pago en mostrador");
        App.click(a._btnconfirmar.getObject());
        assertTrue(a.isFinishing());
        // Confirming advances the receipt counter from 41 to 42.
        assertEquals("42", Recibos.one(main._sqlnumeros, "SELECT recibo FROM numeros"));
        assertEquals(Collections.singletonList("42|1|42|C1|Kiosco Ana|190|0|Pago en mostrador|ANA|0"),
                Recibos.query(main._sqlmovimientos, "SELECT recid, recsuc, recnum, cliid, cliraz, rectot, recanu, recobs, usunomalt, bloquea FROM recibos"));
        assertEquals(Arrays.asList("A0001-00000010|150|FAC|7", "P0001-00000005|40|PED|3"),
                Recibos.query(main._sqlmovimientos, "SELECT comnum, comimp, comtipo, facid FROM reciboscomprobantes WHERE recid = 42"));
        assertEquals(Arrays.asList("1|1|0||140|0", "2|2|2|Ana|50|1"),
                Recibos.query(main._sqlmovimientos, "SELECT recidite, rectipforpag, banid, titular, importe, echeque FROM recibosformapago WHERE recid = 42 ORDER BY recidite"));
        // The invoice's earlier 50 plus this 150 gives 200, and the order's 0 plus 40 gives 40.
        assertEquals("200", Recibos.one(main._sqlmovimientos, "SELECT facpagado FROM facturas WHERE facid = 7"));
        assertEquals("40", Recibos.one(main._sqlmovimientos, "SELECT pedpagado FROM pedidos WHERE pedid = 3"));
    }

    @Test
    public void confirmChecksTheNumberTheTotalsAndMarksABlockedClient() throws Exception {
        // Manual numbering shows the number field. The setting is reloaded before the screen is
        // built.
        App.setting("PAGOSNUMMAN", "SI");
        main._cargarseteos();
        // A consolidated client makes the saved receipt carry bloquea 1.
        App.exec(main._sql, "UPDATE clientes SET clifacconsolidada = 1");
        payment(1, 1, 100);
        // The screen is built through a controller so that it can be paused and resumed later.
        ActivityController<pagos1> c = Robolectric.buildActivity(pagos1.class).setup();
        App.idle();
        pagos1 a = c.get();
        assertTrue(a._ednumero.getVisible());

        Recibos.answer("OK");
        App.click(a._btnconfirmar.getObject());
        // With manual numbering the empty number is refused first.
        assertEquals("Debe ingresar el Nro. de recibo.", Recibos.last());

        a._ednumero.setText("r-9");
        Recibos.answer("OK");
        App.click(a._btnconfirmar.getObject());
        // Payments of 100 do not match the documents' 150 + 40, so nothing is saved and the
        // counter stays at 41.
        assertEquals("El total de la forma de pago es incorrecto.", Recibos.last());
        assertEquals("41", Recibos.one(main._sqlnumeros, "SELECT recibo FROM numeros"));
        assertEquals("0", Recibos.one(main._sqlmovimientos, "SELECT COUNT(*) FROM recibos"));

        // the cash screen adds the rest; back on this screen the totals are read again
        payment(2, 1, 90);
        // Pausing and resuming makes the screen read the totals again, so the added 90 brings
        // payments to 190.
        c.pause().resume();
        App.idle();
        App.click(a._btnconfirmar.getObject());
        assertTrue(a.isFinishing());
        // The typed number is saved in capitals as recnumcarga, and bloquea is 1 for this client.
        assertEquals(Collections.singletonList("42|190|R-9|1"), Recibos.query(main._sqlmovimientos, "SELECT recid, rectot, recnumcarga, bloquea FROM recibos"));
    }

    @Test
    public void withPaymentsOnlyForDocumentsNothingIsPaidBeforeAnAmountIsSet() throws Exception {
        App.setting("PAGOSOLOASO", "SI");
        main._cargarseteos();
        // All document amounts are zeroed, so the receipt total is 0 before the screen opens.
        main._sqlmovimientos.ExecNonQuery("UPDATE reciboscomprobantestmp SET comimp = 0");
        pagos1 a = App.start(pagos1.class);
        assertEquals("0", a._lbtotal.getText());
        Recibos.menu(a, "Pesos");
        // With payments only against documents and nothing owed, neither payment screen opens.
        Recibos.menu(a, "Cheque");
        assertNull(Recibos.nextStarted());
        Recibos.answer("OK");
        App.click(a._btnconfirmar.getObject());
        // Confirming with both totals at 0 still fails on the mismatch check, and the screen stays
        // open.
        assertEquals("El total de la forma de pago no coincide con el total del recibo.", Recibos.last());
        assertFalse(a.isFinishing());
    }

    @Test
    public void aSavedReceiptShowsItsPaymentsAndTheirDetail() {
        // A saved receipt is read from recibos and recibosformapago by _g_recid instead of from
        // the draft tables.
        main._g_nuevorecibo = 0;
        main._g_recid = 5;
        App.exec(main._sqlmovimientos, "INSERT INTO recibos (recid, recsuc, recnum, recfec, rectot, recobs, recnumcarga, cliid) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", 5, 1, 5, "1/3/2026", 150, "obs", "R-1", "C1");
        App.exec(main._sqlmovimientos, "INSERT INTO recibosformapago (recid, recidite, rectipforpag, importe) VALUES (?, ?, ?, ?)", 5, 1, 1, 100);
        App.exec(main._sqlmovimientos, "INSERT INTO recibosformapago (recid, recidite, rectipforpag, banid, titular, numero, sucursal, chequefec, chequefecven, cuenta, importe, echeque) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                5, 2, 2, 2, "Ana", "123", "045", "1/3/2026", "1/4/2026", "999", 50, 1);
        pagos1 a = App.start(pagos1.class);
        assertEquals("Ventas PDA - Detalle Recibo", a.getTitle().toString());
        // A saved receipt offers only Detalle, and its observation cannot be edited.
        assertEquals(Collections.singletonList("Detalle"), Recibos.menuTitles(a));
        assertEquals("Nro.: 0001-00000005", a._lbnumerorec.getText());
        assertEquals("obs", a._edrecobs.getText());
        assertFalse(a._edrecobs.getEnabled());
        assertEquals("PESOS : 100", Recibos.row(a._ltvformapago, 0));
        Recibos.clickRow(a._ltvformapago, 1);
        Recibos.answer("OK");
        Recibos.menu(a, "Detalle");
        // The bank name is looked up from bancos by banid 2. Splitting the text on Common.CRLF
        // lets the expected text use plain escapes.
        assertEquals("Banco: Banco Nacion\r\nTitular: Ana\r\nSucursal: 045\r\nNúmero: 123\r\nCuenta: 999\r\nFecha: 1/3/2026\r\n"
                + "Vencimiento: 1/4/2026\r\nImporte: $ 50\r\nCheque Electrónico", Recibos.last().replace(Common.CRLF, "\r\n"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSignatureIsDrawnWithTheFingerAndSavedWhereThePdfReadsIt() throws Exception {
        pagos1 a = App.start(pagos1.class);
        App.click(a._btnfirma.getObject());
        assertEquals("capturadefirma", Recibos.nextStartedName());
        // The signature file is named after the padded receipt number.
        assertEquals("0001-00000042", main._g_filefirmarecibo);

        capturadefirma f = App.start(capturadefirma.class);
        View panel = capturadefirma._sd.Panel.getObject();
        long t = SystemClock.uptimeMillis();
        // One stroke goes right from (10,20) to (60,20) and then down to (60,80), forming an L.
        int[][] stroke = {{MotionEvent.ACTION_DOWN, 10, 20}, {MotionEvent.ACTION_MOVE, 60, 20}, {MotionEvent.ACTION_MOVE, 60, 80}, {MotionEvent.ACTION_UP, 60, 80}};
        for (int[] s : stroke) panel.dispatchTouchEvent(MotionEvent.obtain(t, t, s[0], s[1], s[2], 0));
        App.click(f._btnguardar);
        assertTrue(f.isFinishing());
        // The file is written under the external root, and its name adds the frec prefix to the
        // receipt number.
        byte[] png = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(Common.File.getDirRootExternal(), "ventaspdatmp/firmas/frec0001-00000042.png"));
        // Bytes 1 to 3 of a PNG header spell PNG.
        assertEquals("PNG", new String(png, 1, 3));
        Bitmap drawn = capturadefirma._sd.Canvas.getBitmap().getObject();
        // (35,20) lies on the horizontal segment and (60,50) on the vertical one. (30,60) lies off
        // both segments and stays white.
        assertEquals(Color.BLACK, drawn.getPixel(35, 20));
        assertEquals(Color.BLACK, drawn.getPixel(60, 50));
        assertEquals(Color.WHITE, drawn.getPixel(30, 60));
    }

    @Test
    public void theDocumentsOfANewReceiptShowPaidAndTotalAndAPaymentIsZeroed() {
        main._g_abonacon = 0;
        pagos2 a = App.start(pagos2.class);
        // Three documents give six rows: the type and number, then the paid amount and the total.
        assertEquals(6, Recibos.rows(a._ltvitems));
        assertEquals("FAC A0001-00000010", Recibos.row(a._ltvitems, 0));
        assertEquals("PAGADO: $ 150 | TOTAL: $ 150", Recibos.row(a._ltvitems, 1));
        // Row 5 is the CTA document's second row, with 0 paid of 70.
        assertEquals("PAGADO: $ 0 | TOTAL: $ 70", Recibos.row(a._ltvitems, 5));
        assertEquals(Arrays.asList("Modificar", "Borrar pagado"), Recibos.menuTitles(a));

        Recibos.clickRow(a._ltvitems, 1);
        Recibos.answer("Si");
        Recibos.menu(a, "Borrar pagado");
        assertEquals("Desea poner en cero el importe pagado.", Recibos.last());
        assertEquals("0", Recibos.one(main._sqlmovimientos, "SELECT comimp FROM reciboscomprobantestmp WHERE recid = 1"));
        assertEquals("PAGADO: $ 0 | TOTAL: $ 150", Recibos.row(a._ltvitems, 1));

        // setting an amount is pagos3's; a negative "abona con" is refused first
        a._edabonacon.setText("-5");
        Recibos.answer("OK");
        Recibos.menu(a, "Modificar");
        assertEquals("Importe paga con incorrecto.", Recibos.last());
        assertNull(Recibos.nextStarted());
        a._edabonacon.setText("20");
        Recibos.menu(a, "Modificar");
        // A valid amount opens pagos3 with the selected document's number and the amount copied to
        // globals.
        assertEquals("pagos3", Recibos.nextStartedName());
        assertEquals("A0001-00000010", main._g_comnum);
        assertEquals(20, main._g_abonacon, 0.001);
        a._edabonacon.setText("25");
        // Volver also stores the field's current value before finishing.
        App.click(a._btnvolver.getObject());
        assertEquals(25, main._g_abonacon, 0.001);
        assertTrue(a.isFinishing());
    }

    @Test
    public void theDocumentsOfASavedReceiptAreReadOnly() {
        main._g_nuevorecibo = 0;
        main._g_recid = 5;
        // A saved receipt's documents come from reciboscomprobantes by _g_recid.
        App.exec(main._sqlmovimientos, "INSERT INTO reciboscomprobantes (recid, comnum, comimp, comtipo, facid) VALUES (?, ?, ?, ?, ?)", 5, "B0001-00000011", 110, "FAC", 8);
        pagos2 a = App.start(pagos2.class);
        assertEquals("FAC B0001-00000011", Recibos.row(a._ltvitems, 0));
        // The second row shows only the saved amount, and the menu is empty, so nothing can be
        // changed.
        assertEquals("TOTAL: $ 110", Recibos.row(a._ltvitems, 1));
        assertTrue(Recibos.menuTitles(a).isEmpty());
    }
}
