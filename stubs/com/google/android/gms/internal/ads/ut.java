package com.google.android.gms.internal.ads;

/**
 * Stand-in for the string helpers of the Google ads SDK that ShareLongClickListener calls.
 */
public final class ut {
    public static String s(String a, String b) {
        return a + b;
    }

    public static String n(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }
}
