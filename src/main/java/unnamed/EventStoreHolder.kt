/*
 * Pairs two optional stores; either one may be null.
 */
package unnamed

class EventStoreHolder(@JvmField val primary: EventStore?, @JvmField val secondary: EventStore?)
