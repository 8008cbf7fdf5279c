package unnamed;

/** Thrown where a sign-in request timed out; it is no cancellation. */
public class gl0 extends IllegalStateException {}
