package vpda.ventaspda;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the launcher activity main under Robolectric and prints what its screen shows (README: "Start the program"). */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        main m = App.start(main.class);
        System.out.println("Ventas PDA: " + m._lbestado.getText());
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("Next screen: " + (next == null ? "none" : next.getComponent().getShortClassName()));
    }
}
