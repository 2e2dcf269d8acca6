package com.garnora.granifysdk.config

/**
 * The site's own settings, as the SDK holds them for its campaigns.
 */
class SiteConfiguration(val closeButtonStyle: CloseButtonStyle = CloseButtonStyle.DEFAULT)
