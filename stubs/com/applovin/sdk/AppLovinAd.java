// Stand-in for the AppLovin SDK, which is not served here: the type of a loaded ad.
package com.applovin.sdk;

public interface AppLovinAd {
}
