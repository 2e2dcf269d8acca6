package com.valvirex.velmedex.presentation.home.profile.account.myorders.details

import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem
import myorderdetails.MyOrderDetailsAdapter

/**
 * Adapts submitList on MyOrderDetailsAdapter into a function value taking a nullable item list,
 * passing null through as is rather than replacing it.
 */
internal class SubmitListReference(
    private val receiver: MyOrderDetailsAdapter
) : (List<MyOrderDetailsItem>?) -> Unit {

    override fun invoke(items: List<MyOrderDetailsItem>?) {
        receiver.submitList(items)
    }
}
