/*
 * Turns an existing auto-payments view into its generated view binding, usable wherever a
 * View-to-binding function is expected.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.automatic

import android.view.View
import com.valvirex.velmedex.barclays.databinding.FragmentAutoPaymentsBinding

internal object FragmentBinder : (View) -> FragmentAutoPaymentsBinding {
    override fun invoke(view: View): FragmentAutoPaymentsBinding {
        return FragmentAutoPaymentsBinding.bind(view)
    }
}
