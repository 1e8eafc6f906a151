/*
 * Stand-in for Google Sign-In (Play services), which this project does not rebuild: no network;
 * the sign-in screen answers through the activity result, and the account lives in memory.
 */
package com.google.android.gms.tasks;

import android.app.Activity;

/**
 * A task that is complete when it is made, with either a result or an exception.
 */
public class Task<TResult> {
    private final TResult m_result;
    private final Exception m_exception;

    public Task(TResult result, Exception exception) {
        m_result = result;
        m_exception = exception;
    }

    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(m_exception)) {
            throw exceptionType.cast(m_exception);
        }
        if (m_exception != null) {
            // The SDK throws RuntimeExecutionException here, not IllegalStateException.
            throw new IllegalStateException(m_exception);
        }
        return m_result;
    }

    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
