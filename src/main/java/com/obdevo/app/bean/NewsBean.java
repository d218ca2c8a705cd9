/*
 * Lombok data holder for a single news item; unlike the answer beans it is not Serializable, and
 * @Data supplies its accessors, equals and hashCode.
 */
package com.obdevo.app.bean;

import lombok.Data;

@Data
public class NewsBean {
    private int agentId;
    private int id;
    private String imageUrl;
    private String msgContentUrl;
    private String msgName;
    private int newType;
    private String oneWord;
    private String publishDate;
    private String publishUsername;
    private int read;
    private int status;
}
