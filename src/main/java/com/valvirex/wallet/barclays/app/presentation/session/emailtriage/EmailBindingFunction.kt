/*
 * Turns an already inflated email triage layout view into its generated binding, for use as a
 * (View) -> binding function.
 */
package com.valvirex.wallet.barclays.app.presentation.session.emailtriage

import android.view.View
import com.valvirex.wallet.barclays.databinding.FragmentEmailTriageBinding

object EmailBindingFunction : (View) -> FragmentEmailTriageBinding {
    override fun invoke(p1: View): FragmentEmailTriageBinding {
        return FragmentEmailTriageBinding.bind(p1)
    }
}
