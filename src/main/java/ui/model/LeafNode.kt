package ui.model

/** A layout node that holds no other nodes: a response, close or toggle button (UiModelMappers.findFirstLeaf). */
interface LeafNode
