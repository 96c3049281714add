/*
 * Registers the handlers that the in-memory server dispatches by path. Each one reads and changes
 * the shared seed data directly.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.Predicate;

import stubs.backend.BackendServer.Fail;
import stubs.backend.BackendServer.Handler;
import stubs.backend.BackendServer.Req;

/**
 * 接口表：路径 -> 处理。每个处理按请求和内存数据算出 data，出错抛 Fail(code, msg)。
 */
final class Routes {
    private Routes() {
    }

    // ---------------- 通用的查找 / 过滤 / 分页 ----------------

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject find(JsonArray table, String field, String value) {
        for (JsonElement e : table) {
            if (str(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject must(JsonArray table, String field, String value, String msg) {
        JsonObject o = find(table, field, value);
        if (o == null) throw new Fail(1, msg);
        return o;
    }

    static List<JsonObject> where(JsonArray table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table) {
            if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** 按查询参数过滤：pairs 为 "字段=参数名"，参数为空时不过滤 */
    static List<JsonObject> filter(JsonArray table, Req r, String... pairs) {
        return where(table, o -> {
            for (String pair : pairs) {
                String[] fp = pair.split("=");
                String v = r.q(fp[1]);
                if (!v.isEmpty() && !str(o, fp[0]).equals(v)) return false;
            }
            return true;
        });
    }

    static List<JsonObject> contains(List<JsonObject> rows, String field, String text) {
        rows.removeIf(o -> !text.isEmpty() && !str(o, field).contains(text));
        return rows;
    }

    static JsonObject page(List<JsonObject> rows, Req r) {
        int no = r.q("pageNo").isEmpty() ? 1 : Integer.parseInt(r.q("pageNo"));
        int size = r.q("pageSize").isEmpty() ? 10 : Integer.parseInt(r.q("pageSize"));
        JsonArray list = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(rows.size(), no * size); i++) list.add(rows.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("total", rows.size());
        page.add("list", list);
        return page;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], BackendServer.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** 存一条新记录：请求体 + id、创建人、创建时间 */
    static JsonObject insert(BackendServer s, String table, Req r) {
        JsonObject row = r.body.deepCopy();
        row.addProperty("id", s.newId());
        row.addProperty("creator", str(r.user, "id"));
        row.addProperty("createTime", System.currentTimeMillis());
        s.table(table).add(row);
        return row;
    }

    static boolean inArray(JsonObject o, String field, String value) {
        return !value.isEmpty() && o.getAsJsonArray(field).contains(new JsonPrimitive(Long.parseLong(value)));
    }

    // ---------------- 账号 ----------------

    static JsonArray tenantsOf(BackendServer s, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("tenantIds")) {
            JsonObject t = find(s.table("tenants"), "id", id.getAsString());
            if (t != null) out.add(obj("id", t.get("id"), "name", t.get("name")));
        }
        return out;
    }

    static JsonObject loginResult(BackendServer s, JsonObject user, String tenantId) {
        if (!inArray(user, "tenantIds", tenantId)) throw new Fail(1, "该账号不属于此租户");
        return obj("accessToken", s.newSession(user, tenantId), "refreshToken", "", "userId", str(user, "id"),
                "roleType", str(user, "roleType"), "tenantName", str(find(s.table("tenants"), "id", tenantId), "name"),
                "expiresTime", System.currentTimeMillis() + 7L * 24 * 3600 * 1000);
    }

    static JsonObject wallet(JsonObject user) {
        if (!user.has("wallet")) user.add("wallet", obj("balance", 0, "totalRecharge", 0, "totalExpense", 0));
        return user.getAsJsonObject("wallet");
    }

    /** 从钱包付款；余额不足抛错 */
    static void payFromWallet(JsonObject user, int price) {
        JsonObject w = wallet(user);
        if (w.get("balance").getAsInt() < price) throw new Fail(1, "余额不足");
        w.addProperty("balance", w.get("balance").getAsInt() - price);
        w.addProperty("totalExpense", w.get("totalExpense").getAsInt() + price);
    }

    /** 收费项的折后价：discountValue 为折扣（85 即 8.5 折），没有则不打折 */
    static int discountPrice(JsonObject item) {
        int rate = item.has("discountValue") ? item.get("discountValue").getAsInt() : 100;
        return item.get("price").getAsInt() * rate / 100;
    }

    /** 发验证码；mustExist 为 true 要求已注册，false 要求未注册，null 不查 */
    static Object sms(BackendServer s, Req r, Boolean mustExist) {
        String mobile = r.b("mobile");
        if (mobile.length() != 11) throw new Fail(1, "手机号格式不正确");
        JsonObject user = find(s.table("users"), "mobile", mobile);
        if (Boolean.TRUE.equals(mustExist) && user == null) throw new Fail(1, "账号不存在");
        if (Boolean.FALSE.equals(mustExist) && user != null) throw new Fail(1, "该手机号已注册");
        s.sendSms(mobile);
        return true;
    }

    /** 注册：个人账号不需法人认证（9999），法人账号待认证（-99）；加入请求头里的租户 */
    static Object createAccount(BackendServer s, Req r, String roleType, int authStatus) {
        String mobile = r.b("mobile");
        if (find(s.table("users"), "mobile", mobile) != null) throw new Fail(1, "该手机号已注册");
        if (r.b("password").isEmpty()) throw new Fail(1, "密码不能为空");
        s.checkSms(mobile, r.b("smsCode"));
        JsonObject tenant = must(s.table("tenants"), "id", r.headers.getOrDefault("tenant-id", "1"), "租户不存在");
        JsonArray tenantIds = new JsonArray();
        tenantIds.add(tenant.get("id"));
        JsonObject user = obj("id", s.newId(), "mobile", mobile, "password", r.b("password"), "nickname", r.b("nickname"),
                "emailAdd", r.b("emailAdd"), "roleType", roleType, "tenantIds", tenantIds, "legalRealAuthStatus", authStatus,
                "avatar", "", "idCard", "", "corporateId", str(tenant, "id"), "corporateName", tenant.get("name"));
        if (r.body.has("organizationName")) {
            user.add("auth", obj("organizationName", r.b("organizationName"), "organizationCode", r.b("organizationCode")));
        }
        s.table("users").add(user);
        return true;
    }

    /** 证书未带持有人 / 单位时取当前用户的 */
    static void owner(JsonObject c, JsonObject user) {
        if (str(c, "possessor").isEmpty()) c.add("possessor", user.get("id"));
        if (str(c, "corporateId").isEmpty()) c.add("corporateId", user.get("corporateId"));
    }

    static JsonObject publicUser(JsonObject user) {
        JsonObject u = user.deepCopy();
        for (String k : new String[]{"password", "tenantIds", "wallet", "auth", "personalAuth", "subscription"}) u.remove(k);
        return u;
    }

    // ---------------- 接口表 ----------------

    static void register(BackendServer s) {
        // 免登录
        s.publicRoute("app/tenant/by-mobile", r -> {
            JsonObject user = find(s.table("users"), "mobile", r.q("mobile"));
            return user == null ? new JsonArray() : tenantsOf(s, user);
        });
        s.publicRoute("app/tenant/id-by-name", r -> must(s.table("tenants"), "name", r.q("name"), "租户不存在").get("id"));
        s.publicRoute("app/auth/login", r -> {
            JsonObject user = find(s.table("users"), "mobile", r.b("mobile"));
            if (user == null || !str(user, "password").equals(r.b("password"))) throw new Fail(1, "账号或密码不正确");
            return loginResult(s, user, r.headers.getOrDefault("tenant-id", "1"));
        });
        s.publicRoute("app/auth/register-sms", r -> sms(s, r, false));
        s.publicRoute("app/auth/forget-sms", r -> sms(s, r, true));
        s.publicRoute("app/auth/real-sms", r -> sms(s, r, null));
        s.publicRoute("app/auth/register-personal", r -> createAccount(s, r, "1", 9999));
        s.publicRoute("app/auth/register-legal", r -> createAccount(s, r, "2", -99));
        s.publicRoute("app/auth/forget-password", r -> {
            JsonObject user = must(s.table("users"), "mobile", r.b("mobile"), "账号不存在");
            s.checkSms(r.b("mobile"), r.b("code"));
            user.addProperty("password", r.b("password"));
            s.dropSessions(str(user, "id"));
            return true;
        });
        s.publicRoute("app/version/latest", r -> s.db().get("version"));

        // 登录 / 租户
        s.route("app/auth/logout", r -> {
            s.dropSessions(str(r.user, "id"));
            return true;
        });
        s.route("app/user/cancel", r -> {
            s.dropSessions(str(r.user, "id"));
            s.table("users").remove(r.user);
            return true;
        });
        s.route("app/tenant/list", r -> tenantsOf(s, r.user));
        s.route("app/tenant/bind", r -> {
            JsonObject t = must(s.table("tenants"), "id", r.q("tenantId"), "租户不存在");
            if (!inArray(r.user, "tenantIds", r.q("tenantId"))) r.user.getAsJsonArray("tenantIds").add(t.get("id"));
            return true;
        });
        s.route("app/tenant/select", r -> {
            if (!inArray(r.user, "tenantIds", r.q("tenantId"))) throw new Fail(1, "该账号不属于此租户");
            r.session.addProperty("tenantId", r.q("tenantId"));
            return true;
        });
        s.route("app/tenant/join-switch", r -> {
            JsonObject t = must(s.table("tenants"), "id", r.q("tenantId"), "租户不存在");
            if (!inArray(r.user, "tenantIds", r.q("tenantId"))) r.user.getAsJsonArray("tenantIds").add(t.get("id"));
            return loginResult(s, r.user, r.q("tenantId"));
        });
        s.route("app/tenant/switch", r -> loginResult(s, r.user, r.q("tenantId")));

        // 实名认证：-99 未提交，1 审核中，0 通过，-1 驳回，9999 无需认证
        s.route("app/auth/real-status", r -> {
            JsonObject data = r.user.has("auth") ? r.user.getAsJsonObject("auth").deepCopy() : new JsonObject();
            data.add("legalRealAuthStatus", r.user.get("legalRealAuthStatus"));
            data.addProperty("mobile", str(r.user, "mobile"));
            return data;
        });
        s.route("app/auth/organization-apply", r -> {
            if (!"2".equals(str(r.user, "roleType"))) throw new Fail(1, "仅法人账号可提交企业认证");
            s.checkSms(r.b("picPhoneNumber"), r.b("smsCode"));
            JsonObject files = new JsonObject();
            for (String k : new String[]{"businessLicense", "picIdCardFront", "picIdCardBack", "picAuthLetter", "picSign", "picFace"}) {
                files.addProperty(k, r.b(k).isEmpty() ? 0 : Long.parseLong(r.b(k)));
            }
            r.user.add("auth", obj("organizationName", r.b("organizationName"), "organizationCode", r.b("organizationCode"),
                    "legalPerson", r.b("legalPerson"), "picName", r.b("picName"), "filesMap", files, "note", ""));
            r.user.addProperty("legalRealAuthStatus", 1);
            return true;
        });
        s.route("app/auth/personal-apply", r -> {
            s.checkSms(r.b("phoneNumber"), r.b("smsCode"));
            r.user.add("personalAuth", r.body.deepCopy());
            r.user.addProperty("idCard", r.b("idCardCode"));
            return true;
        });

        // 用户
        s.route("app/user/get", r -> publicUser(r.user));
        s.route("app/user/avatar", r -> {
            r.user.addProperty("avatar", r.b("avatar"));
            return r.b("avatar");
        });
        s.route("app/user/update-password", r -> {
            if (!str(r.user, "password").equals(r.b("oldPassword"))) throw new Fail(1, "原密码不正确");
            r.user.addProperty("password", r.b("password"));
            return true;
        });
        s.route("app/feedback/create", r -> insert(s, "feedback", r).get("id"));
        s.route("app/sign/create", r -> insert(s, "signatures", r).get("id"));
        s.route("app/face/create", r -> {
            // 人脸照片（Base64 PNG）存入 OSS，并登记为同 id 的文件，供按文件 id 取回
            JsonObject face = insert(s, "faces", r);
            String key = "dratera-yunnan/face/" + str(face, "id") + ".png";
            s.putObject(key, Base64.getMimeDecoder().decode(r.b("signFilePath")));
            s.table("files").add(obj("id", face.get("id"), "url", s.base() + "/" + key, "path", key, "type", "png", "name", str(face, "id") + ".png"));
            return face.get("id");
        });
        s.route("app/file/create", r -> obj("fileId", insert(s, "files", r).get("id")));
        s.route("app/file/get", r -> must(s.table("files"), "id", r.q("id"), "文件不存在"));

        // 证书
        s.route("app/certificate/list", r -> filter(s.table("certificates"), r, "possessor=userId"));
        s.route("app/certificate/get", r -> must(s.table("certificates"), "id", r.q("id"), "证书不存在"));
        s.route("app/certificate/create", r -> {
            JsonObject c = insert(s, "certificates", r);
            owner(c, r.user);
            c.addProperty("status", 0);
            c.addProperty("possessorName", str(r.user, "nickname"));
            c.addProperty("corporateName", str(r.user, "corporateName"));
            return c.get("id");
        });
        s.route("app/certificate/update", r -> {
            JsonObject c = must(s.table("certificates"), "id", r.b("id"), "证书不存在");
            for (String k : r.body.keySet()) if (!k.equals("id")) c.add(k, r.body.get(k));
            owner(c, r.user);
            return true;
        });
        s.route("app/certificate/delete", r -> s.table("certificates").remove(must(s.table("certificates"), "id", r.q("id"), "证书不存在")));

        // 首页
        s.route("app/ad/list", r -> filter(s.table("banners"), r, "adPosId=posId"));
        s.route("app/menu/user", r -> s.db().get("menu"));
        s.route("app/report/pdf", r -> must(s.table("reports"), "id", r.q("id"), "报告不存在"));

        // 钱包 / 支付：订单只能在支付渠道付款，替身里永远未支付（status 0）
        s.route("app/wallet/get", r -> wallet(r.user));
        Handler newOrder = r -> {
            int price = (int) Double.parseDouble(r.b("payPrice").isEmpty() ? "0" : r.b("payPrice"));
            if (price <= 0) throw new Fail(1, "金额不正确");
            JsonObject o = insert(s, "orders", r);
            o.addProperty("price", price);
            o.addProperty("status", 0);
            return obj("payOrderId", o.get("id"));
        };
        s.route("app/wallet/recharge", newOrder);
        s.route("app/pay/order/create", newOrder);
        Handler submit = r -> {
            JsonObject o = must(s.table("orders"), "id", r.b("id"), "支付订单不存在");
            o.addProperty("channelCode", r.b("channelCode"));
            // For wx_app the appid, partnerid, noncestr and sign are fixed strings. WeChat Pay's
            // unified order returns a real prepay id and a signature computed over these fields.
            String content = r.b("channelCode").equals("wx_app")
                    ? obj("appid", "wx-stub", "partnerid", "stub", "prepayid", "stub-" + str(o, "id"), "package", "Sign=WXPay",
                    "noncestr", "stub", "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stub").toString()
                    : "stub-pay://" + r.b("channelCode") + "/" + str(o, "id");
            return obj("status", o.get("status"), "displayMode", r.b("displayMode"), "displayContent", content);
        };
        s.route("app/pay/order/submit", submit);
        s.route("app/pay/order/pay", submit);
        s.route("app/pay/order/get", r -> {
            JsonObject o = must(s.table("orders"), "id", r.q("id"), "支付订单不存在");
            return obj("id", o.get("id"), "status", o.get("status"), "price", o.get("price"));
        });
        s.route("app/purchase/validate", r -> !where(s.table("purchases"), p -> str(p, "creator").equals(str(r.user, "id"))
                && str(p, "feeItemCode").equals(r.b("feeItemCode")) && str(p, "feeItemExtras").equals(r.b("feeItemExtras"))).isEmpty());
        s.route("app/purchase/price", r -> {
            JsonObject item = must(s.table("feeItems"), "feeItemCode", r.b("feeItemCode"), "收费项不存在");
            return obj("originalPrice", item.get("price"), "discountValue", item.get("discountValue"), "discountPrice", discountPrice(item));
        });
        s.route("app/purchase/order", r -> {
            JsonObject item = must(s.table("feeItems"), "feeItemCode", r.b("feeItemCode"), "收费项不存在");
            payFromWallet(r.user, discountPrice(item));
            insert(s, "purchases", r);
            return obj("status", 10);
        });

        // 套餐：从钱包付款
        s.route("app/package/subscribed", r -> r.user.has("subscription") ? r.user.get("subscription") : new JsonObject());
        s.route("app/package/template/list", r -> page(where(s.table("packages"), p -> true), r));
        s.route("app/package/template/history", r -> where(s.table("subscriptions"), p -> str(p, "creator").equals(str(r.user, "id"))));
        s.route("app/package/subscribe", r -> {
            JsonObject pkg = must(s.table("packages"), "id", r.q("packageTemplateId"), "套餐不存在");
            payFromWallet(r.user, pkg.get("packagePrice").getAsInt());
            JsonObject sub = pkg.deepCopy();
            sub.addProperty("creator", str(r.user, "id"));
            sub.addProperty("startTime", System.currentTimeMillis());
            sub.addProperty("endTime", System.currentTimeMillis() + pkg.get("packageTerm").getAsLong() * 24 * 3600 * 1000);
            sub.addProperty("payOrderStatus", 10);
            s.table("subscriptions").add(sub);
            r.user.add("subscription", sub);
            return sub;
        });
        s.route("app/package/subscribe-default", r -> {
            List<JsonObject> free = where(s.table("packages"), p -> "1".equals(str(p, "defaultPackage")) && p.get("packagePrice").getAsInt() == 0);
            if (free.isEmpty()) throw new Fail(1, "没有可领取的默认套餐");
            r.user.add("subscription", free.get(0).deepCopy());
            return free.get(0).get("packageCode");
        });

        // 拍照
        s.route("app/photo/page", r -> {
            List<JsonObject> rows = filter(s.table("photos"), r, "fileType=fileType", "mainType=mainType", "sonType=sonType",
                    "projectId=projectId", "deviceId=deviceId", "installLocation=equipmentName");
            rows.removeIf(p -> (!r.q("beginCreateTime").isEmpty() && str(p, "photoTime").compareTo(r.q("beginCreateTime")) < 0)
                    || (!r.q("endCreateTime").isEmpty() && str(p, "photoTime").compareTo(r.q("endCreateTime") + "~") > 0));
            return page(rows, r);
        });
        s.route("app/photo/get", r -> must(s.table("photos"), "id", r.q("id"), "照片不存在"));
        s.route("app/photo/create", r -> insert(s, "photos", r).get("id"));
        s.route("app/project/columns", r -> s.table("projectTypes"));
        s.route("app/project/inspection-page", r -> page(contains(where(s.table("projects"),
                p -> str(p, "prjConfigId").equals(r.q("prjId")) && "1".equals(str(p, "inspection"))), "project_name", r.q("queStr")), r));
        s.route("app/project/page", r -> page(contains(filter(s.table("projects"), r, "prjConfigId=prjId"), "project_name", r.q("queStr")), r));
        s.route("app/dict/page", r -> page(filter(s.table("dict"), r, "dictType=dictType"), r));
        s.route("app/equipment/types", r -> s.table("equTypes"));
        s.route("app/equipment/page", r -> {
            // queStr 形如 <project_name:12>
            List<JsonObject> rows = filter(s.table("equipment"), r, "equTypeId=equTypeId");
            for (String cond : r.q("queStr").replace("<", "").split(">")) {
                String[] kv = cond.split(":", 2);
                if (kv.length == 2 && !kv[1].isEmpty()) rows.removeIf(o -> !str(o, kv[0]).equals(kv[1]));
            }
            return page(rows, r);
        });

        // H5 业务
        for (String m : new String[]{"jyjc", "maintenance", "dailycheck", "install", "site"}) {
            s.route("app/" + m + "/history", r -> where(s.table("history"), o -> str(o, "module").equals(m) && str(o, "jyjcInfoId").equals(r.q("infoId"))));
            s.route("app/" + m + "/problem-history", r -> where(s.table("problems"),
                    o -> str(o, "module").equals(m) && str(o, "jyjcInfoProblemId").equals(r.q("problemId"))));
            s.route("app/" + m + "/data", r -> {
                List<JsonObject> rows = where(s.table("history"), o -> str(o, "module").equals(m) && str(o, "jyjcInfoId").equals(r.q("infoId")));
                if (rows.isEmpty()) throw new Fail(1, "数据不存在");
                rows.forEach(s.table("history")::remove);
                return true;
            });
        }
        for (String kind : new String[]{"list", "patrol-list", "eva-list"}) {
            s.route("app/deploy/" + kind, r -> where(s.table("deploys"), o -> str(o, "kind").equals(kind)
                    && str(o, "projectId").equals(r.q("projectId")) && str(o, "module").equals(r.q("module"))
                    && (r.q("equipmentId").isEmpty() || str(o, "equipmentId").equals(r.q("equipmentId")))));
        }
        s.route("app/project/types", r -> s.table("projectTypes"));
        s.route("app/project/name-page", r -> page(contains(filter(s.table("projects"), r, "prjConfigId=prjConfigId"), "project_name", r.q("queStr")), r));
        s.route("app/unit/supervision", r -> where(s.table("units"), o -> str(o, "uniConfigId").equals(str(s.db(), "supervisionUnitType"))));
        s.route("app/unit/types", r -> s.table("unitTypes"));
        s.route("app/unit/name-page", r -> page(contains(filter(s.table("units"), r, "uniConfigId=uniConfigId"), "company_name", r.q("queStr")), r));
        s.route("app/learn/labels", r -> s.table("learnLabels"));
        s.route("app/learn/page", r -> page(r.q("labelId").isEmpty() ? where(s.table("learns"), o -> true)
                : where(s.table("learns"), o -> o.getAsJsonArray("labelId").contains(new JsonPrimitive(r.q("labelId")))), r));
    }
}
