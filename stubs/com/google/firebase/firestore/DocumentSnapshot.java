// Stand-in for Cloud Firestore's DocumentSnapshot (stubs/): the fields of one stored document.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {

    private final Map<String, Object> fields;

    DocumentSnapshot(Map<String, Object> fields) {
        this.fields = fields;
    }

    /**
     * Dotted field paths are not split here, unlike Firestore, which reads nested fields through
     * them.
     */
    public Object get(String field) {
        return fields.get(field);
    }
}
