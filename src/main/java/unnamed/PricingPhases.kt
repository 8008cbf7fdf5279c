/*
 * The phases of one offer's pricing, in list order.
 */
package unnamed

class PricingPhases(@JvmField val phases: ArrayList<PricingPhase>)
