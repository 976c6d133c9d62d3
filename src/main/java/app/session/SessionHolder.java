/*
 * Exposes a SessionData through its single getter, getSession.
 */
package app.session;

public interface SessionHolder {

	SessionData getSession();

}
