package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 财务明细的一条记录, paged in PagerBean / PageBean and handed to FinanceAdapter. No caller reads a
 * field.
 */
public class FinanceBean implements Serializable {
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
