package viewext

import android.view.LayoutInflater
import android.view.ViewGroup

/** The inflater of the group's context, for inflating its rows. */
fun ViewGroup.inflaterFor(): LayoutInflater = LayoutInflater.from(context)
