/*
 * Callback that hands a result of type T to the code waiting for it.
 */
package com.pelvivo.android.utils;

public interface ResponseListener<T> {

    void getResult(T response);
}
