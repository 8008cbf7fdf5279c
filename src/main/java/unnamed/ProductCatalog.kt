/*
 * The products that were found, and the products listed as unavailable with a status.
 */
package unnamed

class ProductCatalog(@JvmField val products: List<ProductInfo>, @JvmField val unavailable: List<UnavailableProduct>)
