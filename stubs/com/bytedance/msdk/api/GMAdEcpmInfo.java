// Stand-in for GroMore's GMAdEcpmInfo (ad service, not served): the network and price of the ad shown.
package com.bytedance.msdk.api;

import java.util.UUID;

public class GMAdEcpmInfo {
    private final String requestId = UUID.randomUUID().toString().replace("-", "");
    private final int networkId;
    private final String preEcpm;

    public GMAdEcpmInfo(int networkId, String preEcpm) { this.networkId = networkId; this.preEcpm = preEcpm; }

    public int getAdNetworkPlatformId() { return networkId; }

    /** In fen. */
    public String getPreEcpm() { return preEcpm; }

    public String getRequestId() { return requestId; }
}
