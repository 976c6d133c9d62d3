/*
 * Property reference for a ChatCommand's concedeInfo property, shared as CONCEDE_INFO; reading it
 * through get casts the receiver to ChatCommand and returns its chat field.
 */
package app.game.board;

import app.net.command.ChatCommand;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

public final class ConcedeInfoProperty extends PropertyReference1Impl {
    public static final KProperty1 CONCEDE_INFO = new ConcedeInfoProperty();

    public ConcedeInfoProperty() {
        super(ChatCommand.class, "concedeInfo", "getConcedeInfo()Lcom/fenbeza/poker/protocol/data/ConcedeInfo;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((ChatCommand) receiver).chat;
    }
}
