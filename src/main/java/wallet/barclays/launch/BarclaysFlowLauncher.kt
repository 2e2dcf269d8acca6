/*
 * Builds a Bundle from an OpenBarclaysFlowModel and hands it to a MainLauncher, using a Context
 * and launcher that bind stored as weak references. bind must be called before launch, and launch
 * needs both referents still alive.
 */
package wallet.barclays.launch

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.valvirex.velmedex.presentation.home.profile.wallet.barclays.OpenBarclaysFlowModel
import app.barclays.service.MainLauncher
import java.lang.ref.WeakReference

class BarclaysFlowLauncher {

    /**
     * Both are lateinit: calling launch before any bind throws
     * UninitializedPropertyAccessException, and calling bind again replaces both references.
     */
    private lateinit var contextRef: WeakReference<Context>
    private lateinit var barclaysActivityServiceRef: WeakReference<MainLauncher>

    fun launch(openBarclaysFlowModel: OpenBarclaysFlowModel) {
        // Each model field goes under a fixed string key; a null accountId is stored as a null
        // entry.
        val bundle: Bundle = bundleOf(
            "ARG_KEY_CARD_ID" to openBarclaysFlowModel.cardId,
            "AUTOMATIC_PAYMENTS_ENABLED_ARGUMENT" to openBarclaysFlowModel.isAutomaticPaymentsEnabled,
            "ARG_KEY_ENVIRONMENT" to openBarclaysFlowModel.environment,
            "ARG_KEY_SESSION_ID" to openBarclaysFlowModel.sessionId,
            "ARG_KEY_CLIENT_TOKEN" to openBarclaysFlowModel.authToken,
            "MAKE_PAYMENT_ARGUMENT" to openBarclaysFlowModel.accountId,
            "ARG_KEY_BRAND" to openBarclaysFlowModel.currentBrandPrefix,
            "ARG_KEY_BRAND_MARKER" to openBarclaysFlowModel.brandMarketHeader
        )

        val context = contextRef.get()
        val barclaysActivityService = barclaysActivityServiceRef.get()

        // If either referent has been garbage collected, the call does nothing, with no error and
        // no retry.
        if (context != null && barclaysActivityService != null) {
            // The context is set first so the service has one when launchMainActivity runs.
            barclaysActivityService.setContext(context)
            barclaysActivityService.launchMainActivity(bundle)
        }
    }

    fun bind(context: Context, barclaysActivityService: MainLauncher) {
        this.contextRef = WeakReference(context)
        this.barclaysActivityServiceRef = WeakReference(barclaysActivityService)
    }
}
