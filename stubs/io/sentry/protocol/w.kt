// Stand-in for the error-reporting SDK's id: a UUID written as 32 hex digits.
package io.sentry.protocol

import java.util.UUID

data class w(val uuid: UUID) {
    fun a(): String = uuid.toString().replace("-", "")

    companion object {
        /** The empty id. */
        @JvmField
        val g = w(UUID(0, 0))
    }
}
