// Stand-in for the maker's app-lock library: notes when the whole app goes to the background, after which the lock may be asked for.
package com.zoho.applock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

class AppLifeCycleObserver implements LifecycleObserver {
    static boolean toShowAppLock = false;

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onAppBackgrounded() {
        toShowAppLock = true;
        // Leaving the lock screen with back sent the user out; the next visit asks again.
        AppLockUtil.put("BACK_PRESSED", 0);
    }
}
