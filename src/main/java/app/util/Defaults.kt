/*
 * Declares an empty singleton object named Defaults with no members.
 */
package app.util

object Defaults
