/*
 * Renders a flat list of Row objects, each either a day header or a history entry, using one of
 * two layouts chosen by the row's type. It also owns the set of selected entry ids.
 * toggleSelection, clearSelection and selectAll change that set and rebind every row, and binding
 * highlights selected entries through the view's selected state. Tap routing depends on the set:
 * while any id is selected, a tap is forwarded as a long click so the listener toggles selection;
 * otherwise the tap opens the entry. Rows are replaced as a whole through updateRows.
 */
package cysato.esheeqappwithlove;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import cysato.esheeqappwithlove.data.HistoryEntity;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    /**
     * type decides which field is read: headerLabel for TYPE_HEADER, item for TYPE_ITEM.
     */
    public static class Row {
        public int type;
        public String headerLabel; // للهيدر
        public HistoryEntity item;  // للعنصر
    }

    public interface Listener {
        void onItemClick(HistoryEntity item);
        void onItemLongClick(HistoryEntity item); // لتفعيل الاختيار المطوّل
    }

    private final LayoutInflater inflater;
    private List<Row> rows;
    private final Listener listener;

    /**
     * Shows only the hour and minute with an AM/PM marker; the date comes from the section header
     * above.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", new Locale("ar"));
    /**
     * Holds entity ids, not positions, so a selection keeps pointing at the same records.
     * updateRows does not clear it.
     */
    private final Set<Integer> selectedIds = new HashSet<>();

    public HistoryAdapter(Context ctx, List<Row> rows, Listener listener) {
        this.inflater = LayoutInflater.from(ctx);
        // The list is kept by reference, not copied.
        this.rows = rows;
        this.listener = listener;
    }

    public void updateRows(List<Row> newRows) {
        this.rows = newRows;
        // Rebinds every row at once, so no per-item animations run.
        notifyDataSetChanged();
    }

    public void toggleSelection(int id) {
        if (selectedIds.contains(id)) selectedIds.remove(id);
        else selectedIds.add(id);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Builds the selection from the item rows currently shown, skipping header rows.
     */
    public void selectAll(List<HistoryEntity> all) {
        selectedIds.clear();
        for (Row r : rows) {
            if (r.type == TYPE_ITEM && r.item != null) selectedIds.add(r.item.id);
        }
        notifyDataSetChanged();
    }

    public Set<Integer> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public int getItemViewType(int position) {
        // The stored type is returned as is; the constants 0 and 1 are the two view types.
        return rows.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View v = inflater.inflate(R.layout.item_history_header, parent, false);
            return new HeaderVH(v);
        } else {
            View v = inflater.inflate(R.layout.item_history_entry, parent, false);
            return new ItemVH(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int pos) {
        Row row = rows.get(pos);
        int type = getItemViewType(pos);
        if (type == TYPE_HEADER) {
            HeaderVH vh = (HeaderVH) h;
            vh.header.setText(row.headerLabel);
        } else {
            ItemVH vh = (ItemVH) h;
            HistoryEntity hi = row.item;

            // TextUtils.isEmpty also covers null, so an untitled page shows its URL.
            vh.title.setText(TextUtils.isEmpty(hi.title) ? hi.url : hi.title);
            vh.time.setText(timeFormat.format(hi.timestamp));

            // The icon is stored as Base64 text. Bad Base64 throws and undecodable bytes make
            // decodeByteArray return null; both cases, and no icon at all, show the placeholder.
            if (!TextUtils.isEmpty(hi.icon)) {
                try {
                    byte[] data = Base64.decode(hi.icon, Base64.DEFAULT);
                    Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bm != null) {
                        vh.favicon.setImageBitmap(bm);
                        // Holders are recycled and may still carry the placeholder's grey tint, so
                        // the tint is cleared for a real favicon.
                        vh.favicon.setColorFilter(null);
                    } else {
                        setFallbackIcon(vh);
                    }
                } catch (Exception e) {
                    setFallbackIcon(vh);
                }
            } else {
                setFallbackIcon(vh);
            }

            boolean isSelected = selectedIds.contains(hi.id);
            // Lets the layout's state-based background show the highlight.
            vh.itemView.setSelected(isSelected);
            // Listeners are reset on every bind so they capture this row's entity rather than the
            // one a recycled holder last showed.
            vh.itemView.setOnClickListener(v -> {
                if (!selectedIds.isEmpty()) {
                    // أثناء الاختيار: الضغط البسيط يبدّل التحديد
                    listener.onItemLongClick(hi);
                } else {
                    listener.onItemClick(hi);
                }
            });
            vh.itemView.setOnLongClickListener(v -> {
                listener.onItemLongClick(hi);
                return true;
            });
        }
    }

    private void setFallbackIcon(ItemVH vh) {
        vh.favicon.setImageResource(R.drawable.fav_empty);
        // Fixed grey tint applied over the placeholder drawable.
        vh.favicon.setColorFilter(0xFF666666);
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to the constructor or updateRows.
        return rows == null ? 0 : rows.size();
    }

    /* ViewHolders */

    static class HeaderVH extends RecyclerView.ViewHolder {
        TextView header;
        HeaderVH(@NonNull View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.headerText);
        }
    }

    static class ItemVH extends RecyclerView.ViewHolder {
        ImageView favicon;
        TextView title, time;
        ItemVH(@NonNull View itemView) {
            super(itemView);
            favicon = itemView.findViewById(R.id.favicon);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
        }
    }
}
