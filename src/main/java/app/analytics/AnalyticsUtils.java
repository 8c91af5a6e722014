/*
 * Static helpers for permission checks, cursor column lookup, ad size conversion, a scan over the
 * opening atoms of an input, big-endian fixed-point and unsigned ByteBuffer reads, and event-name
 * lookups over paired tables. As u33 it returns two fresh extractors; as h1_2 it returns
 * zb.v.a().h(). The static methods keep no state between calls.
 */
package app.analytics;

import android.app.AppOpsManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;

import androidx.core.app.AppOpsManagerCompat;

import c6.ao0;
import c6.j81;
import c6.ou1;
import c6.p33;
import c6.q33;
import c6.rs1;
import c6.t33;
import c6.tr0;
import c6.u33;
import c6.v2_2;
import c6.vh0;
import c6.z3_2;
import c6.ze0;

import i6.w5_2;
import i6.x5_2;
import i6.y5_2;
import i6.zb;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import m6.h1_2;
import m6.i1_2;
import m6.j1_2;

import net.solmetor.app.tenth.R;

import s4.f_2;

import kotlin.jvm.internal.Intrinsics;

import z4.e4_2;

public class AnalyticsUtils implements u33, h1_2
{

    /**
     * Brands accepted by isSupportedFileType, compared by exact int equality.
     */
    public static final int[] BOX_TYPES = {
            1769172845, 1769172786, 1769172787,
            1769172788, 1769172789, 1769172790,
            1769172793, 1635148593, 1752589105,
            1751479857, 1635135537, 1836069937,
            1836069938, 862401121, 862401122,
            862417462, 862417718, 862414134,
            862414646, 1295275552, 1295270176,
            1714714144, 1801741417, 1295275600,
            1903435808, 1297305174, 1684175153,
            1769172332, 1885955686};
    public static final AnalyticsUtils INSTANCE = new AnalyticsUtils();
    public static final ao0 DEFAULT_BUILDER = new ao0(0);
    public static final vh0 DEFAULT_FACTORY  =new vh0(1);
    public static final ou1 NOOP_LISTENER = new ou1();
    public static final AnalyticsUtils SHARED_INSTANCE = new AnalyticsUtils();
    /**
     * This table and RESERVED_PARAM_PREFIXES both have 33 entries, so positions line up, e.g.
     * ad_impression and _ai are both 30th. mapEventName passes them in this order; getAdIdParam
     * passes them reversed.
     */
    public static final String[] RESERVED_EVENT_NAMES = {
            "ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward",
            "adunit_exposure", "app_background", "app_clear_data", "app_exception",
            "app_remove", "app_store_refund", "app_store_subscription_cancel",
            "app_store_subscription_convert", "app_store_subscription_renew",
            "app_upgrade", "app_update", "ga_campaign", "error", "first_open",
            "first_visit", "in_app_purchase", "notification_dismiss",
            "notification_foreground", "notification_open", "notification_receive",
            "os_update", "session_start", "session_start_with_rollout", "user_engagement",
            "ad_impression", "screen_view", "ga_extra_parameter", "firebase_campaign"};

    public static final String[] AD_IMPRESSION_EVENTS = {"ad_impression"};

    public static final String[] RESERVED_PARAM_PREFIXES = {"_aa", "_ac", "_xa", "_aq", "_ar", "_xu", "_ab", "_cd", "_ae", "_ui",
            "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew",
            "_ug", "_au", "_cmp", "_err", "_f", "_v", "_iap", "_nd", "_nf", "_no", "_nr", "_ou", "_s", "_ssr", "_e", "_ai",
            "_vs", "_ep", "_cmp"};

    public static final String[] ECOMMERCE_EVENT_NAMES = {"purchase", "refund", "add_payment_info", "add_shipping_info",
            "add_to_cart", "add_to_wishlist", "begin_checkout", "remove_from_cart",
            "select_item", "select_promotion", "view_cart", "view_item",
            "view_item_list", "view_promotion", "ecommerce_purchase",
            "purchase_refund", "set_checkout_option", "checkout_progress",
            "select_content", "view_search_results"};

    public static final int[] CARD_VIEW_ATTRS = {
            android.R.attr.minWidth, android.R.attr.minHeight,
            R.attr.cardBackgroundColor, R.attr.cardCornerRadius, R.attr.cardElevation,
            R.attr.cardMaxElevation, R.attr.cardPreventCornerOverlap, R.attr.cardUseCompatPadding,
            R.attr.contentPadding, R.attr.contentPaddingBottom, R.attr.contentPaddingLeft,
            R.attr.contentPaddingRight, R.attr.contentPaddingTop
    };

    /**
     * Returns 0 when allowed, -1 when the runtime permission is denied or no package exists for
     * the uid, and -2 when the permission is held but its app op is refused. A permission with no
     * app op passes on the runtime check alone. Always checks this process's own pid and uid.
     */
    public static int checkAppPermission(Context context, String permName) {
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        if (context.checkPermission(permName, pid, uid) == -1) {
            return -1;
        }
        String permissionToOp = AppOpsManagerCompat.permissionToOp(permName);
        if (permissionToOp == null) {
            return 0;
        }
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int result;
        // Checking our own process: on API 29+ check both the calling and this uid.
        if (android.os.Process.myUid() == uid && Objects.equals(context.getPackageName(), packageName)) {
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                // 0 is MODE_ALLOWED; the second check runs only if the first allows, and either
                // refusal yields -2.
                result = appOpsManager.checkOpNoThrow(permissionToOp, Binder.getCallingUid(), packageName);
                if (result == 0) {
                    result = appOpsManager.checkOpNoThrow(permissionToOp, uid, context.getOpPackageName());
                }
            } else {
                result = AppOpsManagerCompat.noteProxyOpNoThrow(context, permissionToOp, packageName);
            }
        } else {
            result = AppOpsManagerCompat.noteProxyOpNoThrow(context, permissionToOp, packageName);
        }
        return result != 0 ? -2 : 0;
    }

    /**
     * Tries the plain name, then the backtick-quoted form, so name becomes `name`; if both are
     * absent getColumnIndexOrThrow throws IllegalArgumentException.
     */
    public static int getColumnIndexForName(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index >= 0) {
            return index;
        }
        return cursor.getColumnIndexOrThrow("`" + name + "`");
    }

    /**
     * Maps 0..5 to 1..6, e.g. index 2 gives 3; any other index, negatives included, gives 1, the
     * same as index 0.
     */
    public static int mapIndexToValue(int index){
        Integer[] values = {1,2,3,4,5,6};
        for (int i = 0, len = values.length; i< len; i++) {
            if (values[i] - 1 == index){
                return values[i];}
        }
        return 1;
    }

    /**
     * Objects already wrapped as x5_2 or y5_2 come back unchanged, so wrapping never nests; others
     * go into x5_2 if Serializable, else into y5_2.
     */
    public static w5_2 wrapAsSerializable(w5_2 obj) {
        return (obj instanceof y5_2) || (obj instanceof x5_2) ? obj :
                obj instanceof Serializable ? new x5_2(obj) : new y5_2(obj);
    }

    /**
     * Keeps list order: a spec with c set becomes the shared f_2.o, and any other becomes new
     * f_2(a, b). An empty list gives an empty array.
     */
    public static e4_2 createAdSizes(Context context, List<rs1> adSizeSpecs) {
        f_2[] result;
        List<f_2> adSizes = new ArrayList<>();
        for (rs1 spec : adSizeSpecs) {
           if (spec.c) {adSizes.add(f_2.o);}
           else {adSizes.add(new f_2(spec.a, spec.b));}
        }
        result = adSizes.toArray(new f_2[adSizes.size()]);
        return new e4_2(context, result);
    }

    /**
     * A C-flagged size maps to rs1(-3, 0, true); otherwise y and v are copied with the flag false.
     */
    public static rs1 toAdSizeSpec(e4_2 adSize) {
        if (adSize.C) {
            return new rs1(-3, 0, true);
        }
        return new rs1(adSize.y, adSize.v, false);
    }

    /**
     * Scans atoms from the current position within a limit of 4096 bytes, or the known input
     * length if smaller. Returns true only when a brand atom listed a known brand, and only when
     * withoutMdat equals whether one of two stopping types was seen. A header takes 8 bytes, or 16
     * with an extended size.
     */
    public static boolean isSupportedFileType(q33 input, boolean withoutMdat) {
        long inputLength = input.h();
        // Example: a 1000-byte input gives 1000; an unknown length (-1) or one over 4096 bytes
        // gives 4096.
        int searchLimit = (int) (inputLength != -1 && inputLength <= 4096L ? inputLength : 4096L);
        int bytesSearched = 0;
        boolean testFileType = false;
        boolean foundGoodFileType = false;
        j81 scratch = new j81(64);

        while (bytesSearched < searchLimit) {
            scratch.c(8);
            if (!input.n(scratch.a, 0, 8, true)) {
                break;
            }
            long atomSize = scratch.v();
            int atomType = scratch.j();
            int atomHeaderBytesRead = 8;
            // Size 1 means 8 more header bytes hold the real size, making the header 16 bytes.
            if (atomSize == 1) {
                input.g(scratch.a, 8, 8);
                scratch.e(16);
                // Читаем расширенный размер в формате UInt64
                atomSize = scratch.u();
                atomHeaderBytesRead = 16;
            } else if (atomSize == 0) {
                // Size 0 is recomputed from h() and c() when h() is not -1; otherwise it stays 0,
                // and the check below rejects the input.
                long endPosition = input.h();
                if (endPosition != -1) {
                    atomSize = endPosition - input.c() + atomHeaderBytesRead;
                }
            }

            if (atomSize < atomHeaderBytesRead) {
                return false;
            }
            bytesSearched += atomHeaderBytesRead;

            // This type's body is not skipped. The limit grows by its size so that its nested
            // atoms get read, e.g. limit 4096 plus a 500-byte atom gives 4596, capped at the input
            // length.
            if (atomType == 1836019574) {
                searchLimit += (int) atomSize;
                if (inputLength != -1 && searchLimit > inputLength) {
                    searchLimit = (int) inputLength;
                }
                continue;
            } else if (atomType == 1836019558 || atomType == 1836475768) {
                foundGoodFileType = true;
                break;
            }
            // An atom whose body would reach the limit ends the scan unread; its header is already
            // counted.
            if (bytesSearched + (atomSize - atomHeaderBytesRead) >= searchLimit) {
                break;
            }
            int atomDataSize = (int) (atomSize - atomHeaderBytesRead);
            bytesSearched += atomDataSize;
            if (atomType == 1718909296) {
                if (atomDataSize < 8) {
                    return false;
                }
                scratch.c(atomDataSize);
                input.g(scratch.a, 0, atomDataSize);
                int majorBox = 0;
                int brandsCount = atomDataSize >> 2;
                while (majorBox < brandsCount) {
                    if (majorBox == 1) {
                        scratch.g(4);
                    } else {
                        int brand = scratch.j();
                        // Only the top 24 bits are compared, so any final byte matches; a hit
                        // stops the brand loop.
                        if (brand >>> 8 == 3368816) {
                            testFileType = true;
                            break;
                        }
                        if (brand == 1751476579) {
                            brand = 1751476579;
                        }
                        // A hit here leaves only this for loop, so later brands are still read.
                        for (int boxType : BOX_TYPES) {
                            if (boxType == brand) {
                                testFileType = true;
                                break;

                            }}
                    }
                    majorBox++;
                }
                if (!testFileType) {
                    return false;
                }
            } else if (atomDataSize != 0) {
                input.v(atomDataSize);
            }
        }
        // Example: a known brand with a stopping type seen returns true only when withoutMdat is
        // true; a known brand with no stopping type returns true only when it is false.
        return testFileType && withoutMdat == foundGoodFileType;
    }

    public p33[] createExtractors() {
        int flags = ze0.P;
        return new p33[]{new z3_2(), new v2_2()};
    }

    /**
     * Skips self-suppression, which Throwable.addSuppressed rejects with IllegalArgumentException;
     * null arguments fail the Kotlin checks with NullPointerException first.
     */
    public static final void addSuppressedException(Throwable e, Throwable exception) {
        Intrinsics.checkNotNullParameter(e, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        if (e != exception) {
            e.addSuppressed(exception);
        }
    }

    /**
     * Reads 4 bytes as a big-endian signed 2.30 value and advances the buffer, e.g. 40 00 00 00
     * gives 1.0 and C0 00 00 00 gives -1.0.
     */
    public static double readFixed2Dot30(ByteBuffer buf) {
        // 0x40000000 == 1073741824.0
        byte[] data = new byte[4];
        buf.get(data);
        return (double) ((data[0] << 24 & 0xFF000000)
                | (data[1] << 16 & 0x00FF0000)
                | (data[2] << 8 & 0x0000FF00)
                | (data[3] & 0x000000FF)) / 1073741824.0;
    }

    /**
     * Same read divided by 65536 for 16.16 format, e.g. 00 01 80 00 is 98304 / 65536 = 1.5.
     */
    public static double readFixed16Dot16(ByteBuffer buf) {
        byte[] data = new byte[4];
        buf.get(data);
        return (double) ((data[0] << 24 & 0xFF000000)
                | (data[1] << 16 & 0x00FF0000)
                | (data[2] << 8 & 0x0000FF00)
                | (data[3] & 0x000000FF)) / 65536.0;
    }


    /**
     * Negatives gain 2^32, so FF FF FF FE, read as -2, becomes 4294967294.
     */
    public static long readUInt32(ByteBuffer buffer){
        long result = buffer.getInt();
        if (result < 0) result = 4294967296L + result;
        return result;
    }

    /**
     * Reads the high word first. A high word of 0x80000000 or more reaches the sign bit after the
     * shift and throws, so only values below 2^63 are returned.
     */
    public static long readUInt64(ByteBuffer buffer) {
        long upper = readUInt32(buffer) << 32;
        if (upper < 0) throw new RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
        return upper + readUInt32(buffer);
    }


    public static String mapEventName(String eventName) {
        return tr0.l(eventName, RESERVED_EVENT_NAMES, RESERVED_PARAM_PREFIXES);}

    public static String getAdIdParam() {
        return  tr0.l("_ai", RESERVED_PARAM_PREFIXES, RESERVED_EVENT_NAMES);
    }

    @Override
    public Object a_6() {
        i1_2 flag = j1_2.b;
        return zb.v.a().h();
    }

    @Override
    public p33[] b(Uri uri, Map map) {
        int defaultFlags = t33.a;
        return createExtractors();
    }


}
