package unnamed;

import java.io.Serializable;

/**
 * Base of compiled lambdas: remembers how many arguments the lambda takes.
 */
public abstract class LambdaBase implements Function3Base, Serializable {
    public final int arity;

    /**
     * arity is the number of arguments the lambda takes; it is not checked.
     */
    public LambdaBase(int arity) {
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }
}
