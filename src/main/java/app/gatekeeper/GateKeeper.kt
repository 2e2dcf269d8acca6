/*
 * Holds one named boolean flag, keyed by name in GateKeeperCache.
 */
package app.gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean
)
