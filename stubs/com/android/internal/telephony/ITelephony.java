// Stand-in for the old hidden telephony interface: android-all 15's ITelephony lacks these two methods,
// so the code compiles against this one; under the host the host's own class is loaded.
package com.android.internal.telephony;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITelephony extends IInterface {
    void endCall() throws RemoteException;

    void cancelMissedCallsNotification() throws RemoteException;

    abstract class Stub {
        private static final String DESCRIPTOR = "com.android.internal.telephony.ITelephony";

        /** The binder's local ITelephony, or null where it has none. */
        public static ITelephony asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ITelephony ? (ITelephony) local : null;
        }
    }
}
