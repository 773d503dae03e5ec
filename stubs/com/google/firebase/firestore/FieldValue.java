// Stand-in for Cloud Firestore's FieldValue (stubs/): the server-timestamp marker, stored by
// FirebaseFirestore as the write time.
package com.google.firebase.firestore;

public final class FieldValue {

    private static final FieldValue SERVER_TIMESTAMP = new FieldValue();

    private FieldValue() {
    }

    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }
}
