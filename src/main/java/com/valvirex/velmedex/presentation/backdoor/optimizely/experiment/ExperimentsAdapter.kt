/*
 * Backs an expandable list in which each group is an experiment key and each child is one of its
 * variations, shown as a radio button. It keeps one chosen variation per experiment. The
 * constructor seeds those choices from variations already flagged as checked. getChildView checks
 * a button when its key matches the stored choice for its group. A click goes through
 * onChildChecked, which updates the choice and redraws every row, so getSelectedVariations always
 * reflects the latest clicks.
 */
package com.valvirex.velmedex.presentation.backdoor.optimizely.experiment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.RadioButton
import android.widget.TextView
import com.valvirex.mobile.gap.R
import com.valvirex.mobile.gap.R.id as ResourceIds

class ExperimentsAdapter(context: Context?, listDataGroup: List<String>, listDataChild: HashMap<String, ArrayList<CustomOptimizelyVariation>>) : BaseExpandableListAdapter() {

    private var context: Context? = null
    private var groupData: List<String>
    private var childData: HashMap<String, ArrayList<CustomOptimizelyVariation>>
    /**
     * These four fields hold only the row being built at that moment; every getGroupView or
     * getChildView call overwrites them, so nothing should read them later.
     */
    private var groupHolder: GroupViewHolder? = null
    private var groupName: String? = null
    private var childValue: String? = null
    private var childHolder: ChildViewHolder? = null
    /**
     * Maps each experiment key to its chosen variation; a null value marks a cleared choice, and
     * groups never chosen have no entry.
     */
    private val selectedVariations = HashMap<String, CustomOptimizelyVariation?>()

    /**
     * Runs from a child's click listener: reads the radio button's state after the click and
     * stores or clears that group's choice.
     */
    private fun onChildChecked(context: ExperimentsAdapter, groupPosition: Int, childPosition: Int, childView: View) {
        val groupKey = context.getGroup(groupPosition)
        val isChecked = (childView as RadioButton).isChecked

        if (isChecked) {
            context.selectedVariations[groupKey] = context.childData[groupKey]?.get(childPosition)
        } else {
            context.selectedVariations[groupKey] = null
        }

        // Redrawing every visible row makes getChildView recompute each button's checked state,
        // which is what unchecks the group's previous choice.
        context.notifyDataSetChanged()
    }

    override fun getGroup(groupPosition: Int): String {
        return groupData[groupPosition]
    }

    fun getSelectedVariations(): Map<String, CustomOptimizelyVariation> {
        // Drops cleared groups and variations with a null key, so {a=V1, b=null} yields {a=V1}.
        return selectedVariations.filterValues { it?.variationKey != null } as Map<String, CustomOptimizelyVariation>
    }

    init {
        this.context = context
        this.groupData = listDataGroup
        this.childData = listDataChild

        // Pre-select the variations that are already marked as checked
        for ((expKey, variationList) in childData) {
            for (variation in variationList) {
                // When several variations in one experiment are flagged, the later one in the list
                // wins: flags on V1 and V3 leave V3 selected.
                if (variation.isChecked == true) {
                    selectedVariations[expKey] = variation
                }
            }
        }
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // Throws if the group key is missing from childData, but getChildrenCount reports 0
        // children for such a group, so the list does not ask for one.
        return this.childData[this.groupData[groupPosition]]!![childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    inner class ChildViewHolder {
        var radioButton: RadioButton? = null
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        var convertView = convertView
        val child: CustomOptimizelyVariation = getChild(groupPosition, childPosition) as CustomOptimizelyVariation
        childValue = child.variationKey

        if (convertView == null) {
            val inflater = this.context?.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            convertView = inflater.inflate(R.layout.experiment_values, null)
            childHolder = ChildViewHolder()
            childHolder?.radioButton =
                convertView.findViewById<View>(ResourceIds.filterCheckBox) as RadioButton
            // The holder is stored under a resource-id key, and the recycled branch below reads it
            // back with that same key.
            convertView.setTag(R.layout.experiment_values, childHolder)
        } else {
            childHolder = convertView.getTag(R.layout.experiment_values) as ChildViewHolder
        }

        childHolder?.radioButton?.text = childValue

        // Detach any previous listener before the checked state is restored
        childHolder?.radioButton?.setOnCheckedChangeListener(null)
        val groupKey = getGroup(groupPosition)

        // Matching is by variationKey, not identity: if group exp has B stored, children A and B
        // show unchecked and checked.
        childHolder?.radioButton?.isChecked =
            selectedVariations[groupKey]?.variationKey == childValue

        // The listener captures this row's positions, so a recycled view gets a fresh listener on
        // every bind.
        childHolder!!.radioButton?.setOnClickListener { view ->
            onChildChecked(
                this, groupPosition, childPosition, view
            )
        }

        return convertView!!
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return this.childData[this.groupData[groupPosition]]?.size ?: 0
    }

    override fun getGroupCount(): Int {
        return this.groupData.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    inner class GroupViewHolder {
        var titleView: TextView? = null
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        var convertView = convertView
        groupName = getGroup(groupPosition) as String

        if (convertView == null) {
            val inflater = this.context?.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            convertView = inflater.inflate(R.layout.experiment_key, null)
            groupHolder = GroupViewHolder()
            groupHolder?.titleView = convertView.findViewById<View>(ResourceIds.listTitle) as TextView
            convertView.tag = groupHolder
        } else {
            groupHolder = convertView.tag as GroupViewHolder
        }
        groupHolder?.titleView?.text = groupName

        return convertView!!
    }

    /**
     * Ids are plain positions, which shift if the data changes.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }
}
