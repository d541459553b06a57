package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Objects;

/**
 * Base of the brushes (applyTo paints with the brush), beside static helpers of the coroutine
 * context, the composer, the parcel writer and the crypto code.
 */
public abstract class ComposeRuntime {
    /** Marks a removed entry in place until the list is compacted. */
    public static final Object sentinel = new Object();

    public abstract void applyTo(float alpha, long size, PaintWrapper paint);

    public static CoroutineContext2 plus(CoroutineContext2 context, CoroutineContext2 other) {
        return context.plus(other);
    }

    public static CoroutineContext2 plusElement(ContextElement element, CoroutineContext2 other) {
        return plusContext((CoroutineContext2) element, other);
    }

    /** Adds other's elements to context; an element replaces one of context with the same key. */
    public static CoroutineContext2 plusContext(CoroutineContext2 context, CoroutineContext2 other) {
        return CombinedContext.plus(context, other);
    }

    public static ContextElement getElement(ContextElement element, CoroutineContext key) {
        // A single element is its own context, so it answers only for its own key.
        return Objects.equals(element.getKey(), key) ? element : null;
    }

    public static CoroutineContext2 minusElementKey(ContextElement element, CoroutineContext key) {
        // Removing the only element leaves Suspended.INSTANCE; any other key leaves the element as
        // it was.
        return Objects.equals(element.getKey(), key) ? Suspended.INSTANCE : (CoroutineContext2) element;
    }

    public static Object checkNotNull(String message, Object value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** A copy of the key bytes, so later changes to the caller's array do not reach the cipher. */
    public static byte[] wrapKey(byte[] key) {
        return Arrays.copyOf(key, key.length);
    }

    /** The number of non-zero digits in the non-adjacent form of k. */
    public static int getNafWeight(BigInteger k) {
        // Zero has no non-zero digits.
        if (k.signum() == 0) {
            return 0;
        }
        // 3k xor k marks each position where a non-zero digit falls. For example, k = 7 (00111)
        // gives 3k = 21 (10101), and the xor is 10010, so the weight is 2, matching 7 = 8 - 1.
        BigInteger threeK = k.shiftLeft(1).add(k);
        return threeK.xor(k).bitCount();
    }

    /** The remembered composable lambda of this group; its block is refreshed on every pass. */
    public static ComposableFunction composableLambda(int key, Object block, Composer composer) {
        composer.startGroup(key);
        Object remembered = composer.rememberedValue();
        ComposableFunction function;
        // On the first pass the function is created and stored. Later passes keep the same
        // instance and only swap its block, so readers holding it see one object across
        // recompositions.
        if (remembered == EmptyMarker.EMPTY) {
            function = new ComposableFunction(key, true, block);
            composer.updateRememberedValue(function);
        } else {
            function = (ComposableFunction) remembered;
            function.update(block);
        }
        composer.endGroup(false);
        return function;
    }

    public static int beginHeader(Parcel parcel, int id) {
        // All-ones high bits say the size follows in the next int. The 0 is a placeholder that
        // finishHeader overwrites.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        // The payload starts here; finishHeader needs this exact position.
        return parcel.dataPosition();
    }

    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is the placeholder beginHeader wrote. It takes the payload length, then
        // writing resumes at the end.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeIntHeader(Parcel parcel, int id, int size) {
        // A size of 0xFFFF or more cannot share the int with the id, since all ones in the high
        // half mean a long header. For example, size 8 with id 2 becomes 0x00080002.
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    public static void writeBundle(Parcel parcel, int id, Bundle bundle) {
        // A null value writes nothing, not even a header, so the field is absent.
        if (bundle == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeBundle(bundle);
        finishHeader(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        value.writeToParcel(parcel, flags);
        finishHeader(parcel, start);
    }

    public static void writeArray(Parcel parcel, int id, Parcelable[] values, int flags) {
        if (values == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        // The count comes first. Each entry then writes 0 for null, or a size int that starts as 1
        // and is overwritten with the byte length of the entry.
        parcel.writeInt(values.length);
        for (Parcelable value : values) {
            if (value == null) {
                parcel.writeInt(0);
                continue;
            }
            int sizePosition = parcel.dataPosition();
            parcel.writeInt(1);
            int itemStart = parcel.dataPosition();
            value.writeToParcel(parcel, flags);
            int itemEnd = parcel.dataPosition();
            parcel.setDataPosition(sizePosition);
            parcel.writeInt(itemEnd - itemStart);
            parcel.setDataPosition(itemEnd);
        }
        finishHeader(parcel, start);
    }
}
