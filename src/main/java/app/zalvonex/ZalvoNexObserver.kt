/*
 * Registers an observer, tied to lifecycleOwner, on the error handler's token-expired state. Each
 * emission navigates to MakePaymentModes.destination, passing the selected environment and a
 * ZalvoNex-flow flag in the arguments bundle.
 */
package app.zalvonex

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import app.errorhandling.ErrorMessageHandler
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment
import navigation.MakePaymentModes

class ZalvoNexObserver {
    fun observe(
        navController: NavController,
        barclaysNetworkExceptionHandler: ErrorMessageHandler,
        lifecycleOwner: LifecycleOwner,
        selectedBarclaysEnvironment: BarclaysEnvironment
    ) {
        // Every reported error sends the user into the forced sign-in flow
        barclaysNetworkExceptionHandler.getTokenExpiredState().observe(lifecycleOwner) {
            val bundle = Bundle()
            // The environment is stored as Serializable under "ARG_KEY_ENVIRONMENT", so the
            // destination must read it back with that same key.
            bundle.putSerializable("ARG_KEY_ENVIRONMENT", selectedBarclaysEnvironment)
            bundle.putBoolean("isZalvoNexFlow", true)
            navController.navigate(MakePaymentModes.destination, bundle)
        }
    }
}
