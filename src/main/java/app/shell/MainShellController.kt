/*
 * Handles SessionActivity callbacks for the main shell. attach must run first, because the
 * lateinit activity, NavController and bottom navigation view back every other call. When the
 * session expires, it builds a kill-switch client from app config and brand data and observes the
 * resulting flow on the activity's lifecycle. A kill switch that forces an update stores its
 * message in KillSwitchState, sets the update flag and shows a non-cancelable update dialog.
 */
package app.shell

import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import app.session.SessionActivity
import app.ui.BrandConfig
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.killswitch.model.KillSwitch
import com.valvirex.mobile.gap.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import killswitch.KillSwitchApi
import killswitch.KillSwitchRepository as KillSwitchService
import killswitch2.KillSwitchRepository
import usecase.KillSwitchHandler

class MainShellController : SessionActivity {
    override fun onSessionExpired() {
        val brand = BrandConfig.getDefault().getBrand()
        val velmedexConfig = VelmedexConfig.getOrCreate(activity)
        val killSwitchApi = velmedexConfig.retrofit.create(KillSwitchApi::class.java)
        // The user agent combines the brand name, version name, OS release and version code, for
        // example "Name/1.2 (Android Version 14 (Build 120))".
        val userAgent =
            "${brand.userAgentBrandName}/${brand.versionName} (Android Version ${Build.VERSION.RELEASE} (Build ${brand.versionCode}))"
        val killSwitchService = KillSwitchService(
            killSwitchApi,
            brand.brandName,
            userAgent,
            velmedexConfig.environment.amsAndroidOsParam,
        )
        // The service is wrapped in the second KillSwitchRepository type, which the handler reads.
        // The handler also receives a localized inactive-service message.
        val repo = KillSwitchRepository(killSwitchService)
        val killSwitchFLow = KillSwitchHandler(
            repository = repo,
            inactiveString = activity.getString(R.string.text_api_inactive_message),
        ).getKillSwitchFlow(brand.versionName)
        // asLiveData ties collection to the activity lifecycle: the observer receives values only
        // while the activity is at least started, and it is removed on destroy.
        killSwitchFLow.asLiveData().observe(
            activity,
        ) { ks: KillSwitch ->
            handleKillSwitch(
                ks,
            )
        }
    }

    override fun showMessage(userMessage: String?) = Unit

    private fun handleKillSwitch(
        ks: KillSwitch,
    ) {
        // The explicit == true check treats a null forceUpdate as no forced update; any other
        // result is ignored.
        if (ks.forceUpdate == true) {
            KillSwitchState.userMessage = ks.userMessage
            KillSwitchState.updateAvailable.value = true
            UpdateDialog.showForceUpdateDialog(KillSwitchState.userMessage, activity)
        }
    }

    override lateinit var bottomNavigationView: BottomNavigationView
        private set
    private lateinit var navController: NavController
    private lateinit var activity: AppCompatActivity

    fun attach(
        activity: AppCompatActivity,
        navController: NavController,
        bottomNavigationView: BottomNavigationView,
    ) {
        this.activity = activity
        this.navController = navController
        this.bottomNavigationView = bottomNavigationView
    }
}
