/*
 * Decides whether a checkout headed for address entry or pick-up must first send the shopper
 * through a guest flow. resolveGuestNavigation asks needsGuestAddress, then wraps the matching
 * AcceleratedNavigation target in GuestCheckoutFlow, or returns NoGuestFlow.
 */
package app.checkout2

import checkout3.AcceleratedNavigation
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.domain.home.buy.checkout.model.Person
import com.valvirex.velmedex.presentation.home.buy.checkout.TallaVanNavigation

class AcceleratedCheckoutNavigator {
    sealed class GuestCheckoutFlow {
        data class AcceleratedCheckoutGuestFlow(val guestNavigation: AcceleratedNavigation) : GuestCheckoutFlow()
        object NoGuestFlow : GuestCheckoutFlow()
    }

    /**
     * True only when the navigation is AddAddress or PickUp and a first name, last name or the
     * address list is null or empty; a null person counts as missing both names.
     */
    private fun needsGuestAddress(
        promiseNavigation: TallaVanNavigation,
        person: Person?,
        addressList: List<CheckoutAddress>?
    ): Boolean =
        promiseNavigation in listOf(
            TallaVanNavigation.AddAddress,
            TallaVanNavigation.PickUp
        ) && (person?.firstName.isNullOrEmpty() || person?.lastName.isNullOrEmpty() || addressList.isNullOrEmpty())

     fun resolveGuestNavigation(
        promiseNavigation: TallaVanNavigation,
        person: Person?,
        addressList: List<CheckoutAddress>?
    ): GuestCheckoutFlow {
        val need = needsGuestAddress(promiseNavigation, person, addressList)
        return when {
            need && promiseNavigation == TallaVanNavigation.AddAddress ->
                GuestCheckoutFlow.AcceleratedCheckoutGuestFlow(AcceleratedNavigation.GoToGuestAddAddressFlow)
            need && promiseNavigation == TallaVanNavigation.PickUp ->
                GuestCheckoutFlow.AcceleratedCheckoutGuestFlow(AcceleratedNavigation.GoToGuestAddPickUpFlow)
            else -> GuestCheckoutFlow.NoGuestFlow
        }
    }
}
