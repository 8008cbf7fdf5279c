/*
 * Wraps one LayerState; TintableDrawable keeps these in its layers list.
 */
package unnamed

class DrawableLayer(@JvmField val state: LayerState)
