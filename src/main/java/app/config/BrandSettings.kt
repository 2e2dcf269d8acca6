/*
 * Picks Compose image vectors for four checkbox states and for banner, footer, loyalty and promo
 * slots, based on the brand read from BrandConfig when an instance is built. The brand is read
 * only once, so an existing instance keeps its icons if the brand later changes. Every val is
 * assigned in each branch of the when. Because Kotlin requires the vals to be definitely assigned,
 * adding a Brand value means adding a branch that sets all eight, or the class stops compiling.
 */
package app.config

import androidx.compose.ui.graphics.vector.ImageVector
import app.core.Brand
import app.icons.CheckboxDisabledCheckedAltIcon
import app.icons.CheckboxDisabledCheckedIcon
import app.icons.CheckboxDisabledUncheckedIconOn
import app.icons.CheckboxDisabledUncheckedIconOtherBrands
import app.icons.CheckboxEnabledCheckedIconGap
import app.icons.CheckboxEnabledCheckedIconOn
import app.icons.CheckboxEnabledCheckedIconOtherBrands
import app.icons.CheckboxEnabledUncheckedImageVectorOtherBrands
import app.icons.CheckboxUncheckedEnabledGapIcon
import app.icons.OrderConfirmationPickupStoreLocationAtIcon
import app.icons.OrderConfirmationPickupStoreLocationIcon
import app.icons.OrderConfirmationPickupStorePhoneAtIcon
import app.icons.OrderConfirmationPickupStorePhoneIcon
import app.icons.UncheckedAcceleratedReviewIcon
import app.icons.shared.BannerAthletaIcon
import app.icons.shared.BannerDefaultIcon
import app.icons.shared.FooterAthletaIcon
import app.icons.shared.FooterBananaRepublicIcon
import app.icons.shared.FooterDefaultIcon
import app.ui.BrandConfig

class BrandSettings {
    /**
     * Property initializers and init run in declaration order, so brand is already set when init
     * reads it.
     */
    private val brand = BrandConfig.getDefault().getBrand()
    /**
     * Checkbox icons for the four state combinations. GAP, BananaRepublic and Athleta share the
     * same disabled pair, and only OldNavy uses its own.
     */
    val disabledCheckedIcon: ImageVector
    val disabledUncheckedIcon: ImageVector
    val enabledCheckedIcon: ImageVector
    val enabledUncheckedIcon: ImageVector
    /**
     * Service-slot icons. Athleta differs from the default in all four, BananaRepublic only in its
     * footer, and GAP and OldNavy use the defaults throughout.
     */
    val bannerService: ImageVector
    val footerService: ImageVector
    val loyaltyService: ImageVector
    val promoService: ImageVector


    init {
        // The four branches cover every Brand value, which is why no else branch is needed for
        // definite assignment.
        when (brand) {
            // Assign values based on brand
            Brand.GAP -> {
                disabledCheckedIcon = CheckboxDisabledCheckedAltIcon
                disabledUncheckedIcon = CheckboxDisabledUncheckedIconOtherBrands
                enabledCheckedIcon = CheckboxEnabledCheckedIconGap
                enabledUncheckedIcon = CheckboxUncheckedEnabledGapIcon
                // Banner and footer sources expose their vector through an icon property, while
                // the checkbox and order icons are assigned as vectors directly.
                bannerService = BannerDefaultIcon.icon
                footerService = FooterDefaultIcon.icon
                loyaltyService = OrderConfirmationPickupStoreLocationIcon
                promoService = OrderConfirmationPickupStorePhoneIcon
            }

            // Assign values based on brand
            Brand.OldNavy -> {
                disabledCheckedIcon = CheckboxDisabledCheckedIcon
                disabledUncheckedIcon = CheckboxDisabledUncheckedIconOn
                enabledCheckedIcon = CheckboxEnabledCheckedIconOn
                enabledUncheckedIcon = UncheckedAcceleratedReviewIcon
                bannerService = BannerDefaultIcon.icon
                footerService = FooterDefaultIcon.icon
                loyaltyService = OrderConfirmationPickupStoreLocationIcon
                promoService = OrderConfirmationPickupStorePhoneIcon
            }

            // Assign values based on brand
            Brand.BananaRepublic -> {
                disabledCheckedIcon = CheckboxDisabledCheckedAltIcon
                disabledUncheckedIcon = CheckboxDisabledUncheckedIconOtherBrands
                // BananaRepublic and Athleta use identical checkbox icons, so they differ only in
                // the service icons below.
                enabledCheckedIcon = CheckboxEnabledCheckedIconOtherBrands
                enabledUncheckedIcon = CheckboxEnabledUncheckedImageVectorOtherBrands
                bannerService = BannerDefaultIcon.icon
                footerService = FooterBananaRepublicIcon.icon
                loyaltyService = OrderConfirmationPickupStoreLocationIcon
                promoService = OrderConfirmationPickupStorePhoneIcon
            }

            // Assign values based on brand
            Brand.Athleta -> {
                disabledCheckedIcon = CheckboxDisabledCheckedAltIcon
                disabledUncheckedIcon = CheckboxDisabledUncheckedIconOtherBrands
                enabledCheckedIcon = CheckboxEnabledCheckedIconOtherBrands
                enabledUncheckedIcon = CheckboxEnabledUncheckedImageVectorOtherBrands
                bannerService = BannerAthletaIcon.icon
                footerService = FooterAthletaIcon.icon
                loyaltyService = OrderConfirmationPickupStoreLocationAtIcon
                promoService = OrderConfirmationPickupStorePhoneAtIcon
            }
        }
    }
}
