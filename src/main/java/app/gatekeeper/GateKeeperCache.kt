package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

/**
 * A mapping of one or more GateKeepers for an App ID.
 * The appId represents a unique ID for a group of GateKeepers
 */
class GateKeeperCache {

    /**
     * Cache of GateKeepers
     * Key = AppId (a unique ID for each group of GateKeepers to distinguish them)
     * Value = [ConcurrentHashMap] of Key = GateKeeper.name, Value = GateKeeper
     */
    private val cache = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    fun getGateKeepers(appId: String): List<GateKeeper>? {
        val gateKeepers = cache[appId]
        // Null when appId was never set; the list order is unspecified.
        return gateKeepers?.map { iterator ->
            iterator.value
        }
    }

    /**
     * Replaces the whole group for appId, and a duplicate name keeps the last entry.
     */
    fun setGateKeepers(
        appId: String,
        gateKeeperList: List<GateKeeper>,
    ) {
        // Filling the map before putting it means readers never see a half-built group.
        val items = ConcurrentHashMap<String, GateKeeper>()
        gateKeeperList.forEach { gateKeeper -> items[gateKeeper.name] = gateKeeper }
        cache[appId] = items
    }
}
