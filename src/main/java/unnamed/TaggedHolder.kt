/*
 * Holds one integer kind code and two untyped slots, primary and secondary, and the constructor
 * that ran decides what goes in each slot. Every interface method casts the slots back to those
 * types, and a method shared by several uses branches on kind. The uses are: an elliptic-curve
 * signer that follows the GOST 34.10 equations, comb precomputation for fixed-point
 * multiplication, Android text and settings-page callbacks, coroutine flow wrappers, listener-set
 * notifiers, and a bit-matrix scanner that walks Bresenham lines. The signer must be set up by
 * init before it signs or verifies. Calling a method on an instance built for another use fails at
 * its first cast.
 */
package unnamed

import android.animation.Animator
import android.content.Context
import android.graphics.PointF
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import android.widget.EditText
import android.widget.TextView
import com.limelight.binding.input.advance_setting.superpage.ElementEditText
import com.limelight.binding.input.advance_setting.superpage.SuperPageLayout
import java.io.IOException
import java.math.BigInteger
import java.security.SecureRandom
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

class TaggedHolder : DigestSigner, EncodeInput, ViewValueListener, SpanCallback,
    UpdateDispatcher, PrecomputeCallback, StreamPair, CoroutineSource {

    /**
     * Fixed at construction. applyViewValue, precomputeMultiples, dispatchUpdate and collect
     * branch on it, so it must match the slot contents the constructor chose.
     */
    @JvmField
    val kind: Int
    /**
     * Untyped slot whose content depends on the constructor: a key, a context, a list, a view, a
     * bit matrix or a lazily built span holder.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second untyped slot, paired with primary. It holds a random source, a listener owner, a
     * detector, a watcher or a holder, depending on the constructor.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Stores kind and both slots as given; the boolean argument is not stored.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?, primaryAlt: Boolean) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(kind: Int, primary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = null
    }

    /**
     * Leaves both slots null, so only code paths that fill them first (such as init or handleSpan)
     * can run on such an instance.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Builds a notifier (kind 28) with an empty copy-on-write listener list in primary and the
     * owning set in secondary; the set… methods read both.
     */
    constructor(param: ActiveSet) {
        kind = 28
        primary = CopyOnWriteArrayList<Any>()
        secondary = param
    }

    /**
     * Builds a stream pair (kind 23) from the exchange's codec, whose connection supplies the raw
     * source and sink that source() and sink() hand out.
     */
    constructor(param: ExchangeHolder) {
        kind = 23
        val n = param.codec
        val a = n as KeyFactoryHolder
        // Length -1 and true are passed to both wrappers alike, so source and sink are configured
        // symmetrically.
        primary = ExchangeSource(param, a.connection().source(), -1L, true)
        secondary = ExchangeSink(param, a.connection().sink(), -1L, true)
    }

    /**
     * Detects a development-platform label from the Context held in another instance's primary
     * slot. It checks a string resource first and an asset file second, and leaves both slots null
     * when neither is found.
     */
    constructor(source: TaggedHolder) {
        kind = 2
        val context = source.primary as Context
        // A zero id means the resource is absent, so the asset probe below runs instead.
        val resourceId = ByteArrays.getResourceId(context, "com.google.firebase.crashlytics.unity_version", "string")
        if (resourceId != 0) {
            primary = "Unity"
            secondary = context.resources.getString(resourceId)
            Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)
            return
        }
        // Cleared before the probe, so a failed probe leaves both slots null rather than any
        // earlier value.
        primary = null
        secondary = null

        // Returns true when no label was found (no asset manager, or the asset cannot be opened);
        // the caller ignores the result because the slots already record the outcome.
        fun secondarySetup(): Boolean {
            if (context.assets == null) return true
            try {
                // Opening and immediately closing is only an existence test; an IOException means
                // the asset is absent.
                context.assets.open("flutter_assets/NOTICES.Z")?.close()
            } catch (e: IOException) {
                return true
            }
            primary = "Flutter"
            secondary = null
            Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)
            return false
        }

        secondarySetup()
    }

    /**
     * Argument order differs from the slots: par3 becomes kind, par2 goes to primary and par1 to
     * secondary.
     */
    constructor(
        par1: Any?,
        par3: Int,
        par2: Any?
    ) {
        kind = par3
        primary = par2
        secondary = par1
    }

    /**
     * Kind 27 keeps only the animator, in secondary; primary stays null.
     */
    constructor(d: Animator) {
        kind = 27
        primary = null
        secondary = d
    }

    /**
     * Kind 19 attaches a text watcher to the EditText and installs a shared editable factory on
     * it. The factory is created once per process under a lock and reused by later instances.
     */
    constructor(c: EditText) {
        kind = 19
        primary = c
        // The watcher is kept in secondary so it stays reachable from this holder after being
        // registered on the view.
        val watcher = TextWatcherHolder(c)
        secondary = watcher
        c.addTextChangedListener(watcher)
        // Double-checked creation: the unlocked test avoids taking the lock once the instance
        // exists, and the locked test stops two threads from both creating it.
        if (EditableFactoryHolder.instance == null) {
            synchronized(EditableFactoryHolder.lock) {
                if (EditableFactoryHolder.instance == null) {
                    val factory = EditableFactoryHolder()
                    try {
                        // The class is looked up without initializing it; any failure is
                        // swallowed, leaving watcherClass unset while the factory is still
                        // published.
                        EditableFactoryHolder.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            EditableFactoryHolder::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                    }
                    EditableFactoryHolder.instance = factory
                }
            }
        }
        // Runs on every construction, so each EditText receives the same shared factory even when
        // it was created earlier.
        c.setEditableFactory(EditableFactoryHolder.instance)
    }

    /**
     * Kind 14 holds two parallel lists that addEntry fills in step.
     */
    constructor() {
        kind = 14
        primary = ArrayList<Any>()
        secondary = ArrayList<Any>()
    }

    /**
     * Kind 1 keeps only the matrix. Every other kind also builds a RectangleDetector from it,
     * which may throw NotFoundException as declared.
     */
    @Throws(NotFoundException::class)
    constructor(bm: BitMatrix?, param: Int) {
        kind = param
        when (param) {
            1 -> primary = bm
            else -> {
                primary = bm
                secondary = RectangleDetector(bm)
            }
        }
    }

    /**
     * Only valid for the kind-23 constructor, which put the sink wrapper in secondary.
     */
    override fun sink(): DataSink {
        return secondary as ExchangeSink
    }

    /**
     * Only valid for the kind-23 constructor, which put the source wrapper in primary.
     */
    override fun source(): DataSource {
        return primary as ExchangeSource
    }

    /**
     * Requires init(true, …) first, so that primary holds the private key and secondary the random
     * source. It returns {r, s} where r = x(kG) mod n and s = (k·e + d·r) mod n, with e taken from
     * the prepared message bytes read as a positive integer.
     */
    override fun generateSignature(
        message: ByteArray
    ): Array<BigInteger> {
        val a = ByteArrays.prepareMessage(message)
        val integer = BigInteger(1, a)
        val key = primary as ECDomainParams
        val domain = key.parameters
        val order = domain.n
        val privateValue = (key as EcPrivateKeyParams).d

        val multiplier = CombMultiplier(0)
        // Each pass draws a fresh nonce k with the bit length of n; any zero in k, r or s rejects
        // the pass and draws again, so the loop ends only with two non-zero values.
        while (true) {
            val integer1 = BigIntegers.createRandom(
                order.bitLength(),
                secondary as SecureRandom?
            )
            val zero = ECConstants.ZERO
            if (integer1 == zero) continue
            // Normalizing gives affine coordinates, which the x-coordinate read below requires.
            val p = multiplier.multiply(domain.generator, integer1).normalize()
            p.checkNormalized()
            val integer2 = p.x.toBigInteger().mod(order)
            if (integer2 == zero) continue
            else {
                // The GOST 34.10 form: nonce times digest plus private key times r. For example,
                // with n = 7, k = 3, e = 2, d = 4 and r = 5, s = (6 + 20) mod 7 = 5.
                val integer3 = integer1.multiply(integer).add(privateValue.multiply(integer2))
                val integer4 = integer3.mod(order)
                if (integer4 == zero) continue
                else return arrayOf(
                    integer2,
                    integer4
                )
            }
        }
    }

    /**
     * Copies the chosen view's text into the display TextView held in primary and its tag string
     * into the element held in secondary, then saves the element. Kinds 4–7 use an ElementHolder,
     * kinds 8–12 a MiddleHolder, and every other kind an EditHolder.
     */
    override fun applyViewValue(v: TextView) {
        when (kind) {
            4 -> {
                (primary as TextView).text = v.text
                // Kinds differ in whether the display text is set before or after the element
                // value, but saveInfo always comes last so the stored state includes the new
                // value.
                val e = (secondary as ElementHolder).element
                val value = v.tag.toString()
                e.setElementUpValue(value)
                e.saveInfo()
            }

            5 -> {
                val e = (secondary as ElementHolder).element
                val value = v.tag.toString()
                e.setElementDownValue(value)
                (primary as TextView).text = v.text
                e.saveInfo()
            }

            6 -> {
                val e = (secondary as ElementHolder).element
                val value = v.tag.toString()
                e.setElementLeftValue(value)
                (primary as TextView).text = v.text
                e.saveInfo()
            }

            7 -> {
                val e = (secondary as ElementHolder).element
                val value = v.tag.toString()
                e.setElementRightValue(value)
                (primary as TextView).text = v.text
                e.saveInfo()
            }

            8 -> {
                (primary as TextView).text = v.text
                val e = (secondary as MiddleHolder).element
                val value = v.tag.toString()
                e.setElementMiddleValue(value)
                e.saveInfo()
            }

            9 -> {
                (primary as TextView).text = v.text
                val e = (secondary as MiddleHolder).element
                val value = v.tag.toString()
                e.setElementUpValue(value)
                e.saveInfo()
            }

            10 -> {
                val e = (secondary as MiddleHolder).element
                val value = v.tag.toString()
                e.setElementDownValue(value)
                (primary as TextView).text = v.text
                e.saveInfo()
            }

            11 -> {
                val e = (secondary as MiddleHolder).element
                val value = v.tag.toString()
                e.setElementLeftValue(value)
                (primary as TextView).text = v.text
                e.saveInfo()
            }

            12 -> {
                val e = (secondary as MiddleHolder).element
                val value = v.tag.toString()
                e.setElementRightValue(value)
                (primary as TextView).text = v.text
                e.saveInfo()
            }

            else -> {
                // Fallback branch: the text also goes into the holder's edit field, and the value
                // goes to a ButtonElement rather than a direction-specific setter.
                val text = v.text
                (primary as TextView).text = text
                val d = secondary as EditHolder
                val e = d.editText as ElementEditText
                e.setText(text)
                val f = d.element as ButtonElement
                f.setElementValue(v.tag.toString())
                f.saveInfo()
            }
        }
    }

    /**
     * Kind 21 derives a point through an element cache's mapping. Every other kind builds a
     * fixed-point comb table for the point in secondary on the curve in primary. A previous result
     * passed in as source is returned unchanged whenever it already serves the request.
     */
    override fun precomputeMultiples(source: PrecomputeBase?): PrecomputeBase {
        val first = primary
        when (kind) {
            21 -> {
                val cache = first as ElementCache
                // Reuse applies only when the earlier result belongs to the same cache object
                // (identity, not equality) and already has a mapped point.
                val point = if (source is ElementPoint) source else null
                if (point != null && point.owner === cache && point.mapped != null) {
                    return point
                }
                val b = cache.mapping

                val mappedPoint = (secondary as ECPointValue).transformWith(b.pointMap)
                val result = ElementPoint()
                result.owner = cache
                result.mapped = mappedPoint
                return result
            }

            else -> {}
        }
        val curve = first as FixedPointCurve

        val existing = if (source is PrecomputedPoint) source else null
        val size = CurveUtils.combSize(curve)
        // Comb width: curves above 250 bits use 6 teeth and a 64-entry table, smaller ones use 5
        // teeth and 32 entries.
        val wsize = if (size > 250) 6 else 5
        val n = 1 shl wsize
        if (existing != null) {
            val table = existing.lookupTable
            if (table != null && table.getSize() >= n) {
                return existing
            }
        }
        // Ceiling division gives the spacing between teeth. For size 256 and wsize 6 it is
        // (256+5)/6 = 43; for size 160 and wsize 5 it is 32.
        val width = (size + wsize - 1) / wsize
        val powers = arrayOfNulls<ECPointValue>(wsize + 1)
        powers[0] = secondary as ECPointValue

        for (i in 1 until wsize) {
            // Each entry is the previous one doubled width times, so powers[i] = 2^(i·width)·P.
            powers[i] = powers[i - 1]!!.timesPow2(width)
        }

        // The extra slot holds P − 2^width·P, which is stored as the table's offset.
        powers[wsize] = powers[0]!!.subtract(powers[1])
        curve.normalizeAll(powers, 0, powers.size, null)

        val precomp = arrayOfNulls<ECPointValue>(n)
        precomp[0] = powers[0]

        // Higher bits are filled first. Each pass sets the indices whose lowest set bit is s from
        // an index with fewer bits, so every entry equals P plus powers[j] for each bit j of its
        // index. For example, with wsize 5, entry 6 becomes entry 4 plus powers[1], and entry 4 is
        // P plus powers[2].
        var s = wsize - 1
        while (s >= 0) {
            val baseTerm = powers[s]

            val interval = 1 shl s
            var index = interval
            while (index < n) {
                precomp[index] = precomp[index - interval]!!.add(baseTerm)
                index += interval shl 1
            }

            s--
        }
        curve.normalizeAll(precomp, 0, precomp.size, null)

        val precomputedPoint = PrecomputedPoint()
        precomputedPoint.offset = null
        precomputedPoint.lookupTable = null
        precomputedPoint.width = -1
        // Only the finished, normalized table goes into the cache table; offset and width are set
        // after it, so all three describe the same precomputation.
        precomputedPoint.lookupTable = curve.createCacheTable(precomp, precomp.size)

        precomputedPoint.offset = powers[wsize]
        precomputedPoint.width = wsize

        return precomputedPoint
    }

    /**
     * Requires init(false, …) so that primary holds the public key. With v = e⁻¹ mod n, it
     * rebuilds the point (s·v)·G + ((n − r)·v)·Q and accepts only when that point's x mod n equals
     * r.
     */
    override fun verifySignature(c: BigInteger, c1: BigInteger, message: ByteArray): Boolean {
        val a = ByteArrays.prepareMessage(message)
        val integer = BigInteger(1, a)
        val order = (primary as ECDomainParams).parameters.n
        val one = ECConstants.ONE
        // Both signature parts must lie in [1, n − 1]; anything else is rejected before any point
        // arithmetic.
        if (c >= one && c < order && c1 >= one && c1 < order) {
            val inverse = BigIntegers.modInverse(order, integer)
            val hi = c1.multiply(inverse).mod(order)
            // n − r stands in for −r, keeping the multiplier non-negative.
            val lo = order.subtract(c).multiply(inverse).mod(order)

            val key = primary as ECDomainParams
            val point = MathHelper.sumOfTwoMultiplies(
                key.parameters.generator,
                hi,
                (key as ECPublicKeyParams).publicPoint,
                lo
            ).normalize()
            // The point at infinity has no x-coordinate, so that case falls through to rejection.
            if (!point.isInfinity()) {
                point.checkNormalized()
                return point.x.toBigInteger().mod(order) == c
            }
        }
        return false
    }

    /**
     * Adds a MetadataSpan over [i, i1) to a copy of the text, creating that copy on the first span
     * that is kept. Spans with flag bit 4 set are skipped. Every call returns true.
     */
    override fun handleSpan(text: CharSequence, i: Int, i1: Int, span: SpanTarget): Boolean {
        if ((span.flags and 4) > 0) {
            return true
        }
        if (primary == null) {
            // A Spannable is wrapped as it is; other text is first copied into a SpannableString
            // so spans can be attached.
            primary = SpannableHolder(if (text is Spannable) text else SpannableString(text))
        }
        secondary as SpanFactory
        val nVar = MetadataSpan(span)
        (primary as SpannableHolder).setSpan(nVar, i, i1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    /**
     * The group order n of the key's domain parameters; requires init to have stored a key.
     */
    override fun getOrder(): BigInteger {
        return (primary as ECDomainParams).parameters.n
    }

    /**
     * Null when handleSpan never kept a span, because the holder is created only on the first kept
     * span.
     */
    override fun getResult(): Any? {
        return primary as SpannableHolder?
    }

    /**
     * Kind 17 opens the controller's edit page. Every other kind opens the SuperPageLayout stored
     * directly in secondary.
     */
    override fun dispatchUpdate() {
        when (kind) {
            17 -> {
                val c = primary as PageNavigator
                val c2 = secondary as ElementEditController
                c.showPage(c2.editPage)
            }

            else -> {
                val LabeledSemanticsAction = primary as PageNavigator
                val c4 = secondary as SuperPageLayout
                LabeledSemanticsAction.showPage(c4)
            }
        }
    }

    /**
     * Kind 25 hands collection to FlowCatching with the stored handler. Other kinds collect the
     * upstream flow in primary through a SuspendingAction that wraps the stored continuation and a
     * fresh BoolFlag.
     */
    override fun collect(n: SuspendContext, continuation: Continuation): Any? {
        when (kind) {
            25 -> {
                val c = primary as CoroutineSource
                val cVar = secondary as ContinuationHandler
                return FlowCatching.catchErrors(c, n, cVar, continuation)
            }

            else -> {
                val b2 = BoolFlag()
                val c2 = primary as CoroutineSource
                val cVar2 = SuspendingAction(b2, n, secondary as ConfigFetchContinuation)
                return c2.collect(cVar2, continuation)
            }
        }
    }

    /**
     * True prepares signing and false prepares verification; afterwards primary holds the key and
     * secondary the random source, which is null for verification.
     */
    override fun init(z: Boolean, t: EncodeInput) {
        var params = t
        var random: SecureRandom? = null
        if (z) {
            // A ParametersWithRandom wrapper supplies its own random source and the key it wraps;
            // bare keys keep random null until the default is filled in below.
            if (params is ParametersWithRandom) {
                random = params.random
                params = params.parameters
            }
            primary = params as EcPrivateKeyParams
            // With no supplied source, the provider's SecureRandom is used, so signing always has
            // a random source.
            if (random == null) {
                random = SecureRandomProvider.getSecureRandom()
            } else {
                val threadLocal = SecureRandomProvider.holder
            }
        } else {
            // Verification needs no randomness; the key must be public, otherwise the cast fails.
            primary = params as ECPublicKeyParams
        }
        // Registration and the constraint check run after both slots are set, and they use the key
        // just stored.
        secondary = random
        CipherInitializer.registerUse("ECGOST3410", primary as ECDomainParams, z)
        SecureRandomProvider.checkConstraints()
    }

    /**
     * Appends to both kind-14 lists together, so index k in primary (the int array) and index k in
     * secondary (the string) stay paired.
     */
    fun addEntry(
        str: String,
        iArr: IntArray
    ) {
        (this.primary as ArrayList<Any>).add(iArr)
        (this.secondary as ArrayList<Any>).add(str)
    }

    /**
     * Averages the black-white-black run lengths measured from each point toward the other. Each
     * run is divided by 7; when both are valid the sum is divided by 14, which is their mean over
     * 7. Runs of 70 and 84 give 154/14 = 11. A single NaN side falls back to the other side alone.
     */
    fun estimateModuleSize(
        floatPointF: PointD,
        floatPointF2: PointD
    ): Float {
        val x = floatPointF.x.toInt()
        val y = floatPointF.y.toInt()
        val x2 = floatPointF2.x.toInt()
        val y2 = floatPointF2.y.toInt()

        val fromFirst = blackWhiteBlackRunBothWays(x, y, x2, y2)

        val fromSecond = blackWhiteBlackRunBothWays(
            floatPointF2.x.toInt(),
            y2,
            floatPointF.x.toInt(),
            y
        )

        // If both sides are NaN, the result is NaN too, since the first branch divides NaN.
        return if (fromFirst.isNaN()) {
            fromSecond / 7.0f
        } else if (fromSecond.isNaN()) {
            fromFirst / 7.0f
        } else {
            (fromFirst + fromSecond) / 14.0f
        }
    }

    /**
     * For a kind-28 instance: forwards to the owning set's parent dispatcher if there is a parent,
     * then inspects only the first registered listener. A null first entry throws
     * NullPointerException; otherwise notifyCallback runs once. With no listeners nothing is
     * notified.
     */
    fun setSearchActive(flag: Boolean) {
        val parent = (secondary as ActiveSet).parent
        if (parent != null) {
            parent.getOwnerManager().dispatcher.setSearchActive(true)
        }
        // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added concurrently do
        // not affect this call.
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (flag) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            CallbackDispatch.notifyCallback()
        }
    }

    /**
     * Same pattern as setSearchActive, but a null host throws NullPointerException before anything
     * is forwarded or notified.
     */
    fun setPendingRefresh(flag: Boolean) {
        val manager = secondary as ActiveSet
        manager.host!!
        val parent = manager.parent
        if (parent != null) {
            parent.getOwnerManager().dispatcher.setPendingRefresh(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (flag) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            CallbackDispatch.notifyCallback()
        }
    }

    fun setHeaderLocked(flag: Boolean) {
        val parent = (secondary as ActiveSet).parent
        if (parent != null) {
            parent.getOwnerManager().dispatcher.setHeaderLocked(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (flag) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            CallbackDispatch.notifyCallback()
        }
    }

    fun setFooterVisible(flag: Boolean) {
        val parent = (secondary as ActiveSet).parent
        if (parent != null) {
            parent.getOwnerManager().dispatcher.setFooterVisible(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (flag) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            CallbackDispatch.notifyCallback()
        }
    }

    fun setScrollEnabled(flag: Boolean) {
        val parent = (secondary as ActiveSet).parent
        if (parent != null) {
            parent.getOwnerManager().dispatcher.setScrollEnabled(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (flag) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            CallbackDispatch.notifyCallback()
        }
    }

    fun setHighlighted(flag: Boolean) {
        val parent = (secondary as ActiveSet).parent
        if (parent != null) {
            parent.getOwnerManager().dispatcher.setHighlighted(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (flag) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            CallbackDispatch.notifyCallback()
        }
    }

    /**
     * Like setPendingRefresh, it requires a non-null host before forwarding.
     */
    fun setSelectionMode(flag: Boolean) {
        val manager = secondary as ActiveSet
        manager.host!!
        val parent = manager.parent
        if (parent != null) {
            parent.getOwnerManager().dispatcher.setSelectionMode(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (flag) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            CallbackDispatch.notifyCallback()
        }
    }

    /**
     * Shares the forwarding and first-listener check of setSearchActive; only the dispatcher
     * method called differs.
     */
    fun setDragging(flag: Boolean) {
        val parent = (secondary as ActiveSet).parent
        if (parent != null) {
            parent.getOwnerManager().dispatcher.setDragging(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (flag) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            CallbackDispatch.notifyCallback()
        }
    }

    fun setExpanded(flag: Boolean) {
        val parent = (secondary as ActiveSet).parent
        if (parent != null) {
            parent.getOwnerManager().dispatcher.setExpanded(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (flag) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            CallbackDispatch.notifyCallback()
        }
    }

    fun setLoading(flag: Boolean) {
        val parent = (secondary as ActiveSet).parent
        if (parent != null) {
            parent.getOwnerManager().dispatcher.setLoading(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (flag) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            CallbackDispatch.notifyCallback()
        }
    }

    fun setFocusable(flag: Boolean) {
        val parent = (secondary as ActiveSet).parent
        if (parent != null) {
            parent.getOwnerManager().dispatcher.setFocusable(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (flag) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            CallbackDispatch.notifyCallback()
        }
    }

    fun setCollapsed(flag: Boolean) {
        val parent = (secondary as ActiveSet).parent
        if (parent != null) {
            parent.getOwnerManager().dispatcher.setCollapsed(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (flag) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            CallbackDispatch.notifyCallback()
        }
    }

    fun setAnimating(flag: Boolean) {
        val parent = (secondary as ActiveSet).parent
        if (parent != null) {
            parent.getOwnerManager().dispatcher.setAnimating(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (flag) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            CallbackDispatch.notifyCallback()
        }
    }

    /**
     * Same pattern as the other set… methods, ending with the dirty flag on the parent dispatcher.
     */
    fun setDirty(flag: Boolean) {
        val parent = (secondary as ActiveSet).parent
        if (parent != null) {
            parent.getOwnerManager().dispatcher.setDirty(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (flag) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            CallbackDispatch.notifyCallback()
        }
    }

    companion object {
        /**
         * Pushes the point one unit away from (f, f2) on each axis; a coordinate equal to the
         * center moves up. (10, 5) around (8, 8) becomes (11, 4).
         */
        @JvmStatic
        fun moveAway(hb: PointF, f: Float, f2: Float): PointF {
            return PointF(
                (if (hb.x < f) hb.x - 1.0f else hb.x + 1.0f),
                (if (hb.y < f2) hb.y - 1.0f else hb.y + 1.0f)
            )
        }

        /**
         * Moves hb a fraction 1/(i+1) of the way toward hb2: from (0, 0) toward (10, 20) with i =
         * 4 gives (2, 4). i = -1 divides by zero and yields infinite or NaN coordinates.
         */
        @JvmStatic
        fun shiftToward(hb: PointF, hb2: PointF, i: Int): PointF {
            val fp1: PointF = hb
            val fp2: PointF = hb2
            return PointF(
                fp1.x + ((fp2.x - fp1.x) / ((i + 1).toFloat())),
                fp1.y + ((fp2.y - fp1.y) / ((i + 1).toFloat()))
            )
        }
    }

    /**
     * Searches a square window around (i, i2) for a white-black-white row pattern. Module size f
     * and allowance factor f2 set the window's half-width. It returns the first candidate the
     * finder confirms, else the first stored candidate, else throws NotFoundException.
     */
    @Throws(NotFoundException::class)
    fun findAlignmentNear(f: Float, i: Int, i2: Int, f2: Float): DetectionResult {
        // Half-width in pixels: f = 4 and f2 = 15 give 60, so an estimate at x = 30 yields a
        // window from 0 to 90 on a matrix wider than 91.
        val round = (f2 * f).toInt()
        var i4 = i - round
        if (i4 < 0) {
            i4 = 0
        }
        // The window is clipped to the matrix; a clipped span narrower than three modules cannot
        // hold the pattern, so the search stops at once.
        val min =
            Math.min((primary as BitMatrix).width - 1, i + round) - i4
        if (min < f * 3.0f) {
            throw NotFoundException.instance
        }
        var i5 = i2 - round
        if (i5 < 0) {
            i5 = 0
        }
        val min2 = Math.min(
            (primary as BitMatrix).height - 1,
            i2 + round
        ) - i5
        if (min2 < f * 3.0f) {
            throw NotFoundException.instance
        }

        val finder = AlignmentFinder(
            primary as BitMatrix,
            i4,
            i5,
            min,
            min2,
            f,
            secondary as ImageHolder
        )

        val startX = finder.startX
        val maxJ = finder.width + startX
        val rows = finder.height
        val middleI = rows / 2 + finder.startY
        val iArr = IntArray(3)

        // rows are scanned alternately below and above the middle row
        for (jj in 0 until rows) {
            // Offsets come out as 0, −1, +1, −2, +2, …, so rows nearest the estimate are tried
            // first.
            val aa = ((if ((jj and 1) == 0) (jj + 1) / 2 else -((jj + 1) / 2))) + middleI

            iArr[0] = 0
            iArr[1] = 0
            iArr[2] = 0
            var ii = startX
            // Leading white is skipped so that the first counted run begins on black.
            while (ii < maxJ && !(primary as BitMatrix).get(ii, aa)) {
                ii++
            }
            // State 0 and state 2 count white and state 1 counts black; iArr holds the three
            // current run lengths.
            var finalState = 0
            while (ii < maxJ) {
                if ((primary as BitMatrix).get(ii, aa)) {
                    if (finalState == 1) {
                        iArr[1]++
                    } else if (finalState == 2) {
                        // Black after the second white closes a white-black-white triple and is
                        // tested here. Whatever the outcome, the window then slides: the last
                        // white becomes the first count and this pixel starts a new black run.
                        if (finder.matchesPattern(iArr)) {
                            val b = finder.handleCandidate(aa, ii, iArr)
                            if (b != null) {
                                return b
                            }
                        }
                        iArr[0] = iArr[2]
                        iArr[1] = 1
                        iArr[2] = 0
                        finalState = 1
                    } else {
                        // A black pixel in state 0 advances to state 1 and starts the black run at
                        // 1.
                        iArr[++finalState]++
                    }
                } else {
                    if (finalState == 1) {
                        finalState++
                    }
                    // White in state 1 ends the black run, so it moves to state 2 before counting.
                    iArr[finalState]++
                }
                ii++
            }

            // A triple still open at the row's end is tested too, using maxJ as its end position.
            if (finder.matchesPattern(iArr)) {
                val b2 = finder.handleCandidate(aa, maxJ, iArr)
                if (b2 != null) {
                    return b2
                }
            }
        }

        // Candidates seen but not confirmed during the scan serve as the fallback; the first
        // stored one wins.
        val LabeledSemanticsAction = finder.candidates
        if (LabeledSemanticsAction.isEmpty()) {
            throw NotFoundException.instance
        }
        return LabeledSemanticsAction[0] as DetectionResult
    }

    fun isInBounds(point: PointF): Boolean {
        if ((point.x >= 0.0f && point.x < (primary as BitMatrix).width) && (point.y > 0.0f && point.y < (primary as BitMatrix).height)) {
            return true
        }
        return false
    }

    /**
     * Walks a Bresenham line from (i, i2) toward (i3, i4) across a black run, a white run and a
     * black run. It returns the distance to the first pixel past the second black run, or NaN if
     * the walk ends before the third run begins.
     */
    fun blackWhiteBlackRun(i: Int, i2: Int, i3: Int, i4: Int): Float {
        // On steep lines the axes are swapped so x is the major axis. Each sample swaps back, and
        // distances are unchanged by swapping both points.
        val steep: Boolean = Math.abs(i4 - i2) > Math.abs(i3 - i)
        var x = i
        var y = i2
        var x1 = i3
        var y1 = i4
        if (steep) {
            var temp = y
            y = x
            x = temp

            temp = y1
            y1 = x1
            x1 = temp
        }
        val dx: Int = Math.abs(x1 - x)
        val dy: Int = Math.abs(y1 - y)
        // The error term starts at −dx/2 so the minor axis steps at the midpoint, as usual for
        // Bresenham.
        var error = -dx / 2
        val xStep = if (x < x1) 1 else -1
        val yStep = if (y < y1) 1 else -1
        val xLimit = x1 + xStep
        var xv = x
        var yv = y
        var state = 0
        while (xv != xLimit) {
            var realX: Int = xv
            var realY: Int = yv
            if (steep) {
                val temp = realX
                realX = realY
                realY = temp
            }

            val bit: Boolean = (primary as BitMatrix).get(realX, realY)
            // State 0 advances on white, state 1 on black, state 2 on white. For a row black at
            // 0–2, white at 3–5, black at 6–8 and white at 9, the walk returns distance 9.
            if (bit == (state == 1)) {
                if (state == 2) return DistanceUtils.distance(xv, yv, x, y)
                state++
            }

            error += dy
            if (error > 0) {
                // Stops when the minor axis already sits on the endpoint, instead of stepping past
                // it.
                if (yv == y1) break
                yv += yStep
                error -= dx
            }
            xv += xStep
        }

        // Reaching the end while still in the second black run counts the run as ending one step
        // past the endpoint.
        if (state == 2) {
            return DistanceUtils.distance(xLimit, y1, x, y)
        }
        return Float.NaN
    }

    /**
     * Measures the run in both directions through (i, i2): toward (i3, i4) and toward the mirrored
     * point. The far point is clipped to the matrix while keeping the line's direction. The two
     * lengths are summed, minus one because the start pixel is counted in both.
     */
    fun blackWhiteBlackRunBothWays(i: Int, i2: Int, i3: Int, i4: Int): Float {
        val ss = this.primary as BitMatrix

        val ddd = blackWhiteBlackRun(i, i2, i3, i4)
        // Mirror x: for i = 10 and i3 = 30 it is −10. That lies off the left edge, so scale =
        // 10/20 = 0.5 and x clamps to 0.
        var SetSelectionArguments = i - (i3 - i)
        var SetTextArguments = 0
        var scale = 1.0f
        if (SetSelectionArguments < 0) {
            scale = i.toFloat() / (i - SetSelectionArguments)
            SetSelectionArguments = 0
        } else if (ss.width <= SetSelectionArguments) {
            scale = (ss.width - 1 - i).toFloat() / (SetSelectionArguments - i)
            SetSelectionArguments = ss.width - 1
        }
        // The y offset is shrunk by the same factor as x, so a clamp on x keeps the mirrored line
        // parallel to the original.
        val otherY = ((i2 - scale * (i4 - i2)).toInt())
        var scaleY = 1.0f
        if (otherY < 0) {
            scaleY = i2.toFloat() / (i2 - otherY)
        } else if (ss.height <= otherY) {
            scaleY = (ss.height - 1 - i2).toFloat() / (otherY - i2)
            SetTextArguments = ss.height - 1
        } else {
            SetTextArguments = otherY
        }
        // If y needed clamping, x is scaled again by scaleY so both axes end on the same line;
        // when no clamp occurred scaleY is 1 and x is unchanged.
        SetSelectionArguments = ((SetSelectionArguments - i) * scaleY + i).toInt()

        return (blackWhiteBlackRun(
            i,
            i2, SetSelectionArguments, SetTextArguments
        ) + ddd - 1.0f
                )
    }

    /**
     * Counts colour changes along a Bresenham line between the truncated point coordinates. It
     * starts from the first pixel's colour, and the final endpoint pixel is never sampled.
     */
    fun countTransitions(hb: PointF, hb2: PointF): Int {
        val ss = this.primary as BitMatrix
        var fromX: Int = hb.x.toInt()
        var fromY: Int = hb.y.toInt()
        var toX: Int = hb2.x.toInt()
        var toY: Int = hb2.y.toInt()
        val steep = Math.abs(toY - fromY) > Math.abs(toX - fromX)
        if (steep) {
            var temp = fromX
            fromX = fromY
            fromY = temp

            temp = toX
            toX = toY
            toY = temp
        }
        val dx = Math.abs(toX - fromX)
        val dy = Math.abs(toY - fromY)
        var error = -dx / 2
        val ystep = if (fromY < toY) 1 else -1
        val xstep = if (fromX < toX) 1 else -1
        // The baseline colour is the start pixel, which is sampled again as the first loop step
        // without counting a change.
        var bit: Boolean = ss.get(if (steep) fromY else fromX, if (steep) fromX else fromY)
        var transitions = 0
        var x = fromX
        var y = fromY
        while (x != toX) {
            val bit2: Boolean = ss.get(if (steep) y else x, if (steep) x else y)
            if (bit2 != bit) {
                transitions += 1
                bit = bit2
            }
            error += dy
            if (error > 0) {
                // Leaves early when the minor axis has reached its end and would otherwise step
                // beyond the target.
                if (y == toY) return transitions
                y += ystep
                error -= dx
            }
            x += xstep
        }
        return transitions
    }
}
