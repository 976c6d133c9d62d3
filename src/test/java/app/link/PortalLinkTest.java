package app.link;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.fragment.app.FragmentActivity;
import app.lobby.LobbyRun;
import app.portal.PortalFragment;
import app.screen.PortalWebFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.Launch;

@RunWith(RobolectricTestRunner.class)
public class PortalLinkTest {

    // A mbgnp:// link that the launcher receives opens its page in the portal once the lobby shows; one that a portal web page
    // follows opens its page, asked of the server, in place of loading it in the web view.
    @Test
    public void linksOpenThePortalAndTheirPage() throws Exception {
        try (LobbyRun run = new LobbyRun()) {
            run.server.portal.pages.put("pm/club", "<vbox title=\"Club\"><button text=\"Web\" onClick=\"https://127.0.0.1/web\"/></vbox>");
            run.server.portal.pages.put("pm/news", "<vbox title=\"News\"><text text=\"Today\"/></vbox>");
            // The extras carry the name and password of the account that LobbyRun adds to the
            // server.
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mbgnp://pm/club"))
                    .setPackage(run.app.getPackageName()).putExtra("useL", "lobbyist").putExtra("useP", "secret1");
            // Resolving the component pins the intent to the activity that the package manager
            // picks for this package and URI.
            link.setComponent(link.resolveActivity(run.app.getPackageManager()));
            run.activity = (FragmentActivity) Launch.activity(link);
            assertTrue(run.until(() -> run.find(PortalFragment.class) != null && run.text("Web") != null, 30));

            run.text("Web").performClick();
            assertTrue(run.until(() -> run.find(PortalWebFragment.class) != null, 10));
            WebView web = webView(run.find(PortalWebFragment.class).requireView());
            // A true result means the client takes the link over, so the web view does not load it
            // itself.
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mbgnp://pm/news"));

            assertTrue(run.until(() -> run.text("Today") != null, 10));
            assertTrue(run.server.portal.asked.contains("pm/news"));
            // find returns only resumed fragments, so null here means the web fragment has given
            // way to the News page.
            assertNull(run.find(PortalWebFragment.class));
        }
    }

    /**
     * Searches only the direct children of the root; a root that is not a ViewGroup fails the
     * cast.
     */
    private static WebView webView(View view) {
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof WebView) {
                return (WebView) group.getChildAt(i);
            }
        }
        throw new AssertionError("no web view");
    }
}
