/*
 * Names the horizontal alignments a text can take, including start, end and justify.
 */
package app.layout.model

enum class HorizontalTextAlign {
    Left, Right, Center, Start, End, Justify,
}
