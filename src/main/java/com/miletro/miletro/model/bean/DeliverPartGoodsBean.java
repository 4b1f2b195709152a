package com.miletro.miletro.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 拆分发货的订单: the goods still waiting to ship and each parcel already shipped.
 */
public class DeliverPartGoodsBean implements Serializable {
    /**
     * 待发货的商品.
     */
    private List<Item> item;

    /**
     * 已发出的包裹.
     */
    private List<ExplodeSend> explode_send;

    /**
     * 订单信息, in the same shape as an order list row.
     */
    private OrderListBean info;

    public List<Item> getItem() {
        return item;
    }

    public List<ExplodeSend> getExplode_send() {
        return explode_send;
    }

    public OrderListBean getInfo() {
        return info;
    }

    /**
     * 一个商品.
     */
    public static class Item implements Serializable {
        /**
         * 数量.
         */
        private int stock;

        private String img_url;

        public int getStock() {
            return stock;
        }

        public String getImg_url() {
            return img_url;
        }
    }

    /**
     * 一个已发出的包裹.
     */
    public static class ExplodeSend implements Serializable {
        private List<Item> item;

        /**
         * 物流单号.
         */
        private String delivery_code;

        /**
         * 物流公司.
         */
        private String delivery_comid;

        public List<Item> getItem() {
            return item;
        }

        public String getDelivery_code() {
            return delivery_code;
        }

        public String getDelivery_comid() {
            return delivery_comid;
        }
    }
}
