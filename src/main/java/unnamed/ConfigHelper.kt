/*
 * Bundles many unrelated roles into one holder whose integer kind decides what the two untyped
 * slots, first and second, contain: stream-settings JSON conversion and storage, a Gservices
 * setting reader, a cross-process file lock, barcode image binarization and extension decoding, a
 * row-indexed codeword table, a session-config cache, emoji edit-text helpers, seek-bar drawable
 * tiling, action-mode callbacks and Crashlytics task continuations. Each constructor fixes kind
 * and fills the slots. Every other method casts first and second to the types its matching
 * constructor stored, so calling it on a holder built for another kind fails at the cast. A,
 * loadAttributes and toString switch on kind themselves, while getBinaryImage caches its result in
 * second and shouldRefreshSession expects second to already hold SessionConfigs, as
 * updateSessionConfig sets it.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Shader
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.AttributeSet
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.AbsSeekBar
import android.widget.EditText
import android.widget.TextView

import androidx.cardview.widget.CardView

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Arrays
import java.util.EnumMap
import java.util.Formatter
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Executor

import org.json.JSONException
import org.json.JSONObject

/**
 * Multi-purpose holder; the meaning of [first] and [second] depends on [kind].
 */
class ConfigHelper : SuccessContinuation, PickedTextViewListener, GservicesSettingLookup, yz3, t10 {
    /**
     * Set exactly once by each constructor. Only A, loadAttributes and toString branch on it; the
     * other methods assume the right kind and simply cast the slots.
     */
    @JvmField
    val kind: Int
    /**
     * Its type depends on the constructor. For example, kind 13 keeps the Activity here and kind
     * 29 keeps a BoundingBox that toIndex subtracts from.
     */
    @JvmField
    var first: Any? = null
    /**
     * Paired with first. It is sometimes filled later rather than by the constructor, as
     * getBinaryImage and tileifySeekBarDrawable do.
     */
    @JvmField
    var second: Any? = null

    companion object {
        /**
         * Shared holder torn down by clearInstance, which treats it as the Context-built kind:
         * Context in first, content observer in second.
         */
        @JvmField
        var instance: ConfigHelper? = null

        /**
         * The order matters: loadAttributes reads index 0 as the indeterminate drawable and index
         * 1 as the progress drawable from the styled array built with these attributes.
         */
        @JvmField
        val progressAttrs = intArrayOf(
            android.R.attr.indeterminateDrawable,
            android.R.attr.progressDrawable
        )

        /**
         * Kind 2 holder that pairs a name with the parameter class it describes.
         */
        @JvmField
        val dhDefaultParams = ConfigHelper("dhDefaultParams", 2, DhParameters::class.java)

        /**
         * Same shape as dhDefaultParams, for the DSA parameter class.
         */
        @JvmField
        val dsaDefaultParams = ConfigHelper("dsaDefaultParams", 2, DSAParameters::class.java)

        /**
         * Placed in second by the CrashlyticsFileStore constructor as the starting value.
         */
        @JvmField
        val fileStoreDefault = TaggedByte(0.toByte(), 23)

        /**
         * One of five preference keys that updateSessionConfig reads together into a
         * SessionConfigs.
         */
        @JvmField
        val sessionsEnabledKey = PreferencesKey("firebase_sessions_enabled")

        /**
         * Read as a Double by updateSessionConfig; a missing entry becomes null.
         */
        @JvmField
        val samplingRateKey = PreferencesKey("firebase_sessions_sampling_rate")

        /**
         * Read as an Int by updateSessionConfig.
         */
        @JvmField
        val restartTimeoutKey = PreferencesKey("firebase_sessions_restart_timeout")

        /**
         * Cache lifetime in seconds, compared in shouldRefreshSession against elapsed milliseconds
         * divided by 1000.
         */
        @JvmField
        val cacheDurationKey = PreferencesKey("firebase_sessions_cache_duration")

        /**
         * Millisecond timestamp of the last cache update; shouldRefreshSession subtracts it from
         * the current time.
         */
        @JvmField
        val cacheUpdatedTimeKey = PreferencesKey("firebase_sessions_cache_updated_time")

        /**
         * Guard widths that decodeRow passes to findGuardPattern to locate where the extension
         * starts.
         */
        @JvmField
        val extensionStartPattern = intArrayOf(1, 1, 2)

        /**
         * Writes the resolution as one "WxH" string and fps as a string, which is the shape
         * fromJson parses back; 1280 by 720 becomes "1280x720". The result is null only when the
         * format ordinal matches no branch, after the error is reported. A fresh timestamp is
         * added on every call, and fromJson does not read it.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun toJson(streamSettings: StreamSettings2): JSONObject? {
            val json = JSONObject()
            json.put("resolution", "${streamSettings.width}x${streamSettings.height}")
            json.put("fps", streamSettings.fps.toString())
            json.put("bitrate", streamSettings.bitrateKbps)
            json.put("resolutionScale", streamSettings.renderScale)
            // The branch order must follow the declaration order of VideoFormat. The names written
            // here are the ones parseVideoFormat accepts; "auto" falls through to its AUTO
            // fallback.
            val format = when (streamSettings.videoFormat.ordinal) {
                0 -> "auto"
                1 -> "av1"
                2 -> "hevc"
                3 -> "h264"
                else -> {
                    ErrorReporter.noWhenBranchMatched()
                    return null
                }
            }
            json.put("videoFormat", format)
            json.put("enableHdr", streamSettings.enableHdr)
            json.put("enableHdrHighBrightness", streamSettings.enableHdrHighBrightness)
            json.put("enableMic", streamSettings.enableMic)
            json.put("micBitrate", streamSettings.micBitrateKbps)
            json.put("enableNativeMousePointer", streamSettings.enableNativeMouse)
            // Widened to double for JSON; fromJson reads it with optDouble and narrows it back to
            // float.
            json.put("gyroSensitivityMultiplier", streamSettings.gyroSensitivityMultiplier.toDouble())
            json.put("gyroInvertXAxis", streamSettings.gyroInvertX)
            json.put("gyroInvertYAxis", streamSettings.gyroInvertY)
            json.put("gyroActivationKeyCode", streamSettings.gyroActivationKeyCode)
            json.put("showBitrateCard", streamSettings.showBitrateCard)
            json.put("showGyroCard", streamSettings.showGyroCard)
            json.put("showQuickKeyCard", streamSettings.showQuickKeyCard)
            json.put("timestamp", System.currentTimeMillis())
            return json
        }

        /**
         * Synchronized on the companion so two callers cannot unregister the same observer twice.
         * The observer registered by the Context constructor is removed only when both slots are
         * non-null, and instance is dropped in every case.
         */
        @JvmStatic
        @Synchronized
        fun clearInstance() {
            val current = instance
            if (current != null) {
                val context = current.first as Context?
                if (context != null && current.second as GservicesChangeObserver? != null) {
                    context.contentResolver.unregisterContentObserver(current.second as GservicesChangeObserver)
                }
            }
            instance = null
        }

        /**
         * Each snapshot value is cast to a nullable type, so a key absent from preferences becomes
         * null, and shouldRefreshSession treats a null time or duration as a reason to refresh.
         */
        @JvmStatic
        fun updateSessionConfig(helper: ConfigHelper, preferences: PreferencesSnapshot) {
            helper.second = SessionConfigs(
                preferences.get(sessionsEnabledKey) as Boolean?,
                preferences.get(samplingRateKey) as Double?,
                preferences.get(restartTimeoutKey) as Int?,
                preferences.get(cacheDurationKey) as Int?,
                preferences.get(cacheUpdatedTimeKey) as Long?
            )
        }

        /**
         * Creates or opens the lock file in the app files directory and blocks in channel.lock
         * until this process holds it exclusively. On success it returns a kind 25 holder with the
         * channel in first and the lock in second, the layout releaseLock reads. On IOException,
         * Error or OverlappingFileLockException it logs, releases whatever was obtained, and
         * returns null, so callers must handle a missing lock.
         */
        @JvmStatic
        fun acquireLock(context: Context): ConfigHelper? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            // The success path returns from inside the try, so this expression only ever yields
            // the caught throwable.
            val error: Throwable = try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                lock = channel.lock()
                return ConfigHelper(channel, 25, lock)
            } catch (e: IOException) {
                e
            } catch (e: Error) {
                e
            } catch (e: OverlappingFileLockException) {
                e
            }
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error)
            // The lock is released before its channel is closed, and failures during this cleanup
            // are swallowed because the original error has already been logged.
            if (lock != null) {
                try {
                    lock.release()
                } catch (e: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (e: IOException) {
                }
            }
            return null
        }

        /**
         * appendIndex(2, "stream") gives "stream_2"; loadSettings uses it to build per-slot
         * preference keys.
         */
        @JvmStatic
        fun appendIndex(index: Int, key: String): String {
            return "${key}_$index"
        }

        /**
         * Lowercasing with Locale.ROOT keeps the match independent of the device language. Plain
         * and "force_" names map to the same values, so "HEVC" and "force_hevc" both give
         * FORCE_HEVC, while null or any unknown name gives AUTO.
         */
        @JvmStatic
        fun parseVideoFormat(value: String?): VideoFormat {
            val fallback = VideoFormat.AUTO
            if (value == null) {
                return fallback
            }
            return when (value.lowercase(Locale.ROOT)) {
                "av1" -> VideoFormat.FORCE_AV1
                "h264" -> VideoFormat.FORCE_H264
                "hevc" -> VideoFormat.FORCE_HEVC
                "force_h264" -> VideoFormat.FORCE_H264
                "force_hevc" -> VideoFormat.FORCE_HEVC
                "force_av1" -> VideoFormat.FORCE_AV1
                else -> fallback
            }
        }
    }

    /**
     * Kind 26. Both private keys are required and must share domain parameters, and a supplied
     * ephemeral public key must match them as well. The static key ends up in first and the
     * ephemeral key in second.
     */
    constructor(staticKey: DhPrivateKey?, ephemeralKey: DhPrivateKey?, ephemeralPublicKey: DhPublicKey?) {
        kind = 26
        if (staticKey == null) {
            throw NullPointerException("staticPrivateKey cannot be null")
        }
        if (ephemeralKey == null) {
            throw NullPointerException("ephemeralPrivateKey cannot be null")
        }
        val params = staticKey.params
        if (!params.equals(ephemeralKey.params)) {
            throw IllegalArgumentException("static and ephemeral private keys have different domain parameters")
        }
        if (ephemeralPublicKey == null) {
            DhPublicKey(params.generator.modPow(ephemeralKey.x, params.prime), params)
        } else if (!params.equals(ephemeralPublicKey.params)) {
            throw IllegalArgumentException("ephemeral public key has different domain parameters")
        }
        first = staticKey
        second = ephemeralKey
    }

    /**
     * The arguments arrive in the order second, first: secondValue is stored in second even though
     * it is listed before firstValue.
     */
    constructor(kind: Int, secondValue: Any?, firstValue: Any?, enabled: Boolean) {
        this.kind = kind
        second = secondValue
        first = firstValue
    }

    /**
     * Leaves both slots null.
     */
    constructor(kind: Int, enabled: Boolean) {
        this.kind = kind
    }

    /**
     * Fills only first; second stays null.
     */
    constructor(kind: Int, value: Any?) {
        this.kind = kind
        first = value
    }

    /**
     * The argument order is first, kind, second. acquireLock uses this form with the channel and
     * the lock.
     */
    constructor(firstValue: Any?, kind: Int, secondValue: Any?) {
        this.kind = kind
        first = firstValue
        second = secondValue
    }

    /**
     * Only kinds 5 and 28 get preset slots. For kind 5, decodeRow tries second first and uses
     * first for the two-digit path. For kind 28, applyChange and hasPendingFiles read both lists.
     * Every other kind starts with empty slots.
     */
    constructor(valueName: Int) {
        kind = valueName
        when (valueName) {
            5 -> {
                first = UPCEANExtensionDecoder(1)
                second = UPCEANExtensionDecoder(0)
            }
            28 -> {
                first = BreadcrumbEventList(21)
                second = BreadcrumbEventList(21)
            }
            else -> {
                first = null
                second = null
            }
        }
    }

    /**
     * Kind 0. The observer is registered for the Gservices URI and its descendants; clearInstance
     * is the matching step that unregisters it. getSetting reads the Context back from first.
     */
    constructor(context: Context) {
        kind = 0
        first = context
        val observer = GservicesChangeObserver(null, 1)
        second = observer
        context.contentResolver.registerContentObserver(GservicesUris.CONTENT_URI, true, observer)
    }

    /**
     * Kind 13. loadSettings reads JSON from the private "app_last_settings" preferences in second,
     * and fromJson uses the Activity in first to compute the default bitrate.
     */
    constructor(activity: Activity) {
        kind = 13
        first = activity
        second = activity.getSharedPreferences("app_last_settings", 0)
    }

    constructor(box: BoundingBox) {
        // With minY 10 and maxY 14 the array gets five slots, and image row 12 maps to slot 2.
        kind = 29
        first = BoundingBox(box)
        // One slot per image row from box.minY to box.maxY inclusive; toIndex maps an image row to its
        // slot.
        second = arrayOfNulls<Codeword>(box.maxY - box.minY + 1)
    }

    /**
     * Kind 3, with the store in first and the shared default from fileStoreDefault in second.
     */
    constructor(store: CrashlyticsFileStore) {
        kind = 3
        first = store
        second = fileStoreDefault
    }

    /**
     * Kind 4. runBlocking holds the constructing thread until the load block finishes. The block
     * is given this holder, and shouldRefreshSession later requires second to hold SessionConfigs.
     */
    constructor(dataStore: JsonPreferencesDataStore) {
        kind = 4
        first = dataStore
        val block = LoadSessionConfigBlock(this, null, 16)
        RunBlockingHelper.runBlocking(EmptyContextHolder.EMPTY_CONTEXT, block)
    }

    /**
     * Kind 10. wrapInputConnection, setEnabledState and loadAttributes' default branch read the
     * EditText and the list object built from it.
     */
    constructor(editText: EditText) {
        kind = 10
        first = editText
        second = BreadcrumbEventList(editText)
    }

    /**
     * Kind 21, with the executor in first and the core in second; branch 21 of A reads them in
     * that layout.
     */
    constructor(controller: CrashlyticsCore, executor: Executor, name: String) {
        kind = 21
        second = controller
        first = executor
    }

    /**
     * Kind 19; setShadowPadding reads the card from second.
     */
    constructor(card: CardView) {
        kind = 19
        second = card
    }

    /**
     * Branches on kind. Kind 21 treats the input as settings and returns a task combining
     * analytics event logging with report sending on the executor in first. Kind 22 does the same
     * sending through the controller found on the owner's continuation holder, then marks unsent
     * reports handled. Any other kind treats the input as a Boolean and submits an
     * UnsentReportsTask that carries this holder to the controller's background worker. For both
     * settings branches, null settings are logged and answered with TaskUtils.J(null).
     */
    override fun A(o: Any?): CompletableTask {
        when (kind) {
            21 -> {
                val settings = o as CrashlyticsSettings?
                val controller = (second as CrashlyticsCore).controller
                return if (settings == null) {
                    Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
                    TaskUtils.J(null)
                } else {
                    TaskUtils.whenAll(Arrays.asList(CrashlyticsController.logAnalyticsAppExceptionEvents(controller), controller.reportSender.sendReports(null, first as Executor)))
                }
            }
            22 -> {
                val settings = o as CrashlyticsSettings?
                val owner = second as UnsentReportsTask
                return if (settings == null) {
                    Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
                    TaskUtils.J(null)
                } else {
                    // Expects second to be an UnsentReportsTask whose continuation is itself a
                    // holder with a CrashlyticsController in second.
                    val holder = owner.continuation as ConfigHelper
                    val controller = holder.second as CrashlyticsController
                    CrashlyticsController.logAnalyticsAppExceptionEvents(holder.second as CrashlyticsController)
                    controller.reportSender.sendReports(null, first as Executor)
                    // Signals that cached reports at startup have been dealt with; this runs after
                    // sending has been started on the executor.
                    controller.unsentReportsHandled.trySetResult(null)
                    TaskUtils.J(null)
                }
            }
            else -> {
                // The input must be a Boolean or null; the resulting task runs on the controller's
                // background worker, not on the caller's thread.
                val value = o as Boolean?
                return (second as CrashlyticsController).backgroundWorker.submitTask(UnsentReportsTask(this, 0, value))
            }
        }
    }

    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Only a kind 19 holder has a CardView in second.
        val card = second as CardView
        // The card adds its content padding to the shadow insets it computes from its background.
        card.setContentPadding(card.contentPaddingLeft, card.contentPaddingTop, card.contentPaddingRight, card.contentPaddingBottom)
    }

    /**
     * Walks the drawable tree recursively. A DrawableWrapperCompat keeps its identity and gets its
     * inner drawable replaced. A LayerDrawable is rebuilt as a new instance. A BitmapDrawable
     * becomes a rounded ShapeDrawable with a tiling shader. Any other drawable, or a wrapper with
     * no inner drawable, is returned unchanged.
     */
    fun tileifySeekBarDrawable(drawable: Drawable, clip: Boolean): Drawable {
        if (drawable is DrawableWrapperCompat) {
            val wrapped = drawable.wrappedDrawable
            if (wrapped != null) {
                drawable.setDrawable(tileifySeekBarDrawable(wrapped, clip))
                return drawable
            }
        } else {
            if (drawable is LayerDrawable) {
                val count = drawable.numberOfLayers
                val layers = arrayOfNulls<Drawable>(count)
                for (index in 0 until count) {
                    // Only progress and secondaryProgress layers are clipped, so they draw
                    // partially by level while the background layer stays whole.
                    val id = drawable.getId(index)
                    layers[index] = tileifySeekBarDrawable(
                        drawable.getDrawable(index),
                        id == android.R.id.progress || id == android.R.id.secondaryProgress
                    )
                }
                val result = LayerDrawable(layers)
                // Ids are copied so lookups by layer id still work on the rebuilt drawable.
                // Per-layer properties are carried over only on API 23 and later, where
                // LayerDrawable exposes them.
                for (index in 0 until count) {
                    result.setId(index, drawable.getId(index))
                    if (Build.VERSION.SDK_INT >= 23) {
                        LayerDrawableCompat.transferLayerProperties(drawable, result, index)
                    }
                }
                return result
            }
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                // Keeps the first bitmap encountered; later bitmaps in the same tree do not
                // replace it.
                if (second as Bitmap? == null) {
                    second = bitmap
                }
                // Eight values give an x and a y radius for each of the four corners, all 5
                // pixels.
                val radii = floatArrayOf(5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f)
                val shape = RoundRectShape(radii, null, null)
                val result = ShapeDrawable(shape)
                // Repeats the bitmap horizontally and stretches its edge pixels vertically, so a
                // track of any length is filled by tiling one image.
                val shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
                result.paint.shader = shader
                result.paint.colorFilter = drawable.paint.colorFilter
                // clip is true for progress layers and indeterminate frames, so they are wrapped
                // and shown according to their level.
                if (clip) {
                    return ClipDrawable(result, 3, 1)
                }
                return result
            }
        }
        return drawable
    }

    /**
     * Applies the change through the data store in first, passing the value, key and this holder
     * to the edit. An IOException is logged and swallowed, so the stored values stay as they were
     * and the caller is not told.
     */
    suspend fun updateConfigValue(key: PreferencesKey, value: Any?) {
        try {
            (first as JsonPreferencesDataStore).m(PreferencesEditTransform(SettingsCacheUpdate(value, key, this, null), null, 1))
        } catch (e: IOException) {
            Log.w("SettingsCache", "Failed to update cache config value: $e")
        }
    }

    /**
     * Returns null when there is no Context, or when the device supports direct boot and the user
     * is still locked. Otherwise it reads through a GservicesValueReader pointed at this holder. A
     * SecurityException triggers one retry with the binder calling identity cleared, so the read
     * runs under this process's identity, and the identity is restored in finally even if the
     * retry throws. IllegalStateException, SecurityException and NullPointerException are logged
     * and give null.
     */
    override fun getSetting(b: String): Any? {
        val context = first as Context?
        if (context != null && (!DirectBootUtils.supportsDirectBoot() || DirectBootUtils.isUserUnlocked(context))) {
            val error: RuntimeException = try {
                val loader = GservicesValueReader()
                loader.loader = this
                loader.key = b
                val result = try {
                    loader.readValue()
                } catch (e: SecurityException) {
                    // Retry with the caller's identity cleared
                    val identity = Binder.clearCallingIdentity()
                    try {
                        loader.readValue()
                    } finally {
                        Binder.restoreCallingIdentity(identity)
                    }
                }
                return result as String?
            } catch (e: IllegalStateException) {
                e
            } catch (e: SecurityException) {
                e
            } catch (e: NullPointerException) {
                e
            }
            Log.e("GservicesLoader", "Unable to read GServices for: $b", error)
        }
        return null
    }

    override fun onTextViewPicked(view: TextView) {
        (first as View as TextView).text = view.text
        // Copies the picked text into the TextView in first, then stores the view's tag as the
        // element's middle value and saves it, so the display and the saved value change together.
        val editor = (second as MiddleHolder).element
        editor.setElementMiddleValue(view.tag.toString())
        editor.saveInfo()
    }

    /**
     * An item from the publisher goes into both lists. Any other item goes only into the second
     * list, and only when the first list does not already hold it, so an item already published is
     * not added to the second list again.
     */
    fun applyChange(item: o22, fromPublisher: Boolean) {
        val secondList = second as BreadcrumbEventList
        val firstList = first as BreadcrumbEventList
        if (fromPublisher) {
            firstList.addItem(item)
            secondList.addItem(item)
            return
        }
        if (!(firstList.content as PendingItemList).contains(item)) {
            secondList.addItem(item)
        }
    }

    /**
     * first is the marker name and second the store. createNewFile does nothing when the file
     * already exists and its result is not checked, so an existing marker counts as success; an
     * IOException is only logged.
     */
    fun createMarker() {
        val name = first as String
        try {
            val store = second as CrashlyticsFileStore
            File(store.rootDir, name).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: $name", e)
        }
    }

    /**
     * Decodes a row with the regular decoder, falling back to the two-digit extension.
     */
    @Throws(BarcodeNotFoundException::class)
    fun decodeRow(rowNumber: Int, rowOffset: Int, row: BitArray): BarcodeResult {
        // The start range comes from the guard pattern found on this row; the second decoder gets
        // the first attempt, and its ReaderException leads to the two-digit decode below.
        val startRange = UPCEANReader.findGuardPattern(row, rowOffset, false, extensionStartPattern, IntArray(3))
        try {
            return (second as UPCEANExtensionDecoder).decodeRow(rowNumber, row, startRange)
        } catch (e: ReaderException) {
            // The first decoder's buffers are shared across rows, so the digit text and all four
            // counters are cleared before they are reused.
            val decoder = first as UPCEANExtensionDecoder
            val digits = decoder.decodeRowStringBuffer
            digits.setLength(0)
            val counters = decoder.decodeMiddleCounters
            counters[0] = 0
            counters[1] = 0
            counters[2] = 0
            counters[3] = 0
            val end = row.size
            var position = startRange[1]
            var checkParity = 0
            var x = 0
            while (x < 2 && position < end) {
                // Returns an index into the combined pattern table. Taking it modulo 10 and adding
                // the character code of '0' turns 3 or 13 into the character '3'.
                val bestMatch = UPCEANReader.decodeDigit(row, counters, position, UPCEANReader.L_AND_G_PATTERNS)
                digits.append((bestMatch % 10 + 48).toChar())
                // Moves past the bars of the digit just decoded by adding up their widths.
                for (counter in counters) {
                    position += counter
                }
                if (bestMatch >= 10) {
                    // An index of 10 or more marks the second pattern set. The first digit sets
                    // bit 1 and the second sets bit 0, so a digit pair decoded as second-set then
                    // first-set gives 2.
                    checkParity = checkParity or (1 shl (1 - x))
                }
                if (x != 1) {
                    // Only between the two digits: getNextSet then getNextUnset skips the
                    // separator bars so the second digit starts at the right position.
                    position = row.getNextUnset(row.getNextSet(position))
                }
                x++
            }
            if (digits.length != 2) {
                throw BarcodeNotFoundException.INSTANCE
            }
            // The two-digit value modulo 4 must equal the parity bits. For "14" decoded with
            // parity 2, 14 % 4 is 2 and the row is accepted; "12" with the same parity gives 0 and
            // is rejected.
            if (Integer.parseInt(digits.toString()) % 4 != checkParity) {
                throw BarcodeNotFoundException.INSTANCE
            }
            val resultString = digits.toString()
            val metadata: EnumMap<ResultMetadataType, Any>?
            if (resultString.length != 2) {
                metadata = null
            } else {
                metadata = EnumMap<ResultMetadataType, Any>(ResultMetadataType::class.java)
                // The digits are also kept as a number under ISSUE_NUMBER, so "05" is stored as 5.
                metadata[ResultMetadataType.ISSUE_NUMBER] = Integer.valueOf(resultString)
            }
            // The result points are the middle of the start guard and the position after the last
            // digit, both on this row.
            val center = (startRange[0] + startRange[1]) / 2.0f
            val rowPosition = rowNumber.toFloat()
            val points = arrayOf(ResultPoint(center, rowPosition), ResultPoint(position.toFloat(), rowPosition))
            val result = BarcodeResult(resultString, null, points, BarcodeFormat.UPC_EAN_EXTENSION)
            if (metadata != null) {
                result.putAllMetadata(metadata)
            }
            return result
        }
    }

    /**
     * Reads the JSON stored under key plus "_" plus the slot index from the preferences in second.
     * A null slot, a missing entry or malformed JSON each give null, and JSON errors print a stack
     * trace.
     */
    fun loadSettings(key: String, slot: SettingsSlot?): StreamSettings2? {
        if (slot != null) {
            val indexKey = appendIndex(slot.index, key)
            val string = (second as SharedPreferences).getString(indexKey, null)
            if (string != null) {
                try {
                    return fromJson(JSONObject(string))
                } catch (e: JSONException) {
                    e.printStackTrace()
                    return null
                }
            }
        }
        return null
    }

    /**
     * Builds the binary matrix at most once: the matrix is cached both in the binarizer's
     * matrixOrMenus and in second, and later calls return second directly. Images under 40 pixels
     * on either side use one global threshold; larger ones get a threshold for each 8x8 block.
     */
    @Throws(BarcodeNotFoundException::class)
    fun getBinaryImage(): BitMatrix? {
        if (second as BitMatrix? == null) {
            val binarizer = first as HistogramBinarizerState
            var matrix = binarizer.matrixOrMenus as BitMatrix?
            if (matrix == null) {
                val source = binarizer.sourceOrCallback as LuminanceSource
                val width = source.width
                val height = source.height
                if (width < 40 || height < 40) {
                    // Small images use the global histogram approach
                    val bitMatrix = BitMatrix(width, height)
                    // The row buffer only grows, so it can be reused across calls without
                    // reallocating.
                    if ((binarizer.rowBufferOrContext as ByteArray).size < width) {
                        binarizer.rowBufferOrContext = ByteArray(width)
                    }
                    val buckets = binarizer.bucketsOrModeWrappers as IntArray
                    for (index in 0 until 32) {
                        buckets[index] = 0
                    }
                    // Samples the rows at one to four fifths of the height, and within each only
                    // the middle three fifths of the columns; width 100 samples x from 20 to 79.
                    for (y in 1 until 5) {
                        val localRow = source.getRow(height * y / 5, binarizer.rowBufferOrContext as ByteArray)
                        val right = (width shl 2) / 5
                        for (x in width / 5 until right) {
                            // Thirty-two buckets, each eight luminance values wide, so luminance
                            // 200 falls in bucket 25.
                            buckets[(localRow[x].toInt() and 0xff) shr 3]++
                        }
                    }
                    // estimateBlackPoint can throw, which is why this method declares
                    // BarcodeNotFoundException.
                    val blackPoint = HistogramBinarizerState.estimateBlackPoint(buckets)
                    val luminances = source.getMatrix()
                    for (y in 0 until height) {
                        val offset = y * width
                        for (x in 0 until width) {
                            // Pixels strictly darker than the black point are set.
                            if ((luminances[offset + x].toInt() and 0xff) < blackPoint) {
                                bitMatrix.set(x, y)
                            }
                        }
                    }
                    binarizer.matrixOrMenus = bitMatrix
                } else {
                    val luminances = source.getMatrix()
                    // Rounds up, so width 100 gives 13 blocks. The clamp below pulls the last
                    // block's x offset from 96 back to 92 so all eight pixels stay inside the
                    // image, overlapping the previous block.
                    var subWidth = width shr 3
                    if ((width and 7) != 0) {
                        subWidth++
                    }
                    var subHeight = height shr 3
                    if ((height and 7) != 0) {
                        subHeight++
                    }
                    val maxYOffset = height - 8
                    val maxXOffset = width - 8
                    val blackPoints = Array(subHeight) { IntArray(subWidth) }

                    // Black point of each 8x8 block
                    for (y in 0 until subHeight) {
                        var yOffset = y shl 3
                        if (yOffset > maxYOffset) {
                            yOffset = maxYOffset
                        }
                        for (x in 0 until subWidth) {
                            var xOffset = x shl 3
                            if (xOffset > maxXOffset) {
                                xOffset = maxXOffset
                            }
                            var offset = yOffset * width + xOffset
                            var yy = 0
                            var sum = 0
                            var max = 0
                            var min = 255
                            while (yy < 8) {
                                for (xx in 0 until 8) {
                                    val pixel = luminances[offset + xx].toInt() and 0xff
                                    sum += pixel
                                    if (pixel < min) {
                                        min = pixel
                                    }
                                    if (pixel > max) {
                                        max = pixel
                                    }
                                }
                                // Once a row shows a spread over 24, the remaining rows are only
                                // summed, because min and max no longer affect the outcome.
                                if (max - min > 24) {
                                    // Contrast found: only sum up the remaining rows
                                    while (true) {
                                        yy++
                                        offset += width
                                        if (yy >= 8) {
                                            break
                                        }
                                        for (xx in 0 until 8) {
                                            sum += luminances[offset + xx].toInt() and 0xff
                                        }
                                    }
                                }
                                yy++
                                offset += width
                            }
                            // Shifting by 6 divides the sum of the 64 pixels by 64.
                            var average = sum shr 6
                            // A low-contrast block takes half its minimum. Away from the top and
                            // left edges, a neighbour average weighting the left block twice
                            // replaces it when min is below that average: min 100 gives 50, but
                            // neighbours 120, 110 and 110 give (240 + 110 + 110) / 4 = 115, which
                            // is used.
                            if (max - min <= 24) {
                                average = min / 2
                                if (y > 0 && x > 0) {
                                    val neighborAverage =
                                        (blackPoints[y][x - 1] * 2 + blackPoints[y - 1][x] + blackPoints[y - 1][x - 1]) / 4
                                    if (min < neighborAverage) {
                                        average = neighborAverage
                                    }
                                }
                            }
                            blackPoints[y][x] = average
                        }
                    }

                    // Threshold each block against the average of its 5x5 neighborhood
                    val bitMatrix = BitMatrix(width, height)
                    for (y in 0 until subHeight) {
                        var yOffset = y shl 3
                        if (yOffset > maxYOffset) {
                            yOffset = maxYOffset
                        }
                        // Clamps the centre of the 5x5 window so it stays inside the block grid:
                        // rows 0 and 1 use 2, and with subHeight 5, row 4 uses min(4, 2) = 2.
                        // Images at least 40 pixels on each side have at least 5 blocks per axis,
                        // which these indices need.
                        val top = if (y < 2) 2 else Math.min(y, subHeight - 3)
                        for (x in 0 until subWidth) {
                            var xOffset = x shl 3
                            if (xOffset > maxXOffset) {
                                xOffset = maxXOffset
                            }
                            val left = if (x < 2) 2 else Math.min(x, subWidth - 3)
                            var sum = 0
                            for (z in -2..2) {
                                val blackRow = blackPoints[top + z]
                                sum = blackRow[left - 2] + blackRow[left - 1] + blackRow[left] +
                                        blackRow[left + 1] + blackRow[left + 2] + sum
                            }
                            val average = sum / 25
                            var offset = yOffset * width + xOffset
                            var yy = 0
                            while (yy < 8) {
                                for (xx in 0 until 8) {
                                    // Unlike the global path, a pixel equal to the threshold also
                                    // counts as black.
                                    if ((luminances[offset + xx].toInt() and 0xff) <= average) {
                                        bitMatrix.set(xOffset + xx, yOffset + yy)
                                    }
                                }
                                yy++
                                offset += width
                            }
                        }
                    }
                    binarizer.matrixOrMenus = bitMatrix
                }
                matrix = binarizer.matrixOrMenus as BitMatrix?
            }
            // Caches the matrix in second even when it is null, so the check above retries the
            // build on the next call in that case.
            second = matrix
        }
        return second as BitMatrix?
    }

    @Throws(BarcodeNotFoundException::class)
    fun getBlackRow(row: BitArray, y: Int): BitArray {
        var result = row
        val binarizer = first as HistogramBinarizerState
        val buckets = binarizer.bucketsOrModeWrappers as IntArray
        val source = binarizer.sourceOrCallback as LuminanceSource
        val width = source.width
        if (result.size < width) {
            result = BitArray(width)
        } else {
            val length = result.bits.size
            for (index in 0 until length) {
                result.bits[index] = 0
            }
        }
        if ((binarizer.rowBufferOrContext as ByteArray).size < width) {
            binarizer.rowBufferOrContext = ByteArray(width)
        }
        for (index in 0 until 32) {
            buckets[index] = 0
        }
        val localLuminances = source.getRow(y, binarizer.rowBufferOrContext as ByteArray)
        for (x in 0 until width) {
            buckets[(localLuminances[x].toInt() and 0xff) shr 3]++
        }
        val blackPoint = HistogramBinarizerState.estimateBlackPoint(buckets)
        // Rows narrower than 3 pixels use a plain threshold because the sharpening filter needs a
        // neighbour on each side.
        if (width < 3) {
            for (x in 0 until width) {
                if ((localLuminances[x].toInt() and 0xff) < blackPoint) {
                    result.set(x)
                }
            }
        } else {
            var left = localLuminances[0].toInt() and 0xff
            var center = localLuminances[1].toInt() and 0xff
            var x = 1
            while (x < width - 1) {
                val next = x + 1
                val right = localLuminances[next].toInt() and 0xff
                // Sharpening filter
                if (((center shl 2) - left - right) / 2 < blackPoint) {
                    result.set(x)
                }
                left = center
                x = next
                center = right
            }
        }
        return result
    }

    /**
     * Returns the entry for this row if present; otherwise it checks one row before, then one row
     * after, widening up to four rows each way, and returns null if none is found. imageRow must
     * lie between the box's minY and maxY, or the first lookup goes out of bounds.
     */
    fun getNearestEntry(imageRow: Int): Codeword? {
        val entries = second as Array<Codeword?>
        val entry = entries[toIndex(imageRow)]
        if (entry != null) {
            return entry
        }
        for (distance in 1 until 5) {
            val before = toIndex(imageRow) - distance
            if (before >= 0) {
                val near = entries[before]
                if (near != null) {
                    return near
                }
            }
            val after = toIndex(imageRow) + distance
            if (after < entries.size) {
                val near = entries[after]
                if (near != null) {
                    return near
                }
            }
        }
        return null
    }

    /**
     * Null gives null. A NumberKeyListener or an existing EmojiKeyListener is returned as is, so
     * wrapping twice has no extra effect; any other listener is wrapped.
     */
    fun wrapKeyListener(keyListener: KeyListener?): KeyListener? {
        if (keyListener !is NumberKeyListener) {
            if (keyListener is EmojiKeyListener) {
                return keyListener
            }
            if (keyListener == null) {
                return null
            }
            if (keyListener is NumberKeyListener) {
                return keyListener
            }
            return EmojiKeyListener(keyListener)
        }
        return keyListener
    }

    /**
     * Throws when no SessionConfigs has been stored in second. It returns true when the update
     * time or the duration is missing, or when the elapsed whole seconds reach the duration: 10000
     * ms elapsed with a 5-second duration gives true, while 4999 ms truncates to 4 seconds and
     * gives false with a duration of 5.
     */
    fun shouldRefreshSession(): Boolean {
        val configs = second as SessionConfigs?
        if (configs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sessionConfigs")
            throw NullPointerException()
        }
        val updatedAt = configs.cacheUpdatedTime
        val cacheDuration = configs.cacheDuration
        return updatedAt == null || cacheDuration == null ||
                (System.currentTimeMillis() - updatedAt) / 1000L >= cacheDuration
    }

    /**
     * Converts an image row to an array slot by subtracting the box's minY; no bounds check is
     * done here.
     */
    fun toIndex(imageRow: Int): Int {
        return imageRow - (first as BoundingBox).minY
    }

    /**
     * True when either list still holds items.
     */
    fun hasPendingFiles(): Boolean {
        return !(((second as BreadcrumbEventList).content as PendingItemList).isEmpty() && ((first as BreadcrumbEventList).content as PendingItemList).isEmpty())
    }

    /**
     * Position and extra-option fields are not stored in the JSON, so they are reset to fixed
     * defaults here. A resolution without exactly one "x" falls back to 1920x1080, and non-numeric
     * parts or fps throw NumberFormatException. The default bitrate needs the Activity in first,
     * so this needs a kind 13 holder.
     */
    fun fromJson(json: JSONObject): StreamSettings2 {
        val settings = StreamSettings2()
        settings.listPosition = ScreenPosition.CENTER
        settings.screenOffsetX = 0
        settings.screenOffsetY = 0
        settings.screenPositionLocked = false
        settings.extraVideoOption = false
        settings.extraInputOption = false
        settings.extraPointerOption = false
        settings.showBitrateCard = false
        settings.showGyroCard = false
        // The card flags are first cleared here and then overwritten below, where a missing entry
        // defaults to true.
        settings.showQuickKeyCard = false
        val resolution = json.optString("resolution", "1920x1080")
        val parts = resolution.split("x")
        if (parts.size == 2) {
            settings.width = Integer.parseInt(parts[0])
            settings.height = Integer.parseInt(parts[1])
        } else {
            settings.width = 1920
            settings.height = 1080
        }
        val fps = json.optString("fps", "60")
        settings.fps = Integer.parseInt(fps)
        settings.bitrateKbps = json.optInt("bitrate", BitrateDefaults.defaultBitrate(first as Activity))
        // toJson writes this value as a float, and optInt truncates it when read back, so 87.5
        // becomes 87.
        settings.renderScale = json.optInt("resolutionScale", 100).toFloat()
        settings.videoFormat = parseVideoFormat(json.optString("videoFormat", "auto"))
        settings.enableHdr = json.optBoolean("enableHdr", false)
        settings.enableHdrHighBrightness = json.optBoolean("enableHdrHighBrightness", false)
        settings.enableMic = json.optBoolean("enableMic", false)
        settings.micBitrateKbps = json.optInt("micBitrate", 96)
        settings.enableNativeMouse = json.optBoolean("enableNativeMousePointer", false)
        settings.gyroSensitivityMultiplier = json.optDouble("gyroSensitivityMultiplier", 1.0).toFloat()
        settings.gyroInvertX = json.optBoolean("gyroInvertXAxis", false)
        settings.gyroInvertY = json.optBoolean("gyroInvertYAxis", false)
        settings.gyroActivationKeyCode = json.optInt("gyroActivationKeyCode", 104)
        settings.showBitrateCard = json.optBoolean("showBitrateCard", true)
        settings.showGyroCard = json.optBoolean("showGyroCard", true)
        settings.showQuickKeyCard = json.optBoolean("showQuickKeyCard", true)
        return settings
    }

    /**
     * Kind 1 reads the indeterminate and progress drawables of the seek bar in first and replaces
     * them with tiled versions. Any other kind reads the enabled attribute for the EditText in
     * first and applies it through setEnabledState.
     */
    fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        when (kind) {
            1 -> {
                val seekBar = first as AbsSeekBar
                val a = TintTypedArray.L(seekBar.context, attrs, progressAttrs, defStyleAttr)
                var indeterminateDrawable = a.G(0)
                if (indeterminateDrawable != null) {
                    if (indeterminateDrawable is AnimationDrawable) {
                        val frameCount = indeterminateDrawable.numberOfFrames
                        val animation = AnimationDrawable()
                        animation.isOneShot = indeterminateDrawable.isOneShot
                        // Each frame is tiled with clipping and set to level 10000, the top of the
                        // drawable level range, so the whole frame shows.
                        for (index in 0 until frameCount) {
                            val frame = tileifySeekBarDrawable(indeterminateDrawable.getFrame(index), true)
                            frame.level = 10000
                            animation.addFrame(frame, indeterminateDrawable.getDuration(index))
                        }
                        animation.level = 10000
                        indeterminateDrawable = animation
                    }
                    seekBar.indeterminateDrawable = indeterminateDrawable
                }
                val progressDrawable = a.G(1)
                if (progressDrawable != null) {
                    seekBar.progressDrawable = tileifySeekBarDrawable(progressDrawable, false)
                }
                a.R()
            }
            else -> {
                val array = (first as EditText).context.obtainStyledAttributes(attrs, EmojiEditTextStyleable.APP_COMPAT_TEXT_VIEW, defStyleAttr, 0)
                val isEnabled = try {
                    // An absent attribute leaves emoji handling enabled. The array is recycled in
                    // finally even if reading fails.
                    if (array.hasValue(14)) array.getBoolean(14, true) else true
                } finally {
                    array.recycle()
                }
                setEnabledState(isEnabled)
            }
        }
    }

    /**
     * Returns null for a null connection and returns an EmojiInputConnection unchanged so it is
     * not wrapped twice; any other connection is wrapped around the helper's EditText.
     */
    fun wrapInputConnection(inputConnection: InputConnection?, editorInfo: EditorInfo): EmojiInputConnection? {
        val helper = second as BreadcrumbEventList
        if (inputConnection == null) {
            return null
        }
        val wrapper = helper.content as EmojiEditTextHelperInternal
        return if (inputConnection is EmojiInputConnection) {
            inputConnection
        } else {
            EmojiInputConnection(wrapper.editText as EditText, inputConnection, editorInfo)
        }
    }

    /**
     * Passes the destroy event to the wrapped callback with the matching wrapped mode, then
     * removes the pending showActionModePopup callback, starts a fade to alpha 0 after cancelling
     * any running fadeAnim, and asks subDecor to re-apply insets.
     */
    fun onDestroyActionMode2(mode: AppCompatActionMode) {
        val wrapper = first as HistogramBinarizerState
        (wrapper.sourceOrCallback as ActionMode.Callback).onDestroyActionMode(wrapper.B(mode))
        val delegate = second as AppCompatDelegateImpl

        if (delegate.Z != null) {
            delegate.window.decorView.removeCallbacks(delegate.showActionModePopup)
        }

        if (delegate.Y != null) {
            delegate.fadeAnim?.cancel()

            val animator = ViewPropertyAnimatorCompat.animate(delegate.Y)
            animator.alpha(0f)
            delegate.fadeAnim = animator
            animator.setListener(ActionModeFadeOutListener(2, delegate))
        }

        delegate.X = null
        ViewInsetsHelper.requestApplyInsets(delegate.subDecor)

        delegate.H()
    }

    /**
     * Kind 8 describes an animation result. Kind 15 prints the binary image, or an empty string
     * when binarization throws. Kind 29 prints one line per slot, so slot 3 holding row 12 with
     * value 7 reads "  3:  12|  7".
     */
    override fun toString(): String {
        return when (kind) {
            8 -> "AnimationResult(endReason=${second as AnimationEndReason?}, endState=${first as AnimationState?})"
            15 -> {
                var text = ""
                try {
                    text = getBinaryImage()!!.toString()
                } catch (e: BarcodeNotFoundException) {
                }
                text
            }
            29 -> {
                // use closes the Formatter once the text has been read from it.
                Formatter().use { formatter ->
                    val entries = second as Array<Codeword?>
                    var row = 0
                    for (entry in entries) {
                        if (entry == null) {
                            formatter.format("%3d:    |   %n", row)
                        } else {
                            formatter.format("%3d: %3d|%3d%n", row, entry.rowNumber, entry.value)
                        }
                        row++
                    }
                    formatter.toString()
                }
            }
            else -> super.toString()
        }
    }

    /**
     * An event without a name is dropped, and missing params become an empty Bundle. Params whose
     * "_o" is "clx" go to the logger in first, all others to the receiver in second, and a null
     * receiver means the event is ignored.
     */
    fun forwardEvent(value: Bundle) {
        Objects.toString(value)
        Log.isLoggable("FirebaseCrashlytics", 2)
        val name = value.getString("name")
        if (name != null) {
            var params = value.getBundle("params")
            if (params == null) {
                params = Bundle()
            }
            val listener: AnalyticsEventReceiver? = if ("clx" == params.getString("_o")) {
                first as CrashlyticsOriginEventLogger?
            } else {
                second as BreadcrumbEventList?
            }
            listener?.onEvent(name, params)
        }
    }

    /**
     * Asks subDecor to re-apply insets before calling back. Wrapped menus are cached per framework
     * menu in matrixOrMenus, so repeated prepares pass the same wrapper to the callback.
     */
    fun onPrepareActionMode(mode: AppCompatActionMode, menu: Menu): Boolean {
        ViewInsetsHelper.requestApplyInsets((second as AppCompatDelegateImpl).subDecor)
        val wrapper = first as HistogramBinarizerState
        val callback = wrapper.sourceOrCallback as ActionMode.Callback
        val wrappedMode = wrapper.B(mode)
        val menus = wrapper.matrixOrMenus as WrappedMenuMap
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapperICS(wrapper.rowBufferOrContext as Context, menu as SupportMenu)
            menus.put(menu, wrappedMenu)
        }
        return callback.onPrepareActionMode(wrappedMode, wrappedMenu)
    }

    /**
     * A result code of 0 posts the typeface to the callback, and any other code posts a failure
     * carrying that code. Both go through the handler in second, so the callback runs on that
     * handler's thread and never inside this call.
     */
    fun deliverTypefaceResult(result: TypefaceResult) {
        val handler = second as Handler
        val callback = first as FontRequestCallback
        val reason = result.resultCode
        if (reason == 0) {
            val typeface = result.typeface
            handler.post(TypefaceRetrievedTask(callback, 5, typeface))
            return
        }
        handler.post(TypefaceRequestFailedRunnable(callback, reason))
    }

    /**
     * Undoes acquireLock: the lock in second is released before the channel in first is closed,
     * and IOException is only logged.
     */
    fun releaseLock() {
        try {
            (second as FileLock).release()
            (first as FileChannel).close()
        } catch (ex: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", ex)
        }
    }

    /**
     * Does nothing when the state is unchanged. A registered init callback is removed from
     * EmojiCompat before the flag changes, and turning emoji handling on reprocesses the current
     * text with the present load state.
     */
    fun setEnabledState(enabled: Boolean) {
        val helper = ((second as BreadcrumbEventList).content as EmojiEditTextHelperInternal).textWatcher as EmojiTextWatcher
        if (helper.enabled != enabled) {
            if (helper.initCallback != null) {
                val compat = EmojiCompat.get()
                val callback = helper.initCallback
                RunBlockingHelper.checkNotNull("initCallback cannot be null", callback)
                val lock = compat.initLock
                // Callers of compat.initCallbacks must hold this lock; removing without it could race with
                // readers.
                lock.writeLock().lock()
                try {
                    compat.initCallbacks.remove(callback)
                } finally {
                    lock.writeLock().unlock()
                }
            }
            helper.enabled = enabled
            if (enabled) {
                EmojiTextWatcher.processTextOnEnablingEvent(helper.editText, EmojiCompat.get().getLoadState())
            }
        }
    }
}
