/*
 * Deterministic random byte generator built on a block cipher run in counter mode, with a 32-byte
 * key and a 16-byte counter. The constructor turns the seed into exactly 48 bytes, stretching
 * short seeds with digest output, and passes them to drbgUpdate to set the first key and counter.
 * nextBytes encrypts successive counter values into the output, then calls drbgUpdate with no data
 * so the state that produced those bytes is replaced. Each encryptBlock call builds a fresh cipher
 * engine from the key it is given.
 */
package unnamed;

import java.security.SecureRandom;

public final class CtrDrbgRandom
extends SecureRandom {
    public final byte[] counter;
    public final byte[] key;

    public CtrDrbgRandom(byte[] seed, HashDigest digest) {
        byte[] seedMaterial;
        // Short seeds get digest output appended; e.g. a 16-byte seed with a 32-byte digest needs
        // 32 more bytes, exactly one digest block, so the material is seed followed by H(seed).
        if (seed.length < 48) {
            // Stretch the seed with digest output up to 48 bytes
            int remaining = 48 - seed.length;
            int digestSize = digest.getDigestSize();
            digest.update(seed, 0, seed.length);
            byte[] block = new byte[digestSize];
            digest.doFinal(block, 0);
            seedMaterial = block;
            if (remaining != digestSize) {
                if (remaining < digestSize) {
                    seedMaterial = AnimationUtil.copyOf(remaining, block);
                } else {
                    byte[] stretched = AnimationUtil.copyOf(digestSize, block);
                    remaining -= digestSize;
                    // Each further block is the digest of the previous block, chaining H(seed),
                    // H(H(seed)) and so on, while at least digestSize bytes are still needed.
                    while (remaining >= digestSize) {
                        digest.update(block, 0, digestSize);
                        block = new byte[digestSize];
                        digest.doFinal(block, 0);
                        stretched = AnimationUtil.concatenate(stretched, block);
                        remaining -= digestSize;
                    }
                    seedMaterial = stretched;
                    if (remaining > 0) {
                        digest.update(block, 0, digestSize);
                        byte[] lastBlock = new byte[digestSize];
                        digest.doFinal(lastBlock, 0);
                        int length = stretched.length;
                        seedMaterial = AnimationUtil.copyOf(length + remaining, stretched);
                        System.arraycopy(lastBlock, 0, seedMaterial, length, remaining);
                    }
                }
            }
            // Seed plus material here covers at least 48 bytes, and only the first 48 are kept as
            // seed material.
            seed = AnimationUtil.concatenate(seed, seedMaterial);
            seedMaterial = new byte[48];
            System.arraycopy(seed, 0, seedMaterial, 0, seedMaterial.length);
        } else {
            seedMaterial = new byte[48];
            System.arraycopy(seed, 0, seedMaterial, 0, seedMaterial.length);
        }
        this.key = new byte[32];
        this.counter = new byte[16];
        CtrDrbgRandom.drbgUpdate(seedMaterial, this.key, this.counter);
    }

    /**
     * Advances the counter three times, encrypting each value into a 48-byte buffer, XORs in 48
     * bytes of providedData when given, then splits the buffer: bytes 0-31 become the new key and
     * bytes 32-47 the new counter. providedData must hold at least 48 bytes.
     */
    public static void drbgUpdate(byte[] providedData, byte[] key, byte[] counter) {
        byte[] temp = new byte[48];
        for (int i = 0; i < 3; ++i) {
            // Big-endian increment: a 0xFF byte wraps to 0 and carries left, so ...00 FF becomes
            // ...01 00, and an all-0xFF counter wraps to all zero.
            for (int j = 15; j >= 0; --j) {
                if ((counter[j] & 0xFF) == 255) {
                    counter[j] = 0;
                    continue;
                }
                counter[j] = (byte)(counter[j] + 1);
                break;
            }
            CtrDrbgRandom.encryptBlock(key, counter, temp, i * 16);
        }
        if (providedData != null) {
            for (int k = 0; k < 48; ++k) {
                temp[k] = (byte)(temp[k] ^ providedData[k]);
            }
        }
        System.arraycopy(temp, 0, key, 0, key.length);
        System.arraycopy(temp, 32, counter, 0, counter.length);
    }

    public static void encryptBlock(byte[] key, byte[] input, byte[] output, int outputOffset) {
        try {
            BlockCipherEngine engine = new BlockCipherEngine();
            engine.init(true, new PayloadHeader(key));
            // Encrypts input in 16-byte steps into output starting at outputOffset; callers pass
            // the 16-byte counter, so one block is written.
            for (int i = 0; i != input.length; i += 16) {
                engine.processBlock(i, outputOffset + i, input, output);
            }
            return;
        }
        catch (Throwable throwable) {
            // Any cipher failure, runtime errors included, surfaces as IllegalStateException with
            // the cause kept.
            throw new IllegalStateException("drbg failure: " + throwable.getMessage(), throwable);
        }
    }

    @Override
    public final void nextBytes(byte[] bytes) {
        int remaining = bytes.length;
        int offset = 0;
        byte[] block = new byte[16];
        // Each pass fills one 16-byte block; e.g. 20 requested bytes take two counter values,
        // copying 16 and then 4 bytes, and the other 12 bytes of the second block are dropped.
        do {
            if (remaining <= 0) {
                // Runs even for an empty array, so every call changes the key and counter.
                CtrDrbgRandom.drbgUpdate(null, this.key, this.counter);
                return;
            }
            for (int i = this.counter.length - 1; i >= 0; --i) {
                if ((this.counter[i] & 0xFF) == 255) {
                    this.counter[i] = 0;
                    continue;
                }
                byte[] counter = this.counter;
                counter[i] = (byte)(counter[i] + 1);
                break;
            }
            CtrDrbgRandom.encryptBlock(this.key, this.counter, block, 0);
            if (remaining > 15) {
                System.arraycopy(block, 0, bytes, offset, 16);
                offset += 16;
                remaining -= 16;
                continue;
            }
            System.arraycopy(block, 0, bytes, offset, remaining);
            remaining = 0;
        } while (true);
    }
}
