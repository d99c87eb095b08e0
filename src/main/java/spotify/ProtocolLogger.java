/*
 * Logging contract with info, debug, error and warn entry points.
 */
package spotify;

@SuppressWarnings("unused")
public interface ProtocolLogger {
    void info();
    void debug(String message, Object... parameters);
    void error(Object... parameters);
    void warn();
}
