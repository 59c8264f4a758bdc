/*
 * Holds a list of ProductItem rows. Every value, jiage and shuliang included, is a String, so
 * arithmetic needs parsing first.
 */
package com.zentario.mobile.bean;

import java.util.List;

/**商机详情产品
 */

public class BussProductBean {
    public List<ProductItem> list;
    public static class ProductItem{
        public String daima;//编码
        public String id;
        public String name;//名称
        public String guige;//规格
        public String bizhong;//币种
        public String jiage;//价格
        public String shuliang;//数量
    }
}
