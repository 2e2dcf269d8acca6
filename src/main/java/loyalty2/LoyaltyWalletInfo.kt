/*
 * Derives loyalty display values from a single stored wallet, drawing on its mtl points, tier
 * status, tier tracker and user fields. setWallet must be called before the getters, which
 * otherwise fall back to defaults such as 0, 1 or an empty string. The tier comes from the
 * injected LoyaltyTierMapper. Colors and labels are resolved through a weakly held Context.
 */
package loyalty2

import android.content.Context
import app.core.util.doubleOrZero
import app.core.util.formatCurrencyNoDecimals
import app.core.util.intOrZero
import app.ui.util.getColorOrNull
import app.wallet.rewards2.LoyaltyTier
import app.wallet.ui.LoyaltyTierMapper
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign.model.GoalSpendProgress
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference
import kotlin.math.floor

class LoyaltyWalletInfo(private val walletSegmentationHelper: LoyaltyTierMapper, context: Context) {
    private val contextRef = WeakReference(context)
    private var wallet: Wallet? = null

    companion object

    /**
     * This rounds active points down to a multiple of incrementalValue. With an increment of 100,
     * 250 points gives 200 and 40 points gives 100. A zero increment or no wallet gives 1.
     */
    fun getRedeemablePoints(): Int {
        val mtl = wallet?.mtl ?: return 1
        val activePoints = mtl.points.activePoints
        val incrementalValue = mtl.points.incrementalValue
        return if (incrementalValue == 0) {
            1
        } else if (activePoints < incrementalValue) {
            incrementalValue
        } else {
            activePoints - activePoints % incrementalValue
        }
    }

    fun getActivePointsText(): String =
        floor(wallet?.mtl?.tierStatus?.activePointsAmount.doubleOrZero()).formatCurrencyNoDecimals()

    fun getActivePoints(): Int =
        wallet?.mtl?.points?.activePoints ?: 0

    /**
     * Returns white when active points exceed the increment, with 100 used when the increment is
     * missing, and primary otherwise. It returns 0 when no color is obtained.
     */
    fun getTierColor(): Int = if ((wallet?.mtl?.points?.activePoints.intOrZero()) > (wallet?.mtl?.points?.incrementalValue
            ?: 100)
    ) {
        contextRef.getColorOrNull(R.color.white_color) ?: 0
    } else {
        contextRef.getColorOrNull(R.color.primary_color) ?: 0
    }

    fun getTierLabel(): String? {
        val context = contextRef.get() ?: return null
        val tier = getTier() ?: return null
        return context.getString(tier.tierName)
    }

    fun getTier(): LoyaltyTier? = walletSegmentationHelper.toLoyaltyTier(wallet?.mtl?.tierStatus?.tier)

    fun getGoalSpendProgress(): GoalSpendProgress =
        GoalSpendProgress(currentSpend = wallet?.mtl?.tierTracker?.currentSpend.intOrZero(), goalSpend = wallet?.mtl?.tierTracker?.goalSpend.intOrZero())


    fun getHigherTier(): String = wallet?.mtl?.tierTracker?.higherTier.orEmpty()

    fun getIncrementalValue(): Int =
        wallet?.mtl?.points?.incrementalValue ?: 1

    fun getFullName(): String {
        val firstName = wallet?.user?.firstName?.trim()
        val lastName = wallet?.user?.lastName?.trim()
        return "$firstName $lastName"
    }

    /**
     * Progress is scaled so one increment equals 25, using integer division. With an increment of
     * 100, 50 points gives 12 and 100 gives 25. Past one increment, the remainder is scaled and 25
     * is added, so 250 points gives 12 + 25 = 37.
     */
    fun getProgressPercent(): Int {
        val completePercent = 25
        val activePoints = wallet?.mtl?.points?.activePoints ?: 0
        val incrementalValue = wallet?.mtl?.points?.incrementalValue ?: 1

        return if (incrementalValue == 0) {
            1
        } else if (activePoints <= incrementalValue) {
            activePoints * completePercent / incrementalValue
        } else {
            (activePoints % incrementalValue * completePercent / incrementalValue + completePercent)
        }
    }

    fun getGoalSpendToHigherTierText(): String =
        wallet?.mtl?.tierTracker?.goalSpendToHigherTier?.let {
            it.formatCurrencyNoDecimals()
        }.orEmpty()

    /**
     * Floors the amount and turns a zero result into 1, so 0.7 gives 1 and 12.9 gives 12.
     */
    fun getActiveAmountInt(): Int = floor(wallet?.mtl?.tierStatus?.activePointsAmount.doubleOrZero())
        .let { if (it == 0.0) 1 else it.toInt() }

    /**
     * Replaces the stored wallet that every getter reads.
     */
    fun setWallet(wallet: Wallet) {
        this.wallet = wallet
    }
}
