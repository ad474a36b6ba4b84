/*
 * Empty class; GameUrlCallback accepts one in its constructor but does not keep it.
 */
package app.sdk.web;

public class CallbackBase {}
