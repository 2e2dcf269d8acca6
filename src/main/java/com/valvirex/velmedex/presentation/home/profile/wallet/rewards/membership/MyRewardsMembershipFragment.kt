/*
 * Shows the membership tab of My Rewards as a single RecyclerView. The activity-scoped
 * WalletSharedViewModel supplies the wallet, and each non-null wallet is passed to the
 * fragment-scoped Arrangement, whose item list feeds MembershipAdapter. Taps on apply and
 * learn-more call back into this fragment through reference objects. Arrangement emits navigation
 * events in reply, and onViewCreated turns them into a browser intent or a card application. Card
 * application state lives in an activity-scoped CardApplySharedViewModel.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.membership

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.keyvalue.AmsKeyValueInteractor
import app.localcontent.datasource.LocalContentDataSource
import app.localcontent.mapper.LocalContentMapper
import app.localcontent.repository.AmsLocalContentRepository
import app.membership.tracker.MembershipItemsMapper
import app.membership.tracker.MembershipTierTrackerMapper
import app.savings3.WeakFeatureToggles
import app.ui.BrandConfig
import app.wallet.rewards2.CardBrandResources
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.velmedex.presentation.home.shared.CardApplyDataHelperImpl
import com.valvirex.velmedex.presentation.home.shared.viewmodel.CardApplySharedViewModel
import com.valvirex.velmedex.presentation.home.shared.viewmodel.CardApplySharedViewModelFactory
import com.valvirex.velmedex.presentation.home.shared.viewmodel.WalletSharedViewModel
import com.valvirex.velmedex.presentation.home.shared.viewmodel.onApplyCardEvent
import com.valvirex.velmedex.presentation.home.shared.viewmodel.startCardApplication
import membership.list.MembershipAdapter

/**
 * The membership tab of My Rewards: the shopper's tier, the spend and points toward the next one
 * and the tier benefits (MembershipAdapter rows), built by [Arrangement] from the wallet that the
 * activity's WalletSharedViewModel holds.
 */
class MyRewardsMembershipFragment : Fragment() {

    /**
     * This view model is activity-scoped, so every tab reads the same wallet.
     */
    private val walletViewModel: WalletSharedViewModel by ViewModelLazy(
        WalletSharedViewModel::class,
        ActivityViewModelStoreProvider(this),
        ActivityViewModelFactoryProvider(this)
    )

    /**
     * This one is scoped to the fragment's own store. Its factory builds the AMS key/value reader
     * over the local Room database, the item mappers with click references back to this fragment,
     * and the event bus and feature toggles from config.
     */
    private val viewModel: Arrangement by ViewModelLazy(Arrangement::class, { viewModelStore }, {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val context = requireContext()
                val config = VelmedexConfig.getOrCreate(context)
                // One instance is shared by the tier tracker mapper and the items mapper.
                val cardResources = CardBrandResources(context)
                return Arrangement(
                    AmsKeyValueInteractor(
                        AmsLocalContentRepository(LocalContentDataSource(VelmedexDatabase.getDatabase(context), LocalContentMapper()))
                    ),
                    config.reviewDataSource,
                    MembershipItemsMapper(
                        context,
                        MembershipTierTrackerMapper(context, cardResources, OnApplyClickedReference(this@MyRewardsMembershipFragment),
                            NavigateToLearnMoreReference(this@MyRewardsMembershipFragment)),
                        cardResources,
                        OnApplyClickedReference2(this@MyRewardsMembershipFragment),
                        NavigateToLearnMoreReference2(this@MyRewardsMembershipFragment)
                    ),
                    config.eventBus,
                    WeakFeatureToggles(config.featureFlags)
                ) as T
            }
        }
    })

    /**
     * Activity-scoped, so apply-card events and state are shared with the hosting activity.
     */
    private val cardApplyViewModel: CardApplySharedViewModel by ViewModelLazy(
        CardApplySharedViewModel::class,
        ActivityViewModelStoreProvider(this),
        { CardApplySharedViewModelFactory(requireActivity()) }
    )

    /**
     * Created on first access and kept by the fragment, so a recreated view reuses the same
     * adapter.
     */
    private val adapter by lazy {
        MembershipAdapter(NavigateToLearnMoreReference(this), OnApplyClickedReference3(this))
    }

    /**
     * No layout file is used; the fragment's whole view is this RecyclerView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            // A generated id gives the list an id, which the framework needs to save and restore
            // its scroll state.
            id = View.generateViewId()
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@MyRewardsMembershipFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null wallet is ignored; each non-null wallet reloads the membership items.
        walletViewModel.wallet.observe(viewLifecycleOwner) { wallet -> wallet?.let { viewModel.loadMembershipItems(it) } }
        viewModel.membershipItems.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // Apply-card events are handed to the onApplyCardEvent extension.
        cardApplyViewModel.getApplyCardEvents().observe(viewLifecycleOwner) { onApplyCardEvent(it) }
        // Only these two event types act here; any other event is ignored.
        viewModel.navigationEventsLiveData.observe(viewLifecycleOwner) { event ->
            if (event is Arrangement.RecoverPasswordEvent.OnGoToWebView) {
                // The URL is parsed and opened through ACTION_VIEW by whichever app handles it.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
            } else if (event is Arrangement.RecoverPasswordEvent.OnContinueCardApply) {
                startCardApplication(cardApplyViewModel, event.comingFromType)
            }
        }
    }

    /** The benefits' learn-more link: the URL kept in the AMS key/values opens in the browser. */
    fun navigateToLearnMore() {
        // Nothing is returned here; in this fragment, a URL is opened only through the
        // OnGoToWebView branch in onViewCreated.
        viewModel.observeBenefitsUrl()
    }

    /**
     * The source type carries the default brand's code. The flow starts with startCardApplication
     * in the navigation observer, using the event's comingFromType.
     */
    fun onApplyClicked() {
        viewModel.onContinueCardApply(
            CardApplyDataHelperImpl.ComingFromType.ComingFromMembershipType(BrandConfig.getDefault().getBrand().brandCode)
        )
    }
}
