/*
 * Marks the property whose value KeyedDiffCallback reads as each item's identity.
 */
package app.diff

@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class KeyProperty
