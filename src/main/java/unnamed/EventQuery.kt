/*
 * An immutable selector that EventStore matches exactly; a null label matches only rows without a
 * label.
 */
package unnamed

/** Selects events by type, priority and label. */
class EventQuery(@JvmField val type: String, @JvmField val priority: EventPriority, @JvmField val label: String?) {
    class Builder {
        @JvmField var type: String? = null
        @JvmField var priority: EventPriority? = null
        @JvmField var label: String? = null

        fun setType(type: String?) = apply { this.type = type }

        /**
         * Throws NullPointerException if type or priority was never set; label may stay null.
         */
        fun build() = EventQuery(type!!, priority!!, label)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
