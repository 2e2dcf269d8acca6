/*
 * Builds the main screen's view binding on demand by inflating ActivityMainBinding with the
 * activity's layout inflater each time it is invoked.
 */
package com.valvirex.wallet.barclays.app.presentation.main

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.valvirex.velmedex.barclays.databinding.ActivityMainBinding

class MainActivityBindingInflater(private val activity: AppCompatActivity) : Function0<ViewBinding> {
        override fun invoke(): ViewBinding {
            return activity.layoutInflater.let { ActivityMainBinding.inflate(it) }
        }
    }
