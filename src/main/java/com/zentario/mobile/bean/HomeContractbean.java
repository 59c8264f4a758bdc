/*
 * Maps a chart reply: a result flag and codes wrapped around data, whose own data member holds x
 * and y series lists plus a name, an index and a value. All nested types are non-static inner
 * classes, so each needs an enclosing HomeContractbean when built by hand.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class HomeContractbean  implements Serializable{

    /**
     * data : {"refreshTime":"null","data":{"xarray":[{"xname":"null","xdata":"null"}],"myName":"未连接（前台预览暂无真实数据）-合同","yarray":[{"ydata":2,"yname":"未连接（前台预览暂无真实数据）-合同"},{"ydata":4,"yname":"未连接（前台预览暂无真实数据）-合同"},{"ydata":3,"yname":"未连接（前台预览暂无真实数据）-合同"},{"ydata":5,"yname":"未连接（前台预览暂无真实数据）-合同"},{"ydata":1,"yname":"未连接（前台预览暂无真实数据）-合同"},{"ydata":4,"yname":"未连接（前台预览暂无真实数据）-合同"},{"ydata":2,"yname":"未连接（前台预览暂无真实数据）-合同"}],"myIndex":0,"myData":"null","isShowMoneyIcon":"null","ismobile":"null","unit":"null"},"versionType":"null"}
     * returnCode : 0000
     * returnInfo : OK
     * result : true
     */

    public MyDatas data;
    public String returnCode;
    public String returnInfo;
    /**
     * Primitive boolean, so it defaults to false when missing.
     */
    public boolean result;
    public class MyDatas  implements Serializable {
        /**
         * refreshTime : null
         * data : {"xarray":[{"xname":"null","xdata":"null"}],"myName":"未连接（前台预览暂无真实数据）-合同","yarray":[{"ydata":2,"yname":"未连接（前台预览暂无真实数据）-合同"},{"ydata":4,"yname":"未连接（前台预览暂无真实数据）-合同"},{"ydata":3,"yname":"未连接（前台预览暂无真实数据）-合同"},{"ydata":5,"yname":"未连接（前台预览暂无真实数据）-合同"},{"ydata":1,"yname":"未连接（前台预览暂无真实数据）-合同"},{"ydata":4,"yname":"未连接（前台预览暂无真实数据）-合同"},{"ydata":2,"yname":"未连接（前台预览暂无真实数据）-合同"}],"myIndex":0,"myData":"null","isShowMoneyIcon":"null","ismobile":"null","unit":"null"}
         * versionType : null
         */

        public String refreshTime;
        /**
         * Second level also named data, so the series are reached as reply.data.data.
         */
        public EnterData data;
        public String versionType;
    }
    public class EnterData  implements Serializable {
        /**
         * xarray : [{"xname":"null","xdata":"null"}]
         * myName : 未连接（前台预览暂无真实数据）-合同
         * yarray : [{"ydata":2,"yname":"未连接（前台预览暂无真实数据）-合同"},{"ydata":4,"yname":"未连接（前台预览暂无真实数据）-合同"},{"ydata":3,"yname":"未连接（前台预览暂无真实数据）-合同"},{"ydata":5,"yname":"未连接（前台预览暂无真实数据）-合同"},{"ydata":1,"yname":"未连接（前台预览暂无真实数据）-合同"},{"ydata":4,"yname":"未连接（前台预览暂无真实数据）-合同"},{"ydata":2,"yname":"未连接（前台预览暂无真实数据）-合同"}]
         * myIndex : 0
         * myData : null
         * isShowMoneyIcon : null
         * ismobile : null
         * unit : null
         */

        public List<Xarray> xarray;
        public String myName;
        public List<Yarray> yarray;
        /**
         * Text although the sample shows 0, so parse it before using it as an index.
         */
        public String myIndex;
        /**
         * The sample carries the literal text null here, so compare against that text as well as
         * real null.
         */
        public String myData;
    }
    public class Xarray  implements Serializable {
        /**
         * xname : null
         * xdata : null
         */

    }
    public class Yarray  implements Serializable {
        /**
         * ydata : 2
         * yname : 未连接（前台预览暂无真实数据）-合同
         */

    }
}
