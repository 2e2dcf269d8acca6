/*
 * Models where a recommendation carousel came from as a closed set of variants that callers must
 * match on, since the base class declares no shared method. Variants that carry a carousel name
 * expose describe(), which prefixes the name with a page label. Singleton variants expose
 * getLabel(), which returns a fixed string. NullCarousel alone returns null from describe().
 */
package analytics.events

sealed class CertonaCarousel {

    /**
     * Equality and hashCode come from carouselName, but the overridden toString prints a name that
     * differs from the class name.
     */
    data class BagCarousel(private val carouselName: String) : CertonaCarousel() {
        /**
         * For example, carouselName "Top Picks" yields "Bag: Top Picks".
         */
        fun describe(): String {
            return "Bag: $carouselName"
        }

        override fun toString(): String {
            return "BagCertonaCarousel(carouselName=$carouselName)"
        }
    }

    object ScanCarouselCertonaSource : CertonaCarousel() {
        /**
         * The label is private, so getLabel() is the only way to read it.
         */
        private val SCAN_CAROUSEL_CERTONA = "scan"

        fun getLabel(): String {
            return SCAN_CAROUSEL_CERTONA
        }
    }

    data class CategoriesCarousel(private val carouselName: String) : CertonaCarousel() {
        fun describe(): String {
            return "Categories Page: $carouselName"
        }

        override fun toString(): String {
            return "CategoriesCertonaCarousel(carouselName=$carouselName)"
        }
    }

    data class EmptyBagCarousel(private val carouselName: String) : CertonaCarousel() {
        fun describe(): String {
            return "Empty Bag: $carouselName"
        }
        override fun toString(): String {
            return "EmptyBagCertonaCarousel(carouselName=$carouselName)"
        }
    }

    data class FavoritesBagCarousel(private val carouselName: String) : CertonaCarousel() {
        fun describe(): String {
            // Unlike the other variants, there is no space after the colon, so "Shoes" yields "My
            // Favorites:OOS_Shoes".
            return "My Favorites:OOS_$carouselName"
        }

        override fun toString(): String {
            return "FavoritesBagCertonaCarousel(carouselName=$carouselName)"
        }
    }

    object HomePageCertonaSource : CertonaCarousel() {
        private val HOME_PAGE_SOURCE = "home page"

        fun getLabel(): String {
            return HOME_PAGE_SOURCE
        }
    }

    data class HomePageCertonaCarousel(private val carouselName: String) : CertonaCarousel() {
        fun describe(): String {
            return "HP: $carouselName"
        }

        override fun toString(): String {
            return "HomePageCertonaCarousel(carouselName=$carouselName)"
        }
    }

    object NullCarousel : CertonaCarousel() {
        /**
         * This is the only describe() that returns String?, so callers handling every describe()
         * result must accept null.
         */
        fun describe(): String? {
            return null
        }
    }

    object MyFavoritesCarouselSource : CertonaCarousel() {
        private val MY_FAVORITES_SOURCE = "My Favorites"

        fun getLabel(): String {
            return MY_FAVORITES_SOURCE
        }
    }

    object InvalidCarouselSource : CertonaCarousel() {
        private val INVALID_SOURCE = "Not valid"

        fun getLabel(): String {
            return INVALID_SOURCE
        }
    }

    data class PdpCarousel(private val carouselName: String) : CertonaCarousel() {
        fun describe(): String {
            return "PDP: $carouselName"
        }

        /**
         * The toString text starts with "PdpCertonaCarousel", not the class name "PdpCarousel".
         */
        override fun toString(): String {
            return "PdpCertonaCarousel(carouselName=$carouselName)"
        }
    }

    object PeldeToCertonaCarousel : CertonaCarousel() {
        private val PROMO_DRAWER_SOURCE = "promo drawer"

        /**
         * Returns the same fixed string on every call, since the object holds no state.
         */
        fun getLabel(): String {
            return PROMO_DRAWER_SOURCE
        }
    }

    object InternalSearchPageCertonaSource : CertonaCarousel() {
        private val INTERNAL_SEARCH_SOURCE = "Internal Search"

        fun getLabel(): String {
            return INTERNAL_SEARCH_SOURCE
        }
    }

    object CdpCertonaCarousel : CertonaCarousel() {
        private val CDP_SOURCE = "cdp"

        /**
         * Returns the lowercase label "cdp".
         */
        fun getLabel(): String {
            return CDP_SOURCE
        }
    }
}
