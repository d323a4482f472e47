// Stand-in for Firestore's FieldValue: only arrayUnion (adds the elements an array field lacks).
package com.google.firebase.firestore;

public class FieldValue {
    final Object[] elements;

    private FieldValue(Object[] elements) {
        this.elements = elements;
    }

    public static FieldValue arrayUnion(Object... elements) {
        return new FieldValue(elements);
    }
}
