/*
 * Adds fixed pixel gaps around RecyclerView items: a bottom gap under each item, and equal left
 * and right gaps. The last item gets a bottom gap only when addSpaceAtEnd is set. The decorator
 * can be written to a Parcel and rebuilt from one, so a configured instance can be placed in a
 * Bundle.
 */
package com.valvirex.velmedex.presentation.utils.adapter

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpaceDecorator() : RecyclerView.ItemDecoration(), Parcelable {
	private var verticalSpaceHeight: Int = 0
	private var horizontalSpaceWidth: Int = 0
	private var addSpaceAtEnd = true

	/**
	 * A value of zero for either dimension switches that kind of spacing off in getItemOffsets.
	 */
	constructor(
		verticalSpaceHeight: Int = 0, horizontalSpaceWidth: Int = 0,
		addSpaceAtEnd: Boolean = true
	) : this() {
		this.verticalSpaceHeight = verticalSpaceHeight
		this.horizontalSpaceWidth = horizontalSpaceWidth
		this.addSpaceAtEnd = addSpaceAtEnd
	}


	override fun getItemOffsets(
		outRect: Rect,
		view: View,
		parent: RecyclerView,
		state: RecyclerView.State
	) {

		if (verticalSpaceHeight != 0) {
			// Example with itemCount 5: positions 0 to 3 always get the bottom gap, and position 4
			// gets it only when addSpaceAtEnd is true.
			if (parent.getChildAdapterPosition(view) == state.itemCount - 1 && addSpaceAtEnd) {
				outRect.bottom = verticalSpaceHeight
			} else if (parent.getChildAdapterPosition(view) < (state.itemCount - 1)) {
				outRect.bottom = verticalSpaceHeight
			}
		}

		if (horizontalSpaceWidth != 0) {
			// Both sides get the full width, so two neighbouring items end up 2 ×
			// horizontalSpaceWidth apart.
			outRect.left = horizontalSpaceWidth
			outRect.right = horizontalSpaceWidth
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// The write order must match the read order in createFromParcel. The boolean is stored as
		// 1 or 0.
		dest.writeInt(verticalSpaceHeight)
		dest.writeInt(horizontalSpaceWidth)
		dest.writeInt(if (addSpaceAtEnd) 1 else 0)
	}

	companion object CREATOR : Parcelable.Creator<SpaceDecorator> {
		override fun createFromParcel(parcel: Parcel): SpaceDecorator {
			return SpaceDecorator(parcel.readInt(), parcel.readInt(), parcel.readInt() != 0)
		}

		override fun newArray(size: Int): Array<SpaceDecorator?> {
			return arrayOfNulls(size)
		}
	}


}
