// Stand-in for the HiAI speech engine's service binder interface (AIDL style). No engine runs
// here: asInterface only finds a service living in this process, never a remote one, so the
// project's VoiceRecognizer reports that it is not connected.
package com.huawei.hiai.asr;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAsrService extends IInterface {
    void startVoiceDetect(Intent intent, IAsrListener listener) throws RemoteException;

    void cancelVoiceDetect(IAsrListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IAsrService {
        private static final String DESCRIPTOR = "com.huawei.hiai.asr.IAsrService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAsrService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IAsrService ? (IAsrService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
