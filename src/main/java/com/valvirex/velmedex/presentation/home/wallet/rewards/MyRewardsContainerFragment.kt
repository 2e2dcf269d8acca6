/*
 * Builds a tab strip over a swiping pager in code and fills the pager with three reward pages.
 * Both are shown only while the container view model's state is ShowNormalUi. Wallet information
 * from walletViewModel is handed to viewModel.updateState. Each resulting state sets visibility,
 * and a ShowNormalUi state also jumps to the tab its initialTab names. A tab named in the
 * arguments goes to toggleRedirect before the state is observed. TABS and TAB_NAMES are parallel
 * lists, so position i in one must describe the same page as position i in the other.
 */
package com.valvirex.velmedex.presentation.home.wallet.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelLazy
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.wallet.rewards2.MyRewardsContainerFragmentArgs
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.membership.MyRewardsMembershipFragment
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.MyRewardsEarnsAndRedeemFragment
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.trackpoints.MyRewardsTrackPointsFragment
import com.valvirex.velmedex.presentation.home.shared.viewmodel.WalletSharedViewModel
import com.valvirex.velmedex.presentation.home.wallet.ActivityViewModelStoreProvider
import com.valvirex.velmedex.presentation.home.wallet.ViewModelFactoryProvider
import com.valvirex.velmedex.presentation.home.wallet.rewards.MyRewardsContainerViewModel.MyRewardsContainerState

/**
 * My Rewards (wallet_my_rewards_dest): the rewards tabs of a loyalty member, opened on the tab the
 * arguments name. The state comes from the wallet the activity's WalletSharedViewModel holds:
 * a non-member or no wallet shows no tabs.
 * Tabs: membership, track points, earn and redeem.
 */
class MyRewardsContainerFragment : Fragment() {

    /**
     * Built through ViewModelLazy, with a store and a factory from the two providers given this
     * fragment, and created on first access.
     */
    private val walletViewModel: WalletSharedViewModel by ViewModelLazy(
        WalletSharedViewModel::class,
        ActivityViewModelStoreProvider(this),
        ViewModelFactoryProvider(this)
    )
    private val viewModel: MyRewardsContainerViewModel by viewModels()

    private lateinit var tabs: TabLayout
    private lateinit var pager: ViewPager2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        tabs = TabLayout(context)
        // A view without an id saves no state, so the generated id lets the pager's current page
        // be restored.
        pager = ViewPager2(context).apply { id = View.generateViewId() }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Height 0 with weight 1 gives the pager all the height left under the wrap_content
            // tabs.
            addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be set before TabLayoutMediator.attach, which throws on a pager that
        // has none.
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = TABS.size
            // Each call runs the factory lambda, so every page gets a new fragment instance, as
            // FragmentStateAdapter requires.
            override fun createFragment(position: Int): Fragment = TABS[position].second()
        }
        TabLayoutMediator(tabs, pager) { tab, position -> tab.setText(TABS[position].first) }.attach()
        // A missing arguments bundle is read as an empty one, so initialTab is null and no
        // redirect is asked for.
        MyRewardsContainerFragmentArgs.fromBundle(arguments ?: Bundle()).initialTab?.let { viewModel.toggleRedirect(it) }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            val show = state is MyRewardsContainerState.ShowNormalUi
            tabs.visibility = if (show) View.VISIBLE else View.GONE
            pager.visibility = if (show) View.VISIBLE else View.GONE
            if (state is MyRewardsContainerState.ShowNormalUi) {
                // For example, initialTab "trackPoints" gives index 1. A name not in TAB_NAMES
                // gives -1, and the page stays where it is. The jump is not animated.
                val index = TAB_NAMES.indexOf(state.initialTab)
                if (index >= 0) pager.setCurrentItem(index, false)
                viewModel.clearRedirect()
            }
        }
        // Registered after the state observer. Every wallet value the shared view model delivers
        // recomputes the state through updateState.
        walletViewModel.getWalletInformation().observe(viewLifecycleOwner) { viewModel.updateState(it) }
    }

    /** Shows the tab [name] names (one of TAB_NAMES), as the tabs' own links do. */
    fun showTab(name: String) {
        // pager is lateinit, so this works only after onCreateView; called earlier, it throws.
        val index = TAB_NAMES.indexOf(name)
        if (index >= 0) pager.setCurrentItem(index, false)
    }

    private companion object {
        val TABS: List<Pair<Int, () -> Fragment>> = listOf(
            R.string.my_rewards_tab_membership to { MyRewardsMembershipFragment() },
            R.string.my_rewards_tab_track_points to { MyRewardsTrackPointsFragment() },
            R.string.my_rewards_tab_earn_redeem to { MyRewardsEarnsAndRedeemFragment() }
        )
        /**
         * Keys for initialTab and showTab, in the same order as TABS. A new tab must be added to
         * both lists at the same position.
         */
        val TAB_NAMES = listOf("membership", "trackPoints", "earnAndRedeem")
    }
}
