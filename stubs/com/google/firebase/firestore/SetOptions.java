// Stand-in for Cloud Firestore's SetOptions (stubs/): only merge, which keeps the fields a set
// does not name.
package com.google.firebase.firestore;

public final class SetOptions {

    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {
    }

    public static SetOptions merge() {
        return MERGE;
    }
}
