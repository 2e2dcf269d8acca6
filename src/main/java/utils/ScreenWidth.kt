package utils

import android.content.res.Resources

/** The display's width in pixels (the featured feed sizes its images and hotspots by it). */
fun screenWidthPx(): Int = Resources.getSystem().displayMetrics.widthPixels
