/*
 * Empty final class with no fields, methods or constructors declared in its body.
 */
package app.component;

public final class PlaceholderModuleTwo {
}
