package com.obdevo.app.bean.req;

import java.io.Serializable;

import lombok.Data;

@Data
public class UpdateStudentReq implements Serializable{

    private String address;
    /**
     * appHint and smsReceive are primitive int, so when unset they hold 0, never null.
     */
    private int appHint;
    private String email;
    private String icon;
    private String faceUrl;
    private String mobile;
    /** The code sent to a new mobile, as the user typed it; the server checks it. */
    private String randCode;
    private int smsReceive;
}
