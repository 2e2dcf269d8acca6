package app.core.util

/**
 * function to check if list is not empty
 */
fun List<String>.ifNotEmpty(action: (List<String>) -> Unit) {
  if (this.isNotEmpty()) {
    action(this)
  }
}

fun List<String>.concatenate(): String {
  // The default separator is ", ", so ["a", "b"] becomes "a, b".
  return joinToString(prefix = "", postfix = "")
}

fun <T> List<T>.getSecondOrNull(): T? {
  if (size > 1) {
    return get(1)
  }
  return null
}
