/*
 * Wraps the fragment's launchPhoneIntent as a function value, handing the received phone number
 * string to it unchanged.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

internal class FeaturedFragmentLaunchPhoneIntent(private val receiver: FeaturedFragment) : Function1<String, Unit> {

    override fun invoke(phoneNumber: String) {
        (receiver::launchPhoneIntent)(phoneNumber)
    }
}
