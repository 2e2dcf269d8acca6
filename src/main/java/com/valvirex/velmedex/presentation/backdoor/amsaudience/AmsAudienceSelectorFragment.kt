/*
 * Shows a preference dialog in which the user picks audiences from those held in
 * AudiencePreferences, with earlier choices pre-checked. onCreate builds audienceList as
 * unselected entries, then flags those named in the preference's saved comma-separated string, or
 * in saved instance state after recreation. onBindDialogView hands that list to the selector
 * component in multiple-choice mode. On a positive close, the labels still selected are joined
 * with commas and saved; after the neutral Reset button, the non-positive close clears the saved
 * list instead.
 */
package com.valvirex.velmedex.presentation.backdoor.amsaudience

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceDialogFragmentCompat
import ams.AmsAudience
import com.valvirex.velmedex.databinding.FragmentAmsAudienceBinding
import com.valvirex.velmedex.domain.home.browse.search.model.SelectorType
import com.valvirex.velmedex.framework.preferences.impl.AudiencePreferences
import com.valvirex.velmedex.presentation.backdoor.preference.AmsAudienceUserSelectionPreference
import com.valvirex.mobile.gap.R
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import bundles.bundleOf

@Instrumented
class AmsAudienceSelectorFragment : PreferenceDialogFragmentCompat() {

    private var binding: FragmentAmsAudienceBinding? = null
    private val preferenceStore by lazy { AudiencePreferences(requireContext()) }
    /**
     * The same list object goes to the component, whose check boxes mutate its items, so
     * selections made on screen are visible here when saving.
     */
    private var audienceList = arrayListOf<AmsAudience>()

    private fun addServerAudiences(audiences: List<String>?) {
        audiences?.forEach { audience -> audienceList.add(AmsAudience(audience, false)) }
    }

    private fun toJsonString(list: ArrayList<AmsAudience>): String {
        return GsonInstrumentation.toJson(Gson(), list)
    }

    /**
     * This method provides list of AmsAudience containing everything marked as selected.
     * */
    private fun getAudiencesFromLocalSave(savedAudiences: List<String>?): ArrayList<AmsAudience> {
        val amsList = arrayListOf<AmsAudience>()
        savedAudiences?.forEach { audience -> amsList.add(AmsAudience(audience, true)) }
        return amsList
    }

    /**
     * Trims only the ends, then drops empty pieces: " a,,b " gives ["a", "b"], while "a, b" gives
     * ["a", " b"].
     */
    private fun retrieveAudiencesFromSave(savedString: String) =
            savedString.trim().splitToSequence(",").filter { it.isNotEmpty() }.toList()

    /**
     * Throws ClassCastException if the dialog is attached to any other preference type.
     */
    private fun getAmsPreference() = preference as AmsAudienceUserSelectionPreference

    private fun loadAudiences(savedInstanceState: Bundle?) {
        // Server audiences go in first because markSelected only flags entries already present; a
        // saved label with no server entry is dropped.
        addServerAudiences(preferenceStore.getAudience())

        if (savedInstanceState == null) {
            getAmsPreference().getSelectedAudience()?.let { savedAudiences ->
                val loginSelectedAudiences = retrieveAudiencesFromSave(savedAudiences)
                markSelected(getAudiencesFromLocalSave(loginSelectedAudiences))
            }
        } else {
            // After recreation, the in-progress selection written by onSaveInstanceState takes
            // precedence over the stored preference.
            val previousUserSelection = retrieveAudiencesFromSave(
                    savedInstanceState.getString(LIST_SAVE_INSTANCE_KEY).toString()
            )
            markSelected(getAudiencesFromLocalSave(previousUserSelection))
        }
    }

    /**
     * Labels match ignoring case, so saved "Beta" flags server entry "beta"; flags are only ever
     * set to true, never cleared.
     */
    private fun markSelected(audiencesFromSave: ArrayList<AmsAudience>) {
        audiencesFromSave.forEach {
            audienceList.forEach { audience ->
                if (it.label.equals(audience.label, true)) {
                    audience.setSelected(true)
                }
            }
        }
    }

    /**
     * Order matters: clear, assign the list, then set the type, because setting the type is what
     * renders rows.
     */
    private fun setupList() {
        requireBinding().component.clearItems()
        requireBinding().component.amsAudienceList = audienceList
        requireBinding().component.selectorType = SelectorType.MULTIPLE
    }

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)
        binding = FragmentAmsAudienceBinding.bind(view)
        setupList()
    }

    private var resetRequested = false

    /**
     * Saved labels follow list order: items "a" and "c" selected out of "a", "b", "c" give "a,c".
     * resetRequested is consulted only when the result is not positive.
     */
    override fun onDialogClosed(positiveResult: Boolean) {
        val userSelectedAudiences = arrayListOf<String>()
        if (positiveResult) {
            requireBinding().component.amsAudienceList.forEach {
                if (it.isSelected()) userSelectedAudiences.add(it.label)
            }
            getAmsPreference().saveSelectedAudiences(userSelectedAudiences.joinToString(","))
        } else if (resetRequested) {
            getAmsPreference().resetSavedAudienceList()
        }
    }

    override fun onPrepareDialogBuilder(builder: AlertDialog.Builder) {
        super.onPrepareDialogBuilder(builder)
        // The neutral button closes the dialog with a non-positive result, which onDialogClosed
        // treats as a reset once this flag is set.
        builder.setNeutralButton(R.string.backdoor_forced_date_dialog_reset) { _, _ ->
            resetRequested = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading here builds the list once per fragment instance before the view binds;
        // addServerAudiences appends, so a second call would duplicate entries.
        loadAudiences(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same comma format that retrieveAudiencesFromSave parses.
        outState.putString(
                LIST_SAVE_INSTANCE_KEY,
                audienceList.filter { it.isSelected() }.joinToString(",") { it.label }
        )
    }

    /**
     * Valid only from onBindDialogView until onDestroy; outside that window the !! throws
     * NullPointerException.
     */
    fun requireBinding(): FragmentAmsAudienceBinding {
        return binding!!
    }

    companion object {
        private const val LIST_SAVE_INSTANCE_KEY = "LIST_SAVE_INSTANCE_KEY"

        fun newInstance(key: String): AmsAudienceSelectorFragment {
            return AmsAudienceSelectorFragment().apply {
                // PreferenceDialogFragmentCompat reads the "key" argument to find the preference
                // this dialog edits.
                arguments = bundleOf("key" to key)
            }
        }
    }
}
