package com.garnora.granifysdk.campaigns.calltoaction

import android.os.Bundle
import com.garnora.granifysdk.models.Navigator

/** A campaign's "show cart": the host opens its cart. */
class ShowCartHandler(private val navigator: Navigator) : FragmentResultHandlerRegistrar.Handler(KEY) {
    override fun handle(result: Bundle) = navigator.navigateToCart()

    companion object {
        const val KEY = "beltato_show_cart"
    }
}
