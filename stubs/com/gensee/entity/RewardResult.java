// Stand-in for the Gensee SDK's RewardResult: the outcome of a reward in a room. The app only receives it in callbacks.
package com.gensee.entity;

public class RewardResult {
}
