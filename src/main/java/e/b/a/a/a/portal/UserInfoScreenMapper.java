/*
 * Uses the same dispatch as the portal mapper, except that the alternate screen constant yields a
 * new PmUserInfoScreen. Every other ScreenInfo goes to BaseScreenMapper, and one stateless shared
 * INSTANCE serves all callers.
 */
package e.b.a.a.a.portal;

import e.b.a.a.a.userinfo.PmUserInfoScreen;
import app.screen2.ScreenFragment2;
import app.screen2.ScreenInfo;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoScreenMapper extends BaseScreenMapper {
    public static final UserInfoScreenMapper INSTANCE = new UserInfoScreenMapper();

    public UserInfoScreenMapper() {
        super(null);
    }

    @Override
    public ScreenFragment2<?> invoke(ScreenInfo screenInfo) {
        Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");
        return Intrinsics.areEqual(screenInfo, ScreenInfo.companion.alternateScreen) ? new PmUserInfoScreen() : super.invoke(screenInfo);
    }
}
