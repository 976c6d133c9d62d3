/*
 * Serializable contract for session details: blocked and premium flags, name, email, login, token
 * and other strings, and a TypefaceProvider from getSettings.
 */
package app.session;

import app.graphics.TypefaceProvider;

import java.io.Serializable;

public interface SessionData extends Serializable {

	boolean isBlocked();

	String getName();
	String getEmail();
	String getLogin();
	String getToken();
	String getId();
	String getNickname();
	boolean isPremium();
	String getAvatarUrl();
	String getTitle();
	String getVersion();

	TypefaceProvider getSettings();

}
