package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 与一个成员之间的一条转账记录. No caller reads a field.
 */
public class TransferRecordBean implements Serializable {
    /** 标题 (记录类型) */
    private String title;
    /** 金额，带符号，原样显示 */
    private String money;
    /** 时间，原样显示 */
    private String create_time;

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getCreate_time() {
        return create_time;
    }
}
