/*
 * Configures BaseQuery for BoardStateUpdate with PlayInfoMapper, which builds a DoubleRequest from
 * a Long, and PlayInfoAccessor, which reads each update's state field.
 */
package app.game.playinfo;

import android.content.Context;

import app.zalnovio.state.TimedMessage;
import app.net.command.BoardStateUpdate;
import app.query.BaseQuery;

/** Provides queries to get PlayInfo data */
public final class PlayInfoRepository extends BaseQuery<BoardStateUpdate, Long, TimedMessage> {

    public PlayInfoRepository(Context context) {
        super(context, PlayInfoMapper.INSTANCE, BoardStateUpdate.class, PlayInfoAccessor.PLAY_INFO);
    }
}
