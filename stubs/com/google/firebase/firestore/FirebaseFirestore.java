// Stand-in for Cloud Firestore (stubs/): there is no server here, so this keeps the documents in
// memory for the life of the process and answers queries from them.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    /** Collection path -> document id -> fields, in the order the documents were first written. */
    private final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /**
     * The path is not checked here; Firestore rejects a collection path with an even number of
     * segments.
     */
    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    synchronized void write(String collectionPath, String id, Map<String, Object> data, boolean merge) {
        Map<String, Map<String, Object>> documents = collections.computeIfAbsent(collectionPath, k -> new LinkedHashMap<>());
        Map<String, Object> fields = merge && documents.containsKey(id) ? documents.get(id) : new LinkedHashMap<>();
        // One write time for the whole document, from this process's clock.
        Timestamp now = new Timestamp(new Date(System.currentTimeMillis()));
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            fields.put(entry.getKey(), stored(entry.getValue(), now));
        }
        documents.put(id, fields);
    }

    synchronized List<Map<String, Object>> read(String collectionPath) {
        List<Map<String, Object>> result = new ArrayList<>();
        Map<String, Map<String, Object>> documents = collections.get(collectionPath);
        if (documents != null) {
            for (Map<String, Object> fields : documents.values()) {
                result.add(new LinkedHashMap<>(fields));
            }
        }
        return result;
    }

    /**
     * The value as Firestore keeps it: copied at write time, server timestamps and dates as
     * Timestamps.
     */
    private static Object stored(Object value, Timestamp now) {
        if (value instanceof FieldValue) {
            return now;
        }
        if (value instanceof Date) {
            return new Timestamp((Date) value);
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<?>) value) {
                // Firestore rejects a server timestamp inside an array; here it becomes the write
                // time.
                copy.add(stored(item, now));
            }
            return copy;
        }
        // Maps are kept as given, with Dates or server timestamps inside them unconverted, unlike
        // Firestore, which converts nested values.
        return value;
    }
}
