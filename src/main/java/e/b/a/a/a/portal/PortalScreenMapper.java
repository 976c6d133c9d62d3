/*
 * Maps the alternate screen constant to a new PmUserInfoScreenFactory fragment and hands every
 * other ScreenInfo to BaseScreenMapper. One shared INSTANCE is enough because the mapper keeps no
 * state.
 */
package e.b.a.a.a.portal;

import e.b.a.a.a.userinfo.PmUserInfoScreenFactory;
import app.screen2.ScreenFragment2;
import app.screen2.ScreenInfo;

import kotlin.jvm.internal.Intrinsics;

public final class PortalScreenMapper extends BaseScreenMapper {
    public static final PortalScreenMapper INSTANCE = new PortalScreenMapper();

    public PortalScreenMapper() {
        super(null);
    }

    @Override
    public ScreenFragment2<?> invoke(ScreenInfo screenInfo) {
        Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");
        return Intrinsics.areEqual(screenInfo, ScreenInfo.companion.alternateScreen) ? new PmUserInfoScreenFactory() : super.invoke(screenInfo);
    }
}
