/*
 * Exposes the navigation action from the change shipping address screen to customer service as
 * action-only directions, so navigating passes no arguments.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.changeshippingaddress

import com.valvirex.mobile.gap.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class ChangeShippingAddressDirections {
    companion object {
        fun customerServiceAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_changeShippingAddressOutOfTimeFragment_to_customerServiceFragment)
    }
}
