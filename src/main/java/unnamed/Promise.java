package unnamed;

public interface Promise extends ub0
{
    boolean tryFail(final Throwable cause);
    
    void complete(final Object token);
    
    ClientInfo subscribe(final Object value, final Callback callback);
}
