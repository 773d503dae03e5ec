/*
 * Shows the browsing history as a list grouped under day headers, with a long-press selection mode
 * for deleting entries. loadData reads every record from the database on a worker thread.
 * buildSectionedRows turns the records into header and entry rows, and the rows are posted to
 * HistoryAdapter on the UI thread. A long press starts a contextual action mode whose title
 * follows the adapter's selected-id set; that mode offers select-all and delete-selected, and the
 * toolbar offers delete-all, each behind a confirmation dialog. The db field is set inside
 * loadData's worker thread and reused by the delete methods, which also update the empty-state
 * view.
 */
package cysato.esheeqappwithlove;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import cysato.esheeqappwithlove.data.AppDatabase;
import cysato.esheeqappwithlove.data.HistoryEntity;

public class HistoryActivity extends AppCompatActivity implements HistoryAdapter.Listener {

    private MaterialToolbar toolbar;
    private RecyclerView recycler;
    private View emptyState;
    private HistoryAdapter adapter;

    private AppDatabase db;
    /**
     * Latest full result of getAll. It is replaced after each load or selective delete and handed
     * to the adapter's selectAll.
     */
    private List<HistoryEntity> all; // كل السجلات
    /**
     * Used only for the header format, so weekday and month names come out in Arabic.
     */
    private final Locale AR = new Locale("ar");

    // Action Mode (شريط أعلى الشاشة عند الاختيار المطوّل)
    private ActionMode actionMode;
    /**
     * Ending the mode by any route (back press, the bar's close button, or updateActionModeTitle
     * reaching zero) lands in onDestroyActionMode. That method clears the adapter selection and
     * nulls actionMode, so the next long press starts a fresh mode.
     */
    private final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            getMenuInflater().inflate(R.menu.history_action_mode_menu, menu);
            return true;
        }
        // Returning false tells the framework the menu did not change after creation.
        @Override public boolean onPrepareActionMode(ActionMode mode, Menu menu) { return false; }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            int id = item.getItemId();
            if (id == R.id.action_select_all) {
                adapter.selectAll(all);
                // Refreshes the title so it shows how many entry rows select-all just marked.
                updateActionModeTitle();
                return true;
            } else if (id == R.id.action_delete_selected) {
                confirmDeleteSelected();
                return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            adapter.clearSelection();
            actionMode = null;
        }
    };

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_history);

        toolbar = findViewById(R.id.historyToolbar);
        recycler = findViewById(R.id.historyRecycler);
        emptyState = findViewById(R.id.emptyState);

        toolbar.setNavigationOnClickListener(v -> finish());
        toolbar.setOnMenuItemClickListener(this::onToolbarMenuClick);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list so the adapter is attached before the background load delivers
        // rows.
        adapter = new HistoryAdapter(this, new ArrayList<>(), this);
        recycler.setAdapter(adapter);

        // While a selection is active, back only ends the action mode. Otherwise the callback
        // disables itself so the re-dispatched back press falls through to the default handling,
        // which finishes the activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (actionMode != null) {
                    actionMode.finish();
                } else {
                    setEnabled(false);
                    HistoryActivity.this.onBackPressed();
                }
            }
        });

        loadData();
    }

    /**
     * Only delete-all is handled here; other items return false so default processing continues.
     */
    private boolean onToolbarMenuClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_delete_all) {
            confirmDeleteAll();
            return true;
        }
        return false;
    }

    /* ---------------- Load & Group ---------------- */

    private void loadData() {
        // The query runs off the main thread. Views are touched only inside runOnUiThread, because
        // they may be changed only on the UI thread.
        new Thread(() -> {
            db = AppDatabase.getInstance(getApplicationContext());
            all = db.historyDao().getAll();
            List<HistoryAdapter.Row> rows = buildSectionedRows(all);
            runOnUiThread(() -> {
                adapter.updateRows(rows);
                // Every day group adds a header row, so rows are empty only when there are no
                // records at all.
                emptyState.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            });
        }).start();
    }

    /** يحوّل القائمة إلى صفوف: HEADER ثم عناصر لذلك اليوم */
    private List<HistoryAdapter.Row> buildSectionedRows(List<HistoryEntity> items) {
        // تجميع حسب يوم (YYYY-MM-DD)
        Map<String, List<HistoryEntity>> map = new LinkedHashMap<>();
        // The LinkedHashMap keeps day groups in the order each day first appears in getAll's
        // result, and entries keep that order within a day. For example, records on days A, B, A
        // give header A, item 1, item 3, header B, item 2.
        for (HistoryEntity e : items) {
            String key = dayKey(e.timestamp);
            if (!map.containsKey(key)) map.put(key, new ArrayList<>());
            map.get(key).add(e);
        }

        List<HistoryAdapter.Row> rows = new ArrayList<>();
        for (Map.Entry<String, List<HistoryEntity>> entry : map.entrySet()) {
            String headerLabel = friendlyHeaderLabel(entry.getKey());
            HistoryAdapter.Row h = new HistoryAdapter.Row();
            h.type = HistoryAdapter.TYPE_HEADER;
            h.headerLabel = headerLabel;
            rows.add(h);

            for (HistoryEntity e : entry.getValue()) {
                HistoryAdapter.Row r = new HistoryAdapter.Row();
                r.type = HistoryAdapter.TYPE_ITEM;
                r.item = e;
                rows.add(r);
            }
        }
        return rows;
    }

    /**
     * Uses the default time zone's calendar fields. Calendar.MONTH is zero-based, hence the +1:
     * January (0) is written as 01, so the seventh of January ends in -01-07.
     */
    private String dayKey(long ts) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ts);
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH) + 1;
        int d = c.get(Calendar.DAY_OF_MONTH);
        // Locale.US keeps ASCII digits, so friendlyHeaderLabel can parse the key back whatever the
        // device locale is.
        return String.format(Locale.US, "%04d-%02d-%02d", y, m, d);
    }

    private String friendlyHeaderLabel(String dayKey) {
        // حاول تحويل المفتاح لاسم يوم بالعربي
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // Parses to midnight at the start of that day in the default time zone.
            Date d = in.parse(dayKey);
            long t = d.getTime();
            // "اليوم" / "أمس"
            if (DateUtils.isToday(t)) return "اليوم";
            // Adding one day to yesterday's midnight lands inside today, so this check picks out
            // yesterday.
            if (DateUtils.isToday(t + DateUtils.DAY_IN_MILLIS)) return "أمس";
            // تنسيق عربي
            SimpleDateFormat out = new SimpleDateFormat("EEEE, d MMMM yyyy", AR);
            return out.format(t);
        } catch (Exception e) {
            // If parsing fails, the raw yyyy-MM-dd key is used as the header.
            return dayKey;
        }
    }

    /* ---------------- Adapter Listener ---------------- */

    @Override
    public void onItemClick(HistoryEntity item) {
        // افتح الصفحة
        Intent i = new Intent(this, BrowserActivity.class);
        // Passes the entry's address under the extra key "url".
        i.putExtra("url", item.url);
        startActivity(i);
    }

    @Override
    public void onItemLongClick(HistoryEntity item) {
        // Only the first long press starts the mode; later ones, and taps while selecting, just
        // toggle.
        if (actionMode == null) {
            actionMode = startSupportActionMode(actionModeCallback);
        }
        adapter.toggleSelection(item.id);
        updateActionModeTitle();
    }

    /**
     * Shows the selected count. When a toggle removes the last selection, finish() runs
     * onDestroyActionMode.
     */
    private void updateActionModeTitle() {
        if (actionMode == null) return;
        int count = adapter.getSelectedIds().size();
        actionMode.setTitle(count + " محدد");
        if (count == 0) actionMode.finish(); // لو ما بقى شيء محدد
    }

    /* ---------------- Delete ---------------- */

    private void confirmDeleteSelected() {
        int count = adapter.getSelectedIds().size();
        // Nothing is selected, so no dialog is shown.
        if (count == 0) return;
        new AlertDialog.Builder(this)
                .setTitle("تأكيد الحذف")
                .setMessage("هل تريد حذف " + count + " عنصر؟")
                .setPositiveButton("حذف", (d, w) -> deleteSelectedNow())
                .setNegativeButton("إلغاء", null)
                .show();
    }

    private void deleteSelectedNow() {
        // Copied because the adapter's live set is cleared on the UI thread while the worker still
        // needs the ids.
        List<Integer> ids = new ArrayList<>(adapter.getSelectedIds());
        new Thread(() -> {
            db.historyDao().deleteByIds(ids);
            // Re-queries after deleting so both all and the rows match what remains in the table.
            all = db.historyDao().getAll();
            List<HistoryAdapter.Row> rows = buildSectionedRows(all);
            runOnUiThread(() -> {
                adapter.clearSelection();
                if (actionMode != null) actionMode.finish();
                adapter.updateRows(rows);
                emptyState.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            });
        }).start();
    }

    private void confirmDeleteAll() {
        new AlertDialog.Builder(this)
                .setTitle("حذف الكل")
                .setMessage("هل تريد حذف جميع سجل التصفح؟")
                .setPositiveButton("حذف الكل", (d, w) -> deleteAllNow())
                .setNegativeButton("إلغاء", null)
                .show();
    }

    private void deleteAllNow() {
        new Thread(() -> {
            // The table is now empty, so the UI is reset directly instead of re-querying.
            db.historyDao().deleteAll();
            runOnUiThread(() -> {
                adapter.updateRows(new ArrayList<>());
                emptyState.setVisibility(View.VISIBLE);
            });
        }).start();
    }
}
