// Stand-in for the maker's app-lock library: the callbacks that the lock screens report to the app.
package com.zoho.applock;

public interface AppLockListener {
    void passcodeOnboardOn();

    void passcodeOn();

    void passcodeOff();

    void passcodeChange();

    void fingerprintOn();

    void fingerprintOff();

    void successAttempt(int i);

    void forgotPin(int i);

    void maxAttemptsReached(int i);

    void durationStatus(int i);

    void onAutoUnlocked();
}
