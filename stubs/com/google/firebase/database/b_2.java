// Stand-in for the Firebase Realtime Database's DatabaseError (obfuscated com.google.firebase.database.b); the in-memory tree never cancels a listener.
package com.google.firebase.database;

public class b_2 {
}
