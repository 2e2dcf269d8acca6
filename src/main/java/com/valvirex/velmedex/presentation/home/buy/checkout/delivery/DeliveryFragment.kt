package com.valvirex.velmedex.presentation.home.buy.checkout.delivery

import androidx.fragment.app.Fragment

/**
 * Declares no members, so it behaves as a plain Fragment with no view.
 */
class DeliveryFragment : Fragment() {

}
