/*
 * Builds Preconditions2(1) on the IO dispatcher and tests whether an integer exceeds zero.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun runPreconditionTask(): Any? {
    return withContext(Dispatchers.IO) { Preconditions2(1) }
}

suspend fun positiveCheck(value: Int): Boolean? {
    return value > 0
}
