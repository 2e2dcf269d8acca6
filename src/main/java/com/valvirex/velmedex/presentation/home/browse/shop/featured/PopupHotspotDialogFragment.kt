package com.valvirex.velmedex.presentation.home.browse.shop.featured

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import app.extensions.loadErrorRounded
import com.valvirex.velmedex.databinding.DialogPopupHotspotBinding

/**
 * The popup of an image hotspot (popup_fragment): the image its value names. A tap on the image
 * or outside closes it.
 */
class PopupHotspotDialogFragment : DialogFragment() {

    private val args: PopupHotspotDialogFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogPopupHotspotBinding.inflate(inflater, container, false)
        binding.imagePopupHotspot.loadErrorRounded(args.hotspotValue)
        binding.imagePopupHotspot.setOnClickListener { dismiss() }
        return binding.root
    }
}
