package unnamed;

/** A library name and its version, as reported in the user agent. */
public final class ServiceResult {
    public final String libraryName;
    public final String version;

    /**
     * Both parts are required and checked here, so equals and hashCode never meet null.
     */
    public ServiceResult(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.libraryName = libraryName;
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ServiceResult)) {
            return false;
        }
        ServiceResult other = (ServiceResult) o;
        return libraryName.equals(other.libraryName) && version.equals(other.version);
    }

    @Override
    public int hashCode() {
        // Mixes the two string hashes with the odd multiplier 1000003, so swapping name and
        // version usually changes the hash.
        return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
    }
}
