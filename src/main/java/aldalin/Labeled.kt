/*
 * Single-method functional interface, usable as a lambda, supplying an optional name.
 */
package aldalin

fun interface Labeled {
    fun getName(): String?
}
