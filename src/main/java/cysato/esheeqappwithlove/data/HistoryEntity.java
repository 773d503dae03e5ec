package cysato.esheeqappwithlove.data;

/**
 * The row type returned by HistoryDao.getAll; icon holds the row's favicon column.
 */
public class HistoryEntity {
    public int id;

    public String title;
    public String url;

    public long timestamp;

    public String icon;

}
