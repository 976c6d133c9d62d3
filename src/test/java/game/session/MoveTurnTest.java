/*
 * Robolectric test of MoveTurn that builds a three-node MoveTree from hand-made edges. It creates
 * a MoveTurn at each node and checks which moves it offers, which destinations one source point
 * leads to, and when nothing is left to play.
 */
package game.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.chat.DicePair;
import app.zalnovio.state.CheckerMove;
import app.zalnovio.state.Move;
import app.zalnovio.state.MoveOptions;
import app.zalnovio.state.MoveTree;
import app.zalnovio.state.TurnTime;
import java.util.Arrays;
import java.util.HashSet;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MoveTurnTest {

    @SuppressWarnings("unchecked")
    private static CheckerMove edge(int from, int to, boolean playable, int child) {
        // Builds a MOVE from point from to point to, where child is the id of the node the edge
        // leads to.
        return new CheckerMove(new Move(Move.MoveType.MOVE, true, new Pair[] {new Pair<>(from, false), new Pair<>(to, false)}), playable, child);
    }

    // The turn offers the edges of the node it stands on, one playable move per source point.
    @Test
    public void theTurnWalksTheTreeByNodeId() {
        // Root 7 has two playable edges from point 8 (to 5 into node 4, and to 3 into node 9) and
        // an unplayable one from point 6. Node 4 has one edge, 5 to 3, into node 2, and node 2 has
        // no edges.
        MoveTree tree = new MoveTree(7, new MoveOptions[] {
                new MoveOptions(7, 1, 1, new CheckerMove[] {edge(8, 5, true, 4), edge(8, 3, true, 9), edge(6, 5, false, 4)}),
                new MoveOptions(4, 0, 1, new CheckerMove[] {edge(5, 3, true, 2)}),
                new MoveOptions(2, 0, 0, new CheckerMove[0])});
        DicePair dice = new DicePair(3);
        TurnTime time = new TurnTime(0, 0, 0, 0);

        MoveTurn atRoot = new MoveTurn(tree, 7, false, dice, time);
        // Only point 8 becomes a key, because the edge from 6 is not playable. Its entry carries
        // node 9 from the 8 to 3 edge, while collectIndices(8) still gathers both destinations, 5
        // and 3.
        assertEquals(1, atRoot.pendingMoves.size());
        assertEquals(9, atRoot.pendingMoves.get(8).stateId);
        assertEquals(new HashSet<>(Arrays.asList(5, 3)), atRoot.collectIndices(8));

        MoveTurn afterStep = new MoveTurn(tree, 4, true, dice, time);
        assertEquals(2, afterStep.pendingMoves.get(5).stateId);
        assertFalse(afterStep.noPendingMoves);

        // Node 2 has no edges, so nothing is pending.
        assertTrue(new MoveTurn(tree, 2, true, dice, time).noPendingMoves);
    }
}
