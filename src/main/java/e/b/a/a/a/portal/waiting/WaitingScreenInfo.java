/*
 * Identifies a waiting screen by a long and a CardPlace. As an Iterable, it yields the lobby
 * screen EMPTY as its only item. LobbyPresenter passes the joined mode's id as the long, so two
 * infos for the same mode and place are equal.
 */
package e.b.a.a.a.portal.waiting;

import app.screen.info.ScreenConstants;
import app.lobby.casual.animation.CardPlace;
import app.screen2.ScreenInfo;
import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WaitingScreenInfo implements ScreenInfo, Iterable<ScreenInfo> {
    /**
     * Every instance iterates over this same single EMPTY entry, whatever its fields hold.
     */
    public final List<ScreenInfo> items = CollectionsKt.listOf(ScreenConstants.EMPTY);
    public final CardPlace place;
    public final long timestamp;

    public WaitingScreenInfo(long timestamp, CardPlace cardPlace) {
        Intrinsics.checkNotNullParameter(cardPlace, "place");
        this.timestamp = timestamp;
        this.place = cardPlace;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof WaitingScreenInfo)) {
            return false;
        }
        WaitingScreenInfo waitingScreenInfo = (WaitingScreenInfo) obj;
        return this.timestamp == waitingScreenInfo.timestamp && this.place == waitingScreenInfo.place;
    }

    public int hashCode() {
        // Combines the two fields that equals compares, with the timestamp's hash weighted by 31,
        // so equal infos hash alike.
        return this.place.hashCode() + (Long.hashCode(this.timestamp) * 31);
    }

    public Iterator<ScreenInfo> iterator() {
        return this.items.iterator();
    }

    public String toString() {
        // Object's toString gives the class name and identity hash, so equal infos can print
        // differently.
        return super.toString();
    }
}
