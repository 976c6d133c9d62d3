package app.portal;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import com.fenbeza.coreapp.views.AvatarView;
import com.gardeza.zalnovio.net.R;
import e.b.a.a.a.userinfo.PmUserInfoScreenFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import program.RunningProgram;

@RunWith(RobolectricTestRunner.class)
public class PortalTest {

    // The portal opened from the running program: pages come from the stand-in by path (99), a link opens the
    // next page, a form's typed value goes into the submit link as #id#, and back returns through the history.
    @Test
    public void openFollowSubmitAndGoBack() throws Exception {
        try (RunningProgram program = new RunningProgram()) {
            program.server.portal.pages.put("pm/home", "<vbox title=\"My club\" padding=\"16\">"
                    + "<text text=\"[b]Welcome[/b]\" width=\"*\"/>"
                    + "<button text=\"Profile\" width=\"*\" onClick=\"pm/profile\"/></vbox>");
            program.server.portal.pages.put("pm/profile", "<vbox title=\"Profile\" padding=\"16\">"
                    + "<textinput id=\"nick\" label=\"Nickname\" width=\"*\" text=\"Ivan\"/>"
                    + "<button text=\"Save\" onClick=\"pm/profile/save?n=#nick#\"/></vbox>");
            program.server.portal.pages.put("pm/profile/save", "<vbox title=\"Saved\"><text text=\"Saved\"/></vbox>");
            program.launch();
            program.awaitConnected();
            // As the login's loading screen (LoadingUseExtFragment) does before any screen shows an avatar.
            AvatarView.SCREEN_AVATARS = AvatarView.loadAvatars(program.activity.getResources(), R.array.avatars);
            program.show(new PmUserInfoScreenFactory());

            program.await("Welcome");

            program.await("Profile").performClick();
            program.await("Save");
            EditText nick = (EditText) program.activity.findViewById(R.id.portal_textinput_edit_text);
            nick.setText("Petr 2");
            program.await("Save").performClick();
            program.await("Saved");
            View back = program.activity.findViewById(R.id.portal_back_extended);
            assertEquals("pm/profile/save?n=Petr+2", program.server.portal.asked.get(program.server.portal.asked.size() - 1));

            back.performClick();
            program.await("Save");
            back.performClick();
            program.await("Welcome");
        }
    }
}
