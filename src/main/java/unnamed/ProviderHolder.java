/*
 * Holds one ProvidedInstance in a ValueBox that is created with the singleton; get returns
 * whatever the box holds, cast to ProvidedInstance.
 */
package unnamed;

public final class ProviderHolder implements ValueProvider {
   public static final ProviderHolder INSTANCE;
   public final ValueBox value;

   @Override
   public final Object get() {
      return (ProvidedInstance)this.value.value;
   }

   static {
      ProviderHolder holder = new ProviderHolder();
      INSTANCE = holder;
   }

   public ProviderHolder() {
      ProvidedInstance instance = new ProvidedInstance();
      this.value = new ValueBox(instance);
   }
}
