/*
 * Empty settings type that AndroidEventBusSupport stores next to its logger.
 */
package app.logging;

public class LogSettings {}
