// Stand-in for Umeng's OnGetOaidListener: Umeng's SDK (com.umeng.umsdk:common) is not served on Maven
// Central, the one registry reachable here.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
