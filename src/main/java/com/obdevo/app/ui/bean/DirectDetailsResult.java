package com.obdevo.app.ui.bean;

/** Live course details; only the type is referenced (School_PinJiaAty). */
public class DirectDetailsResult {
}
