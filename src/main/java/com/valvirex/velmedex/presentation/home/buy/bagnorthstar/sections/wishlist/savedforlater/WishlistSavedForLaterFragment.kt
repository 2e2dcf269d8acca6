/*
 * Lists the bag's saved-for-later products and sends each card action to the bag view model or to
 * the product page. onCreateView creates the binding, and onViewCreated attaches the adapter and
 * starts observing the saved state. Each state the view model emits goes through render, which
 * fills the message and the list. onDestroyView detaches the adapter and clears the binding, so
 * any later call finds no binding and returns early.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar.sections.wishlist.savedforlater

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.findNavController
import app.mybag.wishlist.WishlistSavedAdapter
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.databinding.FragmentWishlistSavedForLaterBinding
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.velmedex.presentation.shared.BagUiState
import com.valvirex.velmedex.presentation.shared.BagViewModel

/**
 * The saved-for-later list: the bag's saved lines (BagViewModel's saved state, shared with the Bag tab through the
 * activity), each with move to bag, remove and open the product.
 */
class WishlistSavedForLaterFragment : Fragment() {

    /**
     * Built on first use from the store, factory and extras the three providers give, not when the
     * fragment is constructed.
     */
    private val bagViewModel: BagViewModel by ViewModelLazy(
        BagViewModel::class,
        ActivityStoreProvider(this),
        ViewModelFactoryProvider(this),
        CreationExtrasProvider(null, this)
    )

    /**
     * Non-null only between onCreateView and onDestroyView; every reader copies it into a local
     * and returns when it is null.
     */
    private var binding: FragmentWishlistSavedForLaterBinding? = null

    /**
     * Created once per fragment instance and kept when the view is recreated; onDestroyView only
     * detaches it from the recycler.
     */
    private val adapter by lazy {
        WishlistSavedAdapter(
            ProductItemClickReference(this),
            MoveToBagClickReference(this),
            DeleteItemClickReference(this),
            FavoritesFromWishlistReference(this)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentWishlistSavedForLaterBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.recyclerSavedItems.adapter = adapter
        binding.recyclerSavedItems.isNestedScrollingEnabled = false
        // Observing with viewLifecycleOwner removes the observer with the view, so render never
        // runs after onDestroyView; the cast assumes every emission is a BagUiState.
        bagViewModel.getBagSavedState().observe(viewLifecycleOwner, ObserverAdapter { render(it as BagUiState) })
    }

    override fun onDestroyView() {
        // The recycler lets go of the adapter before the binding reference is dropped.
        binding?.recyclerSavedItems?.adapter = null
        binding = null
        super.onDestroyView()
    }

    private fun render(state: BagUiState) {
        val binding = binding ?: return
        // Only the two saved-item states carry contents; any other state yields null contents and
        // an empty message.
        val (contents, message) = when (state) {
            is BagUiState.WithSavedItems -> state.contents to state.savedMessage
            is BagUiState.SavedItemsOnly -> state.contents to state.savedMessage
            else -> null to ""
        }
        binding.textSavedItems.text = message
        // Null contents hide the whole fragment view rather than showing an empty list.
        binding.root.isVisible = contents != null
        // Only north-star product cards among the saved items are shown and other MyBagUIModel
        // kinds are dropped; null contents give an empty list.
        adapter.items = contents?.savedItems.orEmpty().filterIsInstance<MyBagUIModel.MyBagShippingNorthStarProductCardItem>()
    }

    fun onMoveToBagClick(item: MyBagUIModel.MyBagUIProductItem) {
        bagViewModel.moveItemToSafeForLater(item, false)
    }

    /** isEditItem is not read: a saved line is removed from the saved list. */
    fun onDeleteItemClick(item: MyBagUIModel.MyBagUIProductItem, isEditItem: Boolean) {
        bagViewModel.removeItem(item, true, true)
    }

    fun onProductItemClick(item: MyBagUIModel.MyBagUIProductItem) {
        // The card and its heart both open product_detail_dest, with the product id passed as the
        // productId argument.
        findNavController().navigate(R.id.product_detail_dest, bundleOf("productId" to item.productId))
    }

    /**
     * The heart of a saved card opens the product's page, where it is added to or removed from the favourites
     * (as the bag's recommendation hearts do in MyBagNorthStarFragment).
     */
    fun updateFavoritesFromWishlist(properties: MyBagUIModel.FavoritePropertiesWishlist) {
        findNavController().navigate(R.id.product_detail_dest, bundleOf("productId" to properties.productId))
    }
}
