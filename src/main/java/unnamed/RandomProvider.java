/*
 * Produces a KeyPairResult from one of two engines chosen by variant, each built with the
 * SecureRandom that init stored. init has to run before create, because the random field stays
 * null until init sets it.
 */
package unnamed;

import java.security.SecureRandom;

/**
 * Creates one of two engines, seeded with the SecureRandom taken from the init parameters.
 */
public final class RandomProvider implements Provider {

    public final int variant;
    public SecureRandom random;

    public RandomProvider(int variant) {
        this.variant = variant;
    }

    public final KeyPairResult create() {
        // Variant 0 uses Engine0, and every other value uses Engine1.
        switch (this.variant) {
            case 0: {
                Engine0 d0 = new Engine0(this.random);
                Parameters0 params0 = d0.build();
                return new KeyPairResult(params0, 14, d0);
            }
            default: {
                Engine1 d1 = new Engine1(this.random);
                Parameters1 params1 = d1.build();
                return new KeyPairResult(params1, 14, d1);
            }
        }
    }

    public final void init(InitParams initParams) {
        switch (this.variant) {
            case 0:
                this.random = initParams.random;
                // Only triggers SecureRandomProvider.holder. The value it returns is not used.
                SecureRandomProvider.holder.get();
                return;
            default:
                this.random = initParams.random;
                SecureRandomProvider.holder.get();
                return;
        }
    }
}
