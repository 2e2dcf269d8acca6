package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

class MyBagNorthStarFragment : Fragment() {

    /**
     * Adapts onProductItemClick to a one-argument function. It holds the fragment, so it must not
     * outlive it.
     */
    class ProductItemClickReference(private val fragment: MyBagNorthStarFragment) : Function1<MyBagUIModel.MyBagUIProductItem, Unit> {

        override fun invoke(productItem: MyBagUIModel.MyBagUIProductItem) {

            fragment.onProductItemClick(productItem)
        }
    }

    /**
     * Forwards the terms-agreed callback to the fragment. Each of these holders keeps the fragment
     * alive while it is held.
     */
    class TermsAgreedReference(private val fragment: MyBagNorthStarFragment) : Function0<Unit> {

        override fun invoke() {
            fragment.onAgreeTermsCallback()
        }
    }

    class PromoCodeClickReference(private val fragment: MyBagNorthStarFragment) : Function0<Unit> {

        override fun invoke() {
            fragment.onAddOrEditPromoCodeClick()
        }

    }

    class JoinNowClickReference(private val fragment: MyBagNorthStarFragment) : Function0<Unit> {

        override fun invoke() {
            fragment.onJoinNowClicked()
        }

    }

    class SignInClickReference(private val fragment: MyBagNorthStarFragment) : Function0<Unit> {

        override fun invoke() {
            fragment.onSignInClicked()
        }

    }

    /**
     * The caller's extras win when a producer is given. Otherwise the host activity's defaults are
     * used. requireActivity throws if the fragment is detached.
     */
    class ActivityCreationExtrasProvider2(val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : Function0<CreationExtras> {

        override fun invoke(): CreationExtras {
            return extrasProducer?.invoke() ?: fragment.requireActivity()
                .defaultViewModelCreationExtras
        }

    }

    // Falls back to the owner's default extras, or to empty extras when the owner provides none
    class LazyCreationExtrasProvider(val extrasProducer: (() -> CreationExtras)?, private val lazy: kotlin.Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {

        override fun invoke(): CreationExtras {
            return extrasProducer?.invoke() ?: (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }

    }

    /**
     * Factory and store both come from the host activity, so the view model is shared by fragments
     * of that activity.
     */
    class ActivityViewModelFactoryProvider4(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {

        override fun invoke(): ViewModelProvider.Factory {
            return fragment.requireActivity().getDefaultViewModelProviderFactory()
        }

    }

    /**
     * The lazy owner is only resolved when a store is requested, not at construction.
     */
    class LazyViewModelStoreProvider2(private val lazy: kotlin.Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {

        override fun invoke(): ViewModelStore {
            return lazy.value.viewModelStore
        }

    }

    class ActivityViewModelStoreProvider5(private val fragment: Fragment) : Function0<ViewModelStore> {

        override fun invoke(): ViewModelStore {
            return fragment.requireActivity().getViewModelStore()
        }

    }

    /**
     * Always returns the same fragment it was built with.
     */
    class FragmentProvider3(private val fragment: Fragment) : Function0<Fragment> {

        override fun invoke(): Fragment {
            return fragment
        }

    }

}
