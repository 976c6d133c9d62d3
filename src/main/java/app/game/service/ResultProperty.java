/*
 * A reflective property reference named result whose getter returns the serverInfo field of a
 * ServerInfoResponse receiver. Any other receiver type throws ClassCastException.
 */
package app.game.service;

import app.net.packet.ServerInfoResponse;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

public final class ResultProperty extends PropertyReference1Impl {
    public static final KProperty1 INSTANCE = new ResultProperty();

    public ResultProperty() {
        super(ServerInfoResponse.class, "result", "getResult()Lcom/fenbeza/coreapp/protocol/data/SetOptionResult;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((ServerInfoResponse) receiver).serverInfo;
    }
}
