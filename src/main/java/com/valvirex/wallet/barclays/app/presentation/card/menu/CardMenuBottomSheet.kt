/*
 * Bottom sheet that gives its base class a CardMenuFragment built from this sheet's own navigation
 * arguments, and once its view exists lets the content container wrap its content height.
 */
package com.valvirex.wallet.barclays.app.presentation.card.menu

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import cardmenu.CardMenuArgs
import com.valvirex.wallet.barclays.app.presentation.utils.BarclaysBottomSheet

class CardMenuBottomSheet : BarclaysBottomSheet() {
    /**
     * navArgs reads lazily, so the bundle is parsed on first use inside createFragment.
     */
    private val args: CardMenuArgs by navArgs()

    private fun adjustSheetHeight() {
        binding.content.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun createFragment(): Fragment = CardMenuFragment().apply {
        arguments = args.toBundle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustSheetHeight()
    }
}
