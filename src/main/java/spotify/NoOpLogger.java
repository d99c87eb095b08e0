/*
 * Implements both logging interfaces with empty bodies and provides two shared instances, which
 * Log2 uses as its defaults.
 */
package spotify;

public final class NoOpLogger implements LogCallback, ProtocolLogger {

	/**
	 * Assigned to Log2.callback, while INSTANCE is assigned to Log2.logger.
	 */
	public static final NoOpLogger SILENT = new NoOpLogger();

	public static final NoOpLogger INSTANCE = new NoOpLogger();

	@Override
	public void info() {
	}

	@Override
	public void onLog() {
	}

	@Override
	public void debug(String message, Object... parameters) {
	}

	@Override
	public void error(Object... parameters) {
	}

	@Override
	public void warn() {
	}
}
