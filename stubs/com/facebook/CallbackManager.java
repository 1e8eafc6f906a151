/*
 * Stand-in for the Facebook SDK (login, sharing, app events), which this project does not
 * rebuild: nothing goes to the network; results come back along the activity-result path.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

/**
 * Hands an activity result to the callback registered for its request code. A result whose data
 * carries an "error" extra is an error; otherwise RESULT_OK is a success and anything else a
 * cancel.
 */
public class CallbackManager {
    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public interface Callback {
        void onSuccess(Intent data);
    }

    private final SparseArray<Object[]> m_callbacks = new SparseArray<>();

    public <T> void registerCallback(int requestCode, FacebookCallback<T> callback, Callback onOk) {
        m_callbacks.put(requestCode, new Object[]{callback, onOk});
    }

    @SuppressWarnings("unchecked")
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Object[] entry = m_callbacks.get(requestCode);
        if (entry == null) {
            return false;
        }
        FacebookCallback<Object> callback = (FacebookCallback<Object>) entry[0];
        if (data != null && data.hasExtra("error")) {
            callback.onError(new FacebookException(data.getStringExtra("error")));
        } else if (resultCode == Activity.RESULT_OK) {
            ((Callback) entry[1]).onSuccess(data);
        } else {
            callback.onCancel();
        }
        return true;
    }
}
