// Stand-in for an overlay kept by the stand-in BaiduMap.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
