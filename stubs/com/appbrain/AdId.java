// Stand-in for AppBrain (ad SDK): no ad service here, so nothing is ever shown.
package com.appbrain;

public enum AdId {
    HOME_SCREEN
}
