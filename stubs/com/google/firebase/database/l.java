// Stand-in for the Firebase Realtime Database's ValueEventListener (obfuscated com.google.firebase.database.l).
package com.google.firebase.database;

public interface l {
    /** onDataChange */
    void a(a_2 snapshot);

    /** onCancelled */
    void a(b_2 error);
}
