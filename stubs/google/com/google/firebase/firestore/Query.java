// Stand-in for Firestore's Query: a collection filter whose snapshot listeners see documents added or changed.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseFirestore db;
    final String path;
    private String field;
    private Object value;
    private EventListener<QuerySnapshot> listener;

    Query(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    /**
     * Replaces any earlier filter, whereas Firestore adds each filter to the ones already on the
     * query.
     */
    public Query whereArrayContains(String field, Object value) {
        Query q = new Query(db, path);
        q.field = field;
        q.value = value;
        return q;
    }

    /**
     * Listeners get only data that matches, so a document that stops matching produces no REMOVED
     * change, unlike Firestore.
     */
    boolean matches(Map<String, Object> data) {
        if (field == null) return true;
        Object v = data.get(field);
        return v instanceof List && ((List<?>) v).contains(value);
    }

    /** The first snapshot holds every matching document as ADDED; later ones hold each change. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Query q = whereArrayContains(field, value);
        q.listener = listener;
        List<DocumentChange> changes = new ArrayList<>();
        synchronized (db) {
            for (Map.Entry<String, HashMap<String, Object>> e : db.documents(path).entrySet()) {
                if (matches(e.getValue()))
                    changes.add(new DocumentChange(DocumentChange.Type.ADDED, new QueryDocumentSnapshot(e.getKey(), new HashMap<>(e.getValue()))));
            }
            db.listeners.add(q);
        }
        q.deliver(changes);
        return () -> {
            synchronized (db) {
                db.listeners.remove(q);
            }
        };
    }

    void deliver(List<DocumentChange> changes) {
        FirebaseFirestore.post(() -> {
            boolean active;
            synchronized (db) {
                active = db.listeners.contains(this);
            }
            if (active) listener.onEvent(new QuerySnapshot(changes), null);
        });
    }
}
