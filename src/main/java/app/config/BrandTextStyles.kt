/*
 * Picks one fixed set of FontWeight values for seven text roles, based on the brand read from
 * BrandConfig's default when an instance is built. The init block's when assigns every val in each
 * branch, so a new branch must set all seven or the class will not compile. The weights never
 * change after construction.
 */
package app.config

import app.core.Brand
import app.ui.BrandConfig
import androidx.compose.ui.text.font.FontWeight

// Brand-specific font weights
class BrandTextStyles {
    /**
     * Read once per instance, so an existing object does not see a later change of brand.
     */
    private val brand = BrandConfig.getDefault().getBrand()
    
    // Brand-aware text styles using font weights
    val titleStyle : FontWeight
    val subtitleStyle : FontWeight
    val bodyStyle : FontWeight
    val captionStyle : FontWeight
    val labelStyle : FontWeight
    val overlineStyle : FontWeight
    val buttonStyle : FontWeight
    
    init {
        // Weights such as FontWeight(350) sit between Light (300) and Normal (400) on the 1 to
        // 1000 scale; the last branch uses Medium (500) for every role except body.
        when (brand) {
            Brand.Athleta -> {
                titleStyle = FontWeight.Normal
                subtitleStyle = FontWeight.Medium
                bodyStyle = FontWeight.Normal
                captionStyle = FontWeight.Normal
                labelStyle = FontWeight.Normal
                overlineStyle = FontWeight.Medium
                buttonStyle = FontWeight.Normal
            }
            Brand.BananaRepublic -> {
                titleStyle = FontWeight.Medium
                subtitleStyle = FontWeight.Light
                bodyStyle = FontWeight(350)
                captionStyle = FontWeight.Light
                labelStyle = FontWeight(350)
                overlineStyle = FontWeight.Light
                buttonStyle = FontWeight.Light
            }
            Brand.OldNavy -> {
                titleStyle = FontWeight.Medium
                subtitleStyle = FontWeight.Medium
                bodyStyle = FontWeight(325)
                captionStyle = FontWeight.Medium
                labelStyle = FontWeight(450)
                overlineStyle = FontWeight(350)
                buttonStyle = FontWeight(350)
            }
            Brand.GAP -> {
                titleStyle = FontWeight.Medium
                subtitleStyle = FontWeight.Medium
                bodyStyle = FontWeight.Normal
                captionStyle = FontWeight.Medium
                labelStyle = FontWeight.Medium
                overlineStyle = FontWeight.Medium
                buttonStyle = FontWeight.Medium
            }
        }
    }
}
