/*
 * Bundles many unrelated roles into one class: the final kind number, fixed by whichever
 * constructor ran, decides what the untyped slots first, second and third hold and which branch
 * clone, get, createDrbg and toString take. The roles include a 256-coefficient polynomial over
 * the modulus 8380417 with sampling, bit packing, butterfly transforms and bound checks; a
 * flat-signature splitter; DRBG setup; styled-attribute lookups; upload job scheduling; a
 * node-tree cursor with a parent stack; a per-thread value store; and forwarding of streaming
 * session events to Game. Each method casts the slots to the types its own constructor stored, so
 * it only works on instances of that kind.
 */
package unnamed;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.limelight.Game;
import com.limelight.thor.cyberpalm.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.Adler32;

public final class PolyState implements GameEventListener, ValueSupplier, ControlListener, CloneableState {
    public static PolyState instance;
    /**
     * Set once by the constructor and never changed; methods with several behaviours switch on it,
     * for example 11 for the cipher-based DRBG, 25 for the deep-copying clone and 4 or 6 for the
     * custom toString forms.
     */
    public final int kind;
    /**
     * Untyped slots whose meaning depends on kind; a polynomial, for example, keeps its int[256]
     * coefficients in first, its DilithiumParams in second and its SHAKE holder in third.
     */
    public Object first;
    public Object second;
    public Object third;

    // Splits a flat signature into its random value, the layer signatures and the tree signatures.
    public PolyState(final int hashLength, final int layerCount, final int layerPathLength, final int treeCount,
                     final int treePathLength, final int leafCount, final byte[] signature) {
        // Bytes are read in order: hashLength random bytes, then per layer one hash plus
        // layerPathLength path hashes, then per tree leafCount hashes plus treePathLength path
        // hashes. With hashLength 16, two layers of path length 3 and one tree of 4 leaves and
        // path length 2, that is 16 + 2*4*16 + 1*6*16 = 240 bytes.
        this.kind = 10;
        // first receives its own array with the leading hashLength bytes, and offset then starts
        // right after them.
        System.arraycopy(signature, 0, this.first = new byte[hashLength], 0, hashLength);
        this.second = new SignatureLayer[layerCount];
        int offset = hashLength;
        // Each copy advances offset by exactly the bytes it took, so the layer and tree parts are
        // read back to back with no gaps.
        for (int layer = 0; layer != layerCount; layer++) {
            final byte[] value = new byte[hashLength];
            System.arraycopy(signature, offset, value, 0, hashLength);
            offset += hashLength;
            final byte[][] path = new byte[layerPathLength][];
            for (int node = 0; node != layerPathLength; node++) {
                System.arraycopy(signature, offset, path[node] = new byte[hashLength], 0, hashLength);
                offset += hashLength;
            }
            ((SignatureLayer[]) this.second)[layer] = new SignatureLayer(value, path);
        }
        this.third = new SignatureLayer[treeCount];
        for (int tree = 0; tree != treeCount; tree++) {
            // A tree's value is leafCount hashes kept together as one flat array rather than split
            // into separate hashes.
            final int valueLength = leafCount * hashLength;
            final byte[] value = new byte[valueLength];
            System.arraycopy(signature, offset, value, 0, valueLength);
            offset += valueLength;
            final byte[][] path = new byte[treePathLength][];
            for (int node = 0; node != treePathLength; node++) {
                System.arraycopy(signature, offset, path[node] = new byte[hashLength], 0, hashLength);
                offset += hashLength;
            }
            ((SignatureLayer[]) this.third)[tree] = new SignatureLayer(value, path);
        }
        // Input that is too short already fails inside arraycopy with IndexOutOfBoundsException;
        // this check catches trailing bytes, for example 241 bytes for the 240-byte layout above.
        if (offset != signature.length) {
            Failures.invalidInput("signature wrong length");
            throw null;
        }
    }

    /**
     * Reads the attributes with no default style resource; the TypedArray ends up in second and
     * must be released with recycle once all getters are done.
     */
    public static PolyState obtainStyled(final Context context, final AttributeSet set, final int[] array, final int n) {
        return new PolyState(context, context.obtainStyledAttributes(set, array, n, 0));
    }

    /**
     * Decodes two candidates per byte, low nibble first, writing accepted ones at
     * poly.first[offset + filled] and returning how many were written. It stops when count slots
     * are filled or bufferLength bytes are used, so the result can be below count and the caller
     * must draw more bytes and call again for the rest.
     */
    public static int decodeEtaCoefficients(final PolyState poly, final int offset, final int count, final byte[] buffer,
                                            final int bufferLength, final int eta) {
        int filled = 0;
        int position = 0;
        while (filled < count && position < bufferLength) {
            final byte b = buffer[position];
            final int low = b & 0xf;
            position++;
            final int high = (b & 0xff) >> 4;
            // Nibbles 0 to 14 are kept and map to 2 minus the nibble mod 5, a value in -2..2;
            // nibble 15 is dropped. Byte 0x3E gives low 14 -> 2 - 4 = -2 and high 3 -> 2 - 3 = -1.
            if (eta == 2) {
                // (t * 205) >> 10 equals t / 5 for every nibble below 15
                if (low < 15) {
                    ((int[]) poly.first)[offset + filled] = 2 - (low - (low * 205 >> 10) * 5);
                    filled++;
                }
                // The high nibble is skipped when it is rejected or when the low nibble just
                // filled the last slot, so no write goes past count.
                if (high >= 15 || filled >= count) {
                    continue;
                }
                ((int[]) poly.first)[offset + filled] = 2 - (high - (high * 205 >> 10) * 5);
            } else {
                // Any eta other than 2 or 4 consumes the whole buffer without writing and returns
                // 0.
                if (eta != 4) {
                    continue;
                }
                // Nibbles 0 to 8 map to 4 minus the nibble, a value in -4..4, and 9 to 15 are
                // rejected; nibble 0 gives 4 and nibble 8 gives -4.
                if (low < 9) {
                    ((int[]) poly.first)[offset + filled] = 4 - low;
                    filled++;
                }
                if (high >= 9 || filled >= count) {
                    continue;
                }
                ((int[]) poly.first)[offset + filled] = 4 - high;
            }
            // Counts the accepted high nibble for both eta branches.
            filled++;
        }
        return filled;
    }

    // Rejection sampling of 23-bit values below the modulus 8380417.
    public static int sampleUniform(final PolyState poly, final int offset, final int count, final byte[] buffer,
                                    final int bufferLength) {
        // Returns the number written, which is below count when the buffer runs out; one or two
        // leftover bytes that cannot form a full triple are ignored.
        int filled = 0;
        int position = 0;
        while (filled < count) {
            final int next = position + 3;
            if (next > bufferLength) {
                break;
            }
            // Three bytes read little-endian with the top bit cleared give a 23-bit candidate:
            // bytes 01 00 80 give 0x800001 & 0x7fffff = 1, which is kept, while 0x7fffff (8388607)
            // is rejected.
            final int value = ((buffer[position + 2] & 0xff) << 16 | (buffer[position + 1] & 0xff) << 8
                    | buffer[position] & 0xff) & 0x7fffff;
            if (value < 8380417) {
                ((int[]) poly.first)[offset + filled] = value;
                filled++;
            }
            position = next;
        }
        return filled;
    }

    /**
     * Appends the segments spi, v2, platforms, android, gmp, the app id from the SettingsSource in
     * first and settings to an https URL on the host held in third, then adds build_version and
     * display_version query parameters from its build info.
     */
    public static final URL buildSettingsUrl(final PolyState state) throws MalformedURLException {
        final Uri.Builder builder = new Uri.Builder().scheme("https").authority((String) state.third).appendPath("spi")
                .appendPath("v2").appendPath("platforms").appendPath("android").appendPath("gmp");
        final SettingsSource source = (SettingsSource) state.first;
        final Uri.Builder appBuilder = builder.appendPath(source.appId).appendPath("settings");
        final BuildInfo buildInfo = source.buildInfo;
        final Uri.Builder queryBuilder = appBuilder.appendQueryParameter("build_version", buildInfo.buildVersion)
                .appendQueryParameter("display_version", buildInfo.displayVersion);
        return new URL(queryBuilder.build().toString());
    }

    /**
     * Empties the parent stack and moves the cursor back to the root before clearing the root's
     * children, so later setItem and push calls start from the root again.
     */
    public void resetToRoot() {
        ((ArrayList) this.second).clear();
        this.third = this.first;
        ((UiNode) this.first).removeAll();
    }

    /**
     * Finishes the Game activity first; the connection read from the SwitchTask may be null, and
     * then only the finish happens.
     */
    public void disconnectGame() {
        final Game game = (Game) this.first;
        final ConnectionInfo connectionInfo = (ConnectionInfo) ((SwitchTask) this.second).getValue();
        try {
            game.finish();
            if (connectionInfo != null) {
                connectionInfo.close();
                // close runs on the calling thread, while SessionCloser runs on a new thread, so
                // this method returns without waiting for it.
                new Thread(new SessionCloser(connectionInfo, 1)).start();
            }
        } catch (final Exception ex) {
            // Any exception from finishing or closing is shown as a short toast with its message
            // instead of propagating.
            Toast.makeText(game, game.getString(R.string.toast_disconnect_error, ex.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a fresh StreamEncoder over the given stream from the encoder maps in first and second
     * and the ValueEncoder in third, then hands the payload to the encoder registered for Payload.
     */
    public void encodeTo(final Payload payload, final ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        final HashMap map;
        final StreamEncoder streamEncoder = new StreamEncoder(byteArrayOutputStream, map = (HashMap) this.first,
                (HashMap) this.second, (ValueEncoder) this.third);
        // The lookup uses Payload.class itself, not the runtime class of payload; without that
        // entry an EncodingException is thrown and nothing is written.
        final ValueEncoder encoder = (ValueEncoder) map.get(Payload.class);
        if (encoder == null) {
            throw new EncodingException("No encoder for " + String.valueOf(Payload.class));
        }
        encoder.encode(payload, streamEncoder);
    }

    /**
     * Kind 11 builds a CtrDrbg from the block cipher in first and every other kind a HashDrbg from
     * the digest in first; both take the nonce from second and the personalization bytes from
     * third and fix the strength at 256 bits. Each failed check is reported through Failures.
     */
    public DrbgEngine createDrbg(final EntropyProvider entropySource) {
        switch (this.kind) {
            case 11: {
                final BlockCipherEngine cipher = (BlockCipherEngine) this.first;
                final byte[] personalization = (byte[]) this.third;
                final byte[] nonce = (byte[]) this.second;
                final CtrDrbg drbg = new CtrDrbg();
                final Hashtable strengths = DrbgUtils.strengths;
                final String algorithmName = cipher.getAlgorithmName();
                // The cipher's algorithm name must contain '/': the part before it is the key into
                // DrbgUtils.strengths, and without a slash substring throws
                // StringIndexOutOfBoundsException.
                if (256 <= ((Integer) DrbgUtils.strengths.get(algorithmName.substring(0, algorithmName.indexOf("/")))).intValue()) {
                    if (entropySource.entropySize() >= 256) {
                        drbg.strength = 256;
                        drbg.entropySource = entropySource;
                        drbg.cipher = cipher;
                        final byte[] entropy = entropySource.getEntropy();
                        // At least (256 + 7) / 8 = 32 bytes of entropy are needed for 256-bit
                        // strength.
                        if (entropy.length >= (256 + 7) / 8) {
                            // Seed material is the entropy, nonce and personalization joined in
                            // that order.
                            final byte[] seed = AnimationUtil.concatenate(entropy, nonce, personalization);
                            final int blockSize = cipher.blockSize;
                            // The key starts as blockSize zero bytes and the counter block as
                            // blockSize bytes of 0x01 before the seed is mixed in.
                            drbg.key = new byte[blockSize];
                            final byte[] counterBlock = new byte[blockSize];
                            drbg.counterBlock = counterBlock;
                            Arrays.fill(counterBlock, (byte) 1);
                            // update runs with tag 0 and then, for a non-null seed, with tag 1;
                            // the reseed counter starts at 1 afterwards.
                            drbg.update((byte) 0, seed);
                            if (seed != null) {
                                drbg.update((byte) 1, seed);
                            }
                            drbg.reseedCounter = 1L;
                            return drbg;
                        }
                        Failures.invalidState("Insufficient entropy provided by entropy source");
                    } else {
                        Failures.invalidInput("Not enough entropy for security strength required");
                    }
                } else {
                    Failures.invalidInput("Requested security strength is not supported by the derivation function");
                }
                return null;
            }
            default: {
                final Object defaults = HashDrbg.DEFAULT_STATE;
                final DigestEngine digest = (DigestEngine) this.first;
                final byte[] personalization = (byte[]) this.third;
                final byte[] nonce = (byte[]) this.second;
                final HashDrbg drbg = new HashDrbg();
                // Strength and seed length come from the SHA-512 entries of DrbgUtils.strengths
                // and HashDrbg.SEED_LENGTHS.
                if (256 <= ((Integer) DrbgUtils.strengths.get("SHA-512")).intValue()) {
                    if (entropySource.entropySize() >= 256) {
                        drbg.digest = digest;
                        drbg.entropySource = entropySource;
                        drbg.strength = 256;
                        final int seedLength = (Integer) HashDrbg.SEED_LENGTHS.get("SHA-512");
                        drbg.seedLength = seedLength;
                        final byte[] entropy = entropySource.getEntropy();
                        if (entropy.length >= (256 + 7) / 8) {
                            // v is hashDerive over entropy, nonce and personalization, stretched
                            // to seedLength bytes.
                            final byte[] v = DrbgUtils.hashDerive(digest, AnimationUtil.concatenate(entropy, nonce, personalization), seedLength);
                            drbg.v = v;
                            // prefixed is a zero byte followed by v, as a new array starts zeroed;
                            // the constant is hashDerive of it, also seedLength bytes long.
                            final byte[] prefixed = new byte[v.length + 1];
                            System.arraycopy(v, 0, prefixed, 1, v.length);
                            drbg.constant = DrbgUtils.hashDerive(digest, prefixed, seedLength);
                            drbg.reseedCounter = 1L;
                            return drbg;
                        }
                        Failures.invalidState("Insufficient entropy provided by entropy source");
                    } else {
                        Failures.invalidInput("Not enough entropy for security strength required");
                    }
                } else {
                    Failures.invalidInput("Requested security strength is not supported by the derivation function");
                }
                return null;
            }
        }
    }

    /**
     * For a resource reference the list is loaded through ThemeLoader with the Context in first; a
     * missing attribute, a zero id or a null result falls back to the TypedArray's own
     * getColorStateList.
     */
    public ColorStateList getColorStateList(final int n) {
        final TypedArray typedArray = (TypedArray) this.second;
        if (typedArray.hasValue(n)) {
            final int resourceId = typedArray.getResourceId(n, 0);
            if (resourceId != 0) {
                final ColorStateList colorStateList = ThemeLoader.loadColorStateList((Context) this.first, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(n);
    }

    /**
     * Same order as getColorStateList, but a non-zero resource id always returns ThemeLoader's
     * drawable, even when that is null.
     */
    public Drawable getDrawable(final int n) {
        final TypedArray typedArray = (TypedArray) this.second;
        if (typedArray.hasValue(n)) {
            final int resourceId = typedArray.getResourceId(n, 0);
            if (resourceId != 0) {
                return ThemeLoader.getDrawable((Context) this.first, resourceId);
            }
        }
        return typedArray.getDrawable(n);
    }

    /**
     * Unlike getDrawable there is no TypedArray fallback: a missing attribute or a zero resource
     * id returns null. Loading goes through the shared ResourceCache while holding its lock.
     */
    public Drawable getThemedDrawable(final int n) {
        if (((TypedArray) this.second).hasValue(n)) {
            final int resourceId = ((TypedArray) this.second).getResourceId(n, 0);
            if (resourceId != 0) {
                final ResourceCache cache = ResourceCache.getInstance();
                final Context context = (Context) this.first;
                Drawable drawable;
                synchronized (cache) {
                    drawable = cache.loadDrawable(context, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    /**
     * Returns null when the attribute has no resource id or the Context is restricted; otherwise
     * FontLoader loads the font, with n2 and sf passed through unchanged.
     */
    public Typeface loadTypeface(final int n, final int n2, final PolyVector sf) {
        final int resourceId = ((TypedArray) this.second).getResourceId(n, 0);
        if (resourceId != 0) {
            // One TypedValue is created on first use and kept in third, so later calls reuse it
            // instead of allocating.
            if ((TypedValue) this.third == null) {
                this.third = new TypedValue();
            }
            final Context context = (Context) this.first;
            final TypedValue typedValue = (TypedValue) this.third;
            final ThreadLocal cache = FontLoader.CACHE;
            if (!context.isRestricted()) {
                return FontLoader.loadFont(context, resourceId, typedValue, n2, sf, true);
            }
        }
        return null;
    }

    /**
     * Returns the value already stored under s in the SourceValue entries when it fits the
     * requested type; otherwise creates one through the ResolverFactory in second, stores it under
     * s and returns it.
     */
    public ScopedValue resolveBean(final BeanType t, final String s) {
        final SourceValue sourceValue = (SourceValue) this.first;
        final LinkedHashMap map = sourceValue.entries;
        final ScopedValue th = (ScopedValue) map.get(s);
        final Class type = t.type;
        final Map boxedTypes = BeanType.boxedTypes;
        final Number number = (Integer) boxedTypes.get(type);
        // Types listed in BeanType.boxedTypes are matched through Gf163Math.matchesNumber,
        // primitive types against their boxed class, and all others with isInstance, which is
        // false for null, so for those a missing entry leads to creation.
        if (number != null ? Gf163Math.matchesNumber(number.intValue(), th)
                : (type.isPrimitive() ? ThemeLoader.boxedClass(ReflectionFactoryHolder.getKotlinClass(type)) : type).isInstance(th)) {
            return th;
        }
        // The creation attributes carry the Registry from third and the name s under
        // AttributeKey.ID_16.
        final CreationAttributes context = new CreationAttributes((Registry) this.third);
        final AttributeKey key = AttributeKey.ID_16;
        context.attributes.put(key, s);
        final ResolverFactory resolverFactory = (ResolverFactory) this.second;
        ScopedValue created;
        // Older factory implementations lack the newer create methods.
        try {
            created = resolverFactory.create(t, context);
        } catch (final AbstractMethodError abstractMethodError) {
            try {
                created = resolverFactory.createFallback(type, context);
            } catch (final AbstractMethodError abstractMethodError2) {
                created = resolverFactory.createDefault(type);
            }
        }
        // Storing replaces any older entry under s, and the replaced value is closed with
        // closeAll.
        final ScopedValue previous = (ScopedValue) map.put(s, created);
        if (previous != null) {
            previous.closeAll();
        }
        return created;
    }

    /**
     * Works on the array returned by AnimationUtil.copyRange and stores it back in first at the
     * end. Butterfly spans double from 1 to 128 while NttTables.zetas is read downward from index
     * 255 to 1: 128 + 64 + ... + 1 = 255 factors, so zetas[0] is not used here.
     */
    public void forwardTransform() {
        final int[] copyRange = AnimationUtil.copyRange(0, ((int[]) this.first).length, ((int[]) this.first));
        int i = 1;
        int zetaIndex = 256;
        while (i < 256) {
            for (int j = 0; j < 256; j += i + i) {
                final int n = NttTables.zetas[--zetaIndex] * -1;
                for (int k = j; k < j + i; ++k) {
                    final int n2 = copyRange[k];
                    copyRange[k] = copyRange[k + i] + n2;
                    // Each pair (a, b) becomes (a + b, reduce(-zeta * (a - b))); the difference is
                    // written into b first and then multiplied by the negated zeta.
                    copyRange[k + i] = ThemeLoader.montgomeryReduce(n * (long) (copyRange[k + i] = n2 - copyRange[k + i]));
                }
            }
            i <<= 1;
        }
        for (int l = 0; l < 256; ++l) {
            // Every coefficient is finally multiplied by the fixed factor 41978 and reduced.
            copyRange[l] = ThemeLoader.montgomeryReduce(copyRange[l] * 41978L);
        }
        this.first = copyRange;
    }

    /**
     * Returns false only when the value read from first is the same reference as third and there
     * is no parent or the parent is not complete; any other value counts as complete, so the chain
     * is walked upward only while entries still hold their initial value.
     */
    public boolean isComplete() {
        if (((ReadableState) this.first).getValue() == this.third) {
            final PolyState parent = (PolyState) this.second;
            if (parent == null || !parent.isComplete()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Flushes the root node's pending handle when one is set and does nothing otherwise.
     */
    public void flushPending() {
        final FlushHandle pending = ((UiNode) this.first).pending;
        if (pending != null) {
            ((FlushTarget) pending).flush();
        }
    }

    /**
     * Writes into this polynomial the reduced product of the two inputs, coefficient by
     * coefficient; each index is read before it is written, so this may also be one of the inputs.
     */
    public void multiplyPointwise(final PolyState polyState, final PolyState polyState2) {
        for (int i = 0; i < 256; ++i) {
            ((int[]) this.first)[i] = ThemeLoader.montgomeryReduce(((int[]) polyState.first)[i] * ((long) ((int[]) polyState2.first)[i]));
        }
    }

    /**
     * Stores each coefficient, expected in -eta..eta, as eta minus its value so the stored numbers
     * are non-negative: eta 2 uses 3 bits each, 96 bytes from offset n, and eta 4 uses 4 bits
     * each, 128 bytes.
     */
    public void packEta(final int n, final byte[] array) {
        final byte[] array2 = new byte[8];
        final int eta = ((DilithiumParams) this.second).eta;
        int i = 0;
        if (eta == 2) {
            for (int j = 0; j < 32; ++j) {
                final int n2 = j * 8;
                array2[0] = (byte) (eta - ((int[]) this.first)[n2]);
                array2[1] = (byte) (eta - ((int[]) this.first)[n2 + 1]);
                array2[2] = (byte) (eta - ((int[]) this.first)[n2 + 2]);
                array2[3] = (byte) (eta - ((int[]) this.first)[n2 + 3]);
                array2[4] = (byte) (eta - ((int[]) this.first)[n2 + 4]);
                array2[5] = (byte) (eta - ((int[]) this.first)[n2 + 5]);
                array2[6] = (byte) (eta - ((int[]) this.first)[n2 + 6]);
                array2[7] = (byte) (eta - ((int[]) this.first)[n2 + 7]);
                final int n3 = n + j * 3;
                // Eight 3-bit values fill three bytes, with value 2 straddling the first two bytes
                // and value 5 the last two; coefficient -1 is stored as 2 - (-1) = 3, binary 011.
                array[n3] = (byte) (array2[0] | array2[1] << 3 | array2[2] << 6);
                array[n3 + 1] = (byte) (array2[2] >> 2 | array2[3] << 1 | array2[4] << 4 | array2[5] << 7);
                array[n3 + 2] = (byte) (array2[5] >> 1 | array2[6] << 2 | array2[7] << 5);
            }
        }
        else if (eta == 4) {
            while (i < 128) {
                final int n4 = i * 2;
                array2[0] = (byte) (eta - ((int[]) this.first)[n4]);
                array2[1] = (byte) (eta - ((int[]) this.first)[n4 + 1]);
                // Two 4-bit values per byte with the lower index in the low nibble; coefficient -3
                // becomes 7.
                array[n + i] = (byte) (array2[0] | array2[1] << 4);
                ++i;
            }
        }
        else {
            // Any other eta writes nothing and is reported through ErrorReporter.
            ErrorReporter.reportInvalidState("Eta needs to be 2 or 4!");
        }
    }

    /**
     * Reverses packEta, reading 96 bytes for eta 2 or 128 for eta 4 from offset n and turning each
     * stored value t back into eta - t; any other eta leaves the coefficients unchanged.
     */
    public void unpackEta(final int n, final byte[] array) {
        final int eta = ((DilithiumParams) this.second).eta;
        if (eta == 2) {
            for (int i = 0; i < 32; ++i) {
                // Each group of three bytes yields eight 3-bit values, and those that straddle a
                // byte boundary join the high bits of one byte with the low bits of the next.
                final int n2 = n + i * 3;
                final int n3 = i * 8;
                ((int[]) this.first)[n3] = (array[n2] & 0x7);
                ((int[]) this.first)[n3 + 1] = ((array[n2] & 0xFF) >> 3 & 0x7);
                ((int[]) this.first)[n3 + 2] = ((array[n2] & 0xFF) >> 6 | (array[n2 + 1] & 0xFF) << 2 & 0x7);
                ((int[]) this.first)[n3 + 3] = ((array[n2 + 1] & 0xFF) >> 1 & 0x7);
                ((int[]) this.first)[n3 + 4] = ((array[n2 + 1] & 0xFF) >> 4 & 0x7);
                ((int[]) this.first)[n3 + 5] = ((array[n2 + 1] & 0xFF) >> 7 | (array[n2 + 2] & 0xFF) << 1 & 0x7);
                ((int[]) this.first)[n3 + 6] = ((array[n2 + 2] & 0xFF) >> 2 & 0x7);
                ((int[]) this.first)[n3 + 7] = ((array[n2 + 2] & 0xFF) >> 5 & 0x7);
                ((int[]) this.first)[n3] = eta - ((int[]) this.first)[n3];
                ((int[]) this.first)[n3 + 1] = eta - ((int[]) this.first)[n3 + 1];
                ((int[]) this.first)[n3 + 2] = eta - ((int[]) this.first)[n3 + 2];
                ((int[]) this.first)[n3 + 3] = eta - ((int[]) this.first)[n3 + 3];
                ((int[]) this.first)[n3 + 4] = eta - ((int[]) this.first)[n3 + 4];
                ((int[]) this.first)[n3 + 5] = eta - ((int[]) this.first)[n3 + 5];
                ((int[]) this.first)[n3 + 6] = eta - ((int[]) this.first)[n3 + 6];
                ((int[]) this.first)[n3 + 7] = eta - ((int[]) this.first)[n3 + 7];
            }
        }
        else if (eta == 4) {
            // The low nibble gives the even index and the high nibble the odd one; stored 7 with
            // eta 4 gives 4 - 7 = -3.
            for (int j = 0; j < 128; ++j) {
                final int n4 = j * 2;
                ((int[]) this.first)[n4] = (array[n + j] & 0xF);
                ((int[]) this.first)[n4 + 1] = ((array[n + j] & 0xFF) >> 4);
                ((int[]) this.first)[n4] = eta - ((int[]) this.first)[n4];
                ((int[]) this.first)[n4 + 1] = eta - ((int[]) this.first)[n4 + 1];
            }
        }
    }

    /**
     * Butterfly spans halve from 128 to 1 while NttTables.zetas is read upward from index 1 to
     * 255, one factor per block; the array from copyRange is stored back in first at the end.
     */
    public void inverseTransform() {
        final int[] copyRange = AnimationUtil.copyRange(0, ((int[]) this.first).length, ((int[]) this.first));
        int i = 128;
        int zetaIndex = 0;
        while (i > 0) {
            for (int j = 0; j < 256; j += i + i) {
                ++zetaIndex;
                final int n = NttTables.zetas[zetaIndex];
                for (int k = j; k < j + i; ++k) {
                    // Each pair (a, b) becomes (a + t, a - t) with t the reduced product of zeta
                    // and b; the sums themselves are not reduced here.
                    final int montgomeryReduce = ThemeLoader.montgomeryReduce(n * (long) copyRange[k + i]);
                    copyRange[k + i] = copyRange[k] - montgomeryReduce;
                    copyRange[k] += montgomeryReduce;
                }
            }
            i >>>= 1;
        }
        this.first = copyRange;
    }

    /**
     * Releases the TypedArray in second; the attribute getters must not be used on this instance
     * afterwards.
     */
    public void recycle() {
        ((TypedArray) this.second).recycle();
    }

    /**
     * Subtracts the modulus 8380417 once per whole multiple, rounding at 2^22: 8380418 gives
     * (4194304 + 8380418) >> 23 = 1 and becomes 1, while -1 gives 0 and stays -1. The result is
     * congruent to the input modulo 8380417.
     */
    public void reduceCoefficients() {
        for (int i = 0; i < 256; ++i) {
            final int n = ((int[]) this.first)[i];
            ((int[]) this.first)[i] = n - ((1 << 22) + n >> 23) * 8380417;
        }
    }

    /**
     * Schedules a JobInfoSchedulerService job using the Context, EventStore and SchedulerConfig
     * that the kind 14 provider puts in first, second and third. n is the attempt number; b set to
     * true skips the check for an already pending job.
     */
    public void scheduleUpload(final TransportContextFactory tc, final int n, final boolean b) {
        final SchedulerConfig config = (SchedulerConfig) this.third;
        final Context context = (Context) this.first;
        final ComponentName componentName = new ComponentName(context, JobInfoSchedulerService.class);
        final JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The job id is the Adler-32 checksum of the package name, backend name, priority as four
        // big-endian bytes and any extras, cast to int, so the same context always maps to the
        // same id.
        final Adler32 checksum = new Adler32();
        checksum.update(context.getPackageName().getBytes(Charset.forName("UTF-8")));
        final String backendName = tc.backendName;
        checksum.update(backendName.getBytes(Charset.forName("UTF-8")));
        final ByteBuffer buffer = ByteBuffer.allocate(4);
        final Priority priority = tc.priority;
        checksum.update(buffer.putInt(PriorityMapper.toInt(priority)).array());
        final byte[] extras = tc.extras;
        if (extras != null) {
            checksum.update(extras);
        }
        final int jobId = (int) checksum.getValue();
        pending: {
            // Only the first pending job with a matching id is examined; a stored attemptNumber at
            // or above n means that attempt or a later one is already queued, so nothing is
            // scheduled.
            if (!b) {
                final Iterator<JobInfo> iterator = jobScheduler.getAllPendingJobs().iterator();
                JobInfo jobInfo;
                int scheduledAttempt;
                do {
                    if (!iterator.hasNext()) {
                        break pending;
                    }
                    jobInfo = iterator.next();
                    scheduledAttempt = ((BaseBundle) jobInfo.getExtras()).getInt("attemptNumber");
                } while (jobInfo.getId() != jobId);
                if (scheduledAttempt >= n) {
                    MathUtils.warn("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", tc);
                    return;
                }
            }
        }
        // The backend's next request time comes from transport_contexts for this backend and
        // priority; no row means 0.
        final Cursor rawQuery = ((EventStore) this.second).getDatabase()
                .rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
                        new String[] { backendName, String.valueOf(PriorityMapper.toInt(priority)) });
        Long nextRequest;
        try {
            if (rawQuery.moveToNext()) {
                nextRequest = rawQuery.getLong(0);
            } else {
                nextRequest = 0L;
            }
        } finally {
            rawQuery.close();
        }
        final long longValue = nextRequest;
        final JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName);
        // The minimum latency is computed from the priority, that timestamp and the attempt
        // number.
        builder.setMinimumLatency(config.computeDelay(priority, longValue, n));
        final Set flags = ((BackendConfig) config.configs.get(priority)).flags;
        // The required network type is 2 (unmetered) when the priority's flags ask for it and 1
        // (any) otherwise; charging and idle requirements are added only when flagged.
        if (flags.contains(JobConstraint.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(2);
        }
        else {
            builder.setRequiredNetworkType(1);
        }
        if (flags.contains(JobConstraint.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }
        if (flags.contains(JobConstraint.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }
        // Extras record the attempt number, backend name and priority number, plus the extras
        // bytes in Base64 with default flags; the duplicate check above reads attemptNumber back
        // from here.
        final PersistableBundle extras2 = new PersistableBundle();
        ((BaseBundle) extras2).putInt("attemptNumber", n);
        ((BaseBundle) extras2).putString("backendName", backendName);
        ((BaseBundle) extras2).putInt("priority", PriorityMapper.toInt(priority));
        if (extras != null) {
            ((BaseBundle) extras2).putString("extras", Base64.encodeToString(extras, 0));
        }
        builder.setExtras(extras2);
        final Object[] logArgs = { tc, jobId, config.computeDelay(priority, longValue, n), nextRequest, n };
        if (Log.isLoggable(MathUtils.tag("JobInfoScheduler"), 3)) {
            String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                    logArgs);
        }
        // JobScheduler replaces an existing job with the same id, so rescheduling a context
        // overwrites its pending job.
        jobScheduler.schedule(builder.build());
    }

    /**
     * Sends a key event with action byte 3 for each code in order, then posts a SignalSender with
     * the collected flags and the same codes to the main-thread Handler 25 ms later. Returns false
     * without sending when there is no connection or no codes.
     */
    public boolean sendSignals(final short[] array) {
        final ConnectionInfo connectionInfo = (ConnectionInfo) ((SwitchTask) this.second).getValue();
        if (connectionInfo == null || array.length == 0) {
            return false;
        }
        byte b = 0;
        for (final short n : array) {
            connectionInfo.sendKeyEvent(n, (byte) 3, b, (byte) 0);
            // Flags are OR-ed in after each send, so for codes A then B, A goes out with 0 and B
            // with A's flag.
            b |= KeyFlags.flagFor(n);
        }
        ((Handler) this.third).postDelayed(new SignalSender(b, array, connectionInfo), 25L);
        return true;
    }

    /**
     * On the main thread the value goes straight into third without locking. Other threads lock
     * the object in second and either overwrite their slot in the LongKeyArrayMap held by first or
     * install the map from withEntry that adds their thread id.
     */
    public void setValue(final Object o) {
        final long threadId = CoroutineUtils.currentThreadId();
        if (threadId == MainThread.MAIN_THREAD_ID) {
            this.third = o;
            return;
        }
        synchronized (this.second) {
            final LongKeyArrayMap longKeyArrayMap = (LongKeyArrayMap) ((AtomicReference) this.first).get();
            final int indexOfKey = longKeyArrayMap.indexOfKey(threadId);
            if (indexOfKey >= 0) {
                longKeyArrayMap.values[indexOfKey] = o;
                return;
            }
            ((AtomicReference) this.first).set(longKeyArrayMap.withEntry(threadId, o));
        }
    }

    /**
     * Fills this polynomial with 256 coefficients in -eta..eta drawn from SHAKE output over the
     * seed array and the 16-bit nonce n. eta 2 starts with one 136-byte block and eta 4 with two;
     * any other eta is reported and nothing is written.
     */
    public void expandMask(final byte[] array, final short n) {
        final VariantHolder variantHolder = (VariantHolder) this.third;
        final int eta = ((DilithiumParams) this.second).eta;
        final int blocks;
        if (eta == 2) {
            blocks = 1;
        } else {
            if (eta != 4) {
                ErrorReporter.reportInvalidState("Wrong Dilithium Eta!");
                return;
            }
            blocks = 2;
        }
        final ShakeDigest shakeDigest = (ShakeDigest) variantHolder.secondary;
        final int length = blocks * 136;
        final byte[] array2 = new byte[length];
        shakeDigest.reset();
        // The nonce is absorbed as two little-endian bytes: n = 0x0102 gives 0x02 then 0x01.
        final byte[] array3 = {(byte) n, (byte) (n >> 8)};
        shakeDigest.absorb(0, array.length, array);
        shakeDigest.absorb(0, 2, array3);
        shakeDigest.doOutput(0, length, array2);
        // While fewer than 256 coefficients are set, one more 136-byte block is squeezed and
        // decoded into the remaining slots starting at i.
        for (int i = decodeEtaCoefficients(this, 0, 256, array2, length, eta); i < 256;
                i += decodeEtaCoefficients(this, i, 256 - i, array2, 136, eta)) {
            shakeDigest.doOutput(0, 136, array2);
        }
    }

    /**
     * Removes the listener in third from the list stored under the key in second, then stores the
     * list back only while it still has entries; an emptied list is not put back.
     */
    public void removeListener() {
        final MultiMap multiMap = (MultiMap) this.first;
        final String key = (String) this.second;
        final List list = multiMap.getList(key);
        if (list != null) {
            list.remove(this.third);
        }
        final Collection remaining = list;
        if (remaining != null && !remaining.isEmpty()) {
            multiMap.putList(key, list);
        }
    }

    /**
     * Forwards unchanged to the Game in first, as the other plain event callbacks below do.
     */
    @Override
    public void onStatus(final String s, final int n, final int n2) {
        ((Game) this.first).onStatus(s, n, n2);
    }

    @Override
    public void onMessage(final String s) {
        ((Game) this.first).onMessage(s);
    }

    /**
     * Returns third; apply passes it as the first argument to the action.
     */
    @Override
    public Object getValue3() {
        return this.third;
    }

    /**
     * Kind 25 copies deeply: both snapshots and every history entry are cloned into a new kind 25
     * instance, so edits to the copy leave this one unchanged. Other kinds fall back to
     * super.clone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        switch (this.kind) {
            case 25: {
                final StateSnapshot snapshot = (StateSnapshot) ((StateSnapshot) this.first).clone();
                final PolyState copy = new PolyState(25);
                copy.first = snapshot;
                copy.second = (StateSnapshot) ((StateSnapshot) this.second).clone();
                copy.third = new ArrayList<>();
                final ArrayList history = (ArrayList) this.third;
                final int size = history.size();
                for (int i = 0; i < size; i++) {
                    final StateSnapshot entry = (StateSnapshot) history.get(i);
                    ((ArrayList) copy.third).add((StateSnapshot) entry.clone());
                }
                return copy;
            }
            default:
                return super.clone();
        }
    }

    /**
     * Inserts the node at position n under the current node in third.
     */
    @Override
    public void setItem(final int n, final Object o) {
        ((UiNode) this.third).insertAt(n, (UiNode) o);
    }

    /**
     * Saves the current node on the stack in second and makes o current; pop undoes this.
     */
    @Override
    public void push(final Object o) {
        ((ArrayList) this.second).add(this.third);
        this.third = o;
    }

    /**
     * Clears the children of the current node, not of the root.
     */
    @Override
    public void popAll() {
        ((UiNode) this.third).clear();
    }

    @Override
    public void onInsert(final int n, final Object o) {
    }

    /**
     * Kind 14 builds a new kind 0 instance for scheduleUpload from its three providers; kind 16
     * returns the value setValue stored for the calling thread, or null if it has none; every
     * other kind builds an UploadCoordinator.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 14: {
                final Context context = (Context) ((ValueProvider) this.first).get();
                final EventStore dbHelper = (EventStore) ((ValueProvider) this.second).get();
                final SchedulerConfig schedulerConfig = (SchedulerConfig) ((ConstantProvider) this.third).get();
                return new PolyState(context, dbHelper, schedulerConfig, 0);
            }
            case 16: {
                final long threadId = CoroutineUtils.currentThreadId();
                final Object value;
                if (threadId == MainThread.MAIN_THREAD_ID) {
                    value = this.third;
                } else {
                    // Other threads read the current map without taking the lock that setValue
                    // holds.
                    final LongKeyArrayMap longKeyArrayMap = (LongKeyArrayMap) ((AtomicReference) this.first).get();
                    final int indexOfKey = longKeyArrayMap.indexOfKey(threadId);
                    value = indexOfKey >= 0 ? longKeyArrayMap.values[indexOfKey] : null;
                }
                return value;
            }
            default: {
                // The two ConstantProviders are built here with the fixed arguments 13 and 12
                // rather than taken from the slots.
                final ConstantProvider firstClock = new ConstantProvider(13);
                final ConstantProvider secondClock = new ConstantProvider(12);
                final EventStore eventStore = (EventStore) ((ValueProvider) this.first).get();
                final WorkScheduler workScheduler = (WorkScheduler) ((ValueProvider) this.second).get();
                final ClockSource clockSource = (ClockSource) ((ValueProvider) this.third).get();
                return new UploadCoordinator(firstClock, secondClock, eventStore, workScheduler, clockSource);
            }
        }
    }

    @Override
    public void onRange(final int n, final int n2, final int n3) {
        ((UiNode) this.third).setRange(n, n2, n3);
    }

    @Override
    public void onPair(final int n, final int n2) {
        ((UiNode) this.third).removeRange(n, n2);
    }

    /**
     * Refreshes the link state before passing the index on to Game.
     */
    @Override
    public void onIndex(final int n) {
        ((ConnectionInfo) this.third).stateHolder.refresh();
        ((Game) this.second).onIndex(n);
    }

    @Override
    public void onChange(final int n, final int n2) {
        ((Game) this.first).onChange(n, n2);
    }

    @Override
    public void apply(final BinaryAction action, final Object o) {
        action.invoke(this.getValue3(), o);
    }

    @Override
    public void onData(final boolean b, final byte[] array) {
        ((Game) this.first).onData(b, array);
    }

    @Override
    public void onName(final String s) {
        ((Game) this.first).onName(s);
    }

    /**
     * With an endpoint configured and the holder not closed, starts a new generation under the
     * holder's lock: clears the retry count, records the endpoint and stores a fresh status with
     * no error. The onReset calls, publishing and the local probe follow after the lock is
     * released.
     */
    @Override
    public void onStarted() {
        final Endpoint endpoint = ((ConnectionInfo) this.third).config.endpoint;
        // The break leaves only this block, so Game.onStarted and the pending-request check still
        // run when the holder is closed or no endpoint is set.
        reset: {
            if (endpoint != null) {
                final LinkStateHolder holder = ((ConnectionInfo) this.third).stateHolder;
                final List listeners;
                final boolean local;
                final ConnectionStatus status;
                synchronized (holder.lock) {
                    if (holder.closed) {
                        break reset;
                    }
                    listeners = CollectionUtils.toList(holder.listeners);
                    holder.generation += 1L;
                    holder.endpoint = endpoint;
                    holder.retryCount = 0L;
                    local = EndpointUtils.isLocal(endpoint);
                    final long generation = holder.generation;
                    final NoError noError = NoError.INSTANCE;
                    status = holder.status = new ConnectionStatus(local, false, false, generation, noError);
                }
                for (final StatusListener listener : (List<StatusListener>) listeners) {
                    listener.onReset();
                }
                holder.publish(status);
                // A probe is started only for endpoints that EndpointUtils.isLocal accepts.
                if (local) {
                    LinkStateHolder.startProbe(holder);
                }
            }
        }
        ((Game) this.second).onStarted();
        final ConnectionInfo connectionInfo = (ConnectionInfo) this.third;
        final PendingRequest pendingRequest = connectionInfo.config.pendingRequest;
        // A pending privacy request on a cyber base is sent once the session has an id.
        if (pendingRequest != null && (connectionInfo.config.deviceKind == DeviceKind.CYBER_BASE
                && pendingRequest.kind == RequestKind.PRIVACY)) {
            final String sessionId = connectionInfo.config.sessionId;
            if (sessionId != null && !StringBlankUtils.isBlank(sessionId)) {
                // The request is cleared before sending, so a later onStarted does not send it
                // again; without a session id it stays pending.
                connectionInfo.config.pendingRequest = null;
                final Command command = new Command("super_on", null, null, 6);
                connectionInfo.send(new ResultHandler(23), new HostCommandTask(command, 3, connectionInfo));
            }
        }
    }

    @Override
    public void onLevel(final int n) {
        ((Game) this.first).onLevel(n);
    }

    /**
     * Restores the node saved by the matching push; on an empty stack remove(-1) throws
     * IndexOutOfBoundsException.
     */
    @Override
    public void pop() {
        final ArrayList stack = (ArrayList) this.second;
        this.third = stack.remove(stack.size() - 1);
    }

    @Override
    public void onNotice(final String s) {
    }

    @Override
    public void onSignal(final short n, final byte b, final short n2) {
        ((Game) this.first).onSignal(n, b, n2);
    }

    @Override
    public void onTriple(final short n, final short n2, final short n3) {
        ((Game) this.first).onTriple(n, n2, n3);
    }

    /**
     * Kind 4 prints the name and node values as name{a, b}, kind 6 prints the coefficients as [c0,
     * c1, ...], and other kinds use the default form.
     */
    @Override
    public String toString() {
        final int kind = this.kind;
        int i = 0;
        switch (kind) {
            case 4: {
                final StringBuilder sb2 = new StringBuilder(32);
                sb2.append((String) this.first);
                sb2.append('{');
                // Skips the head node that the kind 4 constructor stores in second and starts at
                // the node after it.
                LinkedNode linkedNode = (LinkedNode) ((LinkedNode) this.second).next;
                String s = "";
                while (linkedNode != null) {
                    final Object value = linkedNode.value;
                    sb2.append(s);
                    if (value != null && value.getClass().isArray()) {
                        // Arrays are printed through deepToString on a one-element wrapper with
                        // the outer brackets cut off: int[]{1, 2} gives [[1, 2]] and then [1, 2].
                        final String deepToString = Arrays.deepToString(new Object[] { value });
                        sb2.append(deepToString, 1, deepToString.length() - 1);
                    }
                    else {
                        sb2.append(value);
                    }
                    linkedNode = (LinkedNode) linkedNode.next;
                    s = ", ";
                }
                return sb2.append('}').toString();
            }
            case 6: {
                final StringBuilder sb = new StringBuilder("[");
                while (true) {
                    // The last coefficient gets no trailing separator, and an empty array prints
                    // as [].
                    final int[] coefficients = (int[]) this.first;
                    if (i >= coefficients.length) {
                        return sb.append("]").toString();
                    }
                    sb.append(coefficients[i]);
                    if (i != ((int[]) this.first).length - 1) {
                        sb.append(", ");
                    }
                    i++;
                }
            }
            default: {
                return super.toString();
            }
        }
    }

    @Override
    public void onQuad(final short n, final byte b, final byte b2, final byte b3) {
        ((Game) this.first).onQuad(n, b, b2, b3);
    }

    @Override
    public void onTripleShort(final short n, final short n2, final short n3) {
        ((Game) this.first).onTripleShort(n, n2, n3);
    }

    /**
     * Hands a UiRunnable with the value n, the callback in third, the holder and the TextView to
     * the activity's UI thread.
     */
    @Override
    public void runOnUi(final int n) {
        final ActivityHolder holder = (ActivityHolder) this.first;
        final Activity activity = holder.activity;
        final TextView textView = (TextView) this.second;
        final ProgressCallback callback = (ProgressCallback) this.third;
        activity.runOnUiThread(new UiRunnable(n, callback, holder, textView));
    }

    /**
     * Fills this polynomial with exactly tau coefficients of +1 or -1 and zeros elsewhere, using
     * SHAKE output over the first n bytes of array, read in 136-byte blocks.
     */
    public void expandSeed(final int n, final byte[] array) {
        final byte[] array2 = new byte[136];
        final ShakeDigest shakeDigest = new ShakeDigest(256);
        shakeDigest.absorb(0, n, array);
        shakeDigest.doOutput(0, 136, array2);
        // The first eight bytes supply the sign bits.
        long signs = 0L;
        // The first eight output bytes form 64 sign bits, least significant byte first; one bit is
        // used per placed coefficient.
        for (int i = 0; i < 8; ++i) {
            signs |= (long) (array2[i] & 0xFF) << i * 8;
        }
        for (int j = 0; j < 256; ++j) {
            ((int[]) this.first)[j] = 0;
        }
        int position = 8;
        // index runs from 256 - tau up to 255, one placed coefficient per step; tau 39 gives 39
        // steps.
        int index = 256 - ((DilithiumParams) this.second).tau;
        while (index < 256) {
            int candidate;
            do {
                if (position >= 136) {
                    shakeDigest.doOutput(0, 136, array2);
                    position = 0;
                }
                // A byte above index is rejected and the next one read, squeezing a fresh block
                // once 136 bytes are used, so accepted candidates lie in 0..index.
                candidate = array2[position++] & 0xFF;
            } while (candidate > index);
            final int[] coefficients = (int[]) this.first;
            // The coefficient at candidate moves to index, which is still zero, and candidate gets
            // the new sign, so each step adds one non-zero; when candidate equals index the sign
            // is simply set there.
            coefficients[index] = coefficients[candidate];
            // Sign bit 0 gives 1 - 0 = +1 and bit 1 gives 1 - 2 = -1.
            coefficients[candidate] = (int) (1L - (signs & 1L) * 2L);
            signs >>= 1;
            index++;
        }
    }

    /**
     * Returns true when any coefficient's absolute value reaches n, and true for n above 1047552
     * without reading the coefficients.
     */
    public boolean checkBound(final int n) {
        if (n <= 1047552) {
            for (int i = 0; i < 256; ++i) {
                final int n2 = ((int[]) this.first)[i];
                // Branch-free absolute value: for negative x, x >> 31 is all ones, so x - 2x = -x,
                // and for x >= 0 nothing is subtracted. With x = -5 and n = 5 the test 5 >= 5
                // returns true.
                if (n2 - (n2 >> 31 & n2 * 2) >= n) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * A zeroed 256-coefficient polynomial bound to the given parameters; expandMask squeezes from
     * the holder in third.
     */
    public PolyState(final DilithiumParams params) {
        this.kind = 6;
        this.first = new int[256];
        this.second = params;
        // SHAKE-128 and SHAKE-256 used for sampling
        this.third = new VariantHolder(new ShakeDigest(128), 13, new ShakeDigest(256));
    }

    /**
     * Stores the three slots as given; get uses it with kind 0 to build the instance
     * scheduleUpload works on.
     */
    public PolyState(final Object first, final Object second, final Object third, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 22 gets three empty WeakHashMaps and kind 25 stays empty until clone fills it; every
     * other kind becomes the per-thread store, with an empty map in first and a lock object in
     * second for setValue and get.
     */
    public PolyState(final int kind) {
        this.kind = kind;
        switch (kind) {
            case 22:
                this.first = new WeakHashMap<>();
                this.second = new WeakHashMap<>();
                this.third = new WeakHashMap<>();
                return;
            case 25:
                return;
            default:
                this.first = new AtomicReference<>(AnimationUtil.EMPTY_ENTRIES);
                this.second = new Object();
                return;
        }
    }

    /**
     * Kind 24 setup for resolveBean: the existing entries, the factory and the registry used for
     * creation attributes.
     */
    public PolyState(final SourceValue source, final ResolverFactory factory, final Registry registry) {
        this.kind = 24;
        this.first = source;
        this.second = factory;
        this.third = registry;
    }

    /**
     * Kind 9 setup for buildSettingsUrl, with the host name fixed in third.
     */
    public PolyState(final SettingsSource source, final WorkContext context) {
        this.kind = 9;
        this.first = source;
        this.second = context;
        this.third = "firebase-settings.crashlytics.com";
    }

    /**
     * Kind 2 keeps the callback in first, a CopyOnWriteArrayList in second and an empty HashMap in
     * third.
     */
    public PolyState(final Runnable usbUserPermissionCallback) {
        this.kind = 2;
        this.second = new CopyOnWriteArrayList<>();
        this.third = new HashMap<>();
        this.first = usbUserPermissionCallback;
    }

    /**
     * Kind 18 wraps the TypedArray from obtainStyled; third stays null until loadTypeface needs a
     * TypedValue.
     */
    public PolyState(final Context context, final TypedArray typedArray) {
        this.kind = 18;
        this.first = context;
        this.second = typedArray;
    }

    public PolyState(final Context context, final LocationManager locationManager) {
        this.kind = 20;
        this.third = new LocationState();
        this.first = context;
        this.second = locationManager;
    }

    /**
     * The Handler is bound to the main looper, so the SignalSender posted by sendSignals runs on
     * the main thread.
     */
    public PolyState(final Game game, final SwitchTask connection) {
        this.kind = 17;
        final Handler handler = new Handler(Looper.getMainLooper());
        this.first = game;
        this.second = connection;
        this.third = handler;
    }

    public PolyState(final String name) {
        this.kind = 4;
        // second and third start as the same head node, and toString walks the list from second.
        this.third = this.second = new LinkedNode(19, false);
        this.first = name;
    }

    /**
     * third starts at the entry's initial value, the reference isComplete compares against.
     */
    public PolyState(final StateEntry entry, final PolyState parent) {
        this.kind = 21;
        this.first = entry;
        this.second = parent;
        this.third = entry.initial;
    }

    /**
     * Kind 23 starts with the root as both the saved root in first and the current node in third,
     * with an empty parent stack.
     */
    public PolyState(final UiNode root) {
        this.kind = 23;
        this.first = root;
        this.second = new ArrayList<>();
        this.third = root;
    }

    /**
     * The Game is stored in both first and second: onStarted and onIndex read second, while the
     * other event methods read first.
     */
    public PolyState(final Game game, final ConnectionInfo connectionInfo) {
        this.kind = 5;
        this.second = game;
        this.third = connectionInfo;
        this.first = game;
    }
}
