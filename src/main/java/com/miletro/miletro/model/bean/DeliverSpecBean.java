/*
 * Holds one goods' spec data as deserialized: item carries the title, the spec rows (attr) with
 * their values, and the in-stock combinations (attr_item). A combination names its values only by
 * vid. Each vid in a composer_vid string therefore refers to one ElementBean somewhere in attr,
 * and because vids are unique across rows, a vid alone identifies both the row and the value.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品的规格: the spec rows with their values, and every combination in stock.
 */
public class DeliverSpecBean implements Serializable {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public static class ItemBean implements Serializable {
        /**
         * 商品名称.
         */
        private String item_title;

        /**
         * 规格行.
         */
        private List<AttrBean> attr;

        /**
         * 规格组合.
         */
        private List<AttrItemBean> attr_item;

        public String getItem_title() {
            return item_title;
        }

        public List<AttrBean> getAttr() {
            return attr;
        }

        /**
         * Each entry is one in-stock combination. For example, "1,4" pairs the value with vid 1 in
         * one row with the value with vid 4 in another row.
         */
        public List<AttrItemBean> getAttr_item() {
            return attr_item;
        }

        /**
         * 一个规格, e.g. 颜色, with its values.
         */
        public static class AttrBean implements Serializable {
            private String attr_name;

            private List<ElementBean> element;

            public String getAttr_name() {
                return attr_name;
            }

            public List<ElementBean> getElement() {
                return element;
            }

            /**
             * 一个规格值.
             */
            public static class ElementBean implements Serializable {
                /**
                 * 规格值id, unique across the goods' spec rows.
                 */
                private int vid;

                /**
                 * 规格值名称.
                 */
                private String vname;

                /**
                 * The vid is the only link between a value and attr_item: the 4 in composer_vid
                 * "1,4" points at the ElementBean whose vid is 4.
                 */
                public int getVid() {
                    return vid;
                }

                public String getVname() {
                    return vname;
                }
            }
        }

        /**
         * 一个规格组合.
         */
        public static class AttrItemBean implements Serializable {
            /**
             * The vids of the combination joined by ",", e.g. "1,4".
             */
            private String composer_vid;

            /**
             * Returned as the raw string. Splitting it on "," gives the vids, so "1,4" yields 1
             * and 4.
             */
            public String getComposer_vid() {
                return composer_vid;
            }
        }
    }
}
