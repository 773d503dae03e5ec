// Stand-in for the AppLovin MAX SDK's ad (stubs/): the placeholder ads carry nothing.
package com.applovin.mediation;

public interface MaxAd {
}
