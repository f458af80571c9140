// Stand-in for com.support.Answer, the maker's signing-parameter library (not served). The parameters
// are this project's own; the server stand-in checks request signatures with these same methods.
package com.support;

import android.app.Application;

public final class Answer {
    /** Nothing to load: the parameters are fixed below. */
    public static void init(Application app) {
    }

    public static void attach(Application app) {
    }

    /** With rs=1 only the sorted keys [g(), s()) are signed (SignInterceptor always sends at least 4). */
    public static int g() { return 1; }

    public static int s() { return 4; }

    /** Appended to the string to sign when rs=1. */
    public static String c() { return "&salt=quiz-sign"; }

    /** The signature is the MD5 hex slice [h(rs), h(rs) + i(rs)). */
    public static int h(boolean rs) { return rs ? 4 : 8; }

    public static int i(boolean rs) { return rs ? 24 : 16; }
}
