/*
 * Receives the asynchronous result of a FenravioApi request: either a value or a RuntimeException.
 */
package com.fenravio.library.api;

public interface Callback<T> {

    public void success(T foo);

    public void failure(RuntimeException e);
}
