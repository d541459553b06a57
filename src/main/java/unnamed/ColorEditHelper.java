package unnamed;

import android.graphics.Matrix;

/**
 * Static helpers merged into one class: little-endian limb reads and writes for the field
 * arithmetic, 4x4 matrix helpers, size formatting and ripple radius.
 */
public final class ColorEditHelper {
    private ColorEditHelper() {}

    public static int readInt24(int offset, byte[] bytes) {
        // Masking each byte stops sign extension: bytes 01 02 03 read as 0x030201.
        return (bytes[offset] & 0xff) | (bytes[offset + 1] & 0xff) << 8 | (bytes[offset + 2] & 0xff) << 16;
    }

    public static int readInt32(int offset, byte[] bytes) {
        // The top byte needs no mask: shifting by 24 drops its sign-extended bits.
        return (bytes[offset] & 0xff) | (bytes[offset + 1] & 0xff) << 8 | (bytes[offset + 2] & 0xff) << 16
                | bytes[offset + 3] << 24;
    }

    public static void writeInt56(int offset, long value, byte[] bytes) {
        // Only the low 7 bytes of value are written, least significant first; bits 56 to 63 are
        // dropped.
        for (int i = 0; i < 7; i++) {
            bytes[offset + i] = (byte) (value >>> (i * 8));
        }
    }

    /**
     * Reads count little-endian 32-bit words from the start of data into output.
     */
    public static void decodeWords(int count, byte[] data, int[] output) {
        for (int i = 0; i < count; i++) {
            // data must hold at least count * 4 bytes and output at least count entries.
            output[i] = readInt32(i * 4, data);
        }
    }

    /**
     * Sets a 4x4 matrix (row-major, points as row vectors) from an Android 3x3 matrix.
     */
    public static void setFromMatrix(float[] out, Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        // The 3x3 column-vector matrix is transposed into the row-vector 4x4, with z left as
        // identity; translation lands in out[12] and out[13].
        out[0] = v[Matrix.MSCALE_X];
        out[1] = v[Matrix.MSKEW_Y];
        out[2] = 0.0f;
        out[3] = v[Matrix.MPERSP_0];
        out[4] = v[Matrix.MSKEW_X];
        out[5] = v[Matrix.MSCALE_Y];
        out[6] = 0.0f;
        out[7] = v[Matrix.MPERSP_1];
        out[8] = 0.0f;
        out[9] = 0.0f;
        out[10] = 1.0f;
        out[11] = 0.0f;
        out[12] = v[Matrix.MTRANS_X];
        out[13] = v[Matrix.MTRANS_Y];
        out[14] = 0.0f;
        out[15] = v[Matrix.MPERSP_2];
    }

    /**
     * Pre-concatenates other onto matrix: matrix becomes other x matrix.
     */
    public static void concat(float[] matrix, float[] other) {
        // The product goes to a scratch array first, since matrix is still read while the result
        // is built.
        float[] result = new float[16];
        for (int row = 0; row < 4; row++) {
            for (int column = 0; column < 4; column++) {
                float sum = 0.0f;
                for (int k = 0; k < 4; k++) {
                    sum += other[row * 4 + k] * matrix[k * 4 + column];
                }
                result[row * 4 + column] = sum;
            }
        }
        System.arraycopy(result, 0, matrix, 0, 16);
    }

    /**
     * Formats a float with one decimal, as sizes print it.
     */
    public static String formatFloat(float value) {
        if (Float.isNaN(value)) {
            return "NaN";
        }
        if (Float.isInfinite(value)) {
            return value < 0.0f ? "-Infinity" : "Infinity";
        }
        float shifted = value * 10.0f;
        // Rounds half up for positives: 1.25 gives 12.5, then 13 and 1.3. For negatives the cast
        // truncates toward zero and the fraction is negative, so -1.26 gives -1.2.
        int whole = (int) shifted;
        if (shifted - whole >= 0.5f) {
            whole++;
        }
        float rounded = whole / 10.0f;
        // Float.toString keeps at least one decimal, as in 3.0.
        return Float.toString(rounded);
    }

    /**
     * The radius that reaches the corners of the size; a bounded ripple reaches 10dp further.
     */
    public static float computeRadius(Density density, boolean bounded, long packedSize) {
        // The high 32 bits hold the width's float bits, the low 32 the height's.
        float width = Float.intBitsToFloat((int) (packedSize >> 32));
        float height = Float.intBitsToFloat((int) (packedSize & 0xFFFFFFFFL));
        // Half the diagonal: a 60 by 80 size gives 50.
        float radius = (float) Math.sqrt(width * width + height * height) / 2.0f;
        return bounded ? radius + density.toPx(10.0f) : radius;
    }
}
