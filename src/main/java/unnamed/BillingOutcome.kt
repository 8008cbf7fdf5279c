/*
 * A billing response code and its debug text, as PermissionResultCallback receives them.
 */
package unnamed

class BillingOutcome(@JvmField val responseCode: Int, @JvmField val debugMessage: String)
