/*
 * A subscription offer: its pricing, token, base plan and optional offer id.
 */
package unnamed

class SubscriptionOffer(
    @JvmField val pricing: PricingPhases,
    @JvmField val offerToken: String,
    @JvmField val basePlanId: String,
    @JvmField val offerId: String?
)
