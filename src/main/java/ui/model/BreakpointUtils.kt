package ui.model

/**
 * Resolves the item at [breakpointIndex]. If [breakpointIndex] is past the last index of
 * [viewableItemsList] then the last item is used.
 *
 * @param breakpointIndex zero based breakpoint index.
 * @param viewableItemsList list of items to display at each breakpoint.
 *
 * @return Item to display at [breakpointIndex], at least 1; 1 when the list is empty.
 */
public fun resolveBreakpointItem(breakpointIndex: Int, viewableItemsList: List<Int>): Int {
  if (viewableItemsList.isEmpty()) {
    return 1
  }

  // An index past the end uses the last item. For example, breakpoint 5 with three items uses
  // index 2.
  val index =
    if (breakpointIndex > viewableItemsList.size - 1) {
      viewableItemsList.size - 1
    } else {
      breakpointIndex
    }

  // Values below 1 become 1. For example, a stored 0 yields 1.
  return viewableItemsList[index].coerceAtLeast(1)
}
