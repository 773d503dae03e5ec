// Stand-in for Cloud Firestore's CollectionReference (stubs/): a collection path in the in-memory
// FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Objects;

public class CollectionReference extends Query {

    private static final String ID_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    CollectionReference(FirebaseFirestore db, String path) {
        super(db, Objects.requireNonNull(path, "Provided collection path must not be null."));
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(db, path + "/" + Objects.requireNonNull(documentPath, "Provided document path must not be null."));
    }

    /** Writes a new document under a new 20-character id, as Firestore names them. */
    public Task<DocumentReference> add(Map<String, Object> data) {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(ID_CHARACTERS.charAt(RANDOM.nextInt(ID_CHARACTERS.length())));
        }
        DocumentReference document = document(id.toString());
        // Stored at once, so the returned task is already complete; Firestore's task completes
        // only when the server acknowledges the write.
        db.write(path, id.toString(), data, false);
        return Tasks.forResult(document);
    }
}
