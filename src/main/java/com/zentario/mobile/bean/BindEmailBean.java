package com.zentario.mobile.bean;

/**邮箱设置实体
 */

public class BindEmailBean {
    //邮箱账号
    public String email;
    //邮箱名称
    public String name;
    //邮箱签名
    public String signContent;
    //是否追踪
    public String emailTrackFlag;
    //是否开启云桥接收邮件自动创建
    public boolean relatedActiveMailSetting = false;
}
