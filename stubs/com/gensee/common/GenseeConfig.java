// Stand-in for the Gensee SDK's GenseeConfig: the one global switch the app sets.
package com.gensee.common;

public class GenseeConfig {
    /** Whether on-demand playback should also deliver the recorded chat. */
    public static boolean isNeedChatMsg;
}
