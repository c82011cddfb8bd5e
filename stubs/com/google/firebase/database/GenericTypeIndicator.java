/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): subclassed
 * anonymously so that DataSnapshot.getValue can read the generic type to map a node to.
 */
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
