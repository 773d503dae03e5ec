// Stand-in for Firebase Storage (stubs/): there is no server here, so this keeps the uploaded bytes
// as files in a temporary folder of this process; a file's download URL is its file:// URI.
package com.google.firebase.storage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();
    private File root;
    private Exception uploadFailure;

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /**
     * Test hook: while set, every upload and download-URL request fails with this exception, as
     * one does when the network drops; null lets them succeed again.
     */
    public synchronized void setUploadFailureForTest(Exception failure) {
        uploadFailure = failure;
    }

    synchronized Exception uploadFailure() {
        return uploadFailure;
    }

    synchronized File file(String path) throws IOException {
        if (root == null) {
            root = Files.createTempDirectory("firebase-storage").toFile();
        }
        return new File(root, path);
    }
}
