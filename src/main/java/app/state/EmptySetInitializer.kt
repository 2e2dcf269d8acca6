/*
 * Supplies a null set of StateHolder values whenever it is invoked.
 */
package app.state

object EmptySetInitializer : () -> Set<StateHolder>? {
    override fun invoke(): Set<StateHolder>? {
        return null
    }
}
