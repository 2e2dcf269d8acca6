/*
 * Route constants for app screens, each carrying its own path string. The paths do not always
 * follow the constant names: FEATURED_FRAGMENT uses "HomeFragment" and DEPARTMENTS_FRAGMENT uses
 * "DepartmentFragments". Code must therefore read path rather than build it from the name.
 */
package app.beltato

enum class FragmentRoute(val path: String) {
    FEATURED_FRAGMENT("HomeFragment"),
    DEPARTMENTS_FRAGMENT("DepartmentFragments"),
    PRODUCT_LIST_FRAGMENT("ProductListFragment"),
    PRODUCT_LIST_DARK_FRAGMENT("ProductListDarkFragment"),
    PRODUCT_DETAIL_FRAGMENT("ProductDetailFragment"),
    PRODUCT_DETAIL_DARK_FRAGMENT("ProductDetailDarkFragment"),
    /**
     * The path "SeldeZoFragment" shares no words with this constant's name.
     */
    IN_STORE_PRODUCT_DETAIL_FRAGMENT("SeldeZoFragment"),
    PRODUCT_REVIEWS_FRAGMENT("ProductReviewsFragment"),
    SEARCH_FRAGMENT("SearchFragment"),
    GIFT_CARDS_INFO_FRAGMENT("GiftCardsFragment"),
    /**
     * The only path here without a Fragment or Fragments ending.
     */
    WRITE_REVIEW_BOTTOM_SHEET_FRAGMENT("WriteReviewBottomSheet"),
    STORE_SELECTOR_FRAGMENT("StoreSelectorFragment"),
    STORE_LOCATOR_FRAGMENT("StoreLocatorFragment"),
    SESSION_FRAGMENT("SessionFragment"),
    WALLET_FRAGMENT("WalletFragment"),
    WALLET_GAP_CASH_SUPER_CASH_FRAGMENT("WalletGapCashSuperCashFragment"),
    ORDER_CONFIRMATION_FRAGMENT("OrderConfirmationFragment"),
    ACCOUNT_FRAGMENT("AccountFragment"),
    MY_ORDERS_FRAGMENT("MyOrdersFragment"),
    ORDER_DETAIL_FRAGMENT("OrderDetailFragment"),
    FILTER_FRAGMENT("FilterFragment"),
    MY_BAG_NORTHSTAR_FRAGMENT("MyBagNorthStarFragment"),
    ACCELERATED_REVIEW_FRAGMENT("AcceleratedReviewFragment"),
}
