/*
 * Holds a state's id and name as a Parcelable, writing both strings to the parcel and rebuilding
 * them through the nested Creator exposed as the CREATOR field.
 */
package com.valvirex.velmedex.framework.profile.account.address.form.model

import android.os.Parcel
import android.os.Parcelable

data class StateUiModel(
	val id: String,
	val name: String
) : Parcelable {

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(id)
		dest.writeString(name)
	}

	class Creator : Parcelable.Creator<StateUiModel> {
		override fun createFromParcel(parcel: Parcel): StateUiModel {
			// The reads must follow the write order in writeToParcel, id then name; a null string
			// fails the non-null assertion.
			return StateUiModel(parcel.readString()!!, parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<StateUiModel?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<StateUiModel> = Creator()
	}
}
