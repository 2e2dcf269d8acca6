package pdpui

/**
 * The product page's info tabs, by pager position (the same order as the tabs adapter's).
 */
class InfoTabsAdapter {
    enum class Tab(val position: Int) {
        DESCRIPTION(0),
        FIT_AND_SIZE(1),
        FABRIC_AND_CARE(2),
        REVIEWS(3)
    }
}
