/*
 * Picks one ReflectionFactoryBase for the whole process when the class loads: the full
 * implementation if it can be loaded and created, otherwise the plain base class.
 */
package unnamed;

public abstract class ReflectionFactoryHolder {
   public static final ReflectionFactoryBase FACTORY;

   // Uses the full reflection implementation when it is on the classpath.
   static {
      ReflectionFactoryBase factory;
      try {
         factory = (ReflectionFactoryBase)Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
      } catch (IllegalAccessException e) {
         factory = null;
      } catch (InstantiationException e) {
         factory = null;
      } catch (ClassNotFoundException e) {
         factory = null;
      } catch (ClassCastException e) {
         factory = null;
      }

      // Any of the four caught failures leaves factory null and selects the fallback; other
      // throwables propagate out of class initialization.
      if (factory == null) {
         factory = new ReflectionFactoryBase();
      }

      FACTORY = factory;
   }

   public static KotlinClassRef getKotlinClass(Class javaClass) {
      // The factory is only null-checked here; the result is always a new KotlinClassRef wrapping
      // the given class.
      FACTORY.getClass();
      return new KotlinClassRef(javaClass);
   }
}
