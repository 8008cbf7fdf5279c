/*
 * Holds a layer's optional tint and an int state set.
 */
package unnamed

import android.content.res.ColorStateList

class LayerState(@JvmField val tint: ColorStateList?, @JvmField val stateSet: IntArray)
