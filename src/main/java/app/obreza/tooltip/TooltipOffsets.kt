package app.obreza.tooltip

import app.extensions.doubleValue
import app.extensions.halveValue

/**
 * Bounds in dp of the bubble rectangle inside the anchorX by anchorY box. ObrezaTooltip uses the
 * same numbers both to draw the bubble and to pad its content, so the two always agree.
 */
internal object TooltipOffsets {

    /**
     * Get offset corresponding to the direction of the arrow of the tooltip
     */
    fun getArrowOffsets(direction: Direction, hasImage: Boolean): Pair<Int, Int> {
        // Returns (left, right). The side facing the arrow always lies TOOLTIP_ARROW_WIDTH in from
        // the box edge (RIGHT: anchorX minus it, LEFT: it), so the rectangle meets the triangle's
        // base.
        val leftOffset = when (direction) {
            Direction.RIGHT -> if (hasImage) TOOLTIP_ARROW_WIDTH.doubleValue() else (anchorX - 143)
            Direction.DOWN -> if (hasImage) TOOLTIP_ARROW_WIDTH else (anchorX - 136).halveValue()
            Direction.LEFT -> TOOLTIP_ARROW_WIDTH
            Direction.UP -> if (hasImage) TOOLTIP_ARROW_WIDTH else (anchorX - 136).halveValue()
        }

        val rightOffset = when (direction) {
            Direction.RIGHT -> (anchorX - TOOLTIP_ARROW_WIDTH)
            Direction.DOWN -> if (hasImage) anchorX - TOOLTIP_ARROW_WIDTH else (anchorX + 136).halveValue()
            Direction.LEFT -> if (hasImage) BASE_TOOLTIP_WIDTH else 143
            Direction.UP -> if (hasImage) anchorX - TOOLTIP_ARROW_WIDTH else (anchorX + 136).halveValue()
        }
        return leftOffset to rightOffset
    }

    /**
     * Get offset corresponding to the direction of the bubble of the tooltip
     */
    fun getBubbleOffsets(
        direction: Direction,
        hasImage: Boolean,
        singleLine: Boolean
    ): Pair<Int, Int> {
        // Returns (top, bottom). UP starts at TOOLTIP_ARROW_WIDTH and DOWN ends at anchorY minus
        // it, which matches the arrow base. Without an image, UP gives a height of 57 - 7 = 50 or
        // 72 - 7 = 65, and DOWN gives the same. The extra 15 dp is used when the title is not
        // single-line.
        val topOffset = when (direction) {
            Direction.RIGHT -> when {
                hasImage -> TOOLTIP_ARROW_WIDTH
                singleLine -> (anchorY - 50).halveValue()
                else -> (anchorY - 65).halveValue()
            }

            Direction.DOWN -> when {
                hasImage -> TOOLTIP_ARROW_WIDTH
                singleLine -> anchorY - 57
                else -> anchorY - 72
            }

            Direction.LEFT -> when {
                hasImage -> TOOLTIP_ARROW_WIDTH
                singleLine -> (anchorY - 50).halveValue()
                else -> (anchorY - 65).halveValue()
            }

            Direction.UP -> TOOLTIP_ARROW_WIDTH
        }

        val bottomOffset = when (direction) {
            Direction.RIGHT -> when {
                hasImage -> (anchorY - TOOLTIP_ARROW_WIDTH)
                singleLine -> (anchorY + 50).halveValue()
                else -> (anchorY + 65).halveValue()
            }

            Direction.DOWN -> anchorY - TOOLTIP_ARROW_WIDTH
            Direction.LEFT -> when {
                hasImage -> (anchorY - TOOLTIP_ARROW_WIDTH)
                singleLine -> (anchorY + 50).halveValue()
                else -> (anchorY + 65).halveValue()
            }

            Direction.UP -> when {
                hasImage -> (anchorY - TOOLTIP_ARROW_WIDTH)
                singleLine -> 57
                else -> 72
            }
        }
        return topOffset to bottomOffset
    }
}
