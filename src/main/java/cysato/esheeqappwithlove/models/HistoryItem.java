/*
 * Public fields mirror the history columns; the primitive id and timestamp match its two NOT NULL
 * columns.
 */
package cysato.esheeqappwithlove.models;

/**
 * A row of the `history` table as HistoryDao_Impl writes it. An id of 0 lets SQLite assign one;
 * favicon is the page icon as Base64 PNG, or null.
 */
public class HistoryItem {
    public int id;
    public String title;
    public String url;
    public long timestamp;
    public String favicon;
}
