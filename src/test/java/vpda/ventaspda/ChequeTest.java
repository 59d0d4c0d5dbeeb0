/*
 * Tests of the cheque screen, which adds or edits a cheque row of the receipt being built in
 * recibosformapagotmp. setUp starts a fresh process with empty databases, seeds two banks and a
 * two-decimal setting, loads the settings, and puts main's receipt globals in new-entry mode with
 * totals of 190 and 140. These totals match the 50 the form proposes as the amount. Tests drive
 * the form through its views, the printed-code dialog and the scanner library's next result, then
 * check the validation messages from Recibos, the field contents and the stored row.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.Spinner;

import anywheresoftware.b4a.keywords.DateTime;

import ice.zxing.b4aZXingLib;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A cheque of the receipt being made: typed, read from its printed code or scanned, inserted or updated. */
@RunWith(RobolectricTestRunner.class)
public class ChequeTest {
    @Before
    public void setUp() throws Exception {
        App.newProcess();
        App.databases();
        Recibos.reset();
        App.setting("DECIMALES", "2");
        App.exec(main._sql, "INSERT INTO bancos (banid, bandes) VALUES (?, ?)", 45, "Galicia");
        App.exec(main._sql, "INSERT INTO bancos (banid, bandes) VALUES (?, ?)", 2, "Banco Nacion");
        // Settings are loaded after the DECIMALES row and the banks exist, so the screen sees
        // them.
        main._cargarseteos();
        // 1 means a new payment form; the editing helper sets 0 and picks the stored row through
        // g_recidite.
        main._g_nuevoreciboformapago = 1;
        main._g_recibototal = 190;
        main._g_reciboformapagototal = 140;
        main._g_indicerecibo = 0;
    }

    /**
     * Built from integer day, month and year with no zero padding, the form the screen shows for
     * dates.
     */
    private static String today() {
        long now = DateTime.getNow();
        return DateTime.GetDayOfMonth(now) + "/" + DateTime.GetMonth(now) + "/" + DateTime.GetYear(now);
    }

    /**
     * The answer is queued first because the confirm shows a validation dialog that has to be
     * dismissed.
     */
    private static void confirm(cheque a, String answer) {
        Recibos.answer(answer);
        App.click(a._btnconfirmar.getObject());
    }

    @Test
    public void aNewChequeIsFilledCheckedAndInserted() {
        cheque a = App.start(cheque.class);
        assertEquals("50", a._edimporte.getText());
        assertEquals(today(), a._lbfecha.getText());
        // Index 0 is the placeholder, and bank 2 comes at 1 ahead of bank 45 at 2, so banks are
        // listed by name, not by id.
        assertEquals("Seleccionar Banco", a._spbanco.GetItem(0));
        assertEquals("Banco Nacion", a._spbanco.GetItem(1));

        // Each failed confirm names the first missing or wrong field, in the order bank, holder,
        // number, branch, account, amount; filling the fields one at a time walks through every
        // message.
        confirm(a, "OK");
        assertEquals("Debe seleccionar un Banco.", Recibos.last());
        ((Spinner) a._spbanco.getObject()).setSelection(2);
        App.idle();
        confirm(a, "OK");
        assertEquals("Titular incorrecto.", Recibos.last());
        a._edtitular.setText("Ana Perez");
        confirm(a, "OK");
        assertEquals("Número incorrecto.", Recibos.last());
        a._ednumero.setText("00012345");
        confirm(a, "OK");
        assertEquals("Sucursal incorrecta.", Recibos.last());
        a._edsucursal.setText("123");
        confirm(a, "OK");
        assertEquals("Cuenta incorrecta.", Recibos.last());
        a._edcuenta.setText("555");
        a._edimporte.setText("0");
        confirm(a, "OK");
        // A zero amount is refused, the field goes back to the proposed 50, and the table still
        // has no row.
        assertEquals("Importe incorrecto.", Recibos.last());
        assertEquals("50", a._edimporte.getText());
        assertEquals("0", Recibos.one(main._sqlmovimientos, "SELECT COUNT(*) FROM recibosformapagotmp"));

        // Tapping the due date opens a date dialog; Cancelar leaves today's date in place as the
        // due date.
        Recibos.answer("Cancelar");
        App.click(a._lbfechaven.getObject());
        assertEquals(today(), a._lbfechaven.getText());
        a._chkecheque.setChecked(true);
        a._edimporte.setText("45.5");
        App.click(a._btnconfirmar.getObject());
        assertTrue(a.isFinishing());
        assertEquals(1, main._g_indicerecibo);
        // Columns: recid 1 (the receipt index after the increment), payment type 2, bank 45,
        // holder, number, branch, issue and due dates, account, amount 45.5 and the e-cheque flag
        // 1.
        assertEquals(Collections.singletonList("1|2|45|Ana Perez|00012345|123|" + today() + "|" + today() + "|555|45.5|1"),
                Recibos.query(main._sqlmovimientos, "SELECT * FROM recibosformapagotmp"));
    }

    /** The stored cheque 3 (Galicia, Ana) opened for editing. */
    private static cheque editing(int echeque) {
        // Edit mode: the screen loads row recid 3 instead of proposing new values.
        main._g_nuevoreciboformapago = 0;
        main._g_recidite = 3;
        // Only the echeque flag varies between callers, so the checkbox can be checked loaded both
        // ways.
        App.exec(main._sqlmovimientos, "INSERT INTO recibosformapagotmp (recid, rectipforpag, banid, titular, numero, sucursal, chequefec, chequefecven, cuenta, importe, echeque) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                3, 2, 45, "Ana", "77", "001", "1/3/2026", "1/4/2026", "999", 50, echeque);
        return App.start(cheque.class);
    }

    @Test
    public void aChequeOfTheReceiptIsEdited() {
        cheque a = editing(1);
        assertEquals("Galicia", a._spbanco.getSelectedItem());
        assertEquals("Ana", a._edtitular.getText());
        assertEquals("1/4/2026", a._lbfechaven.getText());
        assertTrue(a._chkecheque.getChecked());
        a._edimporte.setText("75");
        a._chkecheque.setChecked(false);
        App.click(a._btnconfirmar.getObject());
        assertTrue(a.isFinishing());
        // Only the amount and the e-cheque flag changed, and the row keeps recid 3 instead of
        // taking a new index.
        assertEquals(Collections.singletonList("3|2|45|Ana|77|001|1/3/2026|1/4/2026|999|75|0"),
                Recibos.query(main._sqlmovimientos, "SELECT * FROM recibosformapagotmp"));
    }

    @Test
    public void inEditModeTheFirstBanksCodeSelectsItWithoutAMessage() {
        cheque a = editing(0);
        assertEquals("Galicia", a._spbanco.getSelectedItem());
        // Prefix 002 matches bank 2, which replaces the bank loaded from the row.
        b4aZXingLib.nextContents = "0021230000-XX00012345YY-55500012345"; // Banco Nacion, first by name
        App.click(a.findViewById(R.id.btnleerqrcheque));
        assertEquals("Banco Nacion", a._spbanco.getSelectedItem());
        assertEquals("00012345", a._ednumero.getText());

        ((Spinner) a._spbanco.getObject()).setSelection(1);
        App.click(a._btnleercodigo.getObject());
        a._numero1.setText("002123");
        a._numero2.setText("00012345");
        a._numero3.setText("555");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle();
        assertEquals("Banco Nacion", a._spbanco.getSelectedItem());
        // Neither the scan nor the typed code raised a message in edit mode.
        assertNull(Recibos.last());
    }

    @Test
    public void thePrintedCodeTypedInTheDialogFillsBankBranchNumberAndAccount() {
        cheque a = App.start(cheque.class);
        App.click(a._btnleercodigo.getObject());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // A first part of only four digits is refused with a message, and the number field stays
        // empty.
        a._numero1.setText("0451");
        a._numero2.setText("00012345");
        a._numero3.setText("555");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Recibos.answer("OK");
        App.idle();
        assertEquals("Datos incorrectos.", Recibos.last());
        assertEquals("", a._ednumero.getText());

        App.click(a._btnleercodigo.getObject());
        d = (AlertDialog) ShadowDialog.getLatestDialog();
        // A six-digit first part splits into bank 045 and branch 123, while the amount keeps its
        // proposed 50.
        a._numero1.setText("045123");
        a._numero2.setText("00012345");
        a._numero3.setText("555");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle();
        assertEquals("Galicia", a._spbanco.getSelectedItem());
        assertEquals("123", a._edsucursal.getText());
        assertEquals("00012345", a._ednumero.getText());
        assertEquals("555", a._edcuenta.getText());
        assertEquals("50", a._edimporte.getText());
    }

    @Test
    public void aScannedCodeIsSplitByPosition() {
        cheque a = App.start(cheque.class);
        // Read by fixed positions, as the assertions show: bank 045, branch 123, number 00012345
        // and an eleven-digit account.
        b4aZXingLib.nextContents = "0451230000-XX00012345YY-55500012345";
        App.click(a.findViewById(R.id.btnleerqrcheque));
        assertEquals("Galicia", a._spbanco.getSelectedItem());
        assertEquals("123", a._edsucursal.getText());
        assertEquals("00012345", a._ednumero.getText());
        assertEquals("55500012345", a._edcuenta.getText());

        // a code whose bank is not on the list
        b4aZXingLib.nextContents = "9991230000XX00012345YY55500012345";
        // The message is queued before the scan; a bank code not on the list only shows it and
        // leaves the screen open.
        Recibos.answer("OK");
        App.click(a.findViewById(R.id.btnleerqrcheque));
        assertEquals("Banco inexistente.", Recibos.last());
        assertFalse(a.isFinishing());
    }
}
