/*
 * Login outcome for a cancelled attempt, with requiresAuth false and no data.
 */
package app.net.auth;

public final class LoginCancelled extends LoginResult {
    public LoginCancelled() {
        super(false, null);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
