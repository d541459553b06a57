package unnamed;

/** Event handed to a state collector: an emitter to run or a finished notice. */
public interface StateEvent {
}
