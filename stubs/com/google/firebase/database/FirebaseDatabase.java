/*
 * Stand-in for the Firebase Realtime Database client, which no package registry serves. The
 * database is a JSON tree read from the local file that the system property
 * "firebase.database.file" names; a sample ships as stubs/firebase-database.json.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    /** Nothing to do: the local file already is the stored copy. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
