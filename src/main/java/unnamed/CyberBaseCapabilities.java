/*
 * Holds seven independent yes/no capability flags as an immutable value with field-by-field
 * equality. The no-argument constructor sets every flag to false, and equals, hashCode and
 * toString all cover the same seven fields in declaration order.
 */
package unnamed;

public final class CyberBaseCapabilities {
    public final boolean canvasReconfig;
    public final boolean windowFollow;
    public final boolean hostRestart;
    public final boolean appLauncher;
    public final boolean terminal;
    public final boolean codexMicro;
    public final boolean atomicTargetV1;

    public CyberBaseCapabilities(boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, boolean z7) {
        this.canvasReconfig = z;
        this.windowFollow = z2;
        this.hostRestart = z3;
        this.appLauncher = z4;
        this.terminal = z5;
        this.codexMicro = z6;
        this.atomicTargetV1 = z7;
    }

    public CyberBaseCapabilities() {
        this(false, false, false, false, false, false, false);
    }

    /**
     * Equal only when all seven flags match, checked one by one in declaration order; null or any
     * other type gives false.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CyberBaseCapabilities)) {
            return false;
        }
        CyberBaseCapabilities cyberBaseCapabilities = (CyberBaseCapabilities) other;
        if (this.canvasReconfig != cyberBaseCapabilities.canvasReconfig) {
            return false;
        }
        if (this.windowFollow != cyberBaseCapabilities.windowFollow) {
            return false;
        }
        if (this.hostRestart != cyberBaseCapabilities.hostRestart) {
            return false;
        }
        if (this.appLauncher != cyberBaseCapabilities.appLauncher) {
            return false;
        }
        if (this.terminal != cyberBaseCapabilities.terminal) {
            return false;
        }
        if (this.codexMicro != cyberBaseCapabilities.codexMicro) {
            return false;
        }
        if (this.atomicTargetV1 == cyberBaseCapabilities.atomicTargetV1) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the flags in declaration order as h = h * 31 + b, where b is 1231 for true and
        // 1237 for false, the same numbers Boolean.hashCode uses; equal values therefore share a
        // hash.
        return ((((((((((((this.canvasReconfig ? 1231 : 1237) * 31) + (this.windowFollow ? 1231 : 1237)) * 31) + (this.hostRestart ? 1231 : 1237)) * 31) + (this.appLauncher ? 1231 : 1237)) * 31) + (this.terminal ? 1231 : 1237)) * 31) + (this.codexMicro ? 1231 : 1237)) * 31) + (this.atomicTargetV1 ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // Prints every flag by name, canvasReconfig first and atomicTargetV1 last, then a closing
        // parenthesis; the helper calls are handed the values and labels in that same order.
        StringBuilder sb = new StringBuilder("CyberBaseCapabilities(canvasReconfig=");
        sb.append(this.canvasReconfig);
        sb.append(", windowFollow=");
        sb.append(this.windowFollow);
        sb.append(", hostRestart=");
        DensityConversions.appendField(sb, this.hostRestart, ", appLauncher=", this.appLauncher, ", terminal=");
        DensityConversions.appendField(sb, this.terminal, ", codexMicro=", this.codexMicro, ", atomicTargetV1=");
        return BitUtils.appendWithSuffix(sb, this.atomicTargetV1, ")");
    }
}
