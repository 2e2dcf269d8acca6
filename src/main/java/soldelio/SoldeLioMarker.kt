/*
 * Declares an empty interface; implementing it adds no members or behavior.
 */
package soldelio

interface SoldeLioMarker
