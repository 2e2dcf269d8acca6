/*
 * Contract for styled models that expose child elements and a list of viewable item numbers.
 */
package ui.model

interface ChildrenProvider : StyledUiModel {
    val children: List<Element>
    val viewableItems: List<Int>
}
