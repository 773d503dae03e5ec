package cysato.esheeqappwithlove.data;

import java.util.List;

import cysato.esheeqappwithlove.models.HistoryItem;

/**
 * insert takes a HistoryItem, but getAll returns HistoryEntity rows.
 */
public interface HistoryDao {
    long insert(HistoryItem item);

    List<HistoryEntity> getAll();

    void deleteById(int id);

    void deleteAll();

    int deleteByIds(List<Integer> ids);


}
