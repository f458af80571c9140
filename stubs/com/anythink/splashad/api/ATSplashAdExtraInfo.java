// Stand-in for TopOn's ATSplashAdExtraInfo (ad service, not served): the placeholder splash carries
// no extra dismiss details.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
