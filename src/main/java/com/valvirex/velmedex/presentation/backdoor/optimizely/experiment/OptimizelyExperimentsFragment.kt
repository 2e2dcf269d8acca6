/*
 * Shows a debug dialog listing each experiment and its variations from the feature flag service's
 * config, and lets the user force or clear variations. It also keeps a snapshot of the list in
 * shared preferences. When the dialog view is bound, populateList reads the saved snapshot or
 * builds one from live forced variations, filters it and hands it to ExperimentsAdapter. On close,
 * the adapter's selections are pushed to the service, and persistVariations rebuilds and stores
 * the snapshot so the next opening shows what was forced.
 */
package com.valvirex.velmedex.presentation.backdoor.optimizely.experiment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.preference.PreferenceDialogFragmentCompat
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.databinding.ExperimentsFragmentBinding
import com.valvirex.mobile.gap.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.Instrumented
import com.optimizely.ab.optimizelyconfig.OptimizelyConfig
import abtesting.FeatureFlagService
import optimizely.a_2
import app.featureflags.AppVersionComparator
import app.featureflags.ExperimentKeys
import app.featureflags.extractAppVersionValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Instrumented
class OptimizelyExperimentsFragment : PreferenceDialogFragmentCompat() {

    /**
     * Set only by the neutral button; onDialogClosed reads it to tell a reset from a plain cancel,
     * since both arrive with positiveResult false.
     */
    private var resetRequested = false
    private var _binding: ExperimentsFragmentBinding? = null
    /**
     * Throws until onBindDialogView has assigned the binding, so populateList must run after it.
     */
    val binding get() = _binding!!
    lateinit var experimentsListView: ExpandableListView
    lateinit var experimentTitleList: List<String>
    lateinit var experimentsListAdapter: ExperimentsAdapter

    /**
     * The lazies call requireContext on first use, so they must first be touched while the
     * fragment is attached.
     */
    private val config by lazy { createConfig(this) }
    private val optimizelyClient by lazy { createRepository(this) }
    private val forceABTestClient by lazy { createOptimizelyClient(this) }
    private val variationItemsKey = "variationItems"
    private val preferencesName = "AppPrefs"
    private val appVersion = "14.1.0"

    private var variationItems = HashMap<String, ArrayList<VariationItem>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Returns null when no snapshot was ever saved; otherwise Gson rebuilds the map through a
     * TypeToken so the elements come back as VariationItem.
     */
    private fun loadSavedVariations(): HashMap<String, ArrayList<VariationItem>>? {
        return requireContext()
            .getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
            .getString(variationItemsKey, null)
            ?.let {
                Gson().fromJson(
                    it,
                    object : TypeToken<HashMap<String, ArrayList<VariationItem>>>() {}.type
                )
            }
    }

    /**
     * Builds one entry per experiment key in the service config, each holding all of that
     * experiment's variations, with isChecked marking the one currently forced.
     */
    private fun buildVariationItems(): HashMap<String, ArrayList<VariationItem>> {
        val variations = forceABTestClient.optimizelyConfig as OptimizelyConfig
        val variationItemHashMap = hashMapOf<String, ArrayList<VariationItem>>()

        for (experimentId in variations.experimentsMap.keys) {
            val variationItemList: ArrayList<VariationItem> = arrayListOf()
            val experiment = variations.experimentsMap[experimentId]
            // Null when nothing is forced, so comparing against each variation key leaves every
            // item unchecked.
            val curVariation = forceABTestClient.getForcedVariation(experimentId)
            experiment?.variationsMap?.forEach { (_, variation) ->
                val variationId = variation.id
                val variationKey = variation.key
                val featureEnabled = variation.featureEnabled
                val isChecked = curVariation?.key == variation.key
                variationItemList.add(
                    VariationItem(
                        experimentId,
                        variationId,
                        variationKey,
                        featureEnabled,
                        null,
                        isChecked
                    )
                )
            }
            variationItemHashMap[experimentId] = variationItemList
        }
        return variationItemHashMap
    }

    fun saveVariationItems(
        context: Context,
        variationItems: HashMap<String, ArrayList<VariationItem>>
    ) {
        context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
            .edit()
            .putString(variationItemsKey, Gson().toJson(variationItems))
            .apply()
    }

    fun populateList() {
        experimentsListView = binding.experimentsList
        // A saved snapshot wins over the live config, so experiments added to the config later
        // appear only after persistVariations rewrites the snapshot.
        variationItems = loadSavedVariations() ?: buildVariationItems()
        val filteredVariationItems: HashMap<String, ArrayList<VariationItem>> = LinkedHashMap()

        // Listed experiments are hidden when the version they require is not met by this app version
        variationItems.forEach{ (key, item) ->
            val shouldInclude = if (ExperimentKeys.shopMarketingBadgeExperiments.contains(key)) {

                // A badge experiment stays when no required version can be extracted, or when the
                // comparator accepts appVersion against it; otherwise it is dropped.
                extractAppVersionValue(forceABTestClient.optimizelyConfig,key)?.let { requiredVersion ->
                    AppVersionComparator.isVersionAtLeast(appVersion, requiredVersion)
                }?:true
            } else {
                true
            }
            if(shouldInclude){
                filteredVariationItems[key] = item
            }
        }

        // The filtered map replaces the field, so hidden experiments drop out of both the titles
        // and the adapter.
        variationItems = filteredVariationItems
        experimentTitleList = ArrayList(variationItems.keys)
        experimentsListAdapter =
            ExperimentsAdapter(requireContext(), experimentTitleList, variationItems)
        experimentsListView.setAdapter(experimentsListAdapter)
    }

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)
        _binding = ExperimentsFragmentBinding.bind(view)
        populateList()
    }


    /**
     * Only experiments the adapter reports as selected are touched; a cancel without reset leaves
     * forced variations and the snapshot unchanged.
     */
    override fun onDialogClosed(positiveResult: Boolean) {
        val variationSelectedItems: Map<String, VariationItem> = experimentsListAdapter.selectedVariations
        if (positiveResult) {
            for ((key, variationItem) in variationSelectedItems) {
                forceABTestClient.setForcedVariation(key, variationItem.variationKey)
            }
            // Re-reads forced state from the service rather than saving the adapter's selections,
            // so the stored isChecked flags match what the service holds.
            persistVariations(requireContext())
        } else if (resetRequested) {
            for ((key, _) in variationSelectedItems) {
                forceABTestClient.setForcedVariation(key, null)
            }
            persistVariations(requireContext())
        }
    }

    override fun onPrepareDialogBuilder(builder: AlertDialog.Builder) {
        super.onPrepareDialogBuilder(builder)
        // Clicking this dismisses the dialog with a non-positive result, so the reset branch in
        // onDialogClosed clears the forced variations of the selected experiments.
        builder.setNeutralButton(R.string.backdoor_forced_date_dialog_reset) { _, _ ->
            resetRequested = true
        }
    }

    // Rebuilds the items from the current forced variations and stores them
    fun persistVariations(ctx: Context) {
        // Building runs on the IO dispatcher and the write on Main; the passed context is used
        // because this coroutine is not bound to the fragment and may finish after it is detached.
        CoroutineScope(Dispatchers.IO).launch {
            val variationItemsHashMap = buildVariationItems()
            withContext(Dispatchers.Main) {
                saveVariationItems(ctx, variationItemsHashMap)
            }
        }
    }

    companion object Factory {
        /**
         * The preference key goes under "key", the argument PreferenceDialogFragmentCompat reads
         * to find its preference.
         */
        fun newInstance(preferenceKey: String) = OptimizelyExperimentsFragment().apply {
            arguments = bundleOf(
                "key" to preferenceKey
            )
        }

        private fun createConfig(caller: OptimizelyExperimentsFragment): VelmedexConfig {
            val config = VelmedexConfig.getOrCreate(caller.requireContext())
            return config
        }

        private fun createRepository(caller: OptimizelyExperimentsFragment): a_2 {
            return caller.config.getFeatureFlags()
        }

        private fun createOptimizelyClient(caller: OptimizelyExperimentsFragment): FeatureFlagService {
            return caller.config.getFeatureFlagService()
        }
    }
}
