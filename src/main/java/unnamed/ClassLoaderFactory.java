/*
 * Creates a delegate-last class loader over a dex path with the given parent; prepare does
 * nothing.
 */
package unnamed;

import dalvik.system.DelegateLastClassLoader;

public abstract class ClassLoaderFactory {
  public static void prepare() {}

  public static DelegateLastClassLoader create(ClassLoader delegate, String dexPath) {
    return new DelegateLastClassLoader(dexPath, delegate);
  }
}
