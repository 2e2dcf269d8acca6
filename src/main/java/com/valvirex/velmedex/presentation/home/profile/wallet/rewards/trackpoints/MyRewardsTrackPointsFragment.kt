/*
 * Lists the track points rows in a RecyclerView built in code. Each wallet that the
 * activity-shared WalletSharedViewModel emits is handed to TrackPointsViewModel.loadPoints
 * together with a link action. The rows it produces come back through points and are submitted to
 * TrackPointsAdapter. The companion functions let same-module code reach the private observers and
 * link handler, and create the feature-flag client and network provider for this fragment.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.trackpoints

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.shared.viewmodel.WalletSharedViewModel
import com.valvirex.velmedex.presentation.home.wallet.SignedInNetworkProvider
import optimizely.OptimizelyClient
import wallet.rewards.trackpoints.TrackPointsViewModel

/**
 * The track points tab of My Rewards: the points balance and its value, the tier progress and the
 * points activity (GET ux/mobile/v1/loyalty/points-summary, through [TrackPointsViewModel]) for
 * the wallet the activity's WalletSharedViewModel holds.
 */
class MyRewardsTrackPointsFragment : Fragment() {

    /**
     * Resolved through the TrackPoints store, factory and extras providers, so the wallet comes
     * from whichever store those providers return.
     */
    private val walletViewModel: WalletSharedViewModel by ViewModelLazy(
        WalletSharedViewModel::class,
        TrackPointsActivityStoreProvider(this),
        TrackPointsViewModelFactoryProvider(this),
        TrackPointsCreationExtrasProvider(null, this)
    )

    /**
     * Fragment-scoped. The factory receives both the context and this fragment.
     */
    private val viewModel: TrackPointsViewModel by ViewModelLazy(
        TrackPointsViewModel::class,
        { viewModelStore },
        { TrackPointsViewModelFactory(requireContext(), this) }
    )

    /**
     * Created together with the fragment, not lazily, and reused by every view this fragment
     * creates.
     */
    private val adapter = TrackPointsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            id = View.generateViewId()
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@MyRewardsTrackPointsFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        InitObserversFunctionReference(this).invoke()
    }

    private fun initObservers() {
        viewModel.points.observe(viewLifecycleOwner, LiveDataObserverAdapter { items -> adapter.submitList(items) })
        // Every non-null wallet loads points again, each time with a new link reference. A null
        // wallet is ignored.
        walletViewModel.wallet.observe(viewLifecycleOwner) { wallet ->
            wallet?.let { viewModel.loadPoints(it, ViewUrlFunctionReference(this)) }
        }
    }

    private fun viewUrl(url: String) {
        // Links with an empty URL are ignored.
        if (url.isNotEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    companion object {
        /**
         * internal, so same-module code can run the private initObservers.
         */
        internal fun invokeInitObservers(fragment: MyRewardsTrackPointsFragment) = fragment.initObservers()

        internal fun invokeViewUrlAction(fragment: MyRewardsTrackPointsFragment, url: String) = fragment.viewUrl(url)

        /**
         * getInstance is handed requireContext, which throws if the fragment is not attached.
         */
        fun getOptimizelyClient(fragment: MyRewardsTrackPointsFragment): OptimizelyClient =
            VelmedexConfig.getInstance(fragment.requireContext()).featureFlags

        /**
         * Builds a new provider on every call.
         */
        fun getNetworkProvider(fragment: MyRewardsTrackPointsFragment): SignedInNetworkProvider =
            SignedInNetworkProvider(fragment.requireContext())
    }
}
