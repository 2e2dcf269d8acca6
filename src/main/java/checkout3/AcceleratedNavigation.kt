package checkout3

/**
 * Where a guest goes before the accelerated review: the guest address form or the pickup form.
 */
sealed class AcceleratedNavigation {
    object GoToGuestAddAddressFlow : AcceleratedNavigation()

    object GoToGuestAddPickUpFlow : AcceleratedNavigation()
}
