package com.zentario.cloudframe.bus;

/**
 * 类功能描述：内存太小退入后台，回到前台之后刷新请求服务器
 *
 */
public class RefreshWebEvent  extends BaseEvent{

}
