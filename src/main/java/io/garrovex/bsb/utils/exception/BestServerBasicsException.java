package io.garrovex.bsb.utils.exception;

/**
 * The plugin's own checked exception, for failures while loading, saving or registering.
 */
public class BestServerBasicsException extends Exception {

    public BestServerBasicsException(String message) {
        super(message);
    }

    public BestServerBasicsException(Throwable cause) {
        super(cause);
    }

    /**
     * Keep the cause, as Storage does, so the underlying error shows in the trace.
     */
    public BestServerBasicsException(String message, Throwable cause) {
        super(message, cause);
    }
}
