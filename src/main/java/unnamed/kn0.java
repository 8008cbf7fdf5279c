package unnamed;

/** The unit value. */
public final class kn0 {
  public static final kn0 a = new kn0();

  private kn0() {}
}
