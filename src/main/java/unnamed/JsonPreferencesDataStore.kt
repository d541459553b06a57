/*
 * Loads typed preferences from a JSON file once, at construction, and runs edits one at a time
 * under a mutex. Each edit applies a suspending transform to the current snapshot, writes the
 * result to a scratch file that is renamed over the real one, and only then publishes it in the
 * volatile field. Every entry is stored as a two-element array of type tag and value, for example
 * {"count":["i",3]}.
 */
package unnamed

import java.io.File
import java.io.IOException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.sync.withLock

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A preferences data store kept in [file] (a JSON object of typed values); [a] is the current
 * snapshot, and updates run one at a time, each written to the file before it is seen.
 */
class JsonPreferencesDataStore(private val file: File) {
    @Volatile
    @JvmField
    var a: PreferencesSnapshot = load()

    private val lock = kotlinx.coroutines.sync.Mutex()

    /** updateData: replaces the snapshot with what [transform] makes of it; answers the new one. */
    suspend fun m(transform: PreferencesEditTransform): PreferencesSnapshot = lock.withLock {
        val current = a
        val next = suspendCoroutine<Any?> { continuation ->
            val completion = object : Continuation {
                override fun getContext(): CoroutineContext2 = Suspended.INSTANCE
                override fun resumeWith(result: Any?) {
                    if (result is FailureResult) {
                        continuation.resumeWithException(result.exception)
                    } else {
                        continuation.resume(result)
                    }
                }
            }
            // The transform gets a raw continuation: a direct result resumes at once, while a
            // suspended one resumes later through completion, which turns a FailureResult into a
            // thrown exception.
            val result = transform.invoke(current, completion)
            if (result !== CoroutineSingletons.COROUTINE_SUSPENDED) {
                continuation.resume(result)
            }
        } as PreferencesSnapshot
        // An edit that leaves the map equal writes nothing and keeps the old snapshot, yet its
        // result is still returned.
        if (next.asMap() != current.asMap()) {
            // Saving comes before publishing, so if save throws, the field keeps the old snapshot,
            // the exception leaves m, and withLock releases the mutex.
            save(next)
            a = next
        }
        next
    }

    private fun load(): PreferencesSnapshot {
        val values = HashMap<PreferencesKey, Any>()
        // A missing file gives an empty snapshot; unparsable JSON becomes an IOException, which
        // the field initializer lets escape the constructor.
        if (file.exists()) {
            try {
                val json = JSONObject(file.readText())
                for (name in json.keys()) {
                    val entry = json.getJSONArray(name)
                    values[PreferencesKey(name)] = when (entry.getString(0)) {
                        "b" -> entry.getBoolean(1)
                        "d" -> entry.getDouble(1)
                        "i" -> entry.getInt(1)
                        "l" -> entry.getLong(1)
                        else -> entry.getString(1)
                    }
                }
            } catch (e: JSONException) {
                throw IOException("Unable to parse preferences in $file", e)
            }
        }
        return PreferencesSnapshot(values)
    }

    private fun save(snapshot: PreferencesSnapshot) {
        val json = JSONObject()
        for ((key, value) in snapshot.asMap()) {
            // Any value that is not Boolean, Double, Int or Long is tagged s, and load reads it
            // back with getString.
            val type = when (value) {
                is Boolean -> "b"
                is Double -> "d"
                is Int -> "i"
                is Long -> "l"
                else -> "s"
            }
            json.put(key.name, JSONArray().put(type).put(value))
        }
        file.parentFile?.mkdirs()
        val scratch = File(file.path + ".tmp")
        scratch.writeText(json.toString())
        if (!scratch.renameTo(file)) {
            throw IOException("Unable to rename $scratch to $file")
        }
    }
}
