// Stand-in for Google Mobile Ads' request builder under its short name: a() builds.
package com.google.android.gms.ads;

public class f_2 extends AdRequest.Builder {
    public d_2 a() {
        return new d_2();
    }
}
