/*
 * Decodes a board-state packet into a TimedMessage held in state. A leading boolean picks the
 * result: true builds a game snapshot wrapped in the state package's BoardStateUpdate, and false
 * builds an ErrorMessage from one string. A snapshot is read in a fixed sequence: match settings,
 * both players, 24 signed stack values, bar and borne-off counts, the doubling state, a phase
 * code, then the fields only that phase carries. Each read takes the next field from
 * payloadReader, so moving any read shifts every later one.
 */
package app.net.command;

import app.zalnovio.state.Answer;
import app.zalnovio.state.Color2;
import app.zalnovio.state.DoublingState;
import app.zalnovio.state.EndRoundGameState;
import app.zalnovio.state.ErrorMessage;
import app.zalnovio.state.FirstTurnRollGameState;
import app.zalnovio.state.GameMode;
import app.zalnovio.state.GamePhase;
import app.zalnovio.state.GameResult;
import app.zalnovio.state.GameState;
import app.zalnovio.state.GameStateReader;
import app.zalnovio.state.PlayerState;
import app.zalnovio.state.PlayingGameState;
import app.zalnovio.state.PrerollGameState;
import app.zalnovio.state.RematchGameState;
import app.zalnovio.state.StackState;
import app.zalnovio.state.TimedMessage;
import app.zalnovio.state.TurnMoveState;
import app.zalnovio.state.TurnTime;
import app.platform.android.di.AppComponents;
import kotlin.NoWhenBranchMatchedException;

public final class BoardStateUpdate extends Command {
  public final TimedMessage state;

  public BoardStateUpdate(byte[] packet) {
    super(-121, packet);
    TimedMessage newState;
    if (payloadReader.readBoolean()) {
      // timestamp comes from the superclass and stamps whichever message is built.
      long time = timestamp;
      int matchLength = payloadReader.readInt();
      GameMode mode = GameStateReader.readGameMode(payloadReader);
      boolean cubeEnabled = payloadReader.readBoolean();
      boolean cubeAvailable;
      // The availability flag is on the wire only when the cube is enabled; otherwise nothing is
      // read and it defaults to true.
      if (cubeEnabled) {
        cubeAvailable = payloadReader.readBoolean();
      } else {
        cubeAvailable = true;
      }
      PlayerState whitePlayer = AppComponents.readPlayerState(payloadReader, true);
      PlayerState blackPlayer = AppComponents.readPlayerState(payloadReader, false);
      // Exactly 24 values follow, one per point, stored in array index order.
      StackState[] stacks = new StackState[24];
      for (int i = 0; i < 24; i++) {
        // Sign of the value gives the color, its magnitude the checker count
        int value = payloadReader.readInt();
        // Zero maps to WHITE with a count of 0; for example -3 gives BLACK with 3 checkers, and 5
        // gives WHITE with 5.
        Color2 color = value >= 0 ? Color2.WHITE : Color2.BLACK;
        stacks[i] = new StackState(color, Math.abs(value));
      }
      int whiteBar = payloadReader.readInt();
      int blackBar = payloadReader.readInt();
      int whiteOff = payloadReader.readInt();
      int blackOff = payloadReader.readInt();
      DoublingState doubling = GameStateReader.readDoublingState(payloadReader);

      // Codes 0 to 4 map to the five phases in order; any other code throws IllegalStateException
      // and the constructor fails.
      int phaseCode = payloadReader.readInt();
      GamePhase phase;
      switch (phaseCode) {
        case 0:
          phase = GamePhase.PREROUND;
          break;
        case 1:
          phase = GamePhase.FIRST_TURN_ROLL;
          break;
        case 2:
          phase = GamePhase.PLAYING;
          break;
        case 3:
          phase = GamePhase.END_ROUND;
          break;
        case 4:
          phase = GamePhase.REMATCH;
          break;
        default:
          throw new IllegalStateException();
      }

      GameState gameState;
      switch (phase) {
        case PREROUND:
          gameState = new PrerollGameState(matchLength, mode, cubeEnabled, cubeAvailable,
              whitePlayer, blackPlayer, stacks, whiteBar, blackBar, whiteOff, blackOff, doubling);
          break;
        case FIRST_TURN_ROLL: {
          int whiteDie = payloadReader.readInt();
          int blackDie = payloadReader.readInt();
          gameState = new FirstTurnRollGameState(matchLength, mode, cubeEnabled, cubeAvailable,
              whitePlayer, blackPlayer, stacks, whiteBar, blackBar, whiteOff, blackOff, doubling,
              whiteDie, blackDie);
          break;
        }
        case PLAYING: {
          // The side flag is passed into readTurnMoveState, so it must be read before the turn
          // move.
          boolean sideFlag = payloadReader.readBoolean();
          boolean hasTurnMove = payloadReader.readBoolean();
          TurnMoveState turnMove = null;
          boolean doubled;
          boolean doubleAnswered;
          boolean canRoll;
          boolean rolled;
          // Each later flag is present only for one value of the flag before it. For example,
          // hasTurnMove false, rolled true and doubled false reads doubleAnswered and leaves
          // canRoll false and turnMove null; hasTurnMove true reads no flags and sets all four to
          // false.
          if (hasTurnMove) {
            turnMove = AppComponents.readTurnMoveState(payloadReader, sideFlag, false);
            rolled = false;
            doubled = false;
            doubleAnswered = false;
            canRoll = false;
          } else {
            rolled = payloadReader.readBoolean();
            if (!rolled) {
              canRoll = payloadReader.readBoolean();
              turnMove = null;
              doubled = false;
              doubleAnswered = false;
            } else {
              doubled = payloadReader.readBoolean();
              if (!doubled) {
                doubleAnswered = payloadReader.readBoolean();
              } else {
                doubleAnswered = false;
              }
              canRoll = false;
            }
          }
          // Turn time is read on every PLAYING path, after whichever flags were present.
          TurnTime turnTime = AppComponents.readTurnTime(payloadReader);
          gameState = new PlayingGameState(matchLength, mode, cubeEnabled, cubeAvailable,
              whitePlayer, blackPlayer, stacks, whiteBar, blackBar, whiteOff, blackOff, doubling,
              sideFlag, rolled, doubled, doubleAnswered, turnMove, canRoll, turnTime);
          break;
        }
        case END_ROUND: {
          // The wire order is message, gameOver, result, while the constructor takes gameOver
          // before message.
          String message = payloadReader.readString();
          boolean gameOver = payloadReader.readBoolean();
          GameResult answer = AppComponents.readGameResult(payloadReader);
          gameState = new EndRoundGameState(matchLength, mode, cubeEnabled, cubeAvailable,
              whitePlayer, blackPlayer, stacks, whiteBar, blackBar, whiteOff, blackOff, doubling,
              gameOver, message, answer);
          break;
        }
        case REMATCH: {
          String opponentName = payloadReader.readString();
          long opponentId = payloadReader.readVarLong();
          int whiteWins = payloadReader.readInt();
          int blackWins = payloadReader.readInt();
          Answer whiteResult = AppComponents.readAnswer(payloadReader);
          Answer blackResult = AppComponents.readAnswer(payloadReader);
          gameState = new RematchGameState(matchLength, mode, cubeEnabled, cubeAvailable,
              whitePlayer, blackPlayer, stacks, whiteBar, blackBar, whiteOff, blackOff, doubling,
              opponentName, opponentId, whiteWins, blackWins, whiteResult, blackResult);
          break;
        }
        // phase can only hold the five values set above; this branch lets gameState count as
        // definitely assigned.
        default:
          throw new NoWhenBranchMatchedException();
      }
      // The fully qualified name is needed because this class has the same simple name.
      newState = new app.zalnovio.state.BoardStateUpdate(time, gameState);
    } else {
      // On this path only the error text follows the leading flag.
      newState = new ErrorMessage(timestamp, payloadReader.readString());
    }
    this.state = newState;
  }
}
