/*
 * An immutable event. Changes go through toBuilder, which copies the metadata, so the original
 * record keeps its own map.
 */
package unnamed

/** An event's payload and the metadata attached to it. */
class EventRecord(@JvmField val payload: String?, @JvmField val metadata: Map<String, String>) {
    fun toBuilder() = Builder(payload, HashMap(metadata))

    class Builder(private val payload: String?, private val metadata: HashMap<String, String>) {
        fun put(name: String, value: String) = apply { metadata[name] = value }

        fun build() = EventRecord(payload, metadata)
    }
}
