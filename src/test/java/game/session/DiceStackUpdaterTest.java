package game.session;

import static org.junit.Assert.assertEquals;

import app.zalnovio.state.CheckerLocation;
import app.zalnovio.state.Color2;
import app.zalnovio.state.StackState;
import app.zalnovio.state.Step;
import org.junit.Test;

public class DiceStackUpdaterTest {

    // A hit sends the blot to the bar, the hitter takes its point, the blot re-enters, and a
    // checker bears off: each step changes just the points it names.
    @Test
    public void hitEnterAndBearOffMoveTheRightCheckers() {
        StackState[] stacks = new StackState[24];
        for (int i = 0; i < 24; i++) {
            stacks[i] = new StackState(Color2.WHITE, 0);
        }
        stacks[5] = new StackState(Color2.WHITE, 2);
        stacks[4] = new StackState(Color2.BLACK, 1);
        stacks[1] = new StackState(Color2.WHITE, 1);
        DiceStackUpdater board = new DiceStackUpdater(stacks);
        CheckerLocation.LocationFactory at = CheckerLocation.factory;

        board.applyMove(new Step(at.locationAt(5, false), at.homeLocation(false)));
        board.applyMove(new Step(at.locationAt(6, true), at.locationAt(5, true)));
        assertEquals(new StackState(Color2.WHITE, 1), stacks[5]);
        assertEquals(new StackState(Color2.WHITE, 1), stacks[4]);

        board.applyMove(new Step(at.homeLocation(false), at.locationAt(3, false)));
        assertEquals(new StackState(Color2.BLACK, 1), stacks[2]);

        board.applyMove(new Step(at.locationAt(2, true), at.playerLocation(true)));
        assertEquals(0, stacks[1].count);
    }
}
