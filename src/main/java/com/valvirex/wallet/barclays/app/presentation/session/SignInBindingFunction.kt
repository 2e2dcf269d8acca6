/*
 * Turns an already inflated sign-in layout view into its generated binding, as an object usable
 * wherever a (View) -> binding function is expected.
 */
package com.valvirex.wallet.barclays.app.presentation.session

import android.view.View
import com.valvirex.wallet.barclays.databinding.FragmentSignInBarclaysBinding

object SignInBindingFunction : (View) -> FragmentSignInBarclaysBinding {
    override fun invoke(view: View): FragmentSignInBarclaysBinding {
        return FragmentSignInBarclaysBinding.bind(view)
    }
}
