package shoptabs

/** The shop pager's selected tab, kept for the app's session. */
class ShopTabsStateUseCase {
    private var position = 0

    fun getSelectedTab(): Int = position

    fun setPosition(position: Int) {
        this.position = position
    }
}
