package unnamed;

import android.content.IntentFilter;

import java.util.HashSet;

/** What both mDNS discovery agents share: the set of host addresses published so far, and no receiver, id pairs, ranges or transport. */
public abstract class DiscoveryAgent extends ReceiverHelper {
    public DiscoveryAgent(PreferenceHolder preferenceHolder) {
        super(preferenceHolder);
    }

    /** Forgets the hosts published so far, so that they are published again when they next answer. */
    @Override
    public void reset() {
        // state is the shared HashSet and also its own lock. Every read or write must synchronize
        // on it, as reset and size do.
        synchronized ((HashSet) this.state) {
            ((HashSet) this.state).clear();
        }
    }

    /** Number of distinct host addresses published. */
    @Override
    public int size() {
        synchronized ((HashSet) this.state) {
            return ((HashSet) this.state).size();
        }
    }

    /**
     * release and close both only stop discovery. Neither clears the published set, so only reset
     * makes hosts publish again.
     */
    @Override
    public void release() {
        stopDiscovery();
    }

    @Override
    public void close() {
        stopDiscovery();
    }

    /**
     * The overrides below throw instead of returning empty values. Reaching any of them through
     * ReceiverHelper fails immediately.
     */
    @Override
    public IntentFilter createFilter() {
        throw new UnsupportedOperationException("discovery agents register no broadcast receiver");
    }

    @Override
    public int[] getIds(int i) {
        throw new UnsupportedOperationException("discovery agents hold no id pairs");
    }

    @Override
    public int[] getValues(int i) {
        throw new UnsupportedOperationException("discovery agents hold no id pairs");
    }

    @Override
    public void saveRanges(long[] destStart, long[] destEnd) {
        throw new UnsupportedOperationException("discovery agents hold no ranges");
    }

    @Override
    public void restoreRanges(long[] srcStart, long[] srcEnd) {
        throw new UnsupportedOperationException("discovery agents hold no ranges");
    }

    @Override
    public String readString() {
        throw new UnsupportedOperationException("discovery agents read no transport");
    }
}
