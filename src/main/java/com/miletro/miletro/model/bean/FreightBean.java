package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 运费选项 (a freight template), picked in DeliverDataActivity; its id goes out as template_id.
 */
public class FreightBean implements Serializable {
    private long id;
    private String title;
    private String price;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
