/*
 * Tests the browser and the history screen against the history DAO of the app-wide AppDatabase.
 * Rows arrive either through the browser's WebView callbacks, which the test fires by hand on the
 * clients the shadow captured, or directly through visit. The history screen then reads them back,
 * and the test inspects its list by laying out the RecyclerView and reading the bound row views.
 * Every DAO call goes through Waits.onWorker, and screen state is polled with Waits.waitUntil. The
 * @Before step clears the table, so each test sees only the rows it writes. Visits are written
 * before openHistory so the screen finds them when it loads.
 */
package cysato.esheeqappwithlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cysato.esheeqappwithlove.data.AppDatabase;
import cysato.esheeqappwithlove.data.HistoryDao;
import cysato.esheeqappwithlove.data.HistoryEntity;
import cysato.esheeqappwithlove.models.HistoryItem;

/**
 * The browser (history recording, bottom bar, drawer) and the history screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserHistoryTest {

    /**
     * Subtracting this from now moves a timestamp back one day, which is how the tests place
     * entries under yesterday's header or an older date header.
     */
    private static final long DAY = DateUtils.DAY_IN_MILLIS;

    /**
     * The DAO is fetched on each call; getInstance hands back the same database every time.
     */
    private static HistoryDao dao() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication()).historyDao();
    }

    /**
     * The database is one app-wide instance, so each test starts from an empty history. The
     * framework's clock (which DateUtils.isToday reads) starts near 1970 under Robolectric; it is
     * set to the real time, as a phone's clock is.
     */
    @Before
    public void emptyHistoryAndSetClock() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // Waits.onWorker returns only after deleteAll has run, so no row from an earlier test
        // remains.
        Waits.onWorker(() -> dao().deleteAll());
    }

    private static List<HistoryEntity> history() {
        // A one-slot array lets the lambda hand back the rows, since a lambda can only capture
        // effectively final locals.
        Object[] rows = {null};
        Waits.onWorker(() -> rows[0] = dao().getAll());
        @SuppressWarnings("unchecked") List<HistoryEntity> list = (List<HistoryEntity>) rows[0];
        return list;
    }

    /**
     * Writes through the DAO's insert, which takes a HistoryItem; reads through getAll come back
     * as HistoryEntity rows.
     */
    private static void visit(String title, String url, long timestamp, String favicon) {
        HistoryItem item = new HistoryItem();
        item.title = title;
        item.url = url;
        item.timestamp = timestamp;
        item.favicon = favicon;
        Waits.onWorker(() -> dao().insert(item));
    }

    /**
     * A 16 by 16 red square, PNG-compressed and Base64-encoded without line breaks. This is the
     * same form the first test decodes from a saved row's icon.
     */
    private static String png() {
        Bitmap icon = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The page to open goes in the "url" extra, the same key the history screen uses when it opens
     * an entry.
     */
    private static BrowserActivity browser(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    @Test
    public void aFinishedPageLandsInTheHistoryWithTitleUrlAndFavicon() {
        BrowserActivity b = browser("https://example.org/first");
        WebView web = b.findViewById(R.id.webViewBrowser);
        // The activity loads the extra as soon as setup finishes.
        assertEquals("https://example.org/first", shadowOf(web).getLastLoadedUrl());

        Bitmap icon = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.BLUE);
        // Robolectric never calls the clients itself. The icon is delivered before the finish, so
        // the row written on finish can carry it.
        shadowOf(web).getWebChromeClient().onReceivedIcon(web, icon);
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://example.org/first");
        // The row appears asynchronously, so the test polls until exactly one exists.
        Waits.waitUntil(() -> history().size() == 1);

        HistoryEntity saved = history().get(0);
        assertEquals(web.getTitle(), saved.title);
        assertEquals("https://example.org/first", saved.url);
        // The timestamp is taken when the page finishes, so it falls within a minute of now.
        assertTrue(System.currentTimeMillis() - saved.timestamp < 60000);
        // The stored icon is Base64 PNG; decoding it must give back the 16-pixel-wide bitmap.
        byte[] bytes = Base64.decode(saved.icon, Base64.DEFAULT);
        Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(16, decoded.getWidth());
        // Once the page has finished, the address bar shows the page title rather than its URL.
        assertEquals(web.getTitle(), ((TextView) b.findViewById(R.id.browserEditText)).getText().toString());

        // Tapping the bar opens SearchActivity and passes the current URL, not the shown title, as
        // the query.
        b.findViewById(R.id.browserEditText).performClick();
        Intent search = shadowOf(b).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("https://example.org/first", search.getStringExtra("query"));
    }

    @Test
    public void backAndForwardInTheBottomBarMoveThroughTheWebHistory() {
        BrowserActivity b = browser("https://example.org/one");
        WebView web = b.findViewById(R.id.webViewBrowser);
        ShadowWebView shadow = shadowOf(web);
        // The pages the user went through, as the WebView records them.
        shadow.pushEntryToHistory("https://example.org/one");
        shadow.pushEntryToHistory("https://example.org/two");
        shadow.pushEntryToHistory("https://example.org/three");
        View back = b.findViewById(R.id.action_back);
        View forward = b.findViewById(R.id.action_forward);

        back.performClick();
        assertEquals("https://example.org/two", web.getUrl());
        back.performClick();
        assertEquals("https://example.org/one", web.getUrl());
        // Two steps back from "three" reach the first entry, where canGoBack becomes false.
        assertFalse(web.canGoBack());
        forward.performClick();
        assertEquals("https://example.org/two", web.getUrl());
        forward.performClick();
        assertEquals("https://example.org/three", web.getUrl());
        assertFalse(web.canGoForward());
    }

    @Test
    public void theDrawersHistoryItemOpensTheHistory() {
        BrowserActivity b = browser("https://example.org/one");
        DrawerLayout drawer = b.findViewById(R.id.drawerLayout);
        b.findViewById(R.id.action_menu).performClick();
        // The drawer slides in as frames are drawn; Robolectric draws none, so the test steps it.
        Waits.waitUntil(() -> {
            // Each poll advances the drawer's slide by one step; without this call the drawer
            // would never report itself open.
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });

        NavigationView navigation = b.findViewById(R.id.navigationView);
        // performIdentifierAction runs the item as a tap would, through the navigation view's
        // listener.
        navigation.getMenu().performIdentifierAction(R.id.nav_history, 0);
        Intent next = shadowOf(b).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), next.getComponent().getClassName());
        // Building the history screen from the sent intent checks that it starts without error.
        Robolectric.buildActivity(HistoryActivity.class, next).setup();
    }

    /** Opens the history screen and waits until its list holds the given number of rows. */
    private static RecyclerView historyList(HistoryActivity h, int rows) {
        RecyclerView list = h.findViewById(R.id.historyRecycler);
        // The count includes one header per day, so it equals the number of entries plus the
        // number of distinct days. For example, three entries over two days give 5.
        Waits.waitUntil(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** Lays the list out (tall enough for every row) and returns the row's view as bound now. */
    private static View row(RecyclerView list, int position) {
        // A 10000-pixel height binds every row. For a row outside the laid-out area,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        // The list is laid out again on every call, so the view reflects the latest bind after a
        // selection change.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static HistoryActivity openHistory() {
        return Robolectric.buildActivity(HistoryActivity.class).setup().get();
    }

    @Test
    public void theHistoryGroupsByDayShowsSavedFaviconsAndOpensTheBrowser() {
        // Four entries on three days give 7 rows: each day's header, then its entries, newest day
        // first.
        long now = System.currentTimeMillis();
        visit("Today one", "https://example.org/a", now - 1000, png());
        visit("Today two", "https://example.org/b", now - 2000, null);
        visit("Yesterday", "https://example.net/y", now - DAY, null);
        visit("Older", "https://example.com/o", now - 5 * DAY, null);

        HistoryActivity h = openHistory();
        RecyclerView list = historyList(h, 7);
        assertEquals(View.GONE, h.findViewById(R.id.emptyState).getVisibility());
        assertEquals("اليوم", text(list, 0, R.id.headerText));
        assertEquals("Today one", text(list, 1, R.id.title));
        assertEquals("Today two", text(list, 2, R.id.title));
        assertEquals("أمس", text(list, 3, R.id.headerText));
        assertEquals("Yesterday", text(list, 4, R.id.title));
        Calendar older = Calendar.getInstance();
        older.setTimeInMillis(now - 5 * DAY);
        // An older day's header is the full weekday, day, month and year in the Arabic locale,
        // rather than the relative word used for today and yesterday.
        assertEquals(new SimpleDateFormat("EEEE, d MMMM yyyy", new Locale("ar")).format(older.getTime()),
                text(list, 5, R.id.headerText));
        assertEquals("Older", text(list, 6, R.id.title));

        // The saved favicon shows as it is; an entry without one gets the tinted placeholder.
        ImageView saved = row(list, 1).findViewById(R.id.favicon);
        assertTrue(saved.getDrawable() instanceof BitmapDrawable);
        assertEquals(16, ((BitmapDrawable) saved.getDrawable()).getBitmap().getWidth());
        // A real favicon is shown without a colour filter, while the placeholder for a missing
        // icon carries one.
        assertNull(saved.getColorFilter());
        assertNotNull(((ImageView) row(list, 2).findViewById(R.id.favicon)).getColorFilter());

        // Tapping an entry opens the browser with that entry's URL.
        row(list, 4).performClick();
        Intent next = shadowOf(h).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.net/y", next.getStringExtra("url"));
    }

    private static ActionMode actionMode(HistoryActivity h) throws Exception {
        // Reads the private actionMode field by reflection; it is null whenever no selection mode
        // is active.
        java.lang.reflect.Field field = HistoryActivity.class.getDeclaredField("actionMode");
        field.setAccessible(true);
        return (ActionMode) field.get(h);
    }

    /** Confirms the latest dialog and returns its message. */
    private static String confirm() {
        // The message is read before the click, because the positive button closes the dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return message;
    }

    @Test
    public void longPressSelectionSelectAllAndDeleteSelected() throws Exception {
        long now = System.currentTimeMillis();
        // Three entries on two days give 5 rows: header, A, B, header, C.
        visit("A", "https://example.org/a", now - 1000, null);
        visit("B", "https://example.org/b", now - 2000, null);
        visit("C", "https://example.org/c", now - DAY, null);
        HistoryActivity h = openHistory();
        RecyclerView list = historyList(h, 5);

        // A long press starts selection mode, and the mode's title carries the count of selected
        // entries.
        row(list, 1).performLongClick();
        ActionMode mode = actionMode(h);
        assertEquals("1 محدد", mode.getTitle().toString());
        assertTrue(row(list, 1).isSelected());
        row(list, 4).performLongClick();
        assertEquals("2 محدد", mode.getTitle().toString());

        // Select all counts only entries, not headers, so the title reaches 3, not 5.
        assertTrue(mode.getMenu().performIdentifierAction(R.id.action_select_all, 0));
        assertEquals("3 محدد", mode.getTitle().toString());
        // A long press on an already selected row deselects it: B drops out, leaving A and C.
        row(list, 2).performLongClick();
        assertEquals("2 محدد", mode.getTitle().toString());

        mode.getMenu().performIdentifierAction(R.id.action_delete_selected, 0);
        // The confirmation carries the count. Deleting A and C leaves B under its own header, so
        // the list shrinks to 2 rows and the mode closes.
        assertEquals("هل تريد حذف 2 عنصر؟", confirm());
        historyList(h, 2);
        assertEquals("B", text(list, 1, R.id.title));
        assertNull(actionMode(h));
        assertEquals(1, history().size());
        assertEquals("https://example.org/b", history().get(0).url);
    }

    @Test
    public void plainTapsDuringSelectionToggleAndTheLastDeselectEndsIt() throws Exception {
        long now = System.currentTimeMillis();
        // Two entries on the same day give 3 rows.
        visit("A", "https://example.org/a", now - 1000, null);
        visit("B", "https://example.org/b", now - 2000, null);
        HistoryActivity h = openHistory();
        RecyclerView list = historyList(h, 3);

        row(list, 1).performLongClick();
        ActionMode mode = actionMode(h);
        // While the mode is active, a plain tap toggles the row instead of opening the browser.
        row(list, 2).performClick();
        assertEquals("2 محدد", mode.getTitle().toString());
        row(list, 1).performClick();
        assertEquals("1 محدد", mode.getTitle().toString());
        // Deselecting the last selected row ends the mode, and no browser is started by these
        // taps.
        row(list, 2).performClick();
        assertNull(actionMode(h));
        assertFalse(row(list, 2).isSelected());
        assertNull(shadowOf(h).getNextStartedActivity());
    }

    @Test
    public void deleteAllEmptiesTheHistoryAfterConfirming() {
        // Two entries on different days give 4 rows.
        visit("A", "https://example.org/a", System.currentTimeMillis(), null);
        visit("B", "https://example.org/b", System.currentTimeMillis() - 2 * DAY, null);
        HistoryActivity h = openHistory();
        historyList(h, 4);
        View empty = h.findViewById(R.id.emptyState);
        MaterialToolbar toolbar = h.findViewById(R.id.historyToolbar);

        toolbar.getMenu().performIdentifierAction(R.id.action_delete_all, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button leaves both rows in place.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, history().size());

        toolbar.getMenu().performIdentifierAction(R.id.action_delete_all, 0);
        confirm();
        // The list empties first; the empty state is then polled separately.
        historyList(h, 0);
        Waits.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(history().isEmpty());

        // A fresh start on an empty history shows the empty state too.
        HistoryActivity again = openHistory();
        Waits.waitUntil(() -> again.findViewById(R.id.emptyState).getVisibility() == View.VISIBLE);
    }
}
