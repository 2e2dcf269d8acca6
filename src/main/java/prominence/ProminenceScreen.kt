/*
 * Lists the screens whose banner display trackProminenceBannerDisplayed can report.
 */
package prominence

enum class ProminenceScreen {
    HOME,
    SHOP,
    DIVISION,
    CATEGORY,
    PRODUCT,
    FAVORITE,
    SEARCH
}
