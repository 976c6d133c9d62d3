/*
 * Adapts a Kotlin Function3 to TextView.OnEditorActionListener. The text view, the boxed action id
 * and the key event are passed to the handler, and its result becomes the listener's return value.
 * A null result throws, and a non-Boolean result throws ClassCastException.
 */
package app.auth.register;

import android.view.KeyEvent;
import android.widget.TextView;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class EditorActionForwarder implements TextView.OnEditorActionListener {
  public final Function3 handler;

  @Override
  public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
    Object invoke = this.handler.invoke(textView, Integer.valueOf(i), keyEvent);
    Intrinsics.checkNotNullExpressionValue(invoke, "invoke(...)");
    return ((Boolean) invoke).booleanValue();
  }

  public EditorActionForwarder(Function3 handler) {
    this.handler = handler;
  }
}
