package com.zentario.cloudframe.model;

/**
 * @fileName UserModel.java
 * @describe 当前登陆用户对象，登陆成功时返回
 */
public class UserModel {
    /** 用户id */
    public String userId;
    /** 用户名 */
    public String userName;
    /** 用户所属组织id */
    public String orgId;
    /** 用户登录的手机号 */
    public String loginName;
    /** 用户所属组织名称 */
    public String orgName;
    /** 登陆用户配置文件id */
    public String profileId;
    /** 登陆用户配置文件名称 */
    public String profileName;
    /** 登陆用户角色id */
    public String roleId;
    /** 登陆用户角色名称 */
    public String roleName;
    /** 登陆用户的使用语言 */
    public String lang;
    //登陆用户的时区编码
    public String timeZone;
    /** 登陆用户的主菜单id */
    public String appMainPage;
    /** 登陆用户许可证编码 */
    public String userLicenceType;
    /** screen、ocr*/
    public String version;
    /** 是否绑定MFA */
    public boolean isBoundMfa;
    /** 是否使用gotp*/
    public boolean isUsingGotpFlag ;

    /** 用户联系电话 */
    public String phone;
    /** 用户手机号 */
    public String mobilePhone;
    /** 用户邮箱 */
    public String email;
    /** 用户操作码id */
    public String countryCode;
    /** 是否给登陆用户绑定过手机号 */
    public String isBindMobile;
    /**  true显示，false隐藏  控制同事页面    是否显示 */
    public String showColleague;
    /**  部门*/
    public String department;
    /**  manager id*/
    public String managerId;
    //是否禁用相册
    public String isdisablum;
    //密码是否过期
    public boolean passwordExpire = false;
}
