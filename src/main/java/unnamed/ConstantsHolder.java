/*
 * Shares one SwitchProvider constant, built with selector 11, with every implementer.
 */
package unnamed;

public interface ConstantsHolder {
   SwitchProvider IDLE_PROVIDER = new SwitchProvider(11);
}
