/*
 * Supplies the wishlist tabs to a ViewPager2, one page per title. FragmentStateAdapter takes care
 * of creating page fragments and keeping their state.
 */
package app.wishlist.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valvirex.velmedex.presentation.home.buy.bagnorthstar.sections.wishlist.favorites.WishlistFavoritesFragment
import com.valvirex.velmedex.presentation.home.buy.bagnorthstar.sections.wishlist.savedforlater.WishlistSavedForLaterFragment

class WishlistPagerAdapter(
    fa: FragmentManager,
    lifecycle: Lifecycle,
    private val listOfTitle: List<String>
) : FragmentStateAdapter(fa, lifecycle) {

    override fun getItemCount(): Int = listOfTitle.size

    override fun createFragment(position: Int): Fragment {
        // Position 0 is saved-for-later and position 1 is favorites, so the titles must follow
        // that order. A list of more than two titles makes position 2 throw.
        return when (position) {
            0 -> WishlistSavedForLaterFragment()
            1 -> WishlistFavoritesFragment()
            else -> throw IllegalArgumentException("Unknown position : $position")
        }
    }
}
