package com.raltetia.core.ui

/** Why a drawn offer layout is not shown properly: cut off, hidden or given the wrong size. */
enum class LayoutError { LAYOUT_CUTOFF, LAYOUT_HIDDEN, LAYOUT_MISSIZED }
