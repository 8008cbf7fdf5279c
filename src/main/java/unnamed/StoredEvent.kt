/*
 * An event read from the events table: its row id, query and record.
 */
package unnamed

class StoredEvent(@JvmField val id: Long, @JvmField val query: EventQuery, @JvmField val record: EventRecord)
