/*
 * Holds the list of home page modules with their display settings. Each module has a name, a type
 * code and a show flag as text; the sample lists seven modules with types such as 10, 15 and 30.
 */
package com.zentario.mobile.entity.home;

import java.io.Serializable;
import java.util.List;

public class HomepageConfigurationEntity implements Serializable {

    /**
     * returnCode : 1
     * returnInfo : null 查询成功
     * result : true
     * data : [{"layout_id":null,"id":"n10000000000000000000","seq":null,"name":"行业资讯","type":"10","isshow":"1","layoutId":null},{"layout_id":null,"id":"n10000000000000000001","seq":null,"name":"我的业绩","type":"28","isshow":"0","layoutId":null},{"layout_id":null,"id":"n10000000000000000002","seq":null,"name":"我的合同业绩","type":"15","isshow":"1","layoutId":null},{"layout_id":null,"id":"n10000000000000000003","seq":null,"name":"我的预测","type":"14","isshow":"0","layoutId":null},{"layout_id":null,"id":"n10000000000000000004","seq":null,"name":"我的待办事项","type":"9","isshow":"1","layoutId":null},{"layout_id":null,"id":"n10000000000000000005","seq":null,"name":"简报","type":"29","isshow":"0","layoutId":null},{"layout_id":null,"id":"n10000000000000000006","seq":null,"name":"即将到期的业务机会","type":"30","isshow":"1","layoutId":null}]
     */

    public String returnCode;
    public String returnInfo;
    public boolean result;
    public List<HomeModule> data;

    public static class HomeModule implements Serializable {
        /**
         * layout_id : null
         * id : n10000000000000000000
         * seq : null
         * name : 行业资讯
         * type : 10
         * isshow : 1
         * layoutId : null
         */

        public Object layout_id;
        public String id;
        /**
         * seq, layout_id and layoutId are typed Object because the sample sends null for them;
         * their runtime type depends on what the parser builds when a value does arrive.
         */
        public Object seq;
        public String name;
        public String type;
        /**
         * 1 or 0 as text in the sample, so a check is a string compare such as "1".equals(isshow).
         */
        public String isshow;
        public Object layoutId;

    }
}
