package com.valvirex.velmedex.presentation.home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.valvirex.mobile.gap.R

/**
 * Stands in the navigation graphs for a screen whose fragment is not built yet: shows the
 * destination's label.
 */
class PlaceholderFragment : Fragment(R.layout.fragment_placeholder) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view as TextView).text = findNavController().currentDestination?.label
    }
}
