/*
 * Supplies hint text for each address form field, preferring the hint sent in a response and
 * otherwise reading a string resource. The response hints are fixed at construction, and each
 * getter checks only its own field, so a response may override some hints and leave the rest on
 * the defaults.
 */
package addressform

import android.content.Context
import app.ui.util.getStringOrEmpty
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddressFieldHints
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

class AddressHintProvider(context: Context, responseHints: FormAddressFieldHints? = null) {

    /**
     * Held weakly so this provider does not keep the Context alive; every resource lookup goes
     * through getStringOrEmpty on this reference.
     */
    private val context: WeakReference<Context> = WeakReference(context)
    private val formAddressFieldHints: FormAddressFieldHints? = responseHints

    /**
     * Null, empty or whitespace-only response hints all fall back to the resource, so a firstName
     * of "  " shows the resource hint; every getter below follows the same rule.
     */
    fun getFirstName() = if (formAddressFieldHints?.firstName.isNullOrBlank()) {
        this.context.getStringOrEmpty(R.string.text_shipping_add_edit_address_first_name_hint)
    } else {
        // The hint is known to be non-blank here; the safe call and orEmpty only satisfy the
        // nullable type.
        formAddressFieldHints?.firstName.orEmpty()
    }

    fun getLastName() = if (formAddressFieldHints?.lastName.isNullOrBlank()) {
        this.context.getStringOrEmpty(R.string.text_shipping_add_edit_address_last_name_hint)
    } else {
        formAddressFieldHints?.lastName.orEmpty()
    }

    fun getDayPhone() = if (formAddressFieldHints?.dayPhone.isNullOrBlank()) {
        this.context.getStringOrEmpty(R.string.text_shipping_add_edit_address_day_phone_hint)
    } else {
        formAddressFieldHints?.dayPhone.orEmpty()
    }

    fun getEmail() = if (formAddressFieldHints?.email.isNullOrBlank()) {
        this.context.getStringOrEmpty(R.string.text_shipping_add_edit_address_email_hint)
    } else {
        formAddressFieldHints?.email.orEmpty()
    }

    fun getAddressLine1() = if (formAddressFieldHints?.addressLine1.isNullOrBlank()) {
        this.context.getStringOrEmpty(R.string.text_shipping_add_edit_address_address_line_1_hint)
    } else {
        formAddressFieldHints?.addressLine1.orEmpty()
    }

    fun getAddressLine2() = if (formAddressFieldHints?.addressLine2.isNullOrBlank()) {
        this.context.getStringOrEmpty(R.string.text_shipping_add_edit_address_address_line_2_hint)
    } else {
        formAddressFieldHints?.addressLine2.orEmpty()
    }

    fun getCity() = if (formAddressFieldHints?.city.isNullOrBlank()) {
        this.context.getStringOrEmpty(R.string.text_shipping_add_edit_address_city_hint)
    } else {
        formAddressFieldHints?.city.orEmpty()
    }

    fun getState() = if (formAddressFieldHints?.state.isNullOrBlank()) {
        this.context.getStringOrEmpty(R.string.text_shipping_add_edit_address_state_hint)
    } else {
        formAddressFieldHints?.state.orEmpty()
    }

    fun getZipCode() = if (formAddressFieldHints?.zipCode.isNullOrBlank()) {
        this.context.getStringOrEmpty(R.string.text_shipping_add_edit_address_zip_code_hint)
    } else {
        formAddressFieldHints?.zipCode.orEmpty()
    }
}
