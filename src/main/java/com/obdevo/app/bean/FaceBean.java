/*
 * Serializable data holder for a face result, with Lombok accessors: pass flag, quality score and
 * URL.
 */
package com.obdevo.app.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class FaceBean implements Serializable {
    private boolean passed;
    private int qualityScore;
    private String url;
}
