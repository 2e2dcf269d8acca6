package yh

/**
 * The consent (privacy banner) manager VelmedexApp keeps a slot for. The app sets no instance and
 * reads no member of it.
 */
interface ConsentManager
