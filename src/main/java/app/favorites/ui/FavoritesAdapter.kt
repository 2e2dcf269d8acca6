/*
 * Shows favorite products in a plain RecyclerView adapter whose list is held in an observable
 * property. Each assignment to items hands the old list, the new list and a comparator that
 * matches entries by id to dispatchDiff from the mixed-in helper. Holders are created with the two
 * click callbacks and the carousel source string from the constructor. Every bind passes its
 * holder the same AccessibilityDescriptions instance and the locale read when the adapter is
 * built.
 */
package app.favorites.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dialog.list.ItemDiffer as DiffHelper
import com.valvirex.velmedex.domain.Brand
import app.core.util.LocaleProvider
import app.favorites3.FavoriteProductViewHolder
import app.shell.AccessibilityDescriptions
import com.valvirex.velmedex.databinding.RowFavoriteProductBinding
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.FavoritesUiItemModel
import java.util.Locale
import kotlin.properties.Delegates

internal class FavoritesAdapter(
    private val onProductClick: (String, Brand, String) -> Unit,
    private val onFavoriteIconClick: (String) -> Unit,
    private val productSourceCarousel: String
) : RecyclerView.Adapter<FavoriteProductViewHolder>(),
    DiffHelper {

    /**
     * Read once at construction, so every row uses this value even if LocaleProvider later returns
     * another.
     */
    private val locale: Locale = LocaleProvider.getLocale()

    private val impressionTracker = AccessibilityDescriptions()

    /**
     * The change callback runs after the new value is stored, so getItemCount and onBindViewHolder
     * already see the new list when the diff is dispatched; the list starts out empty.
     */
    var items: List<FavoritesUiItemModel> by Delegates.observable(
        initialValue = emptyList(),
        onChange = { _, old, new ->
            dispatchDiff(old, new, FavoriteIdComparator)
        }
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteProductViewHolder {
        // Inflated against the parent without attaching, so the layout params set on the row's
        // root in XML are applied.
        val binding = RowFavoriteProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FavoriteProductViewHolder(binding, onProductClick, onFavoriteIconClick, productSourceCarousel)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holderFavorites: FavoriteProductViewHolder, position: Int) {
        holderFavorites.bind(items[position], impressionTracker, locale)
    }

    /**
     * Entries with equal ids count as the same item, so a favorite whose other fields changed
     * keeps its row identity.
     */
    private object FavoriteIdComparator : (FavoritesUiItemModel, FavoritesUiItemModel) -> Boolean {
        override fun invoke(infoOld: FavoritesUiItemModel, infoNew: FavoritesUiItemModel): Boolean {
            return infoOld.id == infoNew.id
        }
    }
}
