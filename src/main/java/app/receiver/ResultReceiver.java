/*
 * Parcelable result callback: the original instance creates a ResultReceiverBinder when first
 * written, and each parcel carries that binder. An instance rebuilt by CREATOR holds either the
 * same-process IResultReceiver or a proxy for the binder. Incoming results reach onReceiveResult,
 * which subclasses override.
 */
package app.receiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable
{
    public static final Parcelable.Creator<ResultReceiver> CREATOR = new Parcelable.Creator<ResultReceiver>()
{
    public ResultReceiver createFromParcel(Parcel in) {
        return new ResultReceiver(in);
    }

    public ResultReceiver[] newArray(int size) {
        return new ResultReceiver[size];
    }
};
    /**
     * Null until first written, or after reading a parcel with no binder.
     */
    public IResultReceiver receiver;

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Locking keeps concurrent writes from creating two binders, so every parcel carries the
        // same one.
        synchronized (this) {
            if (receiver== null) {
                receiver= new ResultReceiverBinder();
            }
            dest.writeStrongBinder(receiver.asBinder());
        }
    }

    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    public ResultReceiver(Parcel in) {
        IBinder binder = in.readStrongBinder();
        int transaction = IResultReceiver.ResultReceiverStub.TRANSACTION_RECEIVE;
        IResultReceiver remoteReceiver;
        if (binder == null) {
            remoteReceiver = null;
        } else {
            // Use the local object when in the same process, otherwise wrap the binder.
            IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            // The instanceof test sends any other local object registered under this descriptor to
            // a proxy instead.
            remoteReceiver = localInterface != null && localInterface instanceof IResultReceiver
                    ? (IResultReceiver) localInterface
                    : new IResultReceiver.ResultReceiverStub.ResultReceiverProxy(binder);
        }
        receiver = remoteReceiver;
    }
    /**
     * Inner class, so receive reaches the enclosing instance's onReceiveResult and the binder
     * keeps that instance reachable.
     */
    public final class ResultReceiverBinder extends IResultReceiver.ResultReceiverStub
    {
        public final void receive(int resultCode, Bundle bundle) {
            onReceiveResult(resultCode, bundle);
        }
    }

}
