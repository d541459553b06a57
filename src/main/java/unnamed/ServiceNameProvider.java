/*
 * Contract for supplying a service name string on request.
 */
package unnamed;

public interface ServiceNameProvider {
    String getServiceName();
}
