/*
 * priceAmountMicros counts millionths of the currency unit, so 1990000 stands for 1.99.
 */
package unnamed

class OneTimePrice(@JvmField val formattedPrice: String, @JvmField val currencyCode: String, @JvmField val priceAmountMicros: Long)
