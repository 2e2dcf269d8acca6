/*
 * Closed set of environment choices passed when analytics is initialized, with an empty Default
 * case.
 */
package analytics3

sealed interface AnalyticsEnvironment {
    object Default : AnalyticsEnvironment {

    }
}
