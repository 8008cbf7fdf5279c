package unnamed

object ResultChecks {
    /** A failed result, as a continuation is resumed with it. */
    class Failure(@JvmField val exception: Throwable)

    /** Throws the exception of a failed result. */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is Failure) throw result.exception
    }
}
