package com.garnora.granifysdk.campaigns.restrictable

import com.garnora.granifysdk.models.RestrictionState
import com.garnora.granifysdk.state.State

/**
 * Decides whether the page's restriction state lets a campaign be shown.
 */
internal interface RestrictionsController {
    fun canDisplay(state: State): Boolean
}

/** Inline campaigns are part of the page's content: restrictions don't apply to them. */
internal class IgnoresRestrictionsController : RestrictionsController {
    override fun canDisplay(state: State) = true
}

/** Sliders cover the page: they are shown only on an unrestricted page. */
internal class ObeyRestrictionsController : RestrictionsController {
    override fun canDisplay(state: State) =
        state.runSynced { restrictionState == RestrictionState.UNRESTRICTED }
}
