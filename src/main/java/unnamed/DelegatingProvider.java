/*
 * PropertySource wrapper whose contains, asMap, get and resolve each return the delegate's result
 * unchanged. The KeyIdResolver is held as a field alongside the delegate.
 */
package unnamed;

import java.util.Map;

public final class DelegatingProvider implements PropertySource
{
    public final KeyIdResolver resolver;
    public final PropertySource delegate;

    public DelegatingProvider(PropertySource delegate, KeyIdResolver resolver) {
        this.resolver = resolver;
        this.delegate = delegate;
    }

    @Override
    public final boolean contains(Object paramObject) {
        return this.delegate.contains(paramObject);
    }

    @Override
    public final Map asMap() {
        return this.delegate.asMap();
    }

    @Override
    public final Object get(String paramString) {
        return this.delegate.get(paramString);
    }

    @Override
    public final PolyState resolve(String paramString, BlockingTask paramDispatchTask2) {
        // Both arguments pass straight through, so any blocking or state handling happens in the
        // delegate.
        return this.delegate.resolve(paramString, paramDispatchTask2);
    }
}
