/*
 * Applies a TurnTimeCommand to a GameRound: it moves the round into a turn, doubling-offer or
 * pre-roll state and notifies the round's listeners. The packet's flagA, compared with
 * bottomPlayer.enabled, picks which side the turn belongs to. That side is marked dirty, and one
 * end of the dice state is cleared to DicePair.zero. For the bottom side, flagE (restored),
 * spectating and flagB choose among DOUBLE_OFFER, a queued timed turn, PRE_ROLL,
 * LIVE_PLAYER_OFFER_DOUBLE and PLAYING. For the other side the state is PLAYING,
 * LIVE_PLAYER_OFFER_DOUBLE or DOUBLE_WAITING_OPPONENT, followed by a SetBoardLambda dispatch.
 */
package app.game.command;

import android.content.Context;

import app.zalnovio.state.GamePhase;
import app.zalnovio.state.TurnTime;
import app.chat.DicePair;
import app.platform.android.di.AppComponents;
import app.game.move.GameController;
import app.game.service.GameSession;
import game.session.AcceptDoubleTurn;
import game.session.GameRound;
import game.session.NoTimeTurn;
import game.session.TimedTurnState;
import game.session.TurnState;
import app.net.command.Command;
import app.net.command.TurnTimeCommand;
import app.screen.info.GameScreenInfo;

public final class DoublingCommandHandler extends CommandHandler {
    public DoublingCommandHandler(Context appContext) {
        super(appContext);
    }

    @Override
    public void execute(Command command, GameRound game) {
        // The cast throws ClassCastException if any other Command reaches this handler.
        TurnTimeCommand packet = (TurnTimeCommand)command;
        // Every packet leaves the phase at PLAYING before any turn state is set, whatever the
        // phase was before.
        if (game.phase != GamePhase.PLAYING) {
            game.setPhase(GamePhase.PLAYING);
        }

        if (packet.flagA == game.bottomPlayer.enabled) {
            game.bottomPlayer.dirty = true;
            game.diceState.setEndDice(DicePair.zero);
            NoTimeTurn turn = new NoTimeTurn(packet.data);
            boolean restored = packet.flagE;
            // Only a live packet to a player (not a watcher) can open a double or pre-roll prompt.
            // A restored packet, or one to a watcher, falls to the plain state below.
            if (!restored && !game.spectating) {
                if (packet.flagB) {
                    boolean flagC = packet.flagC;
                    boolean offerActive = packet.flagD;
                    TurnTime dialogState = packet.data;
                    AcceptDoubleTurn action = new AcceptDoubleTurn(flagC, offerActive, "", "", dialogState);
                    game.getRoundState().setState(GameController.GameState.DOUBLE_OFFER, action);
                    {
                        game.listeners.dispatch(listener -> { listener.onAccept(game, action); return kotlin.Unit.INSTANCE; });
                    }
                } else {
                    // While timed turns are pending, the turn goes to startTimedTurn and nothing
                    // else happens here: no state is set and no listener is told. The pre-roll
                    // prompt is built only when the count is zero.
                    if (game.getRoundState().pendingTimedTurns > 0) {
                        game.getRoundState().startTimedTurn(turn);
                    } else {
                        // Example: canrdouble true with ownerColor null gives true, and canrdouble
                        // true with ownerColor equal to bottomPlayer.enabled gives true. A
                        // different ownerColor, or canrdouble false, leaves allowDouble false.
                        boolean canrdouble = game.doubleCube.canDouble;
                        boolean allowDouble = false;
                        // Doubling is allowed only when the cube permits it and either nobody has
                        // offered yet or the last offer matches bottomPlayer.enabled.
                        if (canrdouble && (game.doubleCube.ownerColor == null
                                || game.doubleCube.ownerColor.equals(game.bottomPlayer.enabled))) {
                            allowDouble = true;
                        }
                        TurnTime dialogState = packet.data;
                        // The second argument is always true here, so only allowDouble varies
                        // between pre-roll prompts.
                        TimedTurnState tstate = new TimedTurnState(allowDouble, true, dialogState);
                        game.getRoundState().setState(GameController.GameState.PRE_ROLL, tstate);
                        {
                            game.listeners.dispatch(listener -> { listener.onTurnTime(game, tstate); return kotlin.Unit.INSTANCE; });
                        }
                    }
                }
            } else {
                boolean offerActive = packet.flagB;
                // A restored packet to a player ends in PLAYING with TurnState.DEFAULT even when
                // flagB is set. Only a watcher gets the offer state.
                if (game.spectating && offerActive) {
                    game.getRoundState().setState(GameController.GameState.LIVE_PLAYER_OFFER_DOUBLE, turn);
                } else {
                    game.getRoundState().setState(GameController.GameState.PLAYING, TurnState.DEFAULT);
                }
                // onStacks receives the NoTimeTurn in both cases, even when the state itself was
                // set with TurnState.DEFAULT.
                game.listeners.dispatch(listener -> { listener.onStacks(game, turn); return kotlin.Unit.INSTANCE; });
            }

            // For a player (not a watcher) the play's screen entry is marked selected. findById is
            // looked up by playId.
            if (!game.spectating) {
                // The selection runs after the state change and the listener dispatch, for every
                // bottom-side packet to a player, restored or not.
                GameSession session = AppComponents.from(appContext).getPortalSession();
                GameScreenInfo info = session.getSettings().findById(game.playId);
                AppComponents.from(appContext).getPortalSession().setItemSelected(info, true);
            }
        } else {
            // This branch has no restored check, so a restored packet is handled like a live one.
            // Here the start dice, not the end dice, are cleared.
            game.topPlayer.dirty = true;
            game.diceState.setStartDice(DicePair.zero);
            NoTimeTurn turn = new NoTimeTurn(packet.data);
            // Without flagB the round simply continues. With it, the offer state depends on whether
            // this is a watcher.
            if (!packet.flagB) {
                game.getRoundState().setState(GameController.GameState.PLAYING, turn);
            } else {
                if (game.spectating) {
                    game.getRoundState().setState(GameController.GameState.LIVE_PLAYER_OFFER_DOUBLE, turn);
                } else {
                    game.getRoundState().setState(GameController.GameState.DOUBLE_WAITING_OPPONENT, turn);
                }
            }
            // SetBoardLambda gets the turn, packet and round. No onAccept, onTurnTime or onStacks
            // callback is dispatched on this side.
            game.listeners.dispatch(new SetBoardLambda(turn, packet, game));
        }
    }
}
