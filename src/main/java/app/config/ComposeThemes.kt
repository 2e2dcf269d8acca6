/*
 * Wraps Compose content in the app theme. It reads the default brand and builds a Material3
 * typography and color scheme for that brand. It also builds the app's own brand-dependent holder
 * objects and publishes them through composition locals around a MaterialTheme. setThemedContent
 * applies the same theme to a ComposeView. The one ColumnUiModel instance feeds both
 * LocalColumnUiModel and FontStyles, so the sizes FontStyles uses match the model the locals
 * expose.
 */
package app.config

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.core.Brand
import app.ui.BrandConfig
import com.valvirex.mobile.gap.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeVelmedexTheme(
    content: @Composable () -> Unit
) {

    // Each when below is an expression on Brand and must cover every value, so adding a brand
    // needs a branch in each one.
    val brand = BrandConfig.getDefault().getBrand()

    // The ripple color comes from a color resource in another library's R class. The same 0.25
    // alpha applies to all four ripple states: dragged, focused, hovered and pressed.
    val colorConfig = RippleConfiguration(
        colorResource(com.appsflyer.R.color.mtrl_btn_text_btn_ripple_color),
        RippleAlpha(0.25f, 0.25f, 0.25f, 0.25f)
    )


    val fontResID = when (brand) {
        Brand.OldNavy -> R.font.gotham_regular
        Brand.Athleta -> R.font.phantom_regular
        Brand.GAP -> R.font.roboto_regular
        Brand.BananaRepublic -> R.font.lynstone_regular
    }

    // Normal weight uses the per-brand font chosen above, and Medium comes from the Brand itself;
    // styles that ask for another weight are matched against these two fonts.
    val fontFamily = FontFamily(
        Font(fontResID, FontWeight.Normal),
        Font(brand.brandMediumFontFamily, FontWeight.Medium),
    )

    // Every slot set here shares fontFamily and differs only in size; Material slots not listed
    // keep Typography's defaults.
    val typography = Typography(
        displayMedium = TextStyle(
            fontSize = 16.sp,
            fontFamily = fontFamily
        ),

        displaySmall = TextStyle(
            fontSize = 14.sp,
            fontFamily = fontFamily
        ),

        headlineSmall = TextStyle(
            fontSize = 24.sp,
            fontFamily = fontFamily
        ),

        titleLarge = TextStyle(
            fontSize = 18.sp,
            fontFamily = fontFamily
        ),

        bodyMedium = TextStyle(
            fontSize = 14.sp,
            fontFamily = fontFamily
        ),

        bodySmall = TextStyle(
            fontSize = 12.sp,
            fontFamily = fontFamily
        ),

        titleMedium = TextStyle(
            fontSize = 16.sp,
            fontFamily = fontFamily
        ),

        titleSmall = TextStyle(
            fontSize = 14.sp,
            fontFamily = fontFamily
        ),

        labelLarge = TextStyle(
            fontSize = 18.sp,
            fontFamily = fontFamily
        ),

        labelMedium = TextStyle(
            fontSize = 16.sp,
            fontFamily = fontFamily
        ),

        labelSmall = TextStyle(
            fontSize = 14.sp,
            fontFamily = fontFamily
        )
    )

    val colorScheme = when (brand) {
        Brand.OldNavy -> gothamColorScheme()
        Brand.Athleta -> phantomColorScheme()
        Brand.BananaRepublic -> lynstoneColorScheme()
        Brand.GAP -> robotoColorScheme()
    }

    // None of these holders is wrapped in remember, so each run of this function builds fresh
    // instances and provides them below.
    val colors = ThemeColors2.BrandColors()

    val fonts = FontFamilies()

    // This one instance is passed to FontStyles and also provided through LocalColumnUiModel, so
    // both read the same sizes.
    val folderSpacing = ColumnUiModel()

    val velmedexLocalStyles = BrandTextStyles()

    val delaySettings = DelaySettings()

    val spacing = SpacingValues()

    val fontStyles = FontStyles(
        folderSpacing
    )

    val extras = ComponentSizes()

    val brandSettings = BrandSettings()

    // The locals are provided outside MaterialTheme, so both MaterialTheme and content can read
    // them. The ripple configuration set here applies to Material3 ripples inside content.
    CompositionLocalProvider(
        ColorsLocal provides colors,
        LocalColumnUiModel.provides(folderSpacing),
        BrandTextStylesLocal.provides(velmedexLocalStyles),
        FontsLocal provides fonts,
        DelaySettingsHolder.lazyInstance provides delaySettings,
        SpacingProvider.LocalSpacing provides spacing,
        TypographyProvider.LocalTypography provides fontStyles,
        ExtrasLocal provides extras,
        BrandSettingsHolder.lazyInstance provides brandSettings,
        LocalRippleConfiguration provides colorConfig
    ) {
        MaterialTheme(
            colorScheme = colorScheme,
            typography = typography,
            content = content
        )
    }
}

/**
 * Replaces the view's content with content wrapped in ComposeVelmedexTheme, so the locals and
 * MaterialTheme above are available to it.
 */
fun ComposeView.setThemedContent(content: @Composable () -> Unit) {
    this.setContent {
        ComposeVelmedexTheme(content)
    }
}
