// Stand-in for the Gensee SDK's ServiceType: which kind of site a room or log report belongs to.
package com.gensee.common;

public enum ServiceType {
    WEBCAST,
    TRAINING
}
