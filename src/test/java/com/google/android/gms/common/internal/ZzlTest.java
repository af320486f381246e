/*
 * Checks that zzl$1 and zzl$2, built around the Play services connection listeners, pass each
 * connection event on to the listener they wrap, with the same argument. All three events go into
 * one list, so the test also checks the order in which they arrived.
 */
package com.google.android.gms.common.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ZzlTest {
    @Test
    public void connectionEventsReachTheWrappedListeners() {
        final List<Object> events = new ArrayList<>();
        zze.zzb callbacks = new zzl$1(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                events.add(bundle);
            }

            @Override
            public void onConnectionSuspended(int cause) {
                events.add(cause);
            }
        });
        zze.zzc listener = new zzl$2(new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult result) {
                events.add(result);
            }
        });
        Bundle bundle = new Bundle();
        ConnectionResult result = new ConnectionResult();

        callbacks.onConnected(bundle);
        callbacks.onConnectionSuspended(2);
        listener.onConnectionFailed(result);

        // List.of compares element by element in order; the 2 is boxed to an Integer, as the int
        // given to onConnectionSuspended is when added.
        assertEquals(List.of(bundle, 2, result), events);
    }
}
