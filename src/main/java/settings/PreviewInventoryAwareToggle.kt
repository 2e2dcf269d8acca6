package settings

/**
 * The "preview inventory aware" setting: when on, searches ignore stock.
 */
interface PreviewInventoryAwareToggle {
    fun isEnabled(): Boolean
}
