package util

/** True when this nullable flag is exactly [other] (a null flag equals only null). */
fun Boolean?.isEqual(other: Boolean?): Boolean = this == other
