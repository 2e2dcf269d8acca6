package app.layout.model

/** What a node changes to when its conditions hold ([ContentGroup]). */
interface LayoutContent
