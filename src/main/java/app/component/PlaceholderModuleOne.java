/*
 * Empty final class with no members that only occupies a name in this package.
 */
package app.component;

public final class PlaceholderModuleOne {
}
