/*
 * Adapts a GoogleApiClient.OnConnectionFailedListener to the zze.zzc interface, passing each
 * failure on as it arrives.
 */
package com.google.android.gms.common.internal;

import android.support.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

// Forwards zze.zzc connection failures to the wrapped GoogleApiClient listener.
final class zzl$2 implements zze.zzc {
    final GoogleApiClient.OnConnectionFailedListener listener;

    zzl$2(GoogleApiClient.OnConnectionFailedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        // The listener receives the same ConnectionResult object the caller passed, unchanged and
        // unfiltered.
        this.listener.onConnectionFailed(result);
    }
}
