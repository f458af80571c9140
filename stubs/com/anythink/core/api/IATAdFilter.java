// Stand-in for TopOn's IATAdFilter (ad service, not served): true drops the ad.
package com.anythink.core.api;

public interface IATAdFilter {
    boolean isAdFilter(ATAdInfo adInfo, IATThirdPartyMaterial material);
}
