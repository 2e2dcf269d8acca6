/*
 * Holds a date and a time as two separate strings.
 */
package app.datetime

data class DateTime(val date: String, val time: String)
