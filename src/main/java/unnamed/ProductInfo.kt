/*
 * A product with optional subscription offers and an optional one-time price; either may be null.
 */
package unnamed

class ProductInfo(
    @JvmField val productId: String,
    @JvmField val productType: String,
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val offers: ArrayList<SubscriptionOffer>?,
    private val oneTimePrice: OneTimePrice?
) {
    fun oneTimePrice(): OneTimePrice? = oneTimePrice
}
