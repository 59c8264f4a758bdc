/*
 * Holds one share target with rum, a display name, a role code and a share type, set through the
 * constructor or setters. Equality and hashing cover all five fields, so two beans with the same
 * values match in sets and maps regardless of identity.
 */
package com.zentario.mobile.entity.file;

/**
 * 描述:文件共享bean
 */

public class FileShareBean {

    /**
     * id : 4f13c8c401e8ab6407dd7882
     * rum : 1
     * shareRoleType : 2
     * shareType : 1
     */

    private String id;
    private int rum;
    private String name;
    private String shareRoleType;//share_role: 1 共读  2 创建者读写  3 所有人读写
    private String shareType;//share_group: 0 个人共享  1 团队共享


    public FileShareBean(String id, int rum, String name,String shareRoleType,String shareType){
        this.id = id;
        this.rum = rum;
        this.name = name;
        this.shareRoleType = shareRoleType;
        this.shareType = shareType;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRum() {
        return rum;
    }

    public void setRum(int rum) {
        this.rum = rum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShareRoleType() {
        return shareRoleType;
    }

    public void setShareRoleType(String shareRoleType) {
        this.shareRoleType = shareRoleType;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    /**
     * id, name, shareRoleType and shareType must be non-null here and in hashCode, since their
     * methods are called directly; the instanceof test admits subclasses as equal candidates.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FileShareBean)) return false;

        FileShareBean that = (FileShareBean) o;

        if (getRum() != that.getRum()) return false;
        if (!getId().equals(that.getId())) return false;
        if (!getName().equals(that.getName())) return false;
        if (!getShareRoleType().equals(that.getShareRoleType())) return false;
        return getShareType().equals(that.getShareType());

    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold in int arithmetic that wraps silently on overflow; rum enters
        // before three more multiplications, so raising rum by 1 shifts the hash by 31^3 = 29791.
        // A bean changed through a setter after going into a HashSet stays filed under its old
        // hash.
        int result = getId().hashCode();
        result = 31 * result + getRum();
        result = 31 * result + getName().hashCode();
        result = 31 * result + getShareRoleType().hashCode();
        result = 31 * result + getShareType().hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "FileShareBean{" +
                "id='" + id + '\'' +
                ", rum=" + rum +
                ", name='" + name + '\'' +
                ", shareRoleType='" + shareRoleType + '\'' +
                ", shareType='" + shareType + '\'' +
                '}';
    }
}
