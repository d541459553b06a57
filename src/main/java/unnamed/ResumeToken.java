package unnamed;

/**
 * The token a waiter hands back when it agreed to be resumed.
 */
public final class ResumeToken {
    /**
     * One shared instance; its toString gives "<RESUME_TOKEN>".
     */
    public static final ResumeToken RESUME_TOKEN = new ResumeToken("RESUME_TOKEN");

    public final String name;

    public ResumeToken(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + this.name + ">";
    }
}
