package com.miletro.miletro.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分页数据 (nextpage 形式). Cached through ACache.putObject on the home screen.
 */
public class PagerBean<T> implements Serializable {
    private List<T> data;
    /**
     * 下一页页码; 0: no more pages.
     */
    private int nextpage;
    /**
     * 记录总数
     */
    private int count;
    /**
     * 未处理的奖励数; may be absent.
     */
    private Integer has_process;
    /**
     * 可选的筛选类型
     */
    private List<SelectBean> select_data;

    public List<T> getData() {
        return data;
    }

    public int getNextpage() {
        return nextpage;
    }

    public int getCount() {
        return count;
    }

    public Integer getHas_process() {
        return has_process;
    }

    public List<SelectBean> getSelect_data() {
        return select_data;
    }
}
