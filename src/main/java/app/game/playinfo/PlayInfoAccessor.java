/*
 * Kotlin property reference whose get reads the state field of a BoardStateUpdate. The shared
 * PLAY_INFO instance is handed to PlayInfoRepository to pick that value from each update.
 */
package app.game.playinfo;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

import app.net.command.BoardStateUpdate;

public final class PlayInfoAccessor extends PropertyReference1Impl {

    public static final KProperty1 PLAY_INFO = new PlayInfoAccessor();

    public PlayInfoAccessor() {
        super(BoardStateUpdate.class, "playInfo", "getPlayInfo()Lcom/fenbeza/zalnovio/protocol/data/PlayInfo;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((BoardStateUpdate) receiver).state;
    }
}
