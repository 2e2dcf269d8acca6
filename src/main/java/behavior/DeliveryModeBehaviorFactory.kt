/*
 * Gives each delivery mode a new behaviour object on every call.
 */
package behavior

import com.valvirex.velmedex.presentation.home.mybag.checkout.delivery.mode.DeliveryMode

/** The behaviour of each delivery mode. */
class DeliveryModeBehaviorFactory {
    /**
     * This when has no else branch, so a new DeliveryMode value needs a branch here before the
     * code compiles.
     */
    fun create(deliveryMode: DeliveryMode): DeliveryModeBehavior = when (deliveryMode) {
        DeliveryMode.DELIVERY_ADD_NEW_ADDRESS_MODE -> AddNewAddressBehavior()
        DeliveryMode.DELIVERY_CHOOSE_ADDRESS_MODE -> ChooseAddressBehavior()
    }
}
