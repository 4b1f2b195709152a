/*
 * Holds one scanned barcode's goods for scan delivery: the goods item from the server, the barcode
 * scanned on the device, and a highlight flag. Every field, nested ones too, has a setter, so an
 * entry can be built and updated in place.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 扫码发货: 一个条码对应的商品.
 */
public class ScanDeliverGoodsBean implements Serializable {
    private ItemBean item;
    /**
     * 扫描的条码; set on the device, the server does not send it.
     */
    private String scanCode;
    /**
     * true: the row is highlighted in the scanned-goods list.
     */
    private boolean color;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public String getScanCode() {
        return scanCode;
    }

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }

    public boolean isColor() {
        return color;
    }

    /**
     * color defaults to false, so a new entry is not highlighted until it is set to true.
     */
    public void setColor(boolean color) {
        this.color = color;
    }

    public static class ItemBean implements Serializable {
        /**
         * 商品ID
         */
        private int id;
        /**
         * 件数
         */
        private int num;
        private String title;
        private String img_url;
        /**
         * code comes from the server with the item while scanCode is set on the device, so the two
         * are separate strings that nothing here compares.
         */
        private String code;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
