// Stand-in for Google Play services' zze: only the two listener types that zzl$1 and zzl$2 implement.
package com.google.android.gms.common.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public abstract class zze {
    public interface zzb {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface zzc {
        void onConnectionFailed(ConnectionResult result);
    }
}
