/*
 * Binder interface, under the "android.support.v4.os.IResultReceiver" descriptor, that delivers a
 * result code and an optional Bundle. The stub unpacks incoming transaction 1 and hands the values
 * to ResultReceiver.ResultReceiverBinder.receive; the proxy only wraps a remote IBinder for
 * asBinder.
 */
package app.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface
{
    public static abstract class ResultReceiverStub
            extends Binder
            implements IResultReceiver
    {
        public static final int TRANSACTION_RECEIVE = 0;

        @Override
        public final IBinder asBinder()
{
            return this;
        }

        public ResultReceiverStub()
        {
            // Registering the descriptor lets queryLocalInterface return this object to callers in
            // the same process.
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        @Override
        public final boolean onTransact(int code, Parcel parcelData, Parcel reply, int flags)
                throws RemoteException {
            // Code 1 carries a result; the descriptor query is answered below, and all other codes
            // go to Binder's default handling.
            if (code != 1) {
                // Interface descriptor request.
                if (code != 1598968902) {
                    return super.onTransact(code, parcelData, reply, flags);
                }
                reply.writeString("android.support.v4.os.IResultReceiver");
                return true;
            }
            // Expected layout: descriptor token, result code, a non-zero flag if a Bundle follows,
            // then the Bundle. The stub must be a ResultReceiverBinder for the cast below.
            parcelData.enforceInterface("android.support.v4.os.IResultReceiver");
            int resultCode = parcelData.readInt();
            Bundle bundle;
            if (parcelData.readInt() != 0) {
                bundle = (Bundle)Bundle.CREATOR.createFromParcel(parcelData);
            } else {
                bundle = null;
            }
            ((ResultReceiver.ResultReceiverBinder) this).receive(resultCode, bundle);
            return true;
        }

        public static final class ResultReceiverProxy
                implements IResultReceiver
        {
            public IBinder remote;

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            public ResultReceiverProxy(IBinder remote) {
                this.remote = remote;
            }
        }
    }

}
