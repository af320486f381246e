/*
 * Adapts a GoogleApiClient.ConnectionCallbacks to the zze.zzb interface, so connect and suspend
 * events reach it with the same Bundle and cause values.
 */
package com.google.android.gms.common.internal;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;

// Forwards zze.zzb connection events to the wrapped GoogleApiClient callbacks.
final class zzl$1 implements zze.zzb {
    /**
     * Set once in the constructor and never reassigned, so every event goes to the same callbacks
     * object.
     */
    final GoogleApiClient.ConnectionCallbacks callbacks;

    zzl$1(GoogleApiClient.ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        this.callbacks.onConnected(bundle);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        this.callbacks.onConnectionSuspended(cause);
    }
}
