/*
 * One pricing phase: a price in micros, the billing period text, a cycle count and a recurrence
 * mode.
 */
package unnamed

class PricingPhase(
    @JvmField val formattedPrice: String,
    @JvmField val currencyCode: String,
    @JvmField val priceAmountMicros: Long,
    @JvmField val billingPeriod: String,
    @JvmField val billingCycleCount: Int,
    @JvmField val recurrenceMode: Int
)
