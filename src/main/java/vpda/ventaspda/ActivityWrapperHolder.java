package vpda.ventaspda;

/** A type that verpedidos only declares as a field and that is not in this code base: an empty class, so that it compiles. */
class ActivityWrapperHolder {
}
