/*
 * Shows a blocking force-update alert and opens an update URL when its button is pressed.
 * showForceUpdateDialog inflates a custom title and a one-button layout, then builds a
 * non-cancelable AlertDialog with the given message. It wires the button to onUpdateButtonClick,
 * which assembles the URL and hands it to openStore.
 */
package app.shell

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig

class UpdateDialog {
    companion object {
        fun showForceUpdateDialog(
            userMessage: String?,
            activity: AppCompatActivity,
        ) {
            val inflater = LayoutInflater.from(activity)
            val titleView = inflater.inflate(R.layout.dialog_layout_title, null)
            val buttonView = inflater.inflate(R.layout.dialog_layout_button_1, null)

            // setCancelable(false) stops back presses and outside taps from dismissing the dialog,
            // so the button is the only way forward.
            val alertDialog = AlertDialog.Builder(activity)
                .setCustomTitle(titleView)
                .setView(buttonView)
                .setMessage(userMessage)
                .setCancelable(false)
                .create()

            // These views were inflated separately and are held directly, so they can be filled in
            // after create() without looking them up through the dialog.
            titleView.findViewById<TextView>(R.id.dialog_title)
                .setText(R.string.alert_title_update_available)

            buttonView.findViewById<Button>(com.appsflyer.R.id.dialog_button)
                .setText(R.string.alert_update_button)

            buttonView.findViewById<Button>(com.appsflyer.R.id.dialog_button)
                .setOnClickListener { onUpdateButtonClick(activity, it) }

            alertDialog.show()

            // The message TextView is looked up only after show(), because the dialog sets up its
            // content views when shown. The safe call skips styling if the view is absent.
            alertDialog.findViewById<TextView>(android.R.id.message)?.apply {
                gravity = Gravity.CENTER_HORIZONTAL
                setTextAppearance(R.style.TextAppearance_KillSwitch_ForceUpdateAlert)
            }
        }

        fun openStore(
            updateUrl: String,
            activity: AppCompatActivity,
        ) {
            val openPlayStoreLIntent = Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl))
            // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task. If no app can handle the
            // URI, startActivity throws ActivityNotFoundException.
            openPlayStoreLIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(openPlayStoreLIntent)
        }

        private fun onUpdateButtonClick(
            activity: AppCompatActivity,
            @Suppress("UNUSED_PARAMETER") view: View,
        ) {
            // The store URL is the string resource, a path on the app's API host, with the package name appended.
            openStore(VelmedexConfig.getInstance(activity).apiBaseUrl + activity.getString(R.string.appUpdateUrl) + "org.example.storeapp", activity)
        }
    }
}
