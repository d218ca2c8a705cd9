// Stand-in for the Gensee SDK's LiveInfo: details of a live room. The app only receives it in callbacks.
package com.gensee.entity;

public class LiveInfo {
}
