// Stand-in for TopOn's ATAdInfo (ad service, not served): one filled ad, with a fresh show id.
package com.anythink.core.api;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ATAdInfo {
    private static final double ECPM = 10.0; // the price every ad of this stand-in is filled at
    private final String placementId, showId = UUID.randomUUID().toString().replace("-", "");
    private final int firmId;
    private final Map<String, Object> localExtra;

    public ATAdInfo(String placementId, int firmId, Map<String, Object> localExtra) {
        this.placementId = placementId;
        this.firmId = firmId;
        this.localExtra = localExtra;
    }

    public double getEcpm() { return ECPM; }

    public String getEcpmPrecision() { return "exact"; }

    public int getNetworkFirmId() { return firmId; }

    public Map<String, Object> getLocalExtra() { return localExtra; }

    public String getShowId() { return showId; }

    @Override
    public String toString() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("adunit_id", placementId);
        m.put("network_firm_id", firmId);
        m.put("show_id", showId);
        m.put("ecpm", ECPM);
        m.put("ecpm_precision", getEcpmPrecision());
        return new JSONObject(m).toString();
    }
}
