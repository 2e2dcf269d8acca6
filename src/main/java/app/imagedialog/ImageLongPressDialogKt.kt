/*
 * Builds and shows a long-press popup over a product image with a favorite row and a share row,
 * for favorites, bag, product-list, recommendation and one more product list. Each public show
 * function gets a dialog and its view binding from createLongPressDialog, fills the favorite row
 * through one of the favorite-option helpers, and labels the share row with setShareOption. It
 * then attaches its own share click, which goes through handleShareAction, and calls show last.
 * Every click handler runs its callback and then dismisses the dialog, and sharing opens a
 * plain-text chooser holding a brand product link.
 */
package app.imagedialog

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.extensions.loadCroppedWithShimmer
import app.ui.BrandConfig
import com.fullstory.FS
import com.valvirex.velmedex.databinding.ImageLongPressDialogViewBinding
import com.valvirex.velmedex.domain.home.browse.search.model.ImagesModel
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.framework.home.browse.shop.departments.shared.model.ProductUiModel.ProductItemUiModel
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.FavoritesUiItemModel
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig

/**
 * The favorite row always shows the favorited label and icon, whatever the item's state, and
 * tapping it only runs onFavoriteClick.
 */
internal fun Context.showFavoritesImageDialog(
    image: ImagesModel? = null,
    favoritesUiItemModel: FavoritesUiItemModel,
    onFavoriteClick: () -> Unit,
) {
    // Picks the image URL in order: a non-null, non-empty image path, then
    // favoritesUiItemModel.imageUrl, then "". Example: with image null and imageUrl null, the
    // loader gets an empty URL.
    val (
        dialog,
        dialogView
    ) = createLongPressDialog(this, image?.path.takeIf { !it.isNullOrEmpty() }
        ?: favoritesUiItemModel.imageUrl ?: "")

    showFavoritedOptions(
        context = this,
        dialogView = dialogView,
        onFavoriteClick = onFavoriteClick,
        dialog = dialog
    )
    setShareOption(
        context = this,
        dialogView = dialogView
    )
    // No extra share callback is passed, so only the share intent runs before the dialog closes.
    dialogView.share.root.setDebounceClickListener { onShareFavoriteClicked(favoritesUiItemModel, this, dialog) }
    dialog.show()
}

private fun onShareFavoriteClicked(
    favoritesUiItemModel: FavoritesUiItemModel,
    context: Context,
    dialog: AlertDialog
) {
    handleShareAction(favoritesUiItemModel.id, context, null, dialog)
}

/**
 * The favorite label and icon come from the isFavourite argument. The favorite row is never made
 * visible here, so whether it shows depends on the layout.
 */
internal fun Context.showMyBagImageDialog(
    imageUrl: String,
    myBagProductCartItemId: String,
    isFavourite: Boolean,
    onFavoriteClickMyBagUIProductCardItem: (() -> Unit)?
) {
    val (
        dialog,
        dialogView
    ) = createLongPressDialog(this, imageUrl)

    setFavoriteOptions(
        context = this,
        dialogView = dialogView,
        isFavourite = isFavourite,
        onFavoriteClickMyBagUIProductCardItem = onFavoriteClickMyBagUIProductCardItem,
        dialog = dialog
    )
    setShareOption(
        context = this,
        dialogView = dialogView
    )
    dialogView.share.root.setDebounceClickListener { onShareMyBagClicked(myBagProductCartItemId, this, dialog) }
    dialog.show()
}

private fun onShareMyBagClicked(
    myBagProductCartItemId: String,
    context: Context,
    dialog: AlertDialog
) {
    handleShareAction(myBagProductCartItemId, context, null, dialog)
}

/**
 * image.path is used only when it is not empty; otherwise the model's imageUrl is used, or "" if
 * that is null.
 */
internal fun Context.showProductImageDialog(
    image: ImagesModel,
    productItemUiModel: ProductItemUiModel,
    onFavoriteClickPLP: ((Boolean) -> Unit)?,
    onShareClick: () -> Unit
) {
    val (
        dialog,
        dialogView
    ) = createLongPressDialog(
        context = this,
        url = image.path.takeIf { it.isNotEmpty() } ?: productItemUiModel.imageUrl ?: ""
    )

    setProductFavoriteOptions(
        context = this,
        dialogView = dialogView,
        productItemUiModel = productItemUiModel,
        onFavoriteClickPLP = onFavoriteClickPLP,
        onFavoriteClickCertonas = null,
        dialog = dialog
    )
    setShareOption(
        context = this,
        dialogView = dialogView
    )
    // onShareClick runs after the share chooser is started and before the dialog is dismissed.
    dialogView.share.root.setDebounceClickListener { onShareProductPlpClicked(productItemUiModel, this, onShareClick, dialog) }
    dialog.show()
}

private fun onShareProductPlpClicked(
    productItemUiModel: ProductItemUiModel,
    context: Context,
    onShareClick: (() -> Unit),
    dialog: AlertDialog
) {
    handleShareAction(productItemUiModel.id, context, onShareClick, dialog)
}

internal fun Context.showRecommendationImageDialog(
    recommendationItem: Item,
    onFavoriteClickProductRecommendations: (() -> Unit)?
) {
    // The item's imageURL is a path on the image host.
    val imageUrl = VelmedexConfig.imageUrl(recommendationItem.imageURL)
    val (
        dialog,
        dialogView
    ) = createLongPressDialog(this, imageUrl)

    setRecommendationFavoriteOptions(
        context = this,
        dialogView = dialogView,
        recommendationItem = recommendationItem,
        onFavoriteClickProductRecommendations = onFavoriteClickProductRecommendations,
        dialog = dialog
    )
    setShareOption(
        context = this,
        dialogView = dialogView
    )
    dialogView.share.root.setDebounceClickListener { onShareRecommendationClicked(recommendationItem, this, dialog) }
    dialog.show()
}

private fun onShareRecommendationClicked(
    recommendationItem: Item,
    context: Context,
    dialog: AlertDialog
) {
    handleShareAction(recommendationItem.id, context, null, dialog)
}

/**
 * Sets only the share row's text and icon. Each caller attaches its own click listener, so the
 * shared id and extra callback can differ per dialog.
 */
private fun setShareOption(
    context: Context,
    dialogView: ImageLongPressDialogViewBinding
) {
    dialogView.share.dialogItemTextView.text = context.getString(R.string.share_opt)
    FS.Resources_setImageResource(dialogView.share.imgIcon, R.drawable.ic_share_br)
}

/**
 * Builds the dialog, inflates the view and starts loading the image, but does not show the dialog.
 * Callers must fill in the rows and then call show.
 */
private fun createLongPressDialog(
    context: Context,
    url: String
): Pair<AlertDialog, ImageLongPressDialogViewBinding> {
    val dialog = AlertDialog.Builder(context).create()
    // The window background is cleared so only the inflated layout's own shape is seen. If the
    // window is null, this step is skipped.
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    val layoutInflater = LayoutInflater.from(context)
    val dialogView = ImageLongPressDialogViewBinding.inflate(layoutInflater)
    dialogView.productImage.mainImage.loadCroppedWithShimmer(url, dialogView.productImage.shimmerImg, onError = { onImageLoadError() })
    // The shimmer is made visible and started right after the image load is requested, so the
    // placeholder runs while the image loads.
    dialogView.productImage.shimmerImg.visibility = View.VISIBLE
    dialogView.productImage.shimmerImg.startShimmer()
    dialog.setView(dialogView.root)
    return Pair(dialog, dialogView)
}

private fun onImageLoadError() {}

/**
 * A null productId would be written as the text "null" by the string template. Example: for the id
 * "123-456", shareProduct passes "123", giving brandUrl + "/browse/product.do?pid=123".
 */
private fun buildProductUrl(productId: String?): String {
    return "${BrandConfig.getDefault().getBrand().brandUrl}/browse/product.do?pid=$productId"
}

/**
 * A null isFavorite counts as false, so null becomes true. The item is changed before the callback
 * runs, so the callback sees the new value.
 */
private fun toggleRecommendationFavorite(
    recommendationItem: Item,
    onFavoriteClickProductRecommendations: (() -> Unit)?,
    dialog: AlertDialog
) {
    recommendationItem.isFavorite = (recommendationItem.isFavorite == true).not()
    onFavoriteClickProductRecommendations?.invoke()
    dialog.dismiss()
}

/**
 * Flips isFavorite. The PLP callback gets true at most once per model: the first toggle of an
 * out-of-stock item whose banner has not been shown. Example: with outOfStock true and the banner
 * flag false, the first tap sets the flag and passes true, and the next tap passes false. The
 * other callback runs in both branches.
 */
private fun toggleProductFavorite(
    productItemUiModel: ProductItemUiModel,
    onFavoriteClickPLP: ((Boolean) -> Unit)?,
    onFavoriteClickCertonas: (() -> Unit)?,
    dialog: AlertDialog
) {
    productItemUiModel.isFavorite = productItemUiModel.isFavorite.not()
    if (productItemUiModel.outOfStock && !productItemUiModel.outOfStockBannerShowed) {
        productItemUiModel.outOfStockBannerShowed = true
        onFavoriteClickPLP?.invoke(true)
        onFavoriteClickCertonas?.invoke()
    } else {
        onFavoriteClickPLP?.invoke(false)
        onFavoriteClickCertonas?.invoke()
    }
    dialog.dismiss()
}

/**
 * If id is null, sharing is skipped, but onShareClick still runs and the dialog is still
 * dismissed.
 */
private fun handleShareAction(
    id: String?,
    context: Context,
    onShareClick: (() -> Unit)?,
    dialog: AlertDialog
) {
    id?.let { shareProduct(context, it) }
    onShareClick?.invoke()
    dialog.dismiss()
}

/**
 * Sends the localized message with the brand name and the product link as plain text.
 */
private fun shareProduct(context: Context, id: String) {
    val shareIntent = Intent()
    shareIntent.action = Intent.ACTION_SEND
    // Only the part of the id before the first '-' goes into the product link
    val sharingMessage = context.getString(
        R.string.saw_this_on_store, context.getString(
            BrandConfig.getDefault().getBrand().brandUINameResource
        ), buildProductUrl(id.split("-").firstOrNull())
    )
    shareIntent.putExtra(Intent.EXTRA_TEXT, sharingMessage)
    shareIntent.type = "text/plain"
    // A chooser with a null title lets the user pick the target app under the system's default
    // heading.
    context.startActivity(Intent.createChooser(shareIntent, null))
}

/**
 * Forces the row visible with a fixed favorited label and icon. The click changes no state itself
 * and leaves that to onFavoriteClick.
 */
private fun showFavoritedOptions(
    context: Context,
    dialogView: ImageLongPressDialogViewBinding,
    onFavoriteClick: (() -> Unit)?,
    dialog: AlertDialog
) {
    dialogView.favourites.root.makeVisible()
    dialogView.favourites.dialogItemTextView.text = context.getString(R.string.favorited_opt)
    FS.Resources_setImageResource(dialogView.favourites.imgIcon, R.drawable.ic_favorite_selected_br)
    dialogView.favourites.root.setDebounceClickListener {
        onFavoriteClick?.invoke()
        dialog.dismiss()
    }
}

private fun setFavoriteOptions(
    context: Context,
    dialogView: ImageLongPressDialogViewBinding,
    isFavourite: Boolean,
    onFavoriteClickMyBagUIProductCardItem: (() -> Unit)?,
    dialog: AlertDialog
) {
    dialogView.favourites.dialogItemTextView.text = context.getString(if (isFavourite) R.string.favorited_opt else R.string.favorite_opt)
    FS.Resources_setImageResource(dialogView.favourites.imgIcon, if (isFavourite) R.drawable.ic_favorite_selected_br else R.drawable.ic_favorite_unselected_br)
    // Unlike the product and recommendation helpers, this click flips no model state; only the
    // passed callback acts.
    dialogView.favourites.root.setDebounceClickListener {
        onFavoriteClickMyBagUIProductCardItem?.invoke()
        dialog.dismiss()
    }
}

private fun setProductFavoriteOptions(
    context: Context,
    dialogView: ImageLongPressDialogViewBinding,
    productItemUiModel: ProductItemUiModel,
    onFavoriteClickPLP: ((Boolean) -> Unit)?,
    onFavoriteClickCertonas: (() -> Unit)?,
    dialog: AlertDialog
) {
    // The label and icon are read from isFavorite once, when the dialog is built. The tap toggles
    // the state through toggleProductFavorite and then dismisses, so the row is never redrawn.
    dialogView.favourites.root.makeVisible()
    dialogView.favourites.dialogItemTextView.text = context.getString(if (productItemUiModel.isFavorite) R.string.favorited_opt else R.string.favorite_opt)
    FS.Resources_setImageResource(dialogView.favourites.imgIcon, if (productItemUiModel.isFavorite) R.drawable.ic_favorite_selected_br else R.drawable.ic_favorite_unselected_br)
    dialogView.favourites.root.setDebounceClickListener {
        toggleProductFavorite(
            productItemUiModel = productItemUiModel,
            onFavoriteClickPLP = onFavoriteClickPLP,
            onFavoriteClickCertonas = onFavoriteClickCertonas,
            dialog = dialog
        )
    }
}

private fun setRecommendationFavoriteOptions(
    context: Context,
    dialogView: ImageLongPressDialogViewBinding,
    recommendationItem: Item,
    onFavoriteClickProductRecommendations: (() -> Unit)?,
    dialog: AlertDialog
) {
    // isFavorite is compared with true because it is a nullable Boolean, so null is shown as not
    // favorited.
    dialogView.favourites.dialogItemTextView.text = context.getString(if (recommendationItem.isFavorite == true) R.string.favorited_opt else R.string.favorite_opt)
    FS.Resources_setImageResource(dialogView.favourites.imgIcon, if (recommendationItem.isFavorite == true) R.drawable.ic_favorite_selected_br else R.drawable.ic_favorite_unselected_br)
    dialogView.favourites.root.setDebounceClickListener {
        toggleRecommendationFavorite(
            recommendationItem = recommendationItem,
            onFavoriteClickProductRecommendations = onFavoriteClickProductRecommendations,
            dialog = dialog
        )
    }
}

/**
 * Uses only the model's imageUrl, with "" when it is null. The PLP callback is null, so a favorite
 * toggle runs only onFavoriteClickCertona, and share runs no extra callback.
 */
internal fun Context.showCertonaImageDialog(
    productItemUiModel: ProductItemUiModel,
    onFavoriteClickCertona: (() -> Unit)?
) {
    val (
        dialog,
        dialogView
    ) = createLongPressDialog(this, productItemUiModel.imageUrl ?: "")

    setProductFavoriteOptions(
        context = this,
        dialogView = dialogView,
        productItemUiModel = productItemUiModel,
        onFavoriteClickPLP = null,
        onFavoriteClickCertonas = onFavoriteClickCertona,
        dialog = dialog
    )
    setShareOption(
        context = this,
        dialogView = dialogView
    )
    dialogView.share.root.setDebounceClickListener { onShareProductClicked(productItemUiModel, this, dialog) }
    dialog.show()
}

private fun onShareProductClicked(
    productItemUiModel: ProductItemUiModel,
    context: Context,
    dialog: AlertDialog
) {
    handleShareAction(productItemUiModel.id, context, null, dialog)
}
