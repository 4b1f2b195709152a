package com.miletro.miletro.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 可发货/可移库的商品 (one goods row of the choose-goods, move-stock, stock-sum and price-table
 * lists). It is used as a map key by identity and travels inside Serializable extras.
 */
public class DeliverChooseGoodsBean implements Serializable {
    private int item_id;

    /**
     * 商品名称.
     */
    private String item_title;

    /**
     * 库存.
     */
    private int stock;

    /**
     * 重量.
     */
    private String weight;

    /**
     * 重量单位.
     */
    private String weight_unit;

    private String img_url;

    private String sku;

    /**
     * 是否有规格.
     */
    private int has_vid;

    /**
     * 规格 (attr_name and its element values).
     */
    private List<SpecBean> attr;

    /**
     * 各代理级别的价格: price1 belongs to level 1, ... price7 to level 7.
     */
    private String price1;

    private String price2;

    private String price3;

    private String price4;

    private String price5;

    private String price6;

    private String price7;

    /**
     * Set on the device: the chosen spec names joined by "/", e.g. "Red/L", or a summary of the
     * first spec in the price table.
     */
    private String specNames;

    /**
     * Set on the device: the chosen spec vids in ascending order.
     */
    private List<Integer> specVidList;

    /**
     * Set on the device: this goods' price for each agent level.
     */
    private List<GoodsBean.GroupPrice> groupPrice;

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getItem_title() {
        return item_title;
    }

    public void setItem_title(String item_title) {
        this.item_title = item_title;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeight_unit() {
        return weight_unit;
    }

    public void setWeight_unit(String weight_unit) {
        this.weight_unit = weight_unit;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public int getHas_vid() {
        return has_vid;
    }

    public void setHas_vid(int has_vid) {
        this.has_vid = has_vid;
    }

    public List<SpecBean> getAttr() {
        return attr;
    }

    public String getPrice1() {
        return price1;
    }

    public String getPrice2() {
        return price2;
    }

    public String getPrice3() {
        return price3;
    }

    public String getPrice4() {
        return price4;
    }

    public String getPrice5() {
        return price5;
    }

    public String getPrice6() {
        return price6;
    }

    public String getPrice7() {
        return price7;
    }

    public String getSpecNames() {
        return specNames;
    }

    public void setSpecNames(String specNames) {
        this.specNames = specNames;
    }

    public List<Integer> getSpecVidList() {
        return specVidList;
    }

    public void setSpecVidList(List<Integer> specVidList) {
        this.specVidList = specVidList;
    }

    public List<GoodsBean.GroupPrice> getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(List<GoodsBean.GroupPrice> groupPrice) {
        this.groupPrice = groupPrice;
    }
}
