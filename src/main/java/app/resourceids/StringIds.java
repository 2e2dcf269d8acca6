/*
 * Holds two string resource IDs as fixed integer literals.
 */
package app.resourceids;

public final class StringIds {
  public static final int firstId = 2132017250;
  public static final int secondId = 2132017253;
}
