// Stand-in for Firestore's DocumentReference: writes one document of the in-process store and notifies listeners.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Firestore, whose task completes only once the server confirms the write, the task
 * returned here has already completed.
 */
public class DocumentReference {
    private final FirebaseFirestore db;
    private final String path;
    private final String id;

    DocumentReference(FirebaseFirestore db, String path, String id) {
        this.db = db;
        this.path = path;
        this.id = id;
    }

    public Task<Void> set(Map<String, Object> data) {
        HashMap<String, Object> copy = new HashMap<>(data);
        DocumentChange.Type type;
        synchronized (db) {
            type = db.documents(path).put(id, copy) == null ? DocumentChange.Type.ADDED : DocumentChange.Type.MODIFIED;
        }
        db.changed(path, id, type, new HashMap<>(copy));
        return Tasks.forResult(null);
    }

    /** Fails like Firestore when the document does not exist. */
    public Task<Void> update(String field, Object value) {
        HashMap<String, Object> doc;
        synchronized (db) {
            HashMap<String, Object> old = db.documents(path).get(id);
            if (old == null) return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: " + path + "/" + id));
            doc = new HashMap<>(old);
            // A dotted field name is kept as one literal key here, whereas Firestore's update
            // reads dots as a nested field path.
            if (value instanceof FieldValue) {
                Object current = doc.get(field);
                ArrayList<Object> list = current instanceof java.util.List ? new ArrayList<>((java.util.List<?>) current) : new ArrayList<>();
                for (Object o : ((FieldValue) value).elements) if (!list.contains(o)) list.add(o);
                value = list;
            }
            doc.put(field, value);
            db.documents(path).put(id, doc);
        }
        db.changed(path, id, DocumentChange.Type.MODIFIED, new HashMap<>(doc));
        return Tasks.forResult(null);
    }
}
