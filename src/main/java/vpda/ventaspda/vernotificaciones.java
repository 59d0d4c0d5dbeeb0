package vpda.ventaspda;

/** A screen that is only started by name and is not in this code base: an empty activity, so that its callers run. */
public class vernotificaciones extends android.app.Activity {
}
