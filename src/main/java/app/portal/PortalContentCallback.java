/*
 * Callback taking a string URL that, only while the host fragment is still added, passes a
 * PortalRightSideFragment.Data to the wrapped function. The data holds the portal session's home,
 * the container's current width and height, and the URL.
 */
package app.portal;

import android.graphics.Point;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PortalContentCallback extends Lambda<Unit> implements Function1<String, Unit> {
  public final PortalHost owner;
  public final Function1 callback;

  public PortalContentCallback(PortalHost host, Function1 function) {
    super(1);
    this.owner = host;
    this.callback = function;
  }

  @Override
  public Unit invoke(String url) {
    Intrinsics.checkNotNullParameter(url, "it");
    // Callbacks that fire after the fragment is detached are dropped without calling the wrapped
    // function.
    if (this.owner.fragment.isAdded()) {
      this.callback.invoke(new PortalRightSideFragment.Data(PortalRightSideFragment.getPortalSession2(this.owner.fragment).home, new Point(
          this.owner.fragment.getContainer().getWidth(), this.owner.fragment.getContainer().getHeight()), url));
    }
    return Unit.INSTANCE;
  }
}
