/*
 * Holds the saved locals of a suspended CoroutineRunner.execute call between suspension points. On
 * resume, invokeSuspend stores the incoming result, sets the sign bit of label and calls execute
 * again with this same object.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;

public final class CoroutineRunnerContinuation extends BaseContinuation {
    public CoroutineRunner savedRunner;
    public int label;
    public CoroutineState savedState;
    public Object savedValue;
    public final CoroutineRunner stateMachine;
    public Iterator savedIterator;
    public Serializable savedKey;
    public Object result;
    public Object savedResult;

    public CoroutineRunnerContinuation(CoroutineRunner coroutineRunner, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.stateMachine = coroutineRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 and keeps the lower bits, so the saved step number is still present; for
        // example, a label of 2 becomes Integer.MIN_VALUE | 2.
        this.label |= Integer.MIN_VALUE;
        return this.stateMachine.execute(this);
    }
}
