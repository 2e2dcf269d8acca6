/*
 * Holds the navigation arguments for the bonus-cash sheet: a required scenario and a required
 * screen name. fromBundle rebuilds them from a Bundle and fails fast on any missing or null value.
 * equals and hashCode compare both fields.
 */
package app.promos.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvirex.velmedex.presentation.home.buy.bag.promo.PromoRewardsScenario
import java.io.Serializable

class PromoBonusCashSheetArgs(
    val scenario: PromoRewardsScenario,
    val screen: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromoBonusCashSheetArgs {
            // The class loader is set so the stored scenario object can be unmarshalled with the
            // app's own classes.
            bundle.setClassLoader(PromoBonusCashSheetArgs::class.java.classLoader)
            val __scenario : PromoRewardsScenario
            if (bundle.containsKey("scenario")) {
                // The scenario is read only if its type is Parcelable or Serializable. Otherwise
                // UnsupportedOperationException is thrown.
                if (Parcelable::class.java.isAssignableFrom(PromoRewardsScenario::class.java) || Serializable::class.java.isAssignableFrom(PromoRewardsScenario::class.java)) {
                    // If the key is present but holds null, the elvis operator turns it into
                    // IllegalArgumentException.
                    __scenario = bundle.get("scenario") as PromoRewardsScenario? ?: throw IllegalArgumentException("Argument \"scenario\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(PromoRewardsScenario::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"scenario\" is missing and does not have an android:defaultValue")
            }
            // An absent key and a null value give two different errors. Absence is checked here,
            // and the null value is checked after getString.
            if (!bundle.containsKey("screen")) {
                throw IllegalArgumentException("Required argument \"screen\" is missing and does not have an android:defaultValue")
            }
            val __screen : String? = bundle.getString("screen")
            if (__screen == null) {
                throw IllegalArgumentException("Argument \"screen\" is marked as non-null but was passed a null value.")
            }
            return PromoBonusCashSheetArgs(__scenario, __screen)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoBonusCashSheetArgs) return false
        if (scenario != other.scenario) return false
        if (screen != other.screen) return false
        return true
    }

    /**
     * Hashes the fields in the same order, with multiplier 31, so equal args always hash equally.
     */
    override fun hashCode(): Int {
        var result = scenario.hashCode()
        result = 31 * result + screen.hashCode()
        return result
    }

    override fun toString(): String {
        return "PromoBonusCashBottomSheetDialogFragmentArgs(scenario=$scenario, screen=$screen)"
    }
}
