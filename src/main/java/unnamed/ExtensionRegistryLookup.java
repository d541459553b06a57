/*
 * Looks up a protobuf extension registry class by name once, when this class loads, and leaves the
 * constant null if that class cannot be found.
 */
package unnamed;

public abstract class ExtensionRegistryLookup {
   public static final Class EXTENSION_REGISTRY_CLASS;

   static {
      Class registryClass = null;
      try {
         registryClass = Class.forName("androidx.datastore.preferences.protobuf.ExtensionRegistry");
      } catch (ClassNotFoundException e) {
         // Optional class; stays null when absent.
      }
      EXTENSION_REGISTRY_CLASS = registryClass;
   }
}
