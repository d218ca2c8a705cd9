/*
 * Serializable data holder whose accessors, equals and hashCode come from Lombok @Data.
 */
package com.obdevo.app.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class MobileRandom implements Serializable {
    private String mobile;

    private String mobileUuid;

    private String randCode;
}
