package search

/**
 * The shop screens' tracking callbacks (search bar, barcode scanner, in-store product), as
 * ShopEventTracker fulfils them.
 */
interface LoginViewModel {
    fun trackProductScanned(productId: String, storeId: String)
    fun trackSearchExpanded()
    fun trackSearchCollapsed()
    fun trackProductScanFailed()
    fun trackBackPressed()
    fun trackManualProductScanned()
    fun trackViewOnlinePdpTapped(productId: String, storeId: String)
    fun trackBarcodeScanTapped()
}
