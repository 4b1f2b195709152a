/*
 * Holds one order of the order list: ids, number, state, delivery type and split flag, consignee
 * and address, money, notes, scan count, times, carrier, and under normlist its goods lines and
 * waybill numbers. Every field has only a getter, so the class reads what filled it and never
 * changes it; OrderDetailBean.InfoBean offers setters for the same order fields when an editable
 * copy is wanted.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表中的一个订单.
 */
public class OrderListBean implements Serializable {
    /**
     * Numeric ids, held as long with 0 as the default when absent; uuid below is the order number
     * as text.
     */
    private long id;
    private long uid;
    private long seller_id;
    private long template_id;
    /**
     * 订单号
     */
    private String uuid;
    /**
     * 订单状态. On the list screen 1 may be cancelled directly, 9 only by application, and 3 opens
     * the part-delivery screen.
     */
    private int status;
    /**
     * 发货方式
     */
    private int is_send;
    /**
     * 1: 已拆单发货 (logistics open the part-delivery screen).
     */
    private int is_explode;
    private String name;
    private String mobile;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * Money values stay strings as given, e.g. "12.50"; nothing here parses or sums them.
     */
    private String price;
    private String freight;
    private String remark;
    private String reason;
    private String reject;
    /**
     * 已扫码数
     */
    private int scan_num;
    private String create_time;
    private String delivery_time;
    /**
     * 物流公司
     */
    private String delivery_comid;
    /**
     * 物流单号
     */
    private String delivery_code;
    /**
     * Goods lines and waybill numbers come nested here, unlike OrderDetailBean where they sit
     * beside info; getNormlist() returns null if the block was not filled.
     */
    private NormlistBean normlist;

    public long getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public long getSeller_id() {
        return seller_id;
    }

    public long getTemplate_id() {
        return template_id;
    }

    public String getUuid() {
        return uuid;
    }

    public int getStatus() {
        return status;
    }

    public int getIs_send() {
        return is_send;
    }

    public int getIs_explode() {
        return is_explode;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getPrice() {
        return price;
    }

    public String getFreight() {
        return freight;
    }

    public String getRemark() {
        return remark;
    }

    public String getReason() {
        return reason;
    }

    public String getReject() {
        return reject;
    }

    public int getScan_num() {
        return scan_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public String getDelivery_comid() {
        return delivery_comid;
    }

    public String getDelivery_code() {
        return delivery_code;
    }

    public NormlistBean getNormlist() {
        return normlist;
    }

    /**
     * 订单的商品和物流单号.
     */
    public static class NormlistBean implements Serializable {
        private List<OrderItemBean> item;
        /**
         * 物流单号
         */
        private List<String> express;

        /**
         * Each OrderItemBean carries its own stock, so an order's total pieces is the sum over
         * this list, e.g. 1 and 4 give 5; OrderItemBottomModel.sumStock holds such a total.
         */
        public List<OrderItemBean> getItem() {
            return item;
        }

        public List<String> getExpress() {
            return express;
        }
    }
}
