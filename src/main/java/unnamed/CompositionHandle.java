package unnamed;

/**
 * The composition a wrapper holds and hands its content and disposal on to.
 */
public interface CompositionHandle extends DisposableComposition {
}
