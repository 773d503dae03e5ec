// Stand-in for Cloud Firestore's Query (stubs/): filters, orders and limits the documents the
// in-memory FirebaseFirestore holds for one collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore db;
    final String path;
    private final Predicate<Map<String, Object>> filter;
    private final Comparator<Map<String, Object>> order;
    private final long limit;

    Query(FirebaseFirestore db, String path) {
        this(db, path, fields -> true, (a, b) -> 0, Long.MAX_VALUE);
    }

    private Query(FirebaseFirestore db, String path, Predicate<Map<String, Object>> filter,
                  Comparator<Map<String, Object>> order, long limit) {
        this.db = db;
        this.path = path;
        this.filter = filter;
        this.order = order;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        // Plain equals here, so 1L and 1.0 do not match, though Firestore treats numerically equal
        // values as equal.
        return new Query(db, path, filter.and(fields -> Objects.equals(fields.get(field), value)), order, limit);
    }

    /** As in Firestore, documents without the field are left out of the result. */
    @SuppressWarnings("unchecked")
    public Query orderBy(String field, Direction direction) {
        // Values of different types throw ClassCastException here; Firestore orders them by a
        // fixed order of value types instead.
        Comparator<Map<String, Object>> byField = (a, b) -> ((Comparable<Object>) a.get(field)).compareTo(b.get(field));
        return new Query(db, path, filter.and(fields -> fields.get(field) != null),
                order.thenComparing(direction == Direction.DESCENDING ? byField.reversed() : byField), limit);
    }

    public Query limit(long limit) {
        return new Query(db, path, filter, order, limit);
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> documents = new ArrayList<>();
        db.read(path).stream().filter(filter).sorted(order).limit(limit)
                .forEach(fields -> documents.add(new DocumentSnapshot(fields)));
        return Tasks.forResult(new QuerySnapshot(documents));
    }
}
