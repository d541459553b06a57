package unnamed;

public abstract class SessionBase {
    public final SessionContext context;

    public SessionBase(SessionContext context) {
        this.context = context;
    }
}
