/*
 * An empty marker interface that serves as ResponsiveSpec's element type.
 */
package ui.model

interface Element
