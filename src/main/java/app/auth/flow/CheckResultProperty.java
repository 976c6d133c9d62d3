/*
 * Exposes the info field of a UsernamePacket as a Kotlin property reference named result;
 * UsernameCheckCache passes its shared instance to BaseQuery.
 */
package app.auth.flow;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

import app.net.packet.UsernamePacket;

public final class CheckResultProperty extends PropertyReference1Impl {
    public static final KProperty1 resultProperty = new CheckResultProperty();

    @Override
    public Object get(Object obj) {
        // The cast throws ClassCastException for anything but a UsernamePacket.
        return ((UsernamePacket) obj).info;
    }

    public CheckResultProperty() {
        super(UsernamePacket.class, "result", "getResult()Lcom/fenbeza/coreapp/protocol/data/CheckUsernameResult;", 0);
    }
}
