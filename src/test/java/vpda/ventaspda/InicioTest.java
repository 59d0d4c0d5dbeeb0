/*
 * Drives the log-in screen inicio through Robolectric against local databases that setUp fills
 * with two users, device settings and four route rows. Each test starts inicio, picks a user by
 * spinner position and types a password, then clicks the enter button. It then reads the labels,
 * the menu titles, the globals on main and the activities started next. Dialog answers are set
 * with App.answer before the click that raises the dialog, and App.lastMessage then holds that
 * dialog's text.
 */
package vpda.ventaspda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;

import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

/** Log-in and the home screen (inicio), started behind the licence check. */
@RunWith(RobolectricTestRunner.class)
public class InicioTest {
    @Before
    public void setUp() throws Exception {
        // A fresh process and databases come first, so the inserts and settings below land in the
        // tables that main._cargarseteos then reads.
        App.newProcess();
        App.databases();
        App.exec(main._sql, "INSERT INTO usuarios (usuid, usulogin, usupwd) VALUES (?, ?, ?)", 1, "ana", "111");
        App.exec(main._sql, "INSERT INTO usuarios (usuid, usulogin, usupwd) VALUES (?, ?, ?)", 2, "juan", "222");
        App.setting("NRODIS", "12");
        App.setting("IDENTIFICADOR", "pda1");
        App.setting("PAGOS", "SI");
        App.setting("FECHORSINCRO", "15/12/2026 18:00");
        // Of the four rows, two have rutventa 1 and one more has a nonzero motid. That matches the
        // home screen's expected 75% (3 of 4) and 50% (2 of 4).
        for (int[] r : new int[][] {{1, 0}, {1, 0}, {0, 3}, {0, 0}}) {
            App.exec(main._sqlmovimientos, "INSERT INTO rutasclientespda (rutventa, motid) VALUES (?, ?)", r[0], r[1]);
        }
        main._cargarseteos();
        FirebaseNotificationsService.FirebaseMessageWrapper.subscribedTopics.clear(); // the log-in starts firebasemessaging itself
    }

    /**
     * The spinner position follows the insert order in setUp, so 0 is ana and 1 is juan.
     */
    private static void logIn(inicio a, int user, String password) {
        ((Spinner) a._spusuario.getObject()).setSelection(user);
        a._edclave.setText(password);
        App.click(a._btningresar.getObject());
    }

    /**
     * Each call takes the oldest activity start not yet read, so successive calls follow the order
     * of the clicks.
     */
    private static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void rightPasswordShowsTheHomeScreen() {
        inicio a = App.start(inicio.class);
        assertEquals("ana", a._spusuario.GetItem(0));
        assertEquals("juan", a._spusuario.GetItem(1));
        logIn(a, 1, "222");
        // The user name and the identifier are shown upper-cased, while the sync time is shown
        // exactly as stored.
        assertEquals("JUAN", a._lbusuario.getText());
        assertEquals("PDA1", a._lbide.getText());
        assertEquals("15/12/2026 18:00", a._lbfechasincro.getText());
        assertEquals("Cumplimiento: 75%", a._lbcumplimiento.getText());
        assertEquals("Efectividad: 50%", a._lbefectividad.getText());
        assertFalse(((View) a._btningresar.getObject()).getVisibility() == View.VISIBLE);
        assertTrue(((View) a._btnclientes.getObject()).getVisibility() == View.VISIBLE);
        List<String> menu = new ArrayList<>();
        for (B4AMenuItem m : a.menuItems) menu.add(String.valueOf(m.title));
        assertTrue(menu.containsAll(Arrays.asList("Clientes", "Rutas", "Consultar Recibos", "Acerca de")));
        assertFalse(menu.contains("Consultar Facturas"));
        // The logged-in global holds the usuid of the chosen row, not its spinner position.
        assertEquals(2, main._g_usuario);
        // The expected topics combine NRODIS 12, the upper-cased identifier PDA1 and user id 2.
        assertTrue(FirebaseNotificationsService.FirebaseMessageWrapper.subscribedTopics
                .containsAll(Arrays.asList("01-GeneralVariosVentasPDA", "04-12-PDA1", "02-12-2")));
    }

    @Test
    public void loginIsRefused() throws Exception {
        inicio a = App.start(inicio.class);
        App.answer("OK");
        logIn(a, 0, "999");
        assertEquals("Clave incorrecta.", App.lastMessage);
        assertEquals(0, main._g_usuario);
        assertTrue(((View) a._btningresar.getObject()).getVisibility() == View.VISIBLE);

        // With the password right, a g_nrodis that differs from the stored 12 is enough to make
        // the log-in fail with the version message.
        main._g_nrodis = 99999;
        App.answer("OK");
        logIn(a, 0, "111");
        assertEquals("La version de Ventas PDA Client (1.0) es diferente a Ventas PDA Desktop.", App.lastMessage);
        assertEquals(0, main._g_usuario);
    }

    @Test
    public void withoutUsersNobodyLogsIn() throws Exception {
        // Emptying usuarios before the screen starts makes the spinner show a placeholder instead
        // of names.
        main._sql.ExecNonQuery("DELETE FROM usuarios");
        inicio a = App.start(inicio.class);
        assertEquals("Sin usuarios.", a._spusuario.getSelectedItem());
        App.answer("OK");
        App.click(a._btningresar.getObject());
        assertEquals("No existen usuarios para operar el dispositivo.", App.lastMessage);
    }

    @Test
    public void homeButtonsOpenTheirScreensAndBackAsksFirst() {
        inicio a = App.start(inicio.class);
        logIn(a, 0, "111");
        App.click(a._btnclientes.getObject());
        assertEquals("vpda.ventaspda.clientes", nextStarted().getComponent().getClassName());
        App.click(a._btnrutas.getObject());
        assertEquals("vpda.ventaspda.rutas", nextStarted().getComponent().getClassName());
        // Menu entries are reached through a Robolectric menu filled by onCreateOptionsMenu;
        // App.idle lets the click's activity start run before it is read.
        RoboMenu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        ((RoboMenuItem) menu.findMenuItem("Consultar Pedidos")).click();
        App.idle();
        assertEquals("vpda.ventaspda.verpedidos", nextStarted().getComponent().getClassName());

        // The first back press is answered No and must leave g_salir at 0; the second, answered
        // Si, sets it to 1 and starts main.
        App.answer("No");
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        App.idle();
        assertEquals("Desea salir de Ventas PDA.", App.lastMessage);
        assertEquals(0, main._g_salir);
        App.answer("Si");
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        App.idle();
        assertEquals(1, main._g_salir);
        assertEquals(main.class.getName(), nextStarted().getComponent().getClassName());
    }
}
