/*
 * Entity for one saved account row, mapped field by field to table ACCOUNT_MODEL by
 * AccountModelDao. The id is a boxed Long so a new account can have none; the DAO then lets the
 * table assign one and writes it back after insert.
 */
package com.dratera.greenDao;

/**
 * greenDAO 实体（表 ACCOUNT_MODEL）。
 */
public class AccountModel {

    private Long id;
    private String loginName;
    private String loginPwd;
    private String nickName;
    private String avatar;
    private String tenantId;
    private String tenantName;

    /**
     * Argument order matches the column order readEntity reads, id first and tenantName last, so
     * the two must change together.
     */
    public AccountModel(Long id, String loginName, String loginPwd, String nickName, String avatar, String tenantId, String tenantName) {
        this.id = id;
        this.loginName = loginName;
        this.loginPwd = loginPwd;
        this.nickName = nickName;
        this.avatar = avatar;
        this.tenantId = tenantId;
        this.tenantName = tenantName;
    }

    /**
     * Allows an empty entity that setters fill later, as readEntity(cursor, entity, offset) does
     * for an existing instance.
     */
    public AccountModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLoginName() {
        return this.loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginPwd() {
        return this.loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTenantId() {
        return this.tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantName() {
        return this.tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }
}
