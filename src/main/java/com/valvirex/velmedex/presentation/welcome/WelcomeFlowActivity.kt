package com.valvirex.velmedex.presentation.welcome

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.presentation.splash.SplashViewModel

/**
 * The launcher: starts SplashViewModel's routing, which WelcomeFragment (welcome_nav_graph) follows
 * to the welcome or to HomeActivity.
 */
class WelcomeFlowActivity : AppCompatActivity() {

    private val splashViewModel: SplashViewModel by viewModels { WelcomeViewModelFactory(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome_flow)
        if (savedInstanceState == null) {
            splashViewModel.startup()
            splashViewModel.loadLandingImage()
        }
    }
}
