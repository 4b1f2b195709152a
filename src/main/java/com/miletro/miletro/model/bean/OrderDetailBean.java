/*
 * Holds one order's detail in three parts: an info block, its goods lines and its waybill numbers.
 * InfoBean keeps the order fields of OrderListBean except is_explode and normlist; here the goods
 * lines and numbers sit beside info in the outer class rather than inside a NormlistBean. Every
 * part has a setter, so a detail can be assembled from an OrderListBean by copying its fields
 * across.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情, passed as the Serializable extra "mOrderDetailBean" to the express list.
 */
public class OrderDetailBean implements Serializable {
    /**
     * Null until set, so getInfo().getStatus() and the other reads through it need the block
     * filled first.
     */
    private InfoBean info;
    private List<OrderItemBean> item;
    /**
     * 物流单号
     */
    private List<String> express;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<OrderItemBean> getItem() {
        return item;
    }

    public void setItem(List<OrderItemBean> item) {
        this.item = item;
    }

    /**
     * A list of numbers here, while InfoBean.delivery_code holds a single one; nothing in the
     * class keeps the two in step.
     */
    public List<String> getExpress() {
        return express;
    }

    public void setExpress(List<String> express) {
        this.express = express;
    }

    /**
     * 订单信息; the same fields as OrderListBean.
     */
    public static class InfoBean implements Serializable {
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
        private String name;
        private String mobile;
        private String province;
        private String city;
        private String area;
        private String address;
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
         * Each setter overwrites one field without checks; a field whose setter is never called
         * keeps its default, 0 for numbers and null for strings.
         */
        public void setId(long id) {
            this.id = id;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public void setSeller_id(long seller_id) {
            this.seller_id = seller_id;
        }

        public void setTemplate_id(long template_id) {
            this.template_id = template_id;
        }

        /**
         * The order number is a string, kept apart from the numeric id above.
         */
        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Takes any int; the class does not limit it to known delivery types.
         */
        public void setIs_send(int is_send) {
            this.is_send = is_send;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Price and freight are kept as strings exactly as given; nothing here parses, adds or
         * rounds them, so a total of price plus freight has to be computed by the caller.
         */
        public void setPrice(String price) {
            this.price = price;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setReject(String reject) {
            this.reject = reject;
        }

        /**
         * A plain count held as set; nothing compares it with the stock of the goods lines.
         */
        public void setScan_num(int scan_num) {
            this.scan_num = scan_num;
        }

        /**
         * Times are strings in whatever form they were given; nothing here parses them.
         */
        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDelivery_time(String delivery_time) {
            this.delivery_time = delivery_time;
        }

        public String getDelivery_comid() {
            return delivery_comid;
        }

        /**
         * delivery_comid and delivery_code form one pair, carrier and waybill number, but are set
         * separately; setting one leaves the other as it was.
         */
        public void setDelivery_comid(String delivery_comid) {
            this.delivery_comid = delivery_comid;
        }

        public String getDelivery_code() {
            return delivery_code;
        }

        public void setDelivery_code(String delivery_code) {
            this.delivery_code = delivery_code;
        }
    }
}
