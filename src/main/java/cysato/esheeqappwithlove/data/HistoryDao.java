package cysato.esheeqappwithlove.data;

import java.util.List;

import cysato.esheeqappwithlove.models.HistoryItem;

/**
 * insert takes a HistoryItem, and getAll returns HistoryEntity rows, with the favicon in icon.
 */
public interface HistoryDao {
    long insert(HistoryItem item);

    List<HistoryEntity> getAll();

    void deleteById(int id);

    void deleteAll();

    int deleteByIds(List<Integer> ids);


}
