package com.obdevo.app.ui.bean;

import lombok.Data;

/**
 * The server's envelope around every API result: code 200 is success, any other code is a
 * refusal whose msg is readable text. Some calls (the AI ones) carry their answer in msg.
 */
@Data
public class RxResult<T> {
    private int code;
    private String msg;
    private T data;
}
