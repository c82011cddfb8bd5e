/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): receives a node's
 * value, or the error that kept it from being read.
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
