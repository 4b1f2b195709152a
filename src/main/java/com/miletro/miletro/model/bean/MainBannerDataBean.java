/*
 * Holds the data for three banner pages, team, goods and business, in one Serializable object. Any
 * of these beans that is non-null must itself be serializable for the whole object to serialize.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 首页轮播的三页数据: 团队, 商品, 业务. Cached whole through ACache.putObject.
 */
public class MainBannerDataBean implements Serializable {
    private MainBannerTeamBean teamBean;
    private MainBannerGoodsBean goodsBean;
    private MainBannerBusinessBean businessBean;

    public MainBannerTeamBean getTeamBean() {
        return teamBean;
    }

    public MainBannerGoodsBean getGoodsBean() {
        return goodsBean;
    }

    public MainBannerBusinessBean getBusinessBean() {
        return businessBean;
    }
}
