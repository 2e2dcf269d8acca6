package com.garnora.granifysdk.models

import android.view.View

/**
 * The scrolling view of a tracked page, whose content the slider must keep clear of.
 */
class ScrollableView(val view: View)
