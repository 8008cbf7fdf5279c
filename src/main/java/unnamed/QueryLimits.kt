/*
 * Holds a single maximum count of events.
 */
package unnamed

class QueryLimits(@JvmField val maxEvents: Int)
