/*
 * Drives the search screen through Robolectric: typing into the box, clearing it, choosing an
 * engine from its dialog, and searching with the keyboard's search key or a suggestion tap. Each
 * open() builds a fresh SearchActivity and keeps its controller in a field, so a test can later
 * destroy that instance or ask whether it is finishing. A search is judged by the intent it
 * starts: the target must be BrowserActivity, and the url extra is the address sent.
 */
package cysato.esheeqappwithlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The search screen, its suggestions (from the loopback suggestion server) and engines.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Controller of the screen opened most recently; every open() replaces it, so read it before
     * the next open().
     */
    private ActivityController<SearchActivity> search;

    private SearchActivity open() {
        search = Robolectric.buildActivity(SearchActivity.class).setup();
        return search.get();
    }

    private static EditText box(SearchActivity s) {
        return s.findViewById(R.id.searchEditText);
    }

    private static String row(ListView list, int position) {
        // Builds the row from the adapter with no recycled view, then reads its suggestionText
        // label.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.suggestionText)).getText().toString();
    }

    /** Types the text, presses the keyboard's search key and returns the URL the browser gets. */
    private String searchFor(String text) {
        SearchActivity s = open();
        box(s).setText(text);
        box(s).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = shadowOf(s).getNextStartedActivity();
        // Nothing was started, as happens for blank input; the caller then checks that the screen
        // stayed open.
        if (intent == null) return null;
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(s.isFinishing());
        return intent.getStringExtra("url");
    }

    @Test
    public void typingShowsTheTextFirstThenSuggestionsAndClearEmptiesIt() {
        SearchActivity s = open();
        ListView list = s.findViewById(R.id.suggestionsListView);
        View empty = s.findViewById(R.id.emptyStateLayout);
        View clear = s.findViewById(R.id.clearButton);
        assertEquals(View.VISIBLE, empty.getVisibility());

        box(s).setText("weath");
        // Before the suggestion server answers, the list holds a single row: the typed text
        // itself.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("weath", row(list, 0));
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, clear.getVisibility());

        // Suggestions come later than the typed-text row, so the test waits until more than one
        // row is present.
        Waits.waitUntil(() -> list.getAdapter().getCount() > 1);
        ListAdapter adapter = list.getAdapter();
        assertEquals("weath", row(list, 0));
        assertEquals("weather", row(list, 1));
        // Row 0 is skipped; every later row must begin with the typed prefix.
        for (int i = 1; i < adapter.getCount(); i++) {
            assertTrue(row(list, i), row(list, i).startsWith("weath"));
        }

        clear.performClick();
        assertEquals("", box(s).getText().toString());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void theChosenEngineIsSavedAndUsedAfterARestart() {
        SearchActivity s = open();
        s.findViewById(R.id.engineButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView engines = dialog.findViewById(R.id.engineListView);
        int bing = -1;
        for (int i = 0; i < engines.getAdapter().getCount(); i++) {
            // If no engine is named Bing, bing stays -1 and the getView call below fails.
            if ("Bing".equals(engines.getAdapter().getItem(i))) bing = i;
        }
        engines.performItemClick(engines.getAdapter().getView(bing, null, engines), bing, bing);
        assertFalse(dialog.isShowing());
        assertEquals("ابحث في Bing", box(s).getHint().toString());
        // With this instance destroyed, the next screen has to get the engine from saved state and
        // not from this one.
        search.pause().stop().destroy();

        SearchActivity again = open();
        assertEquals("ابحث في Bing", box(again).getHint().toString());
        search.pause().stop().destroy();
        // searchFor opens a third screen; the space in the query is sent as %20.
        assertEquals("https://www.bing.com/search?q=fresh%20bread", searchFor("fresh bread"));
    }

    @Test
    public void aSearchOpensTheBrowserWithTheEngineUrlOrTheTypedAddress() {
        assertEquals("https://www.google.com/search?q=fresh%20bread", searchFor("fresh bread"));
        assertEquals("http://example.org/news", searchFor("example.org/news"));
        assertEquals("https://example.org/a?b=c", searchFor("https://example.org/a?b=c"));

        // Blank input starts nothing, so searchFor returns null and the screen it opened is not
        // finishing.
        assertNull(searchFor("   "));
        assertFalse(search.get().isFinishing());

        // A suggestion tap searches for it, and the browser loads that URL.
        SearchActivity s = open();
        ListView list = s.findViewById(R.id.suggestionsListView);
        box(s).setText("weath");
        Waits.waitUntil(() -> list.getAdapter().getCount() > 1);
        // Position 1 is the first server suggestion, weather, as the typing test shows.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent intent = shadowOf(s).getNextStartedActivity();
        assertEquals("https://www.google.com/search?q=weather", intent.getStringExtra("url"));
        // The browser is built from the very intent the search screen started, so this checks that
        // its url extra is what the WebView loads.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView web = browser.findViewById(R.id.webViewBrowser);
        assertEquals("https://www.google.com/search?q=weather", shadowOf(web).getLastLoadedUrl());
    }
}
