/*
 * Decodes a chat packet into a Label, reading a boolean and then a string.
 */
package app.net.command;

import app.chat.Label;

public final class ChatCommand extends Command {
  public final Label chat;

  public ChatCommand(byte[] packet) {
    super(-99, packet);
    chat = new Label(payloadReader.readBoolean(), payloadReader.readString());
  }
}
