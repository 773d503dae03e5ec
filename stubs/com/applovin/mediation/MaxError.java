// Stand-in for the AppLovin MAX SDK's error (stubs/).
package com.applovin.mediation;

public interface MaxError {
    /**
     * There is no getCode here, unlike the AppLovin SDK's MaxError.
     */
    String getMessage();
}
