/*
 * Builds the Shop tab's pager of two pages, featured feed at position 0 and departments otherwise,
 * and titles its tabs through TabLayoutMediator. The page is restored from the shared home view
 * model on each view creation, and every later selection is written back to it. The promo drawer
 * state and badge calls are forwarded to the header fragment in container_featured_header.
 */
package com.valvirex.velmedex.presentation.home.browse.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.databinding.FragmentShopBinding
import com.valvirex.velmedex.presentation.home.browse.shop.featured.FeaturedFragment
import com.valvirex.velmedex.presentation.home.shop.departments.DepartmentsFragment
import com.valvirex.velmedex.presentation.shared.HomeSharedViewModel
import home.shared.HomeSharedViewModelHolder

/**
 * The Shop tab: the search bar and header above a pager of the featured feed and the
 * departments; the selected page is kept in the home state.
 */
class ShopFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentShopBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentShopBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a view binding there is nothing to set up.
        val binding = binding ?: return
        val sharedViewModel = HomeSharedViewModelHolder(requireActivity()).viewModel
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2
            override fun createFragment(position: Int): Fragment =
                if (position == 0) FeaturedFragment() else DepartmentsFragment()
        }
        TabLayoutMediator(binding.tabLayoutShop, binding.viewPager) { tab, position ->
            tab.setText(if (position == 0) R.string.p7h_shop_tab_featured else R.string.p7h_shop_tab_departments)
        }.attach()
        // The saved tab is applied before the callback is registered, so restoring it does not
        // write the same position back.
        binding.viewPager.setCurrentItem(sharedViewModel.getSelectedShopTab(), false)
        binding.viewPager.registerOnPageChangeCallback(object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = sharedViewModel.setShopTabPosition(position)
        })
    }

    /**
     * Cleared so the fragment holds no views after they are destroyed.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * If the header fragment is not attached, the state is dropped and not queued.
     */
    fun displayPeldeToBasedOnState(state: HomeSharedViewModel.PeldeToState) {
        headerFragment()?.displayPeldeToBasedOnState(state)
    }

    fun setPeldeToBadgeVisibility(visible: Boolean) {
        headerFragment()?.setPeldeToBadgeVisibility(visible)
    }

    /**
     * Null when the container is empty or holds another fragment type.
     */
    private fun headerFragment() =
        childFragmentManager.findFragmentById(R.id.container_featured_header) as? FeaturedHeaderFragment
}
