package com.obdevo.app.database;

import org.litepal.crud.DataSupport;

import lombok.Getter;
import lombok.Setter;

/**
 * A stored video of a section (LitePal table videoplaydb): type is '课件' for courseware and
 * '直播' for live, videoprogress the position to resume from.
 */
@Getter
@Setter
public class VideoPlayDb extends DataSupport {
    private String type;
    private int sectionid;
    private String sectionname;
    private String videourl;
    private int videoprogress;
}
