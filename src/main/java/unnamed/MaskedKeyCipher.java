/*
 * Derives a per-IV key before initialising the parent GostKeyWrapEngine. For each of eight IV
 * bytes it sums the key words that byte selects, turns the two sums into a round IV and encrypts
 * the 32-byte key in place under itself. The resulting key, wrapped again with the original mask
 * when there was one, goes to super.init together with the original IV.
 */
package unnamed;

public final class MaskedKeyCipher extends GostKeyWrapEngine {
   public MaskedKeyCipher(int type) {
      super();
   }

   @Override
   public final void init(boolean forEncryption, EncodeInput params) {
      // A ParametersWithRandom wrapper is unwrapped. The inner value must be a KeyWithIv whose IV
      // has at least eight bytes and whose key has at least 32.
      KeyWithIv keyWithIv = (KeyWithIv)(params instanceof ParametersWithRandom ? ((ParametersWithRandom)params).parameters : params);
      EncodeInput keyParams = keyWithIv.key;
      byte[] iv = keyWithIv.iv;
      PayloadHeader keyHolder;
      byte[] mask;
      if (keyParams instanceof MaskedKeyParams) {
         MaskedKeyParams masked = (MaskedKeyParams)keyParams;
         keyHolder = (PayloadHeader)masked.key;
         mask = masked.mask;
      } else {
         keyHolder = (PayloadHeader)keyParams;
         mask = null;
      }

      byte[] key = keyHolder.data;

      // Each round sums the key words selected by one IV byte and re-encrypts the key with them
      for(int round = 0; round != 8; ++round) {
         int selectedSum = 0;
         int otherSum = 0;

         for(int word = 0; word != 8; ++word) {
            int value = Comparisons.readInt(word * 4, key);
            // Bit number word of iv[round] routes that word into selectedSum. For example,
            // iv[round] = 0x05 sends words 0 and 2 there and the other six to otherSum; int
            // addition wraps on overflow.
            if ((1 << word & iv[round]) != 0) {
               selectedSum += value;
            } else {
               otherSum += value;
            }
         }

         byte[] roundIv = new byte[8];
         Comparisons.writeInt(selectedSum, 0, roundIv);
         Comparisons.writeInt(otherSum, 4, roundIv);
         CipherEngine engine = new CipherEngine();
         KeyRefreshingCipher cipher = new KeyRefreshingCipher(engine);
         // The round key wraps the current key bytes, so each round is keyed by the previous
         // round's output.
         PayloadHeader roundKey = new PayloadHeader(key);
         MaskedKeyParams roundParams = new MaskedKeyParams(roundKey, mask);
         cipher.init(true, new KeySlice(roundParams, roundIv, 0, 8));
         cipher.processBlock(0, 0, key, key);
         cipher.processBlock(8, 8, key, key);
         cipher.processBlock(16, 16, key, key);
         cipher.processBlock(24, 24, key, key);
      }

      PayloadHeader diversifiedKey = new PayloadHeader(key);
      if (mask != null) {
         MaskedKeyParams maskedKey = new MaskedKeyParams(diversifiedKey, mask);
         super.init(forEncryption, new KeyWithIv(maskedKey, iv));
         return;
      }

      super.init(forEncryption, new KeyWithIv(diversifiedKey, iv));
   }
}
