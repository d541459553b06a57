package unnamed;

public interface lg3 {
    /**
     * Turns obj into its saved form for owner; og3 implements it.
     */
    Object m(yf3 owner, Object obj);
}
