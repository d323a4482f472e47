// Stand-in for Firebase Storage's StorageReference: a path below the local storage folder.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;

public class StorageReference {

    private final File file;

    StorageReference(File root, String path) {
        file = new File(root, path);
    }

    public StorageReference child(String path) {
        return new StorageReference(file, path);
    }

    /** Copies the file (a file: URI) to this path; the upload is done when the task is returned. */
    public Task<UploadTask.TaskSnapshot> putFile(Uri uri) {
        try (InputStream in = new URL(uri.toString()).openStream()) {
            file.getParentFile().mkdirs();
            try (OutputStream out = Files.newOutputStream(file.toPath())) {
                in.transferTo(out);
            }
            return Tasks.forResult(new UploadTask.TaskSnapshot());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public Task<Uri> getDownloadUrl() {
        if (!file.isFile()) return Tasks.forException(new FileNotFoundException(file.getPath()));
        return Tasks.forResult(Uri.fromFile(file));
    }
}
