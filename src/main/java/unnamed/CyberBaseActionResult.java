/*
 * Immutable result of an action, holding four nullable fields. It has value equality, a matching
 * hash and a readable toString, so two results with the same fields compare as equal.
 */
package unnamed;

public final class CyberBaseActionResult {
    public final String action;
    public final String message;
    public final String modeBackend;
    public final Long resolvedDisplayId;

    public CyberBaseActionResult(String action, String message, String modeBackend, Long resolvedDisplayId) {
        this.action = action;
        this.message = message;
        this.modeBackend = modeBackend;
        this.resolvedDisplayId = resolvedDisplayId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CyberBaseActionResult)) {
            return false;
        }
        CyberBaseActionResult cyberBaseActionResult = (CyberBaseActionResult) obj;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!EqualityUtils.areEqual(this.action, cyberBaseActionResult.action)) {
            return false;
        }
        if (!EqualityUtils.areEqual(this.message, cyberBaseActionResult.message)) {
            return false;
        }
        if (!EqualityUtils.areEqual(this.modeBackend, cyberBaseActionResult.modeBackend)) {
            return false;
        }
        if (!EqualityUtils.areEqual(this.resolvedDisplayId, cyberBaseActionResult.resolvedDisplayId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // action is handled like the other fields, so a null action adds 0, matching equals.
        int hashCode = (this.action == null ? 0 : this.action.hashCode()) * 31;
        String message = this.message;
        int i = 0;
        // Each field's hash, or 0 if the field is null, is folded in with a multiplier of 31. For
        // example, action "a" (hash 97) with every other field null gives 97·31·31·31 = 2889727.
        int hashCode2 = (hashCode + (message == null ? 0 : message.hashCode())) * 31;
        String modeBackend = this.modeBackend;
        int hashCode3 = (hashCode2 + (modeBackend == null ? 0 : modeBackend.hashCode())) * 31;
        Long resolvedDisplayId = this.resolvedDisplayId;
        if (resolvedDisplayId != null) {
            i = resolvedDisplayId.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public final String toString() {
        // Null fields print as "null", so a result with every field empty still prints all four
        // names.
        return "CyberBaseActionResult(action=" + this.action + ", message=" + this.message + ", modeBackend=" + this.modeBackend + ", resolvedDisplayId=" + this.resolvedDisplayId + ")";
    }
}
