package app.options;

import static org.junit.Assert.assertEquals;

import app.core2.TabbedOptions;
import app.locator.ServiceLocatorKt;
import e.b.a.a.a.pager.TabPagerScreen;
import com.gardeza.zalnovio.net.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import program.RunningProgram;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

    // The options screen of the running program: an option switched on is sent (65) and kept by the server.
    @Test
    public void optionChangedIsSent() throws Exception {
        try (RunningProgram program = new RunningProgram()) {
            program.server.options.names.put("snd", "Sound");
            program.launch();
            program.awaitConnected();
            TabbedOptions options = ServiceLocatorKt.getServiceLocator(program.activity).getOptionsManager();
            options.loadTabs(() -> kotlin.Unit.INSTANCE);
            for (int step = 0; step < 100 && options.getTabCount() == 0; step++) {
                program.idle();
            }
            program.show(new TabPagerScreen());

            program.await("Sound");
            program.activity.findViewById(R.id.options_item_switch).performClick();
            for (int step = 0; step < 100 && !program.server.options.values.containsKey("snd"); step++) {
                program.idle();
            }

            assertEquals(Integer.valueOf(1), program.server.options.values.get("snd"));
        }
    }
}
