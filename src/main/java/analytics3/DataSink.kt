/*
 * Closed set of data sink choices, with a NoOp object as one case.
 */
package analytics3

sealed interface DataSink {
    object NoOp : DataSink {

    }
}
