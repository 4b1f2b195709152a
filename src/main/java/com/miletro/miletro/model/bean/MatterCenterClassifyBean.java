package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 素材中心的一个素材, passed in a Serializable list extra ("DATA_LIST").
 */
public class MatterCenterClassifyBean implements Serializable {
    private long id;
    /**
     * "2": 视频.
     */
    private String type;
    /**
     * 素材地址; the video itself for a video.
     */
    private String img_id;
    /**
     * 视频封面
     */
    private String thumb_img;

    public MatterCenterClassifyBean(long id, String type, String img_id, String thumb_img) {
        this.id = id;
        this.type = type;
        this.img_id = img_id;
        this.thumb_img = thumb_img;
    }

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getImg_id() {
        return img_id;
    }

    public String getThumb_img() {
        return thumb_img;
    }
}
