package unnamed;

/** The state of a profile form: its name, its field values, the last error shown, and whether it is being saved. */
public final class ProfileState {
    public final String name;
    public final StateFields fields;
    public final String error;
    public final boolean saving;

    public ProfileState(String name, StateFields fields, String error, boolean saving) {
        // Throws NullPointerException for a null fields, because equals and hashCode call fields
        // without a null check.
        fields.getClass();
        this.name = name;
        this.fields = fields;
        this.error = error;
        this.saving = saving;
    }

    /** A copy with the given values, except that each part whose bit (0 name, 1 fields, 2 error, 3 saving) is set in keep keeps self's. */
    public static ProfileState copy(ProfileState self, String name, StateFields fields, String error, boolean saving, int keep) {
        // Example: keep 5 (bits 0 and 2) keeps self's name and error, and takes the given fields
        // and saving.
        return new ProfileState((keep & 1) != 0 ? self.name : name, (keep & 2) != 0 ? self.fields : fields, (keep & 4) != 0 ? self.error : error, (keep & 8) != 0 ? self.saving : saving);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileState)) {
            return false;
        }
        ProfileState other = (ProfileState) obj;
        return Comparisons.areEqual(name, other.name) && fields.equals(other.fields) && Comparisons.areEqual(error, other.error) && saving == other.saving;
    }

    @Override
    public int hashCode() {
        // Uses the same parts as equals, so equal states hash alike; 1231 and 1237 are Boolean's
        // hash codes for true and false.
        return ((((name == null ? 0 : name.hashCode()) * 31) + fields.hashCode()) * 31 + (error == null ? 0 : error.hashCode())) * 31 + (saving ? 1231 : 1237);
    }
}
