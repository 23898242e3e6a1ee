// Stand-in for Firebase ML's FirebaseMLException (firebase-ml-vision is not served).
package com.google.firebase.ml.common;

public class FirebaseMLException extends Exception {
    public FirebaseMLException(String message, int code) {
        super(message);
    }
}
