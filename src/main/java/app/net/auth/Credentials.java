/*
 * Wraps a pair of two strings, the id first, and classifies the id once at construction as an
 * email, a phone number or a username.
 */
package app.net.auth;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Credentials {
    public final Pair<String, String> credentials;
    public final IdType idType;

    public Credentials(Pair<String, String> credentials) {
        Intrinsics.checkNotNullParameter(credentials, "credentials");
        this.credentials = credentials;
        boolean firstValid = credentials.getFirst().length() > 0;
        boolean secondValid = credentials.getSecond().length() > 0;
        // If either string is empty, the constructor throws IllegalArgumentException.
        if (!firstValid || !secondValid) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }

        String id = credentials.getFirst();
        Intrinsics.checkNotNullParameter(id, "id");
        // An '@' anywhere makes the id EMAIL. Otherwise, more than 8 characters made of an
        // optional leading plus, digits, spaces, parentheses and hyphens make it PHONE; "+1 234
        // 5678" has 11 such characters. Anything else is USERNAME, including the 8-character
        // "12345678".
        this.idType = StringsKt.contains(id, '@', false) ? IdType.EMAIL : id.length() > 8 && id.matches("\\+?[0-9 ()-]+") ? IdType.PHONE : IdType.USERNAME;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public enum IdType {
        USERNAME,
        PHONE,
        EMAIL;
    }
}
