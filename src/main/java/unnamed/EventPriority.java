/*
 * EventStore stores and matches priorities by name(), not by ordinal.
 */
package unnamed;

/** The declaration order is the order in which lower priorities fill a query's remaining room. */
public enum EventPriority {
  DEFAULT,
  VERY_LOW,
  HIGHEST
}
