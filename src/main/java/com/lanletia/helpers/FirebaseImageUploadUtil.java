/*
 * Uploads a local file to Firebase Storage and passes its download URL, or the error message, to a
 * listener. The upload and the URL request are chained as one task.
 */
package com.lanletia.helpers;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.File;

public class FirebaseImageUploadUtil {

    public interface UploadListener {
        void onSuccessUpload(String firebasePath);

        void onFailedUpload(String errorMessage);
    }

    /** Uploads the file under resumes/ or avatars/ and reports its download URL. */
    public static void uploadImageToFirebase(Context context, boolean isResume, String filePath, UploadListener listener) {
        File file = new File(filePath);
        // A millis prefix keeps two uploads of files with the same name from landing on the same
        // path, e.g. "avatars/<millis>_photo.jpg".
        StorageReference ref = FirebaseStorage.getInstance().getReference()
                .child((isResume ? "resumes/" : "avatars/") + System.currentTimeMillis() + "_" + file.getName());
        ref.putFile(Uri.fromFile(file))
                .continueWithTask(task -> {
                    // Rethrowing passes an upload failure on to the failure listener instead of
                    // asking for a URL that does not exist.
                    if (!task.isSuccessful()) throw task.getException();
                    return ref.getDownloadUrl();
                })
                .addOnSuccessListener(uri -> listener.onSuccessUpload(uri.toString()))
                .addOnFailureListener(e -> listener.onFailedUpload(e.getMessage()));
    }
}
