// Stand-in for the Gensee SDK's DocInfo: a document shown in a room or a recording. The app only receives it in callbacks.
package com.gensee.entity;

public class DocInfo {
}
