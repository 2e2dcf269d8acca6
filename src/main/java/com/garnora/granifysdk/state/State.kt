package com.garnora.granifysdk.state

import com.garnora.granifysdk.models.RestrictionState

/**
 * The SDK's live state: the page being viewed, the shopper's session and the restriction state. Campaign loaders and the
 * inline-view search read and change it from the SDK's worker and the main thread, so every access
 * goes through runSynced.
 */
class State {
    var page: PageInfo? = null
    var session: SessionInfo? = null
    var restrictionState: RestrictionState = RestrictionState.UNRESTRICTED

    @Synchronized
    fun <T> runSynced(block: State.(State) -> T): T = block(this, this)
}
