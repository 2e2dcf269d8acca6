package com.valvirex.velmedex.presentation.home.browse.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.core.util.setDebounceClickListener
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.databinding.FragmentFeaturedHeaderBinding
import com.valvirex.velmedex.presentation.shared.HomeSharedViewModel
import home.shared.HomeSharedViewModelHolder

/**
 * The shop tab's header: its title and the promo drawer button with its badge, shown while the
 * home state has a native promo drawer.
 */
class FeaturedHeaderFragment : Fragment() {

    private var binding: FragmentFeaturedHeaderBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentFeaturedHeaderBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sharedViewModel = HomeSharedViewModelHolder(requireActivity()).viewModel
        binding?.buttonPeldeto?.setDebounceClickListener {
            setPeldeToBadgeVisibility(false)
            // The drawer reads its nav args, so it needs a bundle; without pages in it, it shows the feed's.
            findNavController().navigate(R.id.native_promo_drawer_dest, Bundle())
        }
        sharedViewModel.getPeldeToState().observe(viewLifecycleOwner, PeldeToStateRef(this))
        sharedViewModel.pulseTrigger.observe(viewLifecycleOwner, BadgeVisibilityRef(this))
        updateBannerWhenScroll(true)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun displayPeldeToBasedOnState(state: HomeSharedViewModel.PeldeToState) {
        binding?.buttonPeldeto?.isVisible = state == HomeSharedViewModel.PeldeToState.NATIVE_PROMO_DRAWER
    }

    fun setPeldeToBadgeVisibility(visible: Boolean) {
        binding?.imagePeldetoBadge?.isVisible = visible && binding?.buttonPeldeto?.isVisible == true
    }

    /** The header title shows at the top of the feed (initial) and hides once it scrolls. */
    fun updateBannerWhenScroll(initial: Boolean) {
        binding?.textFeaturedHeaderTitle?.isVisible = initial
    }
}
