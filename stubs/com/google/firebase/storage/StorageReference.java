// Stand-in for Firebase Storage's StorageReference (stubs/): a path in the FirebaseStorage folder.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        // Only leading and trailing slashes are trimmed; Firebase also collapses repeated slashes
        // inside the path.
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    public UploadTask putBytes(byte[] bytes) {
        TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        try {
            Exception failure = storage.uploadFailure();
            if (failure != null) {
                throw failure;
            }
            File file = storage.file(path);
            file.getParentFile().mkdirs();
            // Written before the task is returned; Firebase uploads in the background and the task
            // completes later.
            Files.write(file.toPath(), bytes);
            source.setResult(new UploadTask.TaskSnapshot());
        } catch (Exception e) {
            source.setException(e);
        }
        return new UploadTask(source.getTask());
    }

    public Task<Uri> getDownloadUrl() {
        try {
            Exception failure = storage.uploadFailure();
            if (failure != null) {
                throw failure;
            }
            File file = storage.file(path);
            if (!file.isFile()) {
                throw new FileNotFoundException("Object does not exist at location: " + path);
            }
            return Tasks.forResult(Uri.fromFile(file));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
