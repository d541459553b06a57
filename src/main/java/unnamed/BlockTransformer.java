package unnamed;

public interface BlockTransformer
    {
        /**
         * The cipher is initialised with its parameters before any block is processed.
         */
        void init(BlockParams parameters);

        int getBlockSize();
        
        void processBlock(BlockParams input, byte [] output, int blockIndex);
    }
