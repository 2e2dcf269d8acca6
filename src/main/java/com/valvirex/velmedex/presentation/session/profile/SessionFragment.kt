/*
 * Puts a tab strip over a nested NavHostFragment and keeps the two in step. Each SessionTabs entry
 * supplies a tab's position, title and destination. Selecting a tab clears the nested back stack
 * and navigates to that destination. The opening tab is read from the arguments and selected
 * before the listener is attached, so that first selection sends no analytics and no navigation of
 * its own. Session start is tracked once per view creation.
 */
package com.valvirex.velmedex.presentation.session.profile

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.tabs.TabLayout
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.databinding.FragmentSessionBinding
import tracking.SessionAnalytics

/**
 * The session screen: a sign-in tab and a create-account tab over the pages of
 * session_tabs_nav_graph. The "tab" argument picks the tab it opens on (a SessionTabs position).
 */
class SessionFragment : Fragment(R.layout.fragment_session) {

    internal lateinit var binding: FragmentSessionBinding
        private set

    private val sessionAnalytics: SessionAnalytics by lazy {
        SessionAnalyticsTracker(VelmedexConfig.getInstance(requireContext()).eventBus)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSessionBinding.bind(view)
        val navController = (childFragmentManager.findFragmentById(R.id.session_tabs_nav_host) as NavHostFragment).navController
        navController.setGraph(R.xml.session_tabs_nav_graph)

        val tabLayout = binding.tabLayout
        SessionTabs.values().forEach { tabLayout.addTab(tabLayout.newTab().setText(it.titleRes), false) }
        // With no arguments the sign-in position is used. An unknown position falls back to
        // SIGN_IN_TAB in fromPosition; for example, 5 gives the sign-in tab.
        val initialTab = SessionTabs.fromPosition(arguments?.getInt(ARG_TAB) ?: SessionTabs.SIGN_IN_TAB.tabPosition)
        tabLayout.getTabAt(initialTab.tabPosition)?.select()
        // Navigation is needed only for a tab other than sign in, and only when no saved state is
        // being restored.
        if (savedInstanceState == null && initialTab != SessionTabs.SIGN_IN_TAB) showTab(initialTab)

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Reported before navigating, and each callback passes only the tab position.
                sessionAnalytics.trackTabChosen(tab.position, null)
                showTab(SessionTabs.fromPosition(tab.position))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                sessionAnalytics.onTabSelected(tab.position)
            }

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        sessionAnalytics.trackSessionStart()
        view.viewTreeObserver.addOnGlobalLayoutListener(TabIndicatorLayoutListener(view, this))
    }

    /** Each tab starts its page afresh: the other tab's pages leave the back stack. */
    private fun showTab(tab: SessionTabs) {
        val navController = (childFragmentManager.findFragmentById(R.id.session_tabs_nav_host) as NavHostFragment).navController
        // Popping up to the graph id, inclusive, empties the nested back stack first, so the tab's
        // destination ends up as its only entry. For example, leaving a deeper register page for
        // sign in leaves only email_triage_dest.
        navController.navigate(tab.destinationId, null, NavOptions.Builder().setPopUpTo(navController.graph.id, true).build())
    }

    companion object {
        const val ARG_TAB = "tab"

        /**
         * tabPosition must match the declaration order, because tabs are added in values() order
         * and looked up by position.
         */
        enum class SessionTabs(val tabPosition: Int, @StringRes val titleRes: Int, @IdRes val destinationId: Int) {
            SIGN_IN_TAB(0, R.string.session_tab_sign_in, R.id.email_triage_dest),
            REGISTER_TAB(1, R.string.session_tab_register, R.id.register_dest);

            companion object {
                fun fromPosition(position: Int): SessionTabs = values().firstOrNull { it.tabPosition == position } ?: SIGN_IN_TAB
            }
        }
    }
}
