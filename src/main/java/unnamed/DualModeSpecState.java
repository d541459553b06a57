/*
 * Works in one of two modes fixed by the constructor. Mode 1 keeps the given supplier and uses a
 * tag object as the equality test of each provided value; mode 0 wraps a callback in a
 * CallbackState and returns that as its state instead of the base state.
 */
package unnamed;

public final class DualModeSpecState extends StateHolder {
   /**
    * Set only by the constructors: 1 for the supplier form, 0 for the callback form.
    */
   public final int mode;
   public final Object payload;

   public DualModeSpecState(ValueSupplier2 supplier) {
      super(supplier);
      this.mode = 1;
      this.payload = LaunchPolicy.TAG_14;
   }

   @Override
   public final ProvidedValue createRequest(Object value) {
      int mode = this.mode;
      boolean isNull = true;
      // Both branches flag a null value the same way; only the equality test passed on differs,
      // none in mode 0 and the tag in mode 1.
      switch (mode) {
         case 0:
            if (value != null) {
               isNull = false;
            }

            return new ProvidedValue(this, value, isNull, (EqualityTest)null, true);
         default:
            if (value != null) {
               isNull = false;
            }

            return new ProvidedValue(this, value, isNull, (EqualityTest)this.payload, true);
      }
   }

   @Override
   public PropagatedState getState() {
      switch (this.mode) {
         case 0:
            return (CallbackState)this.payload;
         default:
            return super.getState();
      }
   }

   public DualModeSpecState(Callback callback) {
      super(SpecDefaults.DEFAULT_SUPPLIER);
      this.mode = 0;
      this.payload = new CallbackState(callback);
   }
}
