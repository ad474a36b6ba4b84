package app.sdk.listener;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface Host {
}
