package com.valvirex.velmedex.presentation.session

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.valvirex.mobile.gap.R

/**
 * Hosts the session flow (session_nav_graph): email first, then sign in or create the account,
 * and the password recovery it leads to. Finishes back to the screen that opened it.
 */
class SessionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_session)
        val navHost = supportFragmentManager.findFragmentById(R.id.session_nav_host_fragment) as NavHostFragment
        navHost.navController.setGraph(R.xml.session_nav_graph, intent.extras)
    }
}
