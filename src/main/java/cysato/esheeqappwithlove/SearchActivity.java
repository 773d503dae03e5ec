/*
 * Provides a search screen that turns typed text into a URL and hands it to BrowserActivity. A
 * TextWatcher keeps the typed text as the first suggestion row and schedules a debounced
 * background fetch of Google suggestions; the results replace the shared suggestions list on the
 * UI thread. The chosen engine is read from and saved to the "search_prefs" preferences and drives
 * both the hint and the URL template. Pressing the keyboard search action or tapping a row ends in
 * openSearchResult, which starts the browser and finishes this activity.
 */
package cysato.esheeqappwithlove;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import cysato.esheeqappwithlove.data.SearchEngines;

public class SearchActivity extends AppCompatActivity {
    private EditText searchEditText;
    private ListView suggestionsListView;
    private ImageButton clearButton;
    private ImageButton engineButton;
    private SharedPreferences prefs;
    /**
     * Key into SearchEngines.urls and SearchEngines.icons; defaults to "Google" when nothing has
     * been saved yet.
     */
    private String currentEngine;

    /**
     * Backing list shared by the adapter, the text watcher and the fetch callback, so it must only
     * be changed on the UI thread and then followed by notifyDataSetChanged.
     */
    private final List<String> suggestions = new ArrayList<>();
    private final Handler handler = new Handler();
    /**
     * Holds the pending fetch so the next keystroke can cancel it before it runs.
     */
    private Runnable searchRunnable;
    private SuggestionsAdapter adapter;

    private LinearLayout emptyStateLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        initViews();
        setupSearchEngine();
        setupListeners();

        // Setting the text here fires the watcher, so a passed-in query immediately shows its
        // suggestion row and starts a fetch.
        if (getIntent().hasExtra("query")) {
            searchEditText.setText(getIntent().getStringExtra("query"));
        }
    }

    private void initViews() {
        searchEditText = findViewById(R.id.searchEditText);
        suggestionsListView = findViewById(R.id.suggestionsListView);
        clearButton = findViewById(R.id.clearButton);
        engineButton = findViewById(R.id.engineButton);
        emptyStateLayout = findViewById(R.id.emptyStateLayout);

        adapter = new SuggestionsAdapter(this, suggestions);
        suggestionsListView.setAdapter(adapter);

        searchEditText.requestFocus();
    }

    private void setupSearchEngine() {
        prefs = getSharedPreferences("search_prefs", MODE_PRIVATE);
        currentEngine = prefs.getString("engine", "Google");
        updateSearchEngineUI();
    }

    private void setupListeners() {
        clearButton.setOnClickListener(v -> searchEditText.setText(""));
        engineButton.setOnClickListener(v -> showEngineMenu());

        searchEditText.addTextChangedListener(searchTextWatcher);

        // Returning true consumes the search action; any other IME action falls through to the
        // default handling.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                openSearchResult(searchEditText.getText().toString());
                return true;
            }
            return false;
        });

        // The list position maps straight into suggestions, so the first row searches for exactly
        // the typed text.
        suggestionsListView.setOnItemClickListener((parent, view, position, id) ->
                openSearchResult(suggestions.get(position))
        );
    }

    private final TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any non-empty text, even only spaces, counts as text here; blank queries are
            // rejected later by fetchSuggestions and openSearchResult.
            boolean hasText = s.length() > 0;

            clearButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
            suggestionsListView.setVisibility(hasText ? View.VISIBLE : View.GONE);
            emptyStateLayout.setVisibility(hasText ? View.GONE : View.VISIBLE); // إظهار الحالة الفارغة

            if (searchRunnable != null) {
                handler.removeCallbacks(searchRunnable);
            }

            if (hasText) {
                // Row 0 always mirrors the live text, so older fetched rows stay visible below it
                // until the new fetch replaces them.
                if (suggestions.isEmpty()) {
                    suggestions.add(s.toString());
                } else {
                    suggestions.set(0, s.toString());
                }

                // Debounce: typing "abc" within 200 ms cancels the runnables for "a" and "ab",
                // leaving only one request, for "abc".
                searchRunnable = () -> fetchSuggestions(s.toString());
                handler.postDelayed(searchRunnable, 200);
            } else {
                // Clearing the text empties the list, and the equality check in the fetch callback
                // stops a late response from refilling it.
                suggestions.clear();
            }

            runOnUiThread(() -> adapter.notifyDataSetChanged());
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    private void fetchSuggestions(String query) {
        // Whitespace-only input never triggers a network request.
        if (query.trim().isEmpty()) return;

        new Thread(() -> {
            try {
                // The query is URL-encoded as UTF-8; the request runs on a new thread because
                // network access is not allowed on the main thread.
                String url = "https://suggestqueries.google.com/complete/search?client=firefox&q=" + URLEncoder.encode(query, "UTF-8");
                URLConnection connection = new URL(url).openConnection();
                connection.setRequestProperty("User-Agent", "Mozilla/5.0");

                StringBuilder result = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }
                }

                JSONArray jsonArray = new JSONArray(result.toString());
                // The response is a JSON array whose element at index 1 holds the suggestion
                // strings; any parse or network failure lands in the catch and leaves the list
                // unchanged.
                JSONArray suggestionsArray = jsonArray.getJSONArray(1);

                List<String> newSuggestions = new ArrayList<>();
                // Keeping the query at index 0 matches what onTextChanged maintains, so the row
                // the user is looking at does not jump.
                newSuggestions.add(query); // Original text as first item

                for (int i = 0; i < suggestionsArray.length(); i++) {
                    newSuggestions.add(suggestionsArray.getString(i));
                }

                runOnUiThread(() -> {
                    // A fetch for text that has since changed or been cleared is dropped.
                    if (!query.equals(searchEditText.getText().toString())) return;
                    suggestions.clear();
                    suggestions.addAll(newSuggestions);
                    adapter.notifyDataSetChanged();
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void showEngineMenu() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_engines);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ListView lv = dialog.findViewById(R.id.engineListView);
        // The engine names come from the keys of SearchEngines.urls, so only engines with a URL
        // template can be chosen.
        List<String> engines = new ArrayList<>(SearchEngines.urls.keySet());

        // The base adapter already fills engineName; getView adds the icon, and engines without an
        // icon entry show whatever icon the reused row had.
        lv.setAdapter(new ArrayAdapter<String>(this, R.layout.item_engine, R.id.engineName, engines) {
            @Override
            public View getView(int pos, View convertView, @NonNull ViewGroup parent) {
                View v = super.getView(pos, convertView, parent);
                TextView name = v.findViewById(R.id.engineName);
                ImageView icon = v.findViewById(R.id.engineIcon);

                String engine = engines.get(pos);
                name.setText(engine);
                Integer id = SearchEngines.icons.get(engine);
                if (id != null) icon.setImageResource(id);

                return v;
            }
        });

        lv.setOnItemClickListener((parent, view, position, id) -> {
            currentEngine = engines.get(position);
            // apply() saves the choice asynchronously, so the next launch starts with this engine.
            prefs.edit().putString("engine", currentEngine).apply();
            updateSearchEngineUI();
            dialog.dismiss();
        });

        dialog.show();
    }

    private void updateSearchEngineUI() {
        Integer id = SearchEngines.icons.get(currentEngine);
        if (id != null) {
            engineButton.setImageResource(id);
        }
        searchEditText.setHint("ابحث في " + currentEngine);
    }

    private void openSearchResult(String query) {
        if (query == null || query.trim().isEmpty()) return;

        String url;
        if (Patterns.WEB_URL.matcher(query).matches()) {
            // Already a URL: add a scheme when it has none
            url = query.startsWith("http://") || query.startsWith("https://") ? query : "http://" + query;
        } else {
            // Otherwise, search with the current engine
            String urlFormat = SearchEngines.urls.get(currentEngine);
            // Covers a saved engine name that no longer exists in SearchEngines.urls.
            if (urlFormat == null) {
                urlFormat = SearchEngines.urls.get("Google"); // Default to Google
            }
            // The engine template receives the Uri-encoded query, so "red cats" is inserted as
            // "red%20cats".
            url = String.format(urlFormat, Uri.encode(query));
        }

        Intent intent = new Intent(this, BrowserActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
        // Finishing removes the search screen from the back stack, so going back from the browser
        // skips it.
        finish();
    }
}
