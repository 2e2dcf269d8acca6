package analytics3

interface DataSink {
    /**
     * Stateless singleton; DataSink declares no members, so it overrides nothing.
     */
    object NoOp : DataSink {

    }
}
