package com.valvirex.velmedex.presentation.welcome

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valvirex.mobile.gap.R

/**
 * Hosts the welcome flow (welcome_nav_graph), which ends in HomeActivity.
 */
class WelcomeFlowActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome_flow)
    }
}
