/*
 * Persists one saved login per user name in the login table through LiteOrm annotations. It
 * converts the password field with AESUtils in either direction, using the key from
 * Tools.getpassword(). On a new object the three boolean flags start as false, true and true.
 */
package com.zentario.mobile.entity;

import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.util.AESUtils;
import com.zentario.mobile.util.Tools;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * 注意不要使用SQL的关键字。
 */
@Table("login")
public class LoginDBModel {
    /**
     * 表字段
     */
    public static final java.lang.String COL_USERNAME = "username";
    public static final java.lang.String COL_USERID = "userid";
    public static final java.lang.String COL_LASTLOGIN = "lastlogin";
    public static final java.lang.String COL_ISMD5 = "ismd5";
    public static final java.lang.String COL_IS_AUTO = "isAutoLogin";
    public static final java.lang.String COL_IS_REMEMBER = "isRememberUser";
    /**
     * userName is the primary key, and the caller must assign it (AssignType.BY_MYSELF) before
     * saving; two models with the same name share one key.
     */
    @Column(COL_USERNAME)
    @PrimaryKey(AssignType.BY_MYSELF)
    @NotNull
    public String userName;
    @Column(COL_USERID)
    public String userId;
    @Column(COL_LASTLOGIN)
    @NotNull
    public long lastLogin;

    public String groupname;
    public String password;
    /**
     * 当前密码是否是MD5加密，默认false
     */
    @Column(COL_ISMD5)
    public boolean isMD5 = false;

    /**
     * 是否自动登陆，默认true
     */
    @Column(COL_IS_AUTO)
    public boolean isAutoLogin = true;
    /**
     * 是否记住用户名， 默认true
     */
    @Column(COL_IS_REMEMBER)
    public boolean isRememberUser = true;

    /**
     * Decrypts password only when it is not blank. A blank or null password, or any decryption
     * exception (which is only logged), returns the field unchanged, so callers cannot tell a
     * failed decryption from the stored text.
     */
    public String getDecrypt() {
        if (StringUtils.isNotBlank(password)) {
            try {
                return AESUtils.decrypt(Tools.getpassword(), password);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return password;
    }

    /**
     * Encrypts the current password field. Any exception is logged and yields an empty string
     * instead of propagating.
     */
    public String getPasswordEncrypt() {
        try {
            return AESUtils.encrypt(Tools.getpassword(), password);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static form of the same encryption for a password not yet held in a model, returning the
     * same empty string on failure.
     */
    public static String encryptPassword(String password) {
        try {
            return AESUtils.encrypt(Tools.getpassword(), password);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
