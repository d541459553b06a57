/*
 * Exposes one shared ContextIntentLauncher instance, which extends BaseProducer.
 */
package unnamed;

public final class ContextIntentLauncher
extends BaseProducer {
    public static final ContextIntentLauncher INSTANCE = new ContextIntentLauncher();
}
