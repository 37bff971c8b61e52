/*
 * A single-method callback that receives one result, such as a RequestResult or a parsed array.
 */
package com.rentavik.clinical.callback;

public interface ResultCallback<T> {

    void onResult(T result);
}
