package com.garnora.granifysdk.campaigns.inlineView

import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.state.State
import org.json.JSONArray

/***
 * A class used to identify inline views.
 *
 * Finds the correct inline view to present a campaign based on the inline view labels in the campaign and the views that have a matching label.
 *
 * Populates the page's inline views before searching.
 */
class BeltatoInlineViewIdentifier {

    /**
     Log the inline view labels   for debugging
     */
    fun logLabels(labels: List<BeltatoInlineViewLabel>, views: List<BeltatoInlineView>) {
        // Keeps one entry per view, so the list is empty only when there are no views. Views
        // without a label log as "null".
        val viewLabels = views.map {
            it.label?.toString()
        }
        val targetLabelString = labels.joinToString()
        if (viewLabels.isEmpty()) {
            Logger.write("No labels provided in views when searching for label $targetLabelString.",Level.WARN)
        } else {
            Logger.write("Checking for label $targetLabelString in available labels \n${viewLabels.joinToString("\n")}",Level.DEBUG)
        }
    }

    /**
     Identifies the inline view whose label matches one of the provided labels
     */
    fun identifyInlineView(state: State, labelsJSONString: String?, hasSpecialCaseAncestorCallback: (view: BeltatoInlineView) -> Unit): BeltatoInlineView? {
        // The lookup runs inside runSynced, so the page's views are repopulated, at a limited
        // rate, and read together. Population happens before inlineViews is read.
        return state.runSynced { acc ->
            acc.page?.rateLimitedPopulateInlineViews(hasSpecialCaseAncestorCallback)

            // populate an array of labels
            val labels = labelsFromString(labelsJSONString)

            // inline views of the current page
            val inlineViews = acc.page?.inlineViews

            //no inline labels were provided
            if(labels == null) {
                Logger.write("No BeltatoInlineView labels were provided",Level.DEBUG)
                return@runSynced null
            }

            //no inline views was found in the current view hierarchy
            if(inlineViews == null) {
                Logger.write("No BeltatoInlineView views were found",Level.DEBUG)
                return@runSynced null
            }



            // Log labels
            logLabels(labels, inlineViews)

            // The first view in page order with any matching label wins. Views without a label are
            // skipped, and labels are tried in the order given.
            for (inlineView in inlineViews) {
                inlineView.label?.let {
                    for(label in labels) {
                        if(label.matches(it)){
                            Logger.write("Label selected for inline display:\n${it}",Level.DEBUG)
                            return@runSynced inlineView
                        }
                    }
                }
            }

            Logger.write("No BeltatoInlineView was found matching the provided label",Level.DEBUG)
            return@runSynced null
        }
    }

    /***
     * parse the labels from the raw JSON string
     */
    fun labelsFromString(labelString: String?): List<BeltatoInlineViewLabel>? {
        val labels  = mutableListOf<BeltatoInlineViewLabel>()
        labelString?.let {
            // A malformed string throws from here and is not caught. Only failures on single
            // elements are logged and skipped.
            val jsonArray =  JSONArray(labelString)
            for(i in 0 until jsonArray.length() ){
                try {
                  labels.add(BeltatoInlineViewLabel.BeltatoInlineViewLabelDeserializer().toModel(jsonArray.getJSONObject(i)))
                } catch (e: Exception) {
                    Logger.write("Unable to parse inline view label string: ${e.stackTraceToString()}", Level.ERROR)
                }
            }
        }
        // A null string, an empty array or all elements failing give null, which the caller treats
        // as no labels provided.
        return if(labels.isEmpty()) null else labels
    }

}
