/*
 * Robolectric tests of assorted AnalyticsUtils helpers: permission checks with app-op refusal,
 * cursor column lookup, index mapping, serializable wrapping, size-spec conversion, MP4 sniffing
 * over hand-built atoms, fixed-point and unsigned readers, and suppressed exceptions. Each test
 * calls the helpers directly on fresh inputs, inside the plain Application that Robolectric
 * provides.
 */
package app.analytics;

import static org.junit.Assert.*;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.pm.PackageManager;
import android.database.MatrixCursor;
import android.os.Process;

import androidx.core.content.PermissionChecker;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import c6.p33;
import c6.q33;
import c6.rs1;
import c6.v2_2;
import c6.z3_2;
import i6.w5_2;
import i6.x5_2;
import i6.y5_2;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void checkAppPermission_grantedDeniedAndOpRefused() {
        String perm = Manifest.permission.ACCESS_FINE_LOCATION;
        // Fine location starts denied and reads as granted once granted. Setting its app op to
        // ignored then yields PERMISSION_DENIED_APP_OP, though the permission itself stays
        // granted.
        assertEquals(PackageManager.PERMISSION_DENIED, AnalyticsUtils.checkAppPermission(app, perm));
        shadowOf(app).grantPermissions(perm, Manifest.permission.INTERNET);
        assertEquals(PackageManager.PERMISSION_GRANTED, AnalyticsUtils.checkAppPermission(app, perm));
        assertEquals(PackageManager.PERMISSION_GRANTED, AnalyticsUtils.checkAppPermission(app, Manifest.permission.INTERNET));
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_FINE_LOCATION, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertEquals(PermissionChecker.PERMISSION_DENIED_APP_OP, AnalyticsUtils.checkAppPermission(app, perm));
    }

    @Test
    public void getColumnIndexForName_fallsBackToQuotedName() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"a", "`b`"});
        assertEquals(0, AnalyticsUtils.getColumnIndexForName(cursor, "a"));
        // "b" misses as written and is found under the backquoted column "`b`" at index 1; a name
        // missing both ways throws IllegalArgumentException.
        assertEquals(1, AnalyticsUtils.getColumnIndexForName(cursor, "b"));
        assertThrows(IllegalArgumentException.class, () -> AnalyticsUtils.getColumnIndexForName(cursor, "c"));
    }

    @Test
    public void mapIndexToValue_mapsRangeAndDefaultsToOne() {
        // Index 0 gives 1 and 5 gives 6; the out-of-range inputs -1 and 9 both fall back to 1.
        assertEquals(1, AnalyticsUtils.mapIndexToValue(0));
        assertEquals(6, AnalyticsUtils.mapIndexToValue(5));
        assertEquals(1, AnalyticsUtils.mapIndexToValue(-1));
        assertEquals(1, AnalyticsUtils.mapIndexToValue(9));
    }

    @Test
    public void wrapAsSerializable_picksWrapperOnceOnly() {
        class Ser implements w5_2, Serializable {}
        w5_2 plain = new w5_2() {};
        // A plain instance is wrapped in y5_2 and a serializable one in x5_2; an already wrapped
        // value comes back as the same object.
        assertTrue(AnalyticsUtils.wrapAsSerializable(plain) instanceof y5_2);
        w5_2 wrapped = AnalyticsUtils.wrapAsSerializable(new Ser());
        assertTrue(wrapped instanceof x5_2);
        assertSame(wrapped, AnalyticsUtils.wrapAsSerializable(wrapped));
    }

    @Test
    public void adSizes_convertBothWays() {
        // A 320 by 50 spec survives the round trip through createAdSizes unchanged, while 1 by 2
        // with the flag set comes back as -3, 0, true.
        rs1 spec = AnalyticsUtils.toAdSizeSpec(AnalyticsUtils.createAdSizes(app, Arrays.asList(new rs1(320, 50, false))));
        assertEquals(Arrays.asList(320, 50, false), Arrays.asList(spec.a, spec.b, spec.c));
        spec = AnalyticsUtils.toAdSizeSpec(AnalyticsUtils.createAdSizes(app, Arrays.asList(new rs1(1, 2, true))));
        assertEquals(Arrays.asList(-3, 0, true), Arrays.asList(spec.a, spec.b, spec.c));
    }

    /**
     * Writes an atom header: a 4-byte big-endian size, then the 4-letter type.
     */
    private static ByteBuffer atom(ByteBuffer b, int size, String type) {
        return b.putInt(size).put(type.getBytes());
    }

    private static q33 input(ByteBuffer b) {
        return new q33(Arrays.copyOf(b.array(), b.position()));
    }

    private static ByteBuffer ftyp(String brand) {
        // A 16-byte ftyp atom: the header, then a 4-byte major brand and a 4-byte version of
        // 0x200.
        return atom(ByteBuffer.allocate(64), 16, "ftyp").put(brand.getBytes()).putInt(0x200);
    }

    @Test
    public void isSupportedFileType_sniffsMp4() {
        // Plain file: moov is searched into, its trak child ends the scan.
        ByteBuffer plain = atom(atom(ftyp("isom"), 16, "moov"), 8, "trak");
        // The plain file passes only when the second argument is false; asking for a fragmented
        // file rejects it.
        assertTrue(AnalyticsUtils.isSupportedFileType(input(plain), false));
        assertFalse(AnalyticsUtils.isSupportedFileType(input(plain), true));
        // Fragmented file, after an atom with a 64-bit size whose body is skipped.
        ByteBuffer b = atom(ftyp("mp41"), 1, "free").putLong(24).putLong(0);
        assertTrue(AnalyticsUtils.isSupportedFileType(input(atom(b, 8, "moof")), true));
    }

    @Test
    public void isSupportedFileType_rejectsBadInput() {
        // Rejected in turn: an unknown major brand, an atom of size 4 (smaller than its own 8-byte
        // header), a 12-byte ftyp atom, and four bytes, too few for any header.
        assertFalse(AnalyticsUtils.isSupportedFileType(input(atom(ftyp("abcd"), 8, "moof")), true));
        assertFalse(AnalyticsUtils.isSupportedFileType(input(atom(ftyp("isom"), 4, "free").putInt(0)), false));
        assertFalse(AnalyticsUtils.isSupportedFileType(input(atom(ByteBuffer.allocate(32), 12, "ftyp").putInt(0).putInt(0)), false));
        assertFalse(AnalyticsUtils.isSupportedFileType(input(ByteBuffer.allocate(4).putInt(8)), false));
    }

    @Test
    public void extractors_areMp4Pair() {
        p33[] extractors = AnalyticsUtils.INSTANCE.b(null, null);
        assertEquals(Arrays.asList(z3_2.class, v2_2.class), Arrays.asList(extractors[0].getClass(), extractors[1].getClass()));
    }

    @Test
    public void addSuppressedException_skipsSelfAndNull() {
        Exception e = new Exception();
        Exception x = new Exception();
        // Adding the exception to itself is ignored, so only x is recorded, while a null argument
        // throws NullPointerException.
        AnalyticsUtils.addSuppressedException(e, x);
        AnalyticsUtils.addSuppressedException(e, e);
        assertArrayEquals(new Throwable[]{x}, e.getSuppressed());
        assertThrows(NullPointerException.class, () -> AnalyticsUtils.addSuppressedException(e, null));
    }

    private static ByteBuffer bytes(int... v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < v.length; i++) b[i] = (byte) v[i];
        return ByteBuffer.wrap(b);
    }

    @Test
    public void readers_decodeFixedPointAndUnsigned() {
        // Worked values: 0x40000000 is 2^30, so 1.0 in 2.30 fixed point, and 0xC0000000 is -2^30
        // signed, so -1.0. 0x00018000 over 2^16 gives 1.5, and all ones read unsigned give 2^32-1.
        // High word 1 with low word 2 gives 2^32+2, and a set top bit throws.
        assertEquals(1.0, AnalyticsUtils.readFixed2Dot30(bytes(0x40, 0, 0, 0)), 0);
        assertEquals(-1.0, AnalyticsUtils.readFixed2Dot30(bytes(0xC0, 0, 0, 0)), 0);
        assertEquals(1.5, AnalyticsUtils.readFixed16Dot16(bytes(0, 1, 0x80, 0)), 0);
        assertEquals(4294967295L, AnalyticsUtils.readUInt32(bytes(0xFF, 0xFF, 0xFF, 0xFF)));
        assertEquals(4294967298L, AnalyticsUtils.readUInt64(bytes(0, 0, 0, 1, 0, 0, 0, 2)));
        assertThrows(RuntimeException.class, () -> AnalyticsUtils.readUInt64(bytes(0x80, 0, 0, 0, 0, 0, 0, 0)));
    }

    @Test
    public void eventNames_mapToParamsAndBack() {
        assertEquals("_ai", AnalyticsUtils.mapEventName("ad_impression"));
        assertEquals("ad_impression", AnalyticsUtils.getAdIdParam());
        assertNull(AnalyticsUtils.mapEventName("unknown"));
    }
}
