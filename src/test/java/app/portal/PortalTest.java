package app.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.lobby.LobbyRun;
import app.lobby.casual.CasualLobbyFragment;

import com.gardeza.zalnovio.net.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

// The page engine and the portal fragment read page expiry by System.currentTimeMillis(): instrumented, it follows
// the looper's clock, so a test can run a page's ttl out. The keyboard shadow lets a tap open the combobox's popup.
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = {"app.graphics", "app.portal"}, shadows = PortalTest.Keyboard.class)
public class PortalTest {
    /** As on a device, hiding the keyboard says whether it was shown (Robolectric's always says it was). */
    @org.robolectric.annotation.Implements(android.view.inputmethod.InputMethodManager.class)
    public static class Keyboard extends org.robolectric.shadows.ShadowInputMethodManager {
        @org.robolectric.annotation.Implementation
        protected boolean hideSoftInputFromWindow(android.os.IBinder token, int flags, android.os.ResultReceiver receiver) {
            boolean shown = isSoftInputVisible();
            super.hideSoftInputFromWindow(token, flags, receiver);
            return shown;
        }
    }

    private LobbyRun run;

    @After
    public void stop() throws Exception {
        run.close();
    }

    /** Starts the program with saved credentials to the main screen and opens "My club" from the sidebar. */
    private void openPortal(String home) throws Exception {
        if (run == null) {
            run = new LobbyRun();
        }
        run.server.portal.pages.put("pm/home", home);
        assertTrue(run.launchToLobby());
        run.activity.findViewById(R.id.sidebar_portal_myclub).performClick();
    }

    /** Runs the program until a view showing this text is on screen; returns it. */
    private TextView await(String text) {
        TextView[] found = new TextView[1];
        assertTrue("never shown: " + text, run.until(() -> (found[0] = find(run.activity.getWindow().getDecorView(), text)) != null, 10));
        return found[0];
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                TextView child = find(((ViewGroup) view).getChildAt(i), text);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /** The title bar (a TextSwitcher) shows the page title. */
    private void assertTitle(String title) {
        android.widget.TextSwitcher bar = run.activity.findViewById(R.id.portal_title);
        assertTrue(title, run.until(() -> title.equals(((TextView) bar.getCurrentView()).getText().toString()), 5));
    }

    private String lastAsked() {
        List<String> asked = run.server.portal.asked;
        return asked.get(asked.size() - 1);
    }

    // "My club" in the sidebar of the main screen opens the portal, which asks for pm/home (99) and builds it;
    // a button's link and a [link=] in text (one that ends at its '?') open their pages; back goes through the history, and back on the
    // first page closes the portal, back to the lobby.
    @Test
    public void openFollowLinksAndGoBack() throws Exception {
        openPortal("<vbox title=\"My club\" padding=\"16\">"
                + "<text text=\"[b]Welcome[/b]\\nsee [link=pm/rules?]the rules[/link]\" width=\"*\"/>"
                + "<button text=\"Profile\" width=\"*\" onClick=\"pm/profile\"/>"
                + "<button text=\"Site\" onClick=\"https://example.com/club\"/></vbox>");
        run.server.portal.pages.put("pm/profile", "<vbox title=\"Profile\" ttl=\"1\"><text text=\"Your profile\"/></vbox>");
        run.server.portal.pages.put("pm/rules", "<vbox title=\"Rules\"><text text=\"The rules\"/></vbox>");
        TextView welcome = await("Welcome\nsee the rules");
        assertEquals("pm/home", run.server.portal.asked.get(0));
        assertTitle("My club");
        await("Site").performClick();
        assertTrue(run.until(() -> run.find(app.screen.PortalWebFragment.class) != null, 10));
        run.activity.onBackPressed();
        assertTrue(run.until(() -> run.find(app.screen.PortalWebFragment.class) == null, 5));

        await("Profile").performClick();
        await("Your profile");
        assertTitle("Profile");
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertTrue(run.until(() -> run.server.portal.asked.stream().filter("pm/profile"::equals).count() == 2, 5));
        run.activity.findViewById(R.id.portal_back_extended).performClick();
        welcome = await("Welcome\nsee the rules");
        assertTitle("My club");

        Spanned text = (Spanned) welcome.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(welcome);
        await("The rules");
        assertEquals("pm/rules?", lastAsked());
        run.activity.onBackPressed();
        await("Welcome\nsee the rules");
        run.activity.onBackPressed();
        assertTrue(run.until(() -> run.find(PortalFragment.class) == null && run.find(CasualLobbyFragment.class) != null, 10));
    }

    // A form: the typed text (its counter follows), the item picked in the combobox's popup, the toggle picked, the
    // date picked in the dialog and the avatar tapped go into the submit link as #id#; a password input shows the
    // server's error and its eye shows the text; the slider shows its first slide.
    @Test
    public void formSubmitsItsValues() throws Exception {
        openPortal("<vbox title=\"Profile\" padding=\"16\">"
                + "<textinput id=\"nick\" label=\"Nickname\" maxLength=\"16\" width=\"*\" text=\"Ivan\"/>"
                + "<textinput id=\"pwd\" label=\"Password\" inputMode=\"password\" error=\"Too short\" width=\"*\"/>"
                + "<combobox id=\"cty\" items=\"ru=Russia;by=Belarus\" selected=\"by\" width=\"*\"/>"
                + "<togglebuttons id=\"sex\" items=\"m=Male;f=Female\" selected=\"m\" width=\"*\"/>"
                + "<datepicker id=\"bday\" value=\"01.01.2000\"/>"
                + "<avatarpicker id=\"ava\" value=\"3\" width=\"*\"/>"
                + "<slider width=\"*\" height=\"40\"><text text=\"Slide one\"/><text text=\"Slide two\"/></slider>"
                + "<button text=\"Save\" onClick=\"pm/save?n=#nick#&amp;c=#cty#&amp;s=#sex#&amp;b=#bday#&amp;a=#ava#&amp;x\"/></vbox>");
        run.server.portal.pages.put("pm/save", "<vbox title=\"Saved\"><text text=\"Saved\"/></vbox>");
        await("Slide one");
        ((TextView) run.activity.findViewById(R.id.portal_textinput_edit_text)).setText("Petr 2");
        await("6/16");
        ViewGroup root = run.activity.findViewById(R.id.portal_page_root);
        com.fenbeza.portal.view.TextInput pwd = (com.fenbeza.portal.view.TextInput) root.getChildAt(1);
        assertEquals("Too short", pwd.errorView.getText().toString());
        int password = android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD;
        assertEquals(password, pwd.editText.getInputType());
        pwd.iconView.performClick();
        assertTrue(pwd.iconView.isChecked() && pwd.editText.getInputType() != password);

        await("Belarus").performClick();
        View list = org.robolectric.Shadows.shadowOf(run.app).getLatestPopupWindow().getContentView();
        TextView[] russia = new TextView[1];
        assertTrue(run.until(() -> (russia[0] = find(list, "Russia")) != null, 3));
        russia[0].performClick();
        await("Russia");
        await("Female").performClick();
        ViewGroup avatars = run.activity.findViewById(R.id.avatars_container);
        avatars.getChildAt(5).performClick();
        root.getChildAt(4).performClick();
        assertTrue(run.until(() -> run.activity.getSupportFragmentManager().findFragmentByTag("datePicker") != null, 5));
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) ((androidx.fragment.app.DialogFragment)
                run.activity.getSupportFragmentManager().findFragmentByTag("datePicker")).getDialog();
        dialog.updateDate(2001, 4, 7);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        run.until(() -> false, 1);

        await("Save").performClick();
        await("Saved");
        assertEquals("pm/save?a=5&b=07.05.2001&c=ru&n=Petr+2&s=f&x=", lastAsked());
    }

    // A tab tap shows the other tab's page; a tap on a collapsed expander's header opens it and, with single
    // expansion, closes the open one; a table lays its rows out in its columns: each cell after a margin (24), the
    // fixed column at its width, the "*" one taking the rest of the table's width, the cells as high as the row (their
    // text centred), a one-unit separator between the rows.
    @Test
    public void tabsExpandersAndTables() throws Exception {
        openPortal("<vbox title=\"Sections\">"
                + "<tabbox selected=\"0\" width=\"*\" height=\"120\"><tabs position=\"top\"><tab text=\"Info\"/><tab text=\"Stats\"/></tabs>"
                + "<content><text text=\"Info page\"/><text text=\"Stats page\"/></content></tabbox>"
                + "<expandergroup singleExpansion=\"true\" scroll=\"no\">"
                + "<expander expanded=\"true\"><text text=\"First\" height=\"48\"/><text text=\"First body\"/></expander>"
                + "<expander><text text=\"Second\" height=\"48\"/><text text=\"Second body\"/></expander></expandergroup>"
                + "<table width=\"*\"><columns><column columnWidth=\"*\"/><column columnWidth=\"60\" columnAlign=\"end\"/></columns>"
                + "<rows><row><text text=\"Wins\"/><text text=\"12\"/></row><row><text text=\"Losses\"/><text text=\"3\"/></row></rows></table></vbox>");
        View wins = (View) await("Wins").getParent();
        View twelve = (View) await("12").getParent();
        View row = (View) wins.getParent();
        assertTrue(run.until(() -> row.getWidth() > 0, 3));
        int dp24 = Math.round(24 * run.app.getResources().getDisplayMetrics().density);
        assertEquals(dp24 * 60 / 24, twelve.getWidth());
        assertEquals(wins.getRight() + dp24, twelve.getLeft());
        assertEquals(((View) row.getParent()).getWidth(), twelve.getRight() + dp24);
        assertEquals(row.getHeight(), wins.getHeight());
        assertEquals(dp24 * 4 + dp24 / 24, ((View) row.getParent()).getHeight());
        assertTrue(await("Info page").getHeight() > 0);
        androidx.viewpager.widget.ViewPager pager = run.activity.findViewById(R.id.portal_tabbox_pager);
        assertEquals(0, pager.getCurrentItem());
        await("Stats").performClick();
        assertTrue(run.until(() -> pager.getCurrentItem() == 1, 3));

        com.fenbeza.portal.view.Expander first = (com.fenbeza.portal.view.Expander) await("First").getParent().getParent();
        com.fenbeza.portal.view.Expander second = (com.fenbeza.portal.view.Expander) await("Second").getParent().getParent();
        assertTrue(first.expanded);
        second.findViewById(R.id.portal_expander_header_clicker).performClick();
        assertTrue(run.until(() -> second.expanded && !first.expanded, 3));
    }

    // On a phone the avatar opens the account menu (pm/menu) over the page; a server dialog (201) shows over the
    // page; images and icons come by id (100), a PNG and an SVG; the account panel shows the nick and the money, and
    // asks for them again (45) when a page says refresh-title=money; a PM level change (111) goes into the profile.
    @Test
    public void menuDialogAndImages() throws Exception {
        run = new LobbyRun();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        run.server.portal.images.put("logo", png.toByteArray());
        run.server.portal.images.put("star", ("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"24\" height=\"24\">"
                + "<rect width=\"24\" height=\"24\" fill=\"#ff0000\"/></svg>").getBytes("UTF-8"));
        openPortal("<vbox title=\"Home\"><image id=\"pic\" image=\"logo\" width=\"40\" height=\"40\"/>"
                + "<icon icon=\"star\" fgColor=\"colAccent\" width=\"24\" height=\"24\"/>"
                + "<button text=\"Confirm\" onClick=\"pm/confirm\"/><button text=\"Buy\" onClick=\"pm/bought\"/></vbox>");
        run.server.portal.pages.put("pm/menu", "<vbox width=\"200\" height=\"120\"><text text=\"Account menu\"/></vbox>");
        run.server.portal.dialogs.put("pm/confirm", "<vbox width=\"200\" height=\"100\"><text text=\"Are you sure?\"/></vbox>");
        await("Confirm");
        assertEquals("lobbyist", ((TextView) run.activity.findViewById(R.id.portal_nick)).getText().toString());
        assertTrue(run.until(() -> drawn(R.id.portal_page_root, 0) && drawn(R.id.portal_page_root, 1), 5));

        run.activity.findViewById(R.id.portal_avatar_container).performClick();
        await("Account menu");
        assertNotNull(run.find(PortalMenuFragment.class));
        assertEquals("pm/menu", lastAsked());
        run.activity.onBackPressed();
        assertTrue(run.until(() -> run.find(PortalMenuFragment.class) == null, 3));

        await("Confirm").performClick();
        await("Are you sure?");
        run.activity.onBackPressed();

        TextView money = run.activity.findViewById(R.id.portal_money_value);
        assertEquals("0", money.getText().toString());
        run.server.portal.pages.put("pm/bought", "<vbox title=\"Thanks\"><text text=\"Thanks\"/></vbox>");
        run.server.portal.headers.put("pm/bought", new String[] {"refresh-title", "money"});
        run.server.on(45, (client, body) -> {
            client.send(45, new standin.GameServer.Writer().varint(1000).varint(10).varint(123456).varint(1500).varint(0)
                    .varint(1).varint(0).bool(true).varint(1).varint(-1));
            client.send(111, new standin.GameServer.Writer().varint(3));
        });
        await("Buy").performClick();
        await("Thanks");
        assertTrue(run.until(() -> "1,234.56".equals(money.getText().toString()), 5));
        assertTrue(run.until(() -> run.locator().getPortalService().pmLevelState.getValue().rank == 3, 5));
    }

    // A page's image named cardN is drawn by the card renderer (App.create through CardImageLoader) at its
    // background's size: card11 shows a face, card52 is no face and stays blank.
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void cardImages() throws Exception {
        openPortal("<vbox title=\"Cards\"><image image=\"card11\" width=\"40\" height=\"60\"/>"
                + "<image image=\"card52\" width=\"40\" height=\"60\"/><text text=\"Cards\"/></vbox>");
        await("Cards");
        assertTrue(run.until(() -> drawn(R.id.portal_page_root, 0) && drawn(R.id.portal_page_root, 1), 5));
        android.graphics.drawable.Drawable background = ((app.cards.CardRenderer.Factory) run.app).create(-1).getBackground();
        boolean[] blank = new boolean[2];
        for (int i = 0; i < 2; i++) {
            android.graphics.Bitmap card = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView)
                    ((ViewGroup) run.activity.findViewById(R.id.portal_page_root)).getChildAt(i)).getDrawable()).getBitmap();
            assertEquals(background.getIntrinsicWidth(), card.getWidth());
            assertEquals(background.getIntrinsicHeight(), card.getHeight());
            int[] pixels = new int[card.getWidth() * card.getHeight()];
            card.getPixels(pixels, 0, card.getWidth(), 0, 0, card.getWidth(), card.getHeight());
            blank[i] = java.util.Arrays.stream(pixels).allMatch(pixel -> pixel == 0);
        }
        assertTrue("card11 drawn, card52 blank", !blank[0] && blank[1]);
    }

    /** The image view at this index of the page shows a drawable. */
    private boolean drawn(int rootId, int index) {
        View view = ((ViewGroup) run.activity.findViewById(rootId)).getChildAt(index);
        return view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null;
    }

    // A button whose link is the app route clipboard copies its text parameter and toasts so.
    @Test
    public void clipboardLinkCopiesItsText() throws Exception {
        openPortal("<vbox title=\"Invite\"><button text=\"Copy code\" onClick=\"app/clipboard?text=ZX-42\"/></vbox>");
        await("Copy code").performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) run.app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertTrue(run.until(() -> clipboard.hasPrimaryClip(), 5));
        assertEquals("ZX-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(run.app.getString(R.string.device_text_copied), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
