/*
 * Builds a developer settings screen on top of a preference XML resource, adding an environment
 * list, several custom dialog preferences and a hidden inventory switch in code. Custom
 * preferences are keyed by the private key getters, and onDisplayPreferenceDialog maps each
 * preference type to a dialog fragment created with that same key. Cart actions go through a
 * lazily built AddToCartViewModel, whose loading LiveData is observed from onViewCreated to report
 * results as toasts. Picking a new environment wipes app data, keeps the default preferences file
 * with the environment value, and asks for confirmation before killing the process. The
 * ServerConfig is registered as a shared-preference listener between onResume and onPause.
 */
package com.valvirex.velmedex.presentation.backdoor

import android.content.Context
import android.os.Bundle
import android.os.Process
import android.view.View
import android.widget.Toast
import androidx.core.content.edit
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceDialogFragmentCompat
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import app.account.session.AccountSessionCoordinator
import app.auth.status.CartClients
import app.authentication.sdk.UnauthenticatedAuthenticator
import app.cart.AddToCartViewModel
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import app.cart2.CartAdjustmentClient
import app.cart2.CartAdjustmentService
import app.cart2.GetCartClient
import app.cart2.GetCartService
import app.cart2.RewardPointsCartClient
import app.cart2.RewardPointsCartService
import app.cart2.UpdateCartItemClient
import app.cart2.UpdateCartItemService
import app.config4.ServerConfig
import app.core.util.showToast
import checkout.AddToCartUseCase
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.preferences.impl.PersonalizationPreferences
import com.valvirex.velmedex.presentation.backdoor.amsaudience.AmsAudienceSelectorFragment
import com.valvirex.velmedex.presentation.backdoor.amsdate.AmsDatePickerPreferenceDialogFragment
import com.valvirex.velmedex.presentation.backdoor.beltato.BeltatoConceptPreferenceFragment
import com.valvirex.velmedex.presentation.backdoor.optimizely.experiment.OptimizelyExperimentsFragment
import com.valvirex.velmedex.presentation.backdoor.preference.AmsAudienceUserSelectionPreference
import com.valvirex.velmedex.presentation.backdoor.preference.AmsDatePickerPreference
import com.valvirex.velmedex.presentation.backdoor.preference.BeltatoConceptIdPreference
import com.valvirex.velmedex.presentation.backdoor.preference.MoveToRecognizedBackdoorPreference
import com.valvirex.velmedex.presentation.backdoor.preference.OptimizelyExperimentsPreference
import com.valvirex.velmedex.presentation.backdoor.preference.PreviewTypePreference
import com.valvirex.velmedex.presentation.backdoor.preference.SessionDetailsPreference
import com.valvirex.velmedex.presentation.backdoor.preference.SkuPreference
import com.valvirex.velmedex.presentation.backdoor.previewtype.PreviewTypePreferenceDialogFragment
import com.valvirex.velmedex.presentation.backdoor.sessioninfo.SessionPreferenceDialogFragment
import com.valvirex.velmedex.common.dialogs.DialogModel
import com.valvirex.mobile.gap.R
import mybag.MyBagDataMapper
import java.io.File
import kotlin.io.deleteRecursively
import session.SessionViewModel
import optimizely.OptimizelyClient
import ui.overlay.InformationDialogHost
import ui.overlay.InformationDialogPresenter

internal class BackDoorFragment : PreferenceFragmentCompat(), InformationDialogHost {

    /**
     * Presenter that actually shows dialogs; showInformationDialog at the end only forwards to it.
     */
    private val dialogDelegate = InformationDialogPresenter()

    /**
     * Set in onCreatePreferences from appConfig and nulled in onDestroy. While the fragment is
     * resumed it is also registered as the shared-preference change listener, so ServerConfig must
     * implement that listener interface.
     */
    private var environmentConfig: ServerConfig? = null

    /**
     * Lazy, so first access must come after the fragment is attached, because requireAppContext
     * throws otherwise. The repositories below are all read from this single config.
     */
    private val appConfig: VelmedexConfig by lazy { VelmedexConfig.getInstance(requireAppContext()) }
    private val skuRepository: AccountSessionCoordinator by lazy { appConfig.networkTracker }
    private val hookRepository: OptimizelyClient by lazy { appConfig.featureFlags }
    private val experimentsRepository: UnauthenticatedAuthenticator by lazy {
        appConfig.appConfigProvider
    }

    /**
     * Built through a ViewModelProvider scoped to this fragment, so the factory runs only when no
     * AddToCartViewModel is stored yet; otherwise the clients built here go unused. Each cart
     * client wraps a Retrofit service created from the same base Retrofit instance.
     */
    private val viewModel: AddToCartViewModel by lazy {
        val baseRetrofit = appConfig.baseRetrofit
        val clients = CartClients(
            GetCartClient(baseRetrofit.create(GetCartService::class.java)),
            AddToCartClient(baseRetrofit.create(AddToCartService::class.java)),
            UpdateCartItemClient(baseRetrofit.create(UpdateCartItemService::class.java)),
            CartAdjustmentClient(baseRetrofit.create(CartAdjustmentService::class.java)),
            RewardPointsCartClient(baseRetrofit.create(RewardPointsCartService::class.java)),
            MyBagDataMapper()
        )

        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                // Ignores modelClass and always returns an AddToCartViewModel; the unchecked cast
                // holds because the provider is only asked for that class here.
                override fun <U : ViewModel?> create(modelClass: Class<U>): U {
                    return AddToCartViewModel(
                        AddToCartUseCase(clients, hookRepository),
                        skuRepository,
                        PersonalizationPreferences(requireAppContext())
                    ) as U
                }
            }
        )[AddToCartViewModel::class.java]
    }
    /**
     * Constructed directly rather than through ViewModelProvider, so it is not retained when the
     * fragment is recreated.
     */
    private val sessionViewModel: SessionViewModel by lazy {
        SessionViewModel(
            experimentsRepository,
            skuRepository,
            appConfig.restClient
        )
    }

    /**
     * Matches the file name Android uses for default shared preferences. For package a.b the
     * result is a.b_preferences, and resetEnvironment then looks for a.b_preferences.xml.
     */
    private fun getPreferencesName(): String {
        val packageName = requireContext().packageName
        return "${packageName}_preferences"
    }
    /**
     * These keys are shared by the preferences created in onCreatePreferences and the dialog
     * fragments in onDisplayPreferenceDialog. Both sides must use the same getter, or the dialog
     * cannot find its preference.
     */
    private fun getForcedDatePrefKey(): String = "ForcedDatePref"
    private fun getAmsAudiencePrefKey(): String = "AmsAudiencePref"
    private fun getSessionInfoKey(): String = "SessionInfo"
    private fun getOptimizelyExperimentKey(): String = "OptimizelyExperimentKey"
    private fun getBeltatoPrefKey(): String = "BeltatoPref"
    private fun getPreviewTypeKey(): String = "PreviewType"

    // Wipes the app data; the default preferences file is only cleared and keeps the selected environment.
    private fun resetEnvironment() {
        // filesDir.parent is the app's data directory; if it is null, nothing is deleted but the
        // dialog is still shown.
        requireContext().filesDir.parent?.let { appDataPath ->
            File(appDataPath).listFiles()?.forEach { file ->
                if (file.name == "shared_prefs") {
                    // Inside shared_prefs only the default preferences XML survives; every other
                    // preferences file is deleted.
                    file.listFiles()?.forEach {
                        if (it.name == "${getPreferencesName()}.xml") {
                            // Clearing through the editor updates the cached default
                            // SharedPreferences as well as the file. EnvironmentPref is written
                            // back in the same edit, right after clear.
                            PreferenceManager.getDefaultSharedPreferences(context).edit {
                                clear()
                                // If environmentConfig is null, this passes null, which the editor
                                // treats as removing the key.
                                putString("EnvironmentPref", environmentConfig?.environment)
                            }
                        } else {
                            it.delete()
                        }
                    }
                } else {
                    // Every other file or directory under the data directory is removed with all
                    // its contents.
                    file.deleteRecursively()
                }
            }
        }
        // The dialog cannot be cancelled, so its positive button is the only way to dismiss it,
        // and that button ends the process after the wipe.
        showInformationDialog(
            navController = findNavController(),
            dialogModel = DialogModel(
                titleRes = R.string.backdoor_close_app_dialog_title,
                messageRes = R.string.backdoor_close_app_dialog_message,
                positiveButtonRes = R.string.backdoor_close_app_dialog_positive_button,
                isCancelable = false
            ),
            viewLifecycleOwner = viewLifecycleOwner,
            onPositiveAction = ::onEnvironmentDialogConfirmation
        )
    }

    /**
     * Kills the app's own process by its pid.
     */
    private fun onEnvironmentDialogConfirmation() = Process.killProcess(Process.myPid())

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Must be read before the environment preference below is built, since its entries and
        // default value come from it.
        environmentConfig = appConfig.environment

        // Inflates the XML preferences first; the SKU and recognized preferences looked up later
        // come from this resource, not from code.
        setPreferencesFromResource(R.xml.back_door_pref, rootKey)

        val environmentListPref = ListPreference(context).apply {
            key = "EnvironmentPref"
            title = activity?.getString(R.string.backdoor_environment_list)
            // Entries and values are the same array, so the stored EnvironmentPref is the
            // displayed name. If environments is null, the list has no entries.
            environmentConfig?.environments?.let {
                entries = it
                entryValues = it
            }
            // Shows the currently selected entry as the summary.
            summaryProvider = ListPreference.SimpleSummaryProvider.getInstance()

            // The default is persisted only when the preference is attached to the screen and no
            // value is stored yet.
            environmentConfig?.defaultEnvironment?.let {
                setDefaultValue(it)
            }

            // Added hidden; onEnvironmentChanged runs only when a value is picked in this list's
            // dialog.
            isVisible = false
            // Returning true from onEnvironmentChanged lets ListPreference save the new value
            // after resetEnvironment has cleared the file. The chosen environment therefore
            // replaces the one written back there.
            setOnPreferenceChangeListener(::onEnvironmentChanged)
        }

        val amsDatePickerPreference = AmsDatePickerPreference(context).apply {
            key = getForcedDatePrefKey()
        }
        val amsAudienceUserSelectionPreference = AmsAudienceUserSelectionPreference(context).apply {
            key = getAmsAudiencePrefKey()
        }
        val sessionDetailsPreference = SessionDetailsPreference(context).apply {
            key = getSessionInfoKey()
        }
        val optimizelyExperiment = OptimizelyExperimentsPreference(context).apply {
            key = getOptimizelyExperimentKey()
        }

        val previewType = PreviewTypePreference(context).apply {
            key = getPreviewTypeKey()
        }

        val beltatoPreference = BeltatoConceptIdPreference(context).apply {
            key = getBeltatoPrefKey()
        }

        // Key and texts come from string resources; the switch defaults to off and is added
        // hidden.
        val inventoryAwareCategory = SwitchPreference(context).apply {
            key = activity?.getString(R.string.pref_preview_inventory_aware)
            title = activity?.getString(R.string.backdoor_inventory_aware_title)
            summary = activity?.getString(R.string.backdoor_inventory_aware_description)
            setDefaultValue(false)
            isVisible = false
        }

        // Preferences added here are ordered in the sequence of these calls, after the items
        // inflated from XML.
        preferenceScreen.apply {
            addPreference(environmentListPref)
            addPreference(previewType)
            addPreference(amsDatePickerPreference)
            addPreference(inventoryAwareCategory)
            addPreference(amsAudienceUserSelectionPreference)
            addPreference(sessionDetailsPreference)
            addPreference(optimizelyExperiment)
            addPreference(beltatoPreference)

            val skuPreferenceKey = context.getString(R.string.backdoor_add_forced_sku)
            // If the XML has no SkuPreference with this key, no callback is set and the entry does
            // nothing. The same holds for the recognized preference below.
            findPreference<SkuPreference>(skuPreferenceKey)?.let { pref ->
                pref.setOnApplyCallback { sku, store, brand ->
                    addSku(sku, store, brand)
                }
            }

            val testRecognizedPrefKey = context.getString(R.string.backdoor_recognized_preference)
            findPreference<MoveToRecognizedBackdoorPreference>(testRecognizedPrefKey)?.let { pref ->
                pref.setOnApplyCallback { moveUserToRecognized() }
            }
        }
    }

    /**
     * The toast only echoes the input before the request; whether the item was added is reported
     * later by onItemAdded.
     */
    private fun addSku(sku: String, store: String, brand: String) {
        val message = "addSku $sku, $store, $brand"
        requireActivity().showToast(message = message)
        viewModel.addToCart(sku, store, brand)
    }

    /**
     * Checks login status first. loginAction moves the session and shows a toast, while
     * errorAction passes its message string to showToast.
     */
    private fun moveUserToRecognized() {
        viewModel.checkLoginStatus(
            loginAction = {
                sessionViewModel.moveUserToRecognized()
                val message = "Check Charles to see if you were moved to Recognized!"
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            },
            errorAction = ::showToast
        )
    }

    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Each custom preference type maps to its own dialog fragment, built with the matching key.
     * Any other preference, such as the environment list, falls back to the default dialog
     * handling.
     */
    override fun onDisplayPreferenceDialog(preference: Preference?) {
        val dialogFragment: PreferenceDialogFragmentCompat? = when (preference) {
            is AmsDatePickerPreference ->
                AmsDatePickerPreferenceDialogFragment.newInstance(getForcedDatePrefKey())
            is AmsAudienceUserSelectionPreference ->
                AmsAudienceSelectorFragment.newInstance(getAmsAudiencePrefKey())
            is SessionDetailsPreference ->
                SessionPreferenceDialogFragment.newInstance(getSessionInfoKey())
            is OptimizelyExperimentsPreference ->
                OptimizelyExperimentsFragment.factory.newInstance(getOptimizelyExperimentKey())
            is BeltatoConceptIdPreference ->
                BeltatoConceptPreferenceFragment.newInstance(getBeltatoPrefKey())
            is PreviewTypePreference ->
                PreviewTypePreferenceDialogFragment.newInstance(getPreviewTypeKey())
            else -> null
        }

        if (dialogFragment != null) {
            @Suppress("DEPRECATION")
            dialogFragment.apply {
                // PreferenceDialogFragmentCompat finds its preference through its target fragment,
                // which must be a DialogPreference.TargetFragment like this one. Without this call
                // the dialog cannot resolve its key. Request code 0 is not read here.
                setTargetFragment(this@BackDoorFragment, 0)
                // Every dialog is shown under the same tag.
                show(parentFragmentManager, "AMS_PICKER_DIALOG_TAG")
            }
        } else {
            super.onDisplayPreferenceDialog(preference)
        }
    }

    override fun onDestroy() {
        // Dropped here; onPause has already unregistered it by this point.
        environmentConfig = null
        super.onDestroy()
    }

    override fun onPause() {
        // Paired with onResume, so ServerConfig only receives preference changes while the screen
        // is in the foreground.
        environmentConfig?.let { prefs ->
            preferenceManager.sharedPreferences.unregisterOnSharedPreferenceChangeListener(prefs)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        environmentConfig?.let { prefs ->
            preferenceManager.sharedPreferences.registerOnSharedPreferenceChangeListener(prefs)
        }
    }

    /**
     * Ignores newValue; the new environment is persisted by the preference itself after this
     * returns true.
     */
    private fun onEnvironmentChanged(preference: Preference, newValue: Any): Boolean {
        resetEnvironment()
        return true
    }

    /**
     * Returns the fragment's context, not the application context, and throws if the fragment is
     * not attached.
     */
    private fun requireAppContext(): Context = requireContext()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed rather
        // than when the fragment is.
        viewModel.loading.observe(viewLifecycleOwner, ::onItemAdded)
    }

    /**
     * The loading value is read as a success flag: true gives "Item  added" with two spaces, and
     * false gives "Item NOT added".
     */
    private fun onItemAdded(succeeded: Boolean) {
        val message = "Item ${if (succeeded) "" else "NOT"} added"
        requireActivity().showToast(message = message)
    }

    /**
     * Implements InformationDialogHost by forwarding all arguments unchanged to dialogDelegate.
     */
    override fun showInformationDialog(
        navController: NavController,
        dialogModel: DialogModel,
        viewLifecycleOwner: LifecycleOwner,
        onPositiveAction: (() -> Unit)?,
        onNegativeAction: (() -> Unit)?
    ) {
        dialogDelegate.showInformationDialog(navController, dialogModel, viewLifecycleOwner, onPositiveAction, onNegativeAction)
    }
}
