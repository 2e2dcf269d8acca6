package com.garnora.granifysdk.campaigns.calltoaction

import android.os.Bundle
import com.garnora.granifysdk.state.State

/** A campaign's "add to cart": the Carter given with the page's tracked products adds the current product. */
class AddToCartHandler(private val state: State) : FragmentResultHandlerRegistrar.Handler(KEY) {
    override fun handle(result: Bundle) {
        state.runSynced { page?.carter }?.addCurrentProductToCart()
    }

    companion object {
        const val KEY = "beltato_add_to_cart"
    }
}
