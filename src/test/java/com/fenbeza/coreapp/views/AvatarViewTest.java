package com.fenbeza.coreapp.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.gardeza.zalnovio.net.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AvatarViewTest {
    // A screen avatar shows the avatar of the id it is given (as the login's loading screen sets it),
    // and the first one for an id past the table.
    @Test
    public void setAvatarShowsThatIdsAvatar() {
        Application app = RuntimeEnvironment.getApplication();
        AvatarView.SCREEN_AVATARS = AvatarView.loadAvatars(app.getResources(), R.array.avatars);
        AvatarView avatar = new AvatarView(app, null);
        avatar.setAvatar(3);
        assertEquals(AvatarView.SCREEN_AVATARS[3].intValue(), shadowOf(avatar.getDrawable()).getCreatedFromResId());
        avatar.setAvatar(AvatarView.SCREEN_AVATARS.length);
        assertEquals(AvatarView.SCREEN_AVATARS[0].intValue(), shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }
}
