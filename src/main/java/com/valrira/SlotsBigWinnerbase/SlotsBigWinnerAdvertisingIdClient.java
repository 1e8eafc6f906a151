/*
 * Binds to the advertising-id service by an explicit intent and waits on a latch until the
 * connection callback hands over the binder. It then makes one raw Binder transaction and reads
 * the id string from the reply. The service is unbound on every path after a successful bind.
 * Connection callbacks arrive on the main thread, so waiting there would block the thread that has
 * to release the latch.
 */
package com.valrira.SlotsBigWinnerbase;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Asks Google Play services on the device for the advertising id over its bound-service
 * interface.
 */
public class SlotsBigWinnerAdvertisingIdClient {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    /**
     * Blocks until the service answers, so it throws on the main thread, as it does when the
     * service can't be bound, gives no binder or fails the call.
     */
    public static String getGoogleAdId(Context context) throws Exception {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        // A one-element array lets the anonymous connection store the binder, because captured
        // locals must be effectively final.
        final IBinder[] binder = new IBinder[1];
        final CountDownLatch connected = new CountDownLatch(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binder[0] = service;
                connected.countDown();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // This returns false when no service matches the intent, for example when Play services is
        // missing.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            throw new IOException("Google Play services not available");
        }
        try {
            // await returns false after 10 seconds without a connection, and a connection can also
            // deliver a null binder.
            if (!connected.await(10, TimeUnit.SECONDS) || binder[0] == null) {
                throw new IOException("Google Play services gave no advertising id service");
            }
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                // FIRST_CALL_TRANSACTION is 1, the interface's first method, and that method
                // answers with the id.
                binder[0].transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                // This rethrows any exception the service wrote, before the id is read.
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } finally {
            // Unbinding runs after a timeout or a failed call as well.
            context.unbindService(connection);
        }
    }
}
