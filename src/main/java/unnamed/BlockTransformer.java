/*
 * Block-wise transform of an EncodeInput into an output byte array.
 */
package unnamed;

public interface BlockTransformer
    {
        void init(EncodeInput parameters);

        int getBlockSize();
        
        void processBlock(EncodeInput input, byte [] output, int blockIndex);
    }
