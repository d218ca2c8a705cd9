// Stand-in for the Gensee SDK's PayInfo: a payment request from a room. The app only receives it in callbacks.
package com.gensee.entity;

public class PayInfo {
}
