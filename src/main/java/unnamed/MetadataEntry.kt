/*
 * One name and value pair, as in a row of event_metadata.
 */
package unnamed

class MetadataEntry(@JvmField val name: String, @JvmField val value: String)
