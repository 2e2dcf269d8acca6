package app.config

import app.core.Brand
import app.ui.BrandConfig
import androidx.compose.ui.text.font.FontWeight

// Brand-specific font weights
class BrandTextStyles {
    /**
     * Read once at construction, so a later brand change needs a new instance.
     */
    private val brand = BrandConfig.getDefault().getBrand()
    
    // Brand-aware text styles using font weights
    val titleStyle : FontWeight
    /**
     * Despite the Style suffix, each of these properties holds only a FontWeight.
     */
    val subtitleStyle : FontWeight
    val bodyStyle : FontWeight
    val captionStyle : FontWeight
    val labelStyle : FontWeight
    val overlineStyle : FontWeight
    val buttonStyle : FontWeight
    
    /**
     * Each val is assigned only inside these branches, so every branch must set all seven.
     */
    init {
        when (brand) {
            Brand.Athleta -> {
                titleStyle = FontWeight.c()
                subtitleStyle = FontWeight.b()
                bodyStyle = FontWeight.c()
                captionStyle = FontWeight.c()
                labelStyle = FontWeight.c()
                overlineStyle = FontWeight.b()
                buttonStyle = FontWeight.c()
            }
            Brand.BananaRepublic -> {
                titleStyle = FontWeight.b()
                subtitleStyle = FontWeight.d()
                bodyStyle = FontWeight(350)
                captionStyle = FontWeight.d()
                labelStyle = FontWeight(350)
                overlineStyle = FontWeight.d()
                buttonStyle = FontWeight.d()
            }
            Brand.OldNavy -> {
                titleStyle = FontWeight.b()
                subtitleStyle = FontWeight.b()
                bodyStyle = FontWeight(325)
                captionStyle = FontWeight.b()
                labelStyle = FontWeight(450)
                overlineStyle = FontWeight(350)
                buttonStyle = FontWeight(350)
            }
            Brand.GAP -> {
                titleStyle = FontWeight.b()
                subtitleStyle = FontWeight.b()
                bodyStyle = FontWeight.c()
                captionStyle = FontWeight.b()
                labelStyle = FontWeight.b()
                overlineStyle = FontWeight.b()
                buttonStyle = FontWeight.b()
            }
        }
    }
}
