package com.garnora.granifysdk.campaigns.calltoaction

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Listens, on the activity's fragment manager and for as long as the activity lives, for the
 * results a campaign's call-to-action sets (see SDK.subscribeCampaignNotifiers) and hands each to
 * the handler of its key.
 */
open class FragmentResultHandlerRegistrar(
    activity: FragmentActivity,
    handlers: Collection<Handler>,
) {
    abstract class Handler(val requestKey: String) {
        abstract fun handle(result: Bundle)
    }

    init {
        handlers.forEach { handler ->
            activity.supportFragmentManager.setFragmentResultListener(handler.requestKey, activity) { _, result ->
                handler.handle(result)
            }
        }
    }
}
