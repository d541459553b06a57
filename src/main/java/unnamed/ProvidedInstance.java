package unnamed;

/**
 * The flag group that ProviderHolder and ProvidedInstanceSupplier hand out.
 */
public final class ProvidedInstance {
}
