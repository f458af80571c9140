// Stand-in for TopOn's IATThirdPartyMaterial (ad service, not served): the stand-in has no network material.
package com.anythink.core.api;

public interface IATThirdPartyMaterial {
}
