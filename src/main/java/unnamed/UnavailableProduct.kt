/*
 * A product id that could not be returned, with its status text.
 */
package unnamed

class UnavailableProduct(@JvmField val productId: String, @JvmField val status: String)
