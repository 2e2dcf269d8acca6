/*
 * Shows the saved payment cards in a RecyclerView whose adapter receives the view model's
 * paymentItems, and toggles an empty-state text from emptyStateLiveData. Adapter clicks come back
 * through two small function classes: removal passes the card string to
 * selectPaymentMethodToDelete, and the add-card row navigates with a fixed origin label. Loading
 * starts at the end of onViewCreated, after the observers are attached. The other nested classes
 * supply fragment- or activity-scoped stores, creation extras and factories as Function0 values.
 */
package com.valvirex.velmedex.presentation.home.profile.account.paymentmethods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.payment.ui.PaymentMethodsAdapter
import app.profile.payment.PaymentMethodsViewModel
import app.profile.viewmodel.CardViewModelFactory
import com.valvirex.mobile.gap.R
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The shopper's saved cards (account option "Payment methods", payment_methods_dest): each card with its
 * billing address and a remove action (ux/mobile/v1/user/payment-methods), and the add-card row.
 */
class PaymentMethodsFragment : Fragment() {

    /**
     * Created lazily on first access in onViewCreated; requireContext means the fragment must be
     * attached by then.
     */
    private val viewModel: PaymentMethodsViewModel by viewModels { CardViewModelFactory(requireContext()).getFactory() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_payment_methods, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = PaymentMethodsAdapter(
            onRemoveClick = ClickCardReference(this),
            onAddCardClick = NavigateToAddNewCardReference(this),
            onBarclaysCardClick = null,
        )
        view.findViewById<RecyclerView>(R.id.payment_methods_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        val empty = view.findViewById<TextView>(R.id.payment_methods_empty)
        // Null entries are dropped before display, so [a, null, b] shows as two rows.
        viewModel.paymentItems.observe(viewLifecycleOwner) { items -> adapter.items = items.filterNotNull() }
        // The text is visible only while the flag is true; false hides it and frees its space,
        // because GONE takes no layout room.
        viewModel.emptyStateLiveData.observe(viewLifecycleOwner) { isEmpty -> empty.visibility = if (isEmpty) View.VISIBLE else View.GONE }
        // No card partner session here: the list is the saved cards only.
        viewModel.loadBarclaysCards(null, false)
    }

    fun navigateToAddNewCard() {
        // NAVIGATION_FROM travels as the navigationFrom argument and replaces the directions'
        // default label.
        findNavController().navigate(PaymentMethodsFragmentDirections.actionPaymentMethodsDestToAddNewCard(NAVIGATION_FROM))
    }

    /** A card's remove action: the card is deleted and the list read again. */
    fun onClickCard(card: String) {
        viewModel.selectPaymentMethodToDelete(card)
    }

    private companion object {
        const val NAVIGATION_FROM = "Account - Payment Methods"
    }

    class FragmentProvider(val fragment: Fragment) : Function0<Fragment> {
        override fun invoke() = fragment
    }

    class ViewModelStoreOwnerProvider(val function: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
        override fun invoke() = function()
    }

    class ViewModelStoreProvider(val viewModelLazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
        /**
         * Reads the store from the lazy owner each time it is invoked.
         */
        override fun invoke() = viewModelLazy.value.viewModelStore
    }

    class CreationExtrasProvider(
        val function: Function0<CreationExtras>?,
        val viewModelLazy: Lazy<ViewModelStoreOwner>
    ) : Function0<CreationExtras> {
        // Falls back to the owner's default extras, or to empty extras
        override fun invoke(): CreationExtras = function?.invoke() ?: viewModelLazy.value.let { owner ->
            owner as? HasDefaultViewModelProviderFactory
        }?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }

    /**
     * Uses the host activity's store, so a view model obtained through it is shared with the
     * activity and its other fragments. requireActivity throws when the fragment is detached.
     */
    class ActivityViewModelStoreProvider(val fragment: Fragment) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            return fragment.requireActivity().viewModelStore
        }
    }

    class ActivityCreationExtrasProvider(
        val function: Function0<CreationExtras>?,
        val fragment: Fragment
    ) : Function0<CreationExtras> {
        /**
         * Supplied extras take priority; otherwise the activity's default extras are used.
         */
        override fun invoke() = function?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }

    class ActivityViewModelFactoryProvider(val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
        /**
         * Returns the activity's default factory, read at the time of the call.
         */
        override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
    }

    /**
     * Routes the adapter's add-card click to navigateToAddNewCard on the given fragment.
     */
    internal class NavigateToAddNewCardReference(private val fragment: PaymentMethodsFragment) : Function0<Unit> {
        override fun invoke() = fragment.navigateToAddNewCard()
    }

    /**
     * Routes the adapter's remove click, with its card string, to onClickCard.
     */
    internal class ClickCardReference(private val fragment: PaymentMethodsFragment) : Function1<String, Unit> {
        override fun invoke(card: String) {
            fragment.onClickCard(card)
        }
    }
}
