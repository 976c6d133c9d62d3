/*
 * Lists the HTTP-side commands. Every entry passes defaults 1, so each one takes its id from
 * CommandCounter in declaration order. With the counter still at -1000, HTTP_PING gets -1000,
 * GET_CONNECTION_PLAN gets -999, and GET_TERMS, the 19th entry, gets -982.
 */
package app.network.command;

public enum CommandId {
  HTTP_PING(0, 1),
  GET_CONNECTION_PLAN(0, 1),
  FB_ACCESS_TOKEN(0, 1),
  FB_POST_PHOTO(0, 1),
  FB_WALL_POST(0, 1),
  FB_AUTH_ERROR(0, 1),
  REPORT_APP_EVENT(0, 1),
  SEND_CRASH_REPORT(0, 1),
  VK_GET_UPLOAD_SERVER(0, 1),
  VK_WALL_POST(0, 1),
  VK_POST_PHOTO(0, 1),
  VK_SAVE_TO_WALL(0, 1),
  VK_AUTH_ERROR(0, 1),
  VK_AUTH_RECEIVED(0, 1),
  GOOGLE_AUTH_ERROR(0, 1),
  TW_CALLBACK_RECEIVED(0, 1),
  GET_IP(0, 1),
  GET_FILE_SIZE(0, 1),
  GET_TERMS(0, 1);

  public final int id;

  CommandId(int id, int defaults) {
    // Bit 0 set: take the id from the shared counter instead of the argument
    if ((defaults & 1) != 0) {
      id = CommandCounter.nextId;
      CommandCounter.nextId = id + 1;
    }
    this.id = id;
  }
}
