// Stand-in for Cloud Firestore: an in-process document store (documents are maps kept in memory by collection path).
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    final Map<String, Map<String, HashMap<String, Object>>> collections = new HashMap<>();
    final List<Query> listeners = new ArrayList<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    synchronized Map<String, HashMap<String, Object>> documents(String path) {
        Map<String, HashMap<String, Object>> docs = collections.get(path);
        if (docs == null) collections.put(path, docs = new HashMap<>());
        return docs;
    }

    /** Tells every listener of the collection that a document was added or changed (on the main thread). */
    void changed(String path, String id, DocumentChange.Type type, HashMap<String, Object> data) {
        List<Query> queries;
        synchronized (this) {
            queries = new ArrayList<>(listeners);
        }
        for (Query q : queries) {
            if (q.path.equals(path) && q.matches(data)) {
                List<DocumentChange> changes = new ArrayList<>();
                changes.add(new DocumentChange(type, new QueryDocumentSnapshot(id, data)));
                q.deliver(changes);
            }
        }
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
