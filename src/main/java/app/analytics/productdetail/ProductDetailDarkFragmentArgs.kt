/*
 * Holds the navigation arguments for a product detail screen as an immutable value object that
 * implements NavArgs. fromBundle is the way in: it reads each key from an Android Bundle, fills in
 * a default for any absent key, and passes the results by position to the constructor. equals,
 * hashCode and toString each walk the same 28 properties in declaration order, so adding, removing
 * or reordering a property means changing the constructor, fromBundle and all three of those
 * methods together. Instances share no state and cannot change after construction.
 */
package app.analytics.productdetail

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Of the 21 String properties only imagePlacement is non-null; the 7 Boolean properties are
 * non-null too, so every other argument may arrive as null.
 */
data class ProductDetailDarkFragmentArgs(
    val productId: String?,
    val productSource: String?,
    val brand: String?,
    val loadProductRecommendations: Boolean,
    val recommendationPositionInCarousel: String?,
    val recommendationSchemeId: String?,
    val categoryName: String?,
    val subcategoryName: String?,
    val subcategoryId: String?,
    val allSizePlacement: String?,
    val isFavorite: Boolean,
    val name: String?,
    val imageUrl: String?,
    val isFromSearch: Boolean,
    val parentCategoryName: String?,
    val searchText: String?,
    val keyword: String?,
    val fromEmptyBag: Boolean,
    val screenAppAnalytics: String?,
    val productIdForFavorites: String?,
    val comesFromPLP: Boolean,
    val comesFromColorSwatches: Boolean,
    val showModelToggleSlider: Boolean,
    val imagePlacement: String,
    val comesFromScreen: String?,
    val imagesId: String?,
    val navType: String?,
    val styleId: String?
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        // Because && binds tighter than ||, this reads as "same reference, or same type and every
        // property matches"; the chain stops at the first mismatch, and == on nullable Strings
        // treats two nulls as equal.
        return this === other || other is ProductDetailDarkFragmentArgs &&
            productId == other.productId && productSource == other.productSource &&
            brand == other.brand && loadProductRecommendations == other.loadProductRecommendations &&
            recommendationPositionInCarousel == other.recommendationPositionInCarousel &&
            recommendationSchemeId == other.recommendationSchemeId &&
            categoryName == other.categoryName && subcategoryName == other.subcategoryName &&
            subcategoryId == other.subcategoryId && allSizePlacement == other.allSizePlacement &&
            isFavorite == other.isFavorite && name == other.name && imageUrl == other.imageUrl &&
            isFromSearch == other.isFromSearch && parentCategoryName == other.parentCategoryName &&
            searchText == other.searchText && keyword == other.keyword &&
            fromEmptyBag == other.fromEmptyBag && screenAppAnalytics == other.screenAppAnalytics &&
            productIdForFavorites == other.productIdForFavorites && comesFromPLP == other.comesFromPLP &&
            comesFromColorSwatches == other.comesFromColorSwatches && showModelToggleSlider == other.showModelToggleSlider &&
            imagePlacement == other.imagePlacement && comesFromScreen == other.comesFromScreen &&
            imagesId == other.imagesId && navType == other.navType && styleId == other.styleId
    }

    override fun hashCode(): Int {
        // Folds each property into the result by multiplying by 31, in the same order and over the
        // same properties as equals, so equal instances always hash equally. A null String adds 0,
        // a Boolean adds 1231 for true or 1237 for false, and Int overflow wraps silently.
        // Example: with productId, productSource and brand all null the result is still 0 after
        // brand, and loadProductRecommendations = true then makes it 0 * 31 + 1231 = 1231.
        var result = productId?.hashCode() ?: 0
        result = result * 31 + (productSource?.hashCode() ?: 0)
        result = result * 31 + (brand?.hashCode() ?: 0)
        result = result * 31 + loadProductRecommendations.hashCode()
        result = result * 31 + (recommendationPositionInCarousel?.hashCode() ?: 0)
        result = result * 31 + (recommendationSchemeId?.hashCode() ?: 0)
        result = result * 31 + (categoryName?.hashCode() ?: 0)
        result = result * 31 + (subcategoryName?.hashCode() ?: 0)
        result = result * 31 + (subcategoryId?.hashCode() ?: 0)
        result = result * 31 + (allSizePlacement?.hashCode() ?: 0)
        result = result * 31 + isFavorite.hashCode()
        result = result * 31 + (name?.hashCode() ?: 0)
        result = result * 31 + (imageUrl?.hashCode() ?: 0)
        result = result * 31 + isFromSearch.hashCode()
        result = result * 31 + (parentCategoryName?.hashCode() ?: 0)
        result = result * 31 + (searchText?.hashCode() ?: 0)
        result = result * 31 + (keyword?.hashCode() ?: 0)
        result = result * 31 + fromEmptyBag.hashCode()
        result = result * 31 + (screenAppAnalytics?.hashCode() ?: 0)
        result = result * 31 + (productIdForFavorites?.hashCode() ?: 0)
        result = result * 31 + comesFromPLP.hashCode()
        result = result * 31 + comesFromColorSwatches.hashCode()
        result = result * 31 + showModelToggleSlider.hashCode()
        result = result * 31 + imagePlacement.hashCode()
        result = result * 31 + (comesFromScreen?.hashCode() ?: 0)
        result = result * 31 + (imagesId?.hashCode() ?: 0)
        result = result * 31 + (navType?.hashCode() ?: 0)
        result = result * 31 + (styleId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints every property in declaration order; string concatenation renders a null property
        // as the text null.
        return "ProductDetailDarkFragmentArgs(productId=" + this.productId + ", productSource=" + this.productSource + ", brand=" + this.brand + ", loadProductRecommendations=" + this.loadProductRecommendations + ", recommendationPositionInCarousel=" + this.recommendationPositionInCarousel + ", recommendationSchemeId=" + this.recommendationSchemeId + ", categoryName=" + this.categoryName + ", subcategoryName=" + this.subcategoryName + ", subcategoryId=" + this.subcategoryId + ", allSizePlacement=" + this.allSizePlacement + ", isFavorite=" + this.isFavorite + ", name=" + this.name + ", imageUrl=" + this.imageUrl + ", isFromSearch=" + this.isFromSearch + ", parentCategoryName=" + this.parentCategoryName + ", searchText=" + this.searchText + ", keyword=" + this.keyword + ", fromEmptyBag=" + this.fromEmptyBag + ", screenAppAnalytics=" + this.screenAppAnalytics + ", productIdForFavorites=" + this.productIdForFavorites + ", comesFromPLP=" + this.comesFromPLP + ", comesFromColorSwatches=" + this.comesFromColorSwatches + ", showModelToggleSlider=" + this.showModelToggleSlider + ", imagePlacement=" + this.imagePlacement + ", comesFromScreen=" + this.comesFromScreen + ", imagesId=" + this.imagesId + ", navType=" + this.navType + ", styleId=" + this.styleId + ")"
    }

    companion object {
        /**
         * Lets Java callers invoke this as a static method on the class rather than through
         * Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductDetailDarkFragmentArgs {
            // Each optional String local starts as null, so a key that is absent from the bundle
            // leaves its property null.
            var productId: String? = null
            var productSource: String? = null
            var brand: String? = null
            var recommendationPositionInCarousel: String? = null
            var recommendationSchemeId: String? = null
            var categoryName: String? = null
            var subcategoryName: String? = null
            var subcategoryId: String? = null
            var allSizePlacement: String? = null
            var name: String? = null
            var imageUrl: String? = null
            var parentCategoryName: String? = null
            var searchText: String? = null
            var keyword: String? = null
            var screenAppAnalytics: String? = null
            var productIdForFavorites: String? = null
            // Has no initializer because both branches of the imagePlacement check below assign
            // it, which Kotlin requires before the value is used.
            var imagePlacement: String
            var comesFromScreen: String? = null
            var imagesId: String? = null
            var navType: String? = null
            var styleId: String? = null
            // The class loader is set before any get call, so values the Bundle still holds in
            // parcelled form are unpacked with the loader that loaded this class.
            bundle.classLoader = ProductDetailDarkFragmentArgs::class.java.classLoader
            // Every other read is nested inside this check, so a bundle without productId throws
            // at the end no matter which other keys it has. A productId key that is present but
            // holds null passes the check and yields a null productId.
            if (bundle.containsKey("productId")) {
                productId = bundle.getString("productId")
                // For optional Strings, an absent key and a key holding null both end up as null,
                // so the resulting object cannot tell the two apart.
                if (bundle.containsKey("productSource")) {
                    productSource = bundle.getString("productSource")
                }
                if (bundle.containsKey("brand")) {
                    brand = bundle.getString("brand")
                }
                // This is the only Boolean that defaults to true; a bundle holding only productId
                // yields loadProductRecommendations = true with every other Boolean false.
                val loadProductRecommendations = if (bundle.containsKey("loadProductRecommendations")) {
                    bundle.getBoolean("loadProductRecommendations")
                } else {
                    true
                }
                if (bundle.containsKey("recommendationPositionInCarousel")) {
                    recommendationPositionInCarousel = bundle.getString("recommendationPositionInCarousel")
                }
                if (bundle.containsKey("recommendationSchemeId")) {
                    recommendationSchemeId = bundle.getString("recommendationSchemeId")
                }
                if (bundle.containsKey("categoryName")) {
                    categoryName = bundle.getString("categoryName")
                }
                if (bundle.containsKey("subcategoryName")) {
                    subcategoryName = bundle.getString("subcategoryName")
                }
                if (bundle.containsKey("subcategoryId")) {
                    subcategoryId = bundle.getString("subcategoryId")
                }
                if (bundle.containsKey("allSizePlacement")) {
                    allSizePlacement = bundle.getString("allSizePlacement")
                }
                // Like the other Boolean arguments after it, isFavorite defaults to false when its
                // key is absent; getBoolean on a present key reads the stored value.
                val isFavorite = if (bundle.containsKey("isFavorite")) {
                    bundle.getBoolean("isFavorite")
                } else {
                    false
                }
                if (bundle.containsKey("name")) {
                    name = bundle.getString("name")
                }
                if (bundle.containsKey("imageUrl")) {
                    imageUrl = bundle.getString("imageUrl")
                }
                val isFromSearch = if (bundle.containsKey("isFromSearch")) {
                    bundle.getBoolean("isFromSearch")
                } else {
                    false
                }
                if (bundle.containsKey("parentCategoryName")) {
                    parentCategoryName = bundle.getString("parentCategoryName")
                }
                if (bundle.containsKey("searchText")) {
                    searchText = bundle.getString("searchText")
                }
                if (bundle.containsKey("keyword")) {
                    keyword = bundle.getString("keyword")
                }
                val fromEmptyBag = if (bundle.containsKey("fromEmptyBag")) {
                    bundle.getBoolean("fromEmptyBag")
                } else {
                    false
                }
                if (bundle.containsKey("screenAppAnalytics")) {
                    screenAppAnalytics = bundle.getString("screenAppAnalytics")
                }
                if (bundle.containsKey("productIdForFavorites")) {
                    productIdForFavorites = bundle.getString("productIdForFavorites")
                }
                val comesFromPLP = if (bundle.containsKey("comesFromPLP")) {
                    bundle.getBoolean("comesFromPLP")
                } else {
                    false
                }
                val comesFromColorSwatches = if (bundle.containsKey("comesFromColorSwatches")) {
                    bundle.getBoolean("comesFromColorSwatches")
                } else {
                    false
                }
                val showModelToggleSlider = if (bundle.containsKey("showModelToggleSlider")) {
                    bundle.getBoolean("showModelToggleSlider")
                } else {
                    false
                }
                // imagePlacement is the one argument that rejects null: an absent key gives the
                // empty default, but a key that is present with a null value throws
                // IllegalArgumentException.
                if (bundle.containsKey("imagePlacement")) {
                    imagePlacement = bundle.getString("imagePlacement")
                        ?: throw IllegalArgumentException("Argument \"imagePlacement\" is marked as non-null but was passed a null value.")
                } else {
                    imagePlacement = ""
                }
                if (bundle.containsKey("comesFromScreen")) {
                    comesFromScreen = bundle.getString("comesFromScreen")
                }
                if (bundle.containsKey("imagesId")) {
                    imagesId = bundle.getString("imagesId")
                }
                if (bundle.containsKey("navType")) {
                    navType = bundle.getString("navType")
                }
                if (bundle.containsKey("styleId")) {
                    styleId = bundle.getString("styleId")
                }
                // Arguments are passed by position, so their order must match the constructor
                // exactly; swapping two String arguments here would still compile and silently mix
                // up the values.
                return ProductDetailDarkFragmentArgs(
                    productId, productSource, brand, loadProductRecommendations,
                    recommendationPositionInCarousel, recommendationSchemeId,
                    categoryName, subcategoryName, subcategoryId, allSizePlacement,
                    isFavorite, name, imageUrl, isFromSearch, parentCategoryName,
                    searchText, keyword, fromEmptyBag, screenAppAnalytics,
                    productIdForFavorites, comesFromPLP, comesFromColorSwatches,
                    showModelToggleSlider, imagePlacement, comesFromScreen,
                    imagesId, navType, styleId
                )
            }
            // Reached only when the productId key is absent, since the successful path returns
            // from inside the if block.
            throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
        }
    }
}
