/*
 * Adds nothing to OpenSslSocket and only passes the socket class on to its constructor.
 */
package unnamed;

public final class ClassConstructor extends OpenSslSocket {
   public ClassConstructor(Class socketClass) throws NoSuchMethodException {
      super(socketClass);
   }
}
