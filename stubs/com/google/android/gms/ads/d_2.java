// Stand-in for Google Mobile Ads' ad request under its short name: it is an AdRequest.
package com.google.android.gms.ads;

public class d_2 extends AdRequest {
}
