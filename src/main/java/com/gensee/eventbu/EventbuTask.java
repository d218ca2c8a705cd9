/*
 * Extends the base event task with a broadcast URL, a service type and the user's nick name, which
 * toJson appends after the base fields, plus a destination tag that defaults to all.
 */
package com.gensee.eventbu;

import com.gensee.event.EventTask;

import org.json.JSONException;

public class EventbuTask extends EventTask {
    public static final String DST_RT = "rt";
    public static final String DST_WEB = "web";
    public static final String DST_ALL = "all";

    /**
     * Destination tag, one of the rt, web or all constants; toJson here does not write it.
     */
    private String dst = DST_ALL;
    private String albUrl;
    private String serviceType;
    private String userNickName;

    public EventbuTask(String action) {
        super(action);
    }

    public void setAlbUrl(String albUrl) {
        this.albUrl = albUrl;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    @Override
    public StringBuilder toJson(StringBuilder builder) throws JSONException {
        super.toJson(builder);

        putValue(builder, "albUrl", albUrl);
        putValue(builder, "serviceType", serviceType);
        putValue(builder, "userNickName", userNickName);
        return builder;
    }

    public String getDst() {
        return dst;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }
}
