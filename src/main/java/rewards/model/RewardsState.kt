/*
 * Declares the UI states of the rewards points section as subtypes of one marker interface.
 * RewardsItemState wraps another state. The redeem selector and points conversion states describe
 * the selector's label, checkbox drawable, background and enabled flag, and Message carries the
 * applied or failed text.
 */
package rewards.model

import android.graphics.drawable.Drawable
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem

interface RewardsState {

    interface RewardsItemState : RewardsState {
        /**
         * Holds any other RewardsState, so one item can carry, for example, a Message or a
         * conversion state.
         */
        val rewardsStateItem: RewardsState
    }

    interface RedeemSelectorState : RewardsState {
        val isRedeemSelectorEnabled: Boolean
        val rewardsCheckboxDrawable: Drawable?
        val remainingBalancePoints: CharSequence
        val selectedItemLabel: CharSequence
        val backgroundSelector: Int
    }

    /** The status line of a points redemption at checkout: applied, or failed with its message. */
    sealed class Message(val message: String) : RewardsState {
        class Applied(message: String) : Message(message)
        class Failed(message: String) : Message(message)
    }

    interface PointsConversionState : RewardsState {
        val arePointsApplied: Boolean
        val backgroundSelector: Int
        val selectedItemLabel: CharSequence
        val isRedeemSelectorEnabled: Boolean
        val rewardsCheckboxDrawable: Drawable?
        val remainingBalancePoints: CharSequence
        /**
         * The entry selected at the start, alongside the full list of offered amounts in
         * amountsList.
         */
        val preselection: PointsConversionItem
        val amountsList: List<PointsConversionItem>
    }
}
