/*
 * Kinds of action that an action callback receives as its first argument.
 */
package app.graphics;

public enum ActionType {
    PAGE,
    IMAGE,
    ICON,
    HTTP,
    HTTP_BUILTIN,
    CLOSE_SESSION,
    LOGOUT,
    QUIT,
    APP,
    SMS
}
