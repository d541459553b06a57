package unnamed;

import java.util.Objects;

/** A Firebase installation as persisted: its id (fid), registration status, tokens and their times, and the last error. */
public final class Installation {
    public final String fid;
    public final int status;
    public final String authToken;
    public final String refreshToken;
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;
    public final String fisError;

    public Installation(String fid, int status, String authToken, String refreshToken, long expiresInSecs,
            long tokenCreationEpochInSecs, String fisError) {
        this.fid = fid;
        this.status = status;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Installation)) {
            return false;
        }
        Installation that = (Installation) other;
        // This compares all seven fields, tokens included, and must stay in step with hashCode.
        return status == that.status && expiresInSecs == that.expiresInSecs
                && tokenCreationEpochInSecs == that.tokenCreationEpochInSecs && Objects.equals(fid, that.fid)
                && Objects.equals(authToken, that.authToken) && Objects.equals(refreshToken, that.refreshToken)
                && Objects.equals(fisError, that.fisError);
    }

    @Override
    public int hashCode() {
        // It hashes the same fields as equals, so equal installations hash alike.
        return Objects.hash(fid, status, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, fisError);
    }

    @Override
    public String toString() {
        // authToken and refreshToken are left out, so the tokens never appear in logs built from
        // this string.
        return "Installation{fid=" + fid + ", status=" + status + ", expiresInSecs=" + expiresInSecs
                + ", tokenCreationEpochInSecs=" + tokenCreationEpochInSecs + ", fisError=" + fisError + "}";
    }
}
