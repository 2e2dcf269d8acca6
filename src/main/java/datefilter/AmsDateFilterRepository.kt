package datefilter

import app.core.Brand

/**
 * Where the content service's preview date may apply: the brand, and whether the app talks to an
 * environment other than stage (the live one), where no preview date is sent.
 */
class AmsDateFilterRepository(
    val brand: Brand?,
    val isNotStage: Boolean
)
