/*
 * The message joins code and text, so code 5 with text "x" gives "5: x".
 */
package unnamed

/** A failure answered by the Google sign-in service, with its status. */
class ApiFailureException(@JvmField val error: Status) : Exception("${error.code}: ${error.message}") {
    class Status(@JvmField val code: Int, @JvmField val message: String)
}
