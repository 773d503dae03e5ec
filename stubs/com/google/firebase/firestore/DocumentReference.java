// Stand-in for Cloud Firestore's DocumentReference (stubs/): a document path in the in-memory
// FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.Objects;

public class DocumentReference {

    private final FirebaseFirestore db;
    private final String path;

    DocumentReference(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(db, path + "/" + Objects.requireNonNull(collectionPath, "Provided collection path must not be null."));
    }

    /**
     * The options are not read: every set here merges, as SetOptions.merge() does in Firestore.
     */
    public Task<Void> set(Map<String, Object> data, SetOptions options) {
        int slash = path.lastIndexOf('/');
        db.write(path.substring(0, slash), path.substring(slash + 1), data, true);
        return Tasks.forResult(null);
    }
}
