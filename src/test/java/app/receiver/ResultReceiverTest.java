/*
 * Builds a ResultReceiver from a parcel holding a null binder and round-trips it through
 * writeToParcel and CREATOR, checking the same binder comes back. It then sends a raw transaction
 * to that binder and checks that it reaches onReceiveResult with its result code.
 */
package app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResultReceiverTest {

    @Test
    public void parceledReceiverDeliversResults() throws Exception {
        // The parcel holds a single null strong binder and is rewound to position 0, so the
        // constructor reads from the start.
        Parcel empty = Parcel.obtain();
        empty.writeStrongBinder(null);
        empty.setDataPosition(0);
        Bundle[] got = new Bundle[1];
        ResultReceiver receiver = new ResultReceiver(empty) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                // Puts the code into the delivered bundle, so one assertion shows both arrived.
                resultData.putInt("code", resultCode);
                got[0] = resultData;
            }
        };
        Parcel parcel = Parcel.obtain();
        receiver.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Recreating the receiver from the parcel and asking for its binder gives the same object
        // the original holds.
        IBinder binder = ResultReceiver.CREATOR.createFromParcel(parcel).receiver.asBinder();
        assertSame(receiver.receiver, binder);

        Parcel data = Parcel.obtain();
        // The transaction is laid out as the interface token, the result code 7, a 1 marking that
        // a non-null Bundle follows, then the bundle itself.
        data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
        data.writeInt(7);
        data.writeInt(1);
        new Bundle().writeToParcel(data, 0);
        binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, Parcel.obtain(), 0);
        assertEquals(7, got[0].getInt("code"));
    }
}
