// Stand-in for the AppLovin MAX SDK's reward (stubs/): the placeholder reward carries nothing.
package com.applovin.mediation;

public interface MaxReward {
}
