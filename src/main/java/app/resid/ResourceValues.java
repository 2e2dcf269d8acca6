/*
 * Holds two fixed int constants, stringIdA and stringIdB, inlined into callers.
 */
package app.resid;

/** Android resource identifiers. */
public final class ResourceValues {

  public static final int stringIdA  = 2132083346;
  public static final int stringIdB  = 2132084522;
}
