/*
 * Shows a popup for an action type and tag at a given size, taking a three-argument callback.
 */
package app.graphics;

import android.graphics.Point;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public interface PopupHandler {

    void showPopup(ActionType type, String tag, Point size, Function3<? super ActionType, ? super String, ? super ContentBlock, Unit> callback);
}
