package unnamed;

/**
 * Configures TLS extensions (SNI, ALPN, session tickets) on the sockets of one TLS provider.
 */
public interface SocketAdapter {
}
