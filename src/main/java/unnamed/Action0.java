package unnamed;


/** A task without arguments, run for its effect. */
public interface Action0 {
    Object invoke();
}
