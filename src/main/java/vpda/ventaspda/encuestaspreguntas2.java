package vpda.ventaspda;

/** A module that the other modules only declare as a field and that is not in this code base: an empty class, so that they compile. */
public class encuestaspreguntas2 {
}
