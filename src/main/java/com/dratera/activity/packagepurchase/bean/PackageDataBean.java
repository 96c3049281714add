/*
 * Carries one package record as public fields and serves as the element type of the lists in
 * PackageHistoryBean and PackagePurchaseBean. Its toString prints every public field through
 * reflection for logging.
 */
package com.dratera.activity.packagepurchase.bean;

import java.lang.reflect.Field;
import java.util.Set;

/**
 * 套餐历史列表
 */
public class PackageDataBean {

    /**
     * id
     */
    public Long id;

    /**
     * 合同id
     */
    public Long contractId;

    /**
     * 菜单id集合
     */
    public Set<Long> menuIds;

    /**
     * 套餐
     */
    public String packageCode;

    /**
     * 套餐描述
     */
    public String packageDescription;

    /**
     * 默认套餐
     */
    public String defaultPackage;

    /**
     * 套餐名称
     */
    public String packageName;

    /**
     * 套餐价
     */
    public Integer packagePrice;

    /**
     * 套餐周期
     */
    public Integer packageTerm;

    /**
     * 套餐版本号
     */
    public String packageVersion;

    /**
     * 套餐类别
     */
    public Integer packageType;

    /**
     * 优惠类别
     */
    public Integer discountType;

    /**
     * 优惠数值
     */
    public Integer discountValue;

    /**
     * 开户数量
     */
    public Integer accountNum;

    /**
     * 是否自动续费
     */
    public Integer autoRenew;

    /**
     * 状态
     */
    public Integer status;

    @Override
    public String toString() {
        // getFields returns only public fields, inherited ones included, so every field declared
        // here is printed, in whatever order reflection yields.
        Field[] fields = getClass().getFields();
        String tmp = "";
        for (Field field : fields) {
            try {
                // Each entry ends in a newline and a comma, and null fields print as null; for
                // example, id 5 then status 1 builds "id=5\n,status=1\n,". A field whose read
                // throws is left out without notice.
                tmp = tmp + field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {}
        }
        // Drops only the final comma, so the text still ends in a newline. The length check keeps
        // substring off the empty string when there are no public fields.
        tmp = (fields.length == 0) ? tmp : tmp.substring(0, tmp.length() - 1);
        StringBuilder sb = new StringBuilder();
        // For the example above the result is PackageDataBean[id=5\n,status=1\n].
        sb.append(getClass().getSimpleName()).append("[").append(tmp).append("]");
        return sb.toString();
    }

}
