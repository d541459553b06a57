/*
 * Estimates velocity along one axis from up to 20 timestamped samples kept in a ring buffer.
 * addSample overwrites the oldest slot. getVelocity walks back from the newest sample, keeping
 * those that are recent and closely spaced, then applies either a solver fit or an impulse
 * calculation chosen by strategy ordinal. The result is scaled by 1000 and clamped to the given
 * maximum.
 */
package unnamed;

public final class VelocityTracker {
    public int index;
    public final boolean differential;
    public final Strategy strategy;
    /**
     * Fewest samples getVelocity needs before computing anything: 3 for strategy ordinal 0 and 2
     * for ordinal 1; with fewer it returns 0.
     */
    public final int degree;
    public final VelocitySample[] samples;
    /**
     * Buffers that getVelocity refills, newest sample first, on each call.
     */
    public final float[] values;
    public final float[] times;
    public final float[] scratch;

    public VelocityTracker(boolean z, Strategy strategy) {
        this.differential = z;
        this.strategy = strategy;
        if (z) {
            // A differential tracker may not use Lsq2; asking for it fails here.
            if (strategy.equals(Strategy.Lsq2)) {
                Preconditions2.fail("Lsq2 not (yet) supported for differential axes");
                throw null;
            }
        }
        int degree = strategy.ordinal();

        if (degree != 0) {
            if (degree != 1) {
                ErrorReporter.noWhenBranchMatched();
                throw null;
            }
            degree = 2;
        } else {
            degree = 3;
        }
        this.degree = degree;
        this.samples = new VelocitySample[20];
        this.values = new float[20];
        this.times = new float[20];
        this.scratch = new float[3];
    }

    public VelocityTracker() {
        this(false, Strategy.Lsq2);
    }

    public VelocityTracker(int i) {
        this(true, Strategy.Impulse);
    }

    public final void addSample(long j, float f) {
        // Advances before writing, so index always names the newest slot and the first sample
        // lands in slot 1; from the 21st sample on, each new one replaces the oldest, reusing its
        // object.
        int i = (this.index + 1) % 20;
        this.index = i;
        VelocitySample[] velocitySampleArr = this.samples;
        VelocitySample velocitySample = velocitySampleArr[i];
        if (velocitySample == null) {
            VelocitySample velocitySample2 = new VelocitySample();
            velocitySample2.time = j;
            velocitySample2.value = f;
            velocitySampleArr[i] = velocitySample2;
            return;
        }
        velocitySample.time = j;
        velocitySample.value = f;
    }

    public final float getVelocity(float maximumVelocity) {
        float f = 0.0f;
        if (!(maximumVelocity > 0.0f)) {
            Check.warn("maximumVelocity should be a positive value. You specified=" + maximumVelocity);
        }
        int i = this.index;
        VelocitySample[] velocitySampleArr = this.samples;
        VelocitySample velocitySample = velocitySampleArr[i];
        // An empty newest slot means no samples yet, so the velocity stays 0.
        if (velocitySample != null) {
            VelocitySample velocitySample2 = velocitySample;
            int i2 = 0;
            do {
                VelocitySample velocitySample4 = velocitySampleArr[i];
                if (velocitySample4 == null) {
                    break;
                }
                // Ages are measured from the newest sample; the walk stops at an unfilled slot, at
                // a sample older than 100, or at one more than 40 away from its reference sample.
                float age = velocitySample.time - velocitySample4.time;
                float delta = Math.abs(velocitySample4.time - velocitySample2.time);
                // Impulse on non-differential data measures gaps against the newest sample
                velocitySample2 = (this.strategy != Strategy.Lsq2 && !this.differential) ? velocitySample : velocitySample4;
                if (age > 100.0f || delta > 40.0f) {
                    break;
                }
                float[] fArr = this.values;
                fArr[i2] = velocitySample4.value;
                float[] fArr2 = this.times;
                // Times are stored as negative ages, so the newest sample sits at 0 and older ones
                // fall below it.
                fArr2[i2] = -age;
                // Steps backward through the ring, wrapping from slot 0 to slot 19.
                if (i == 0) {
                    i = 20;
                }
                i--;
            } while (++i2 < 20);
            if (i2 < this.degree) {
                f = 0.0f;
            } else {
                int ordinal = this.strategy.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        ErrorReporter.noWhenBranchMatched();
                        return 0.0f;
                    }
                    // Walks sample pairs from oldest to newest. Each pair's rate is the value
                    // change over the time step; on a differential axis it is the newer value over
                    // that step. The energy grows by |rate| times (rate minus the velocity implied
                    // so far), with the first pair's share halved, and the velocity is
                    // sign(E)·sqrt(2|E|). Example: value 0 at time -10 and 10 at time 0 give rate
                    // 1, energy 0.5 and velocity 1, which becomes 1000 after scaling.
                    float[] fArr3 = this.times;
                    float[] fArr4 = this.values;
                    int i3 = i2 - 1;
                    float f2 = fArr3[i3];
                    boolean z = this.differential;
                    float energy = 0.0f;
                    for (int i4 = i3; i4 > 0; i4--) {
                        int i5 = i4 - 1;
                        float f3 = fArr3[i5];
                        // Pairs with equal times are skipped, which avoids dividing by zero.
                        if (f2 != f3) {
                            float f4 = (z ? -fArr4[i5] : fArr4[i4] - fArr4[i5]) / (f2 - f3);
                            float f5 = f4 - (Math.signum(energy) * ((float) Math.sqrt(Math.abs(energy) * 2.0f)));
                            energy += Math.abs(f4) * f5;
                            if (i4 == i3) {
                                energy *= 0.5f;
                            }
                        }
                        f2 = f3;
                    }
                    f = ((float) Math.sqrt(Math.abs(energy) * 2.0f)) * Math.signum(energy);
                } else {
                    // Takes the second value the solver writes into scratch as the rate; if the
                    // solver rejects the input with IllegalArgumentException, the velocity is 0.
                    try {
                        float[] fArr5 = this.scratch;
                        SplineSolver.solve(this.times, this.values, i2, fArr5);
                        f = fArr5[1];
                    } catch (IllegalArgumentException unused) {
                        f = 0.0f;
                    }
                }
                // Turns units per millisecond into units per second when sample times are in
                // milliseconds.
                f *= 1000.0f;
            }
        }
        // Clamp to [-maximumVelocity, maximumVelocity]; zero and NaN give 0
        if (f == 0.0f || Float.isNaN(f)) {
            return 0.0f;
        }
        if (f > 0.0f) {
            return f > maximumVelocity ? maximumVelocity : f;
        }
        return f < -maximumVelocity ? -maximumVelocity : f;
    }
}
