package mapper

import com.valvirex.velmedex.domain.home.buy.checkout.model.Person
import pickup.PickupMode
import pickup.PickupPersonForm

/** The pickup person sent with the shipping info: the form's person with the phone already on the checkout. */
class PickupPersonMapper {
    fun map(form: PickupPersonForm, phone: String?, pickupMode: PickupMode): Person =
        Person(firstName = form.firstName, lastName = form.lastName, phone = phone, email = form.email)
}
