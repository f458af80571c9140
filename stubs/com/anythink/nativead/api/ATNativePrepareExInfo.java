// Stand-in for TopOn's ATNativePrepareExInfo (ad service, not served): the placeholder ad needs no
// click views.
package com.anythink.nativead.api;

public class ATNativePrepareExInfo {
}
