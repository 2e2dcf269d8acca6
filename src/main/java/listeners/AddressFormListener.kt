/*
 * Callback for an address form that reports the chosen FormAddress and each change in loading
 * state.
 */
package listeners

import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress

interface AddressFormListener {
    fun onAddressSelected(formAddress: FormAddress)
    fun onLoadingChanged(isLoading: Boolean)
}
