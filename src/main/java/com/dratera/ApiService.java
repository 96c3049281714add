/*
 * Declares the backend calls as a Retrofit interface: each annotation gives the HTTP verb and a
 * path relative to the Retrofit base URL, and a call runs when its returned RxJava Observable is
 * subscribed. @Query arguments become URL query parameters. A null String or boxed argument is
 * left out, while primitive int and boolean arguments are always sent. @Body arguments are either
 * a prebuilt okhttp RequestBody sent as is or a bean serialized by the Retrofit converter. Replies
 * parse either into the generic BaseEntity wrapper or into a dedicated bean.
 */
package com.dratera;

import com.dratera.activity.cameraphoto.bean.CameraBean;
import com.dratera.activity.online.OnlineLearnBean;
import com.dratera.activity.online.OnlineLearnLabelBean;
import com.dratera.activity.packagepurchase.bean.PackageHistoryBean;
import com.dratera.activity.packagepurchase.bean.PackagePurchaseBean;
import com.dratera.activity.registerandlogin.TantentBean;
import com.dratera.activity.web.Maintenance.job.JobContentBean;
import com.dratera.activity.web.Maintenance.project.ProjectTypeBean;
import com.dratera.activity.web.Maintenance.project.ProjectTypeNameBean;
import com.dratera.activity.web.Maintenance.superunit.SuperUnitBean;
import com.dratera.activity.web.Maintenance.unit.UnitTypeBean;
import com.dratera.activity.web.Maintenance.unit.UnitTypeNameBean;
import com.dratera.bean.Avatarbean;
import com.dratera.bean.BannerBean;
import com.dratera.bean.CertifiBean;
import com.dratera.bean.CertifiInfoBean;
import com.dratera.bean.CreateOrderArgBean;
import com.dratera.bean.CustomPackageBean;
import com.dratera.bean.HistoryBean;
import com.dratera.bean.HomeMenuBean;
import com.dratera.bean.LoginBean;
import com.dratera.bean.OrderInfoBean;
import com.dratera.bean.PZequTypeBean;
import com.dratera.bean.PZequipMentBean;
import com.dratera.bean.PZmainTypeBean;
import com.dratera.bean.PZprojectBean;
import com.dratera.bean.PZprojectNameBean;
import com.dratera.bean.PayArgBean;
import com.dratera.bean.PayInfoBean;
import com.dratera.bean.PdfBean;
import com.dratera.bean.PhotoDetailBean;
import com.dratera.bean.PriceBean;
import com.dratera.bean.RecordDetailBean;
import com.dratera.bean.UpdateVersionBean;
import com.dratera.bean.WalletBean;
import com.dratera.common.BaseEntity;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 后台接口，code 为 0 表示成功；401 + "账号未登录" 或 403 由 Api 的拦截器转到登录
 */
public interface ApiService {

    // ---------- 登录 / 注册 / 租户 ----------
    @GET("app/tenant/by-mobile")
    Observable<BaseEntity<Object>> getTenantsByMobile(@Query("mobile") String mobile);

    /**
     * The query key is name, not tenantName, because Retrofit uses the annotation value rather
     * than the Java parameter name.
     */
    @GET("app/tenant/id-by-name")
    Observable<BaseEntity<Object>> getTenantIdByName(@Query("name") String tenantName);

    /**
     * The caller-built RequestBody is sent unchanged, so the caller fixes its content type; the
     * reply parses straight into LoginBean, not a BaseEntity wrapper.
     */
    @POST("app/auth/login")
    Observable<LoginBean> login(@Body RequestBody body);

    /**
     * type is a String query value, and passing null drops it from the URL.
     */
    @POST("app/auth/logout")
    Observable<BaseEntity<Object>> logout(@Query("type") String type);

    /**
     * Takes no arguments, so the POST carries neither a query string nor request content.
     */
    @POST("app/user/cancel")
    Observable<BaseEntity<Object>> accountOff();

    /**
     * Parses directly into TantentBean, unlike the bind and select calls below, which return
     * BaseEntity.
     */
    @GET("app/tenant/list")
    Observable<TantentBean> listTenant();

    /**
     * Both tenantId and type ride in the query string of a POST with no body; a null type is
     * omitted while tenantId is still sent.
     */
    @POST("app/tenant/bind")
    Observable<BaseEntity<Object>> bindTenant(@Query("tenantId") String tenantId, @Query("type") String type);

    @POST("app/tenant/select")
    Observable<BaseEntity<Object>> selectTenant(@Query("tenantId") String tenantId);

    /**
     * joinSwitchTenant and switchTenant both answer with LoginBean, the same type login returns,
     * whereas selectTenant only yields BaseEntity<Object>.
     */
    @POST("app/tenant/join-switch")
    Observable<LoginBean> joinSwitchTenant(@Query("tenantId") String tenantId);

    @POST("app/tenant/switch")
    Observable<LoginBean> switchTenant(@Query("tenantId") String tenantId);

    /**
     * The register, forget and real SMS calls are typed BaseEntity<String>, so their data field is
     * read as a single string.
     */
    @POST("app/auth/register-sms")
    Observable<BaseEntity<String>> registerSmsCode(@Body RequestBody body);

    @POST("app/auth/register-personal")
    Observable<BaseEntity<Object>> registerPersonal(@Body RequestBody body);

    @POST("app/auth/register-legal")
    Observable<BaseEntity<Object>> registerLegal(@Body RequestBody body);

    @POST("app/auth/forget-sms")
    Observable<BaseEntity<String>> forgetSendSmsCode(@Body RequestBody body);

    @POST("app/auth/forget-password")
    Observable<BaseEntity<Object>> forgetPassword(@Body RequestBody body);

    @POST("app/auth/real-sms")
    Observable<BaseEntity<String>> realAuthSmsCode(@Body RequestBody body);

    /**
     * type is a primitive int and is therefore always present in the query, 0 included; the data
     * arrives as an untyped Map.
     */
    @GET("app/auth/real-status")
    Observable<BaseEntity<Map<String, Object>>> getRealAuthStatus(@Query("type") int type);

    /**
     * Both apply calls post a caller-built RequestBody and report only through BaseEntity<Object>.
     */
    @POST("app/auth/organization-apply")
    Observable<BaseEntity<Object>> organizationApplay(@Body RequestBody body);

    @POST("app/auth/personal-apply")
    Observable<BaseEntity<Object>> personalApplay(@Body RequestBody body);

    // ---------- 用户 ----------
    @GET("app/user/get")
    Observable<BaseEntity<Object>> getUser();

    @POST("app/user/avatar")
    Observable<Avatarbean> updataAvater(@Body RequestBody body);

    @POST("app/user/update-password")
    Observable<BaseEntity<Object>> updatePassword(@Body RequestBody body);

    @POST("app/feedback/create")
    Observable<BaseEntity<Object>> reportCreate(@Body RequestBody body);

    @POST("app/sign/create")
    Observable<BaseEntity<Object>> signCreate(@Body RequestBody body);

    @POST("app/face/create")
    Observable<BaseEntity<Object>> faceCreate(@Body RequestBody body);

    /**
     * The upload result arrives as a Map read by key. getFileById below takes its id as a boxed
     * Long, so a null id drops the query entirely.
     */
    @POST("app/file/create")
    Observable<BaseEntity<Map<String, Object>>> uploadFile(@Body RequestBody body);

    @GET("app/file/get")
    Observable<BaseEntity<Map<String, Object>>> getFileById(@Query("id") Long fileId);

    // ---------- 证书 ----------
    @GET("app/certificate/list")
    Observable<CertifiBean> certificateList(@Query("userId") String userId);

    /**
     * Certificate ids are Strings, while file ids are Long, though both use the same id query key.
     */
    @GET("app/certificate/get")
    Observable<CertifiInfoBean> getCertificate(@Query("id") String id);

    @POST("app/certificate/create")
    Observable<BaseEntity<Object>> certificateCreate(@Body RequestBody body);

    @POST("app/certificate/update")
    Observable<BaseEntity<Object>> updateCertificate(@Body RequestBody body);

    /**
     * A DELETE here carries no body, so the certificate id goes in the query string as id.
     */
    @DELETE("app/certificate/delete")
    Observable<BaseEntity<Object>> certificateDelete(@Query("id") String id);

    // ---------- 首页 ----------
    @GET("app/version/latest")
    Observable<UpdateVersionBean> updateVersion();

    /**
     * posId is a primitive int and is always sent; the list parses into BannerBean.
     */
    @GET("app/ad/list")
    Observable<BannerBean> listadPosId(@Query("posId") int posId);

    @GET("app/menu/user")
    Observable<HomeMenuBean> getUserMenu();

    @GET("app/report/pdf")
    Observable<PdfBean> getPdfId(@Query("id") String id);

    // ---------- 钱包 / 支付 / 套餐 ----------
    @GET("app/wallet/get")
    Observable<WalletBean> getPayWallet();

    @POST("app/wallet/recharge")
    Observable<BaseEntity<Map<String, Object>>> rechargeWallet(@Body RequestBody body);

    /**
     * createOrder and orderPay take beans rather than RequestBody, and Retrofit hands them to its
     * converter, so the bean fields shape the posted content.
     */
    @POST("app/pay/order/create")
    Observable<OrderInfoBean> createOrder(@Body CreateOrderArgBean bean);

    @POST("app/pay/order/submit")
    Observable<BaseEntity<Map<String, Object>>> submitRechargeOrder(@Body RequestBody body);

    @POST("app/pay/order/pay")
    Observable<PayInfoBean> orderPay(@Body PayArgBean bean);

    /**
     * id is a boxed Integer and is omitted when null; sync is a primitive boolean and is always
     * sent as true or false.
     */
    @GET("app/pay/order/get")
    Observable<BaseEntity<Map<String, Object>>> payOrderGet(@Query("id") Integer id, @Query("sync") boolean sync);

    @POST("app/purchase/validate")
    Observable<BaseEntity<Object>> purchaseValidate(@Body RequestBody body);

    @POST("app/purchase/price")
    Observable<PriceBean> getPrice(@Body RequestBody body);

    @POST("app/purchase/order")
    Observable<BaseEntity<Map<String, Object>>> submitItemOrder(@Body RequestBody body);

    @GET("app/package/subscribed")
    Observable<CustomPackageBean> getSubscribed();

    /**
     * All four paging arguments are primitive ints and always present; the history call below
     * takes the same set under a different path and response type.
     */
    @GET("app/package/template/list")
    Observable<PackagePurchaseBean> pkgTemplateList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                    @Query("status") int status, @Query("appType") int appType);

    @GET("app/package/template/history")
    Observable<PackageHistoryBean> pkgTemplateListHistory(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                          @Query("status") int status, @Query("appType") int appType);

    /**
     * appKey, channelCode and the boxed Long packageTemplateId are left out of the query when
     * null; the subscription result comes back as a Map.
     */
    @POST("app/package/subscribe")
    Observable<BaseEntity<Map<String, Object>>> pkgInstanceSubscribe(@Query("appKey") String appKey, @Query("channelCode") String channelCode,
                                                                     @Query("remark") Map<String, String> remark,
                                                                     @Query("packageTemplateId") Long packageTemplateId);

    /**
     * Takes no arguments, so the POST has neither query parameters nor a body.
     */
    @POST("app/package/subscribe-default")
    Observable<BaseEntity<Object>> pkgInstanceSubscribeDefault();

    // ---------- 拍照 ----------
    @GET("app/photo/page")
    Observable<CameraBean> getPhoto(@Query("beginCreateTime") String beginCreateTime, @Query("endCreateTime") String endCreateTime,
                                    @Query("fileType") String fileType, @Query("mainType") String mainType,
                                    @Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                    @Query("projectId") String projectId, @Query("sonType") String sonType,
                                    @Query("deviceId") String deviceId, @Query("userId") String userId,
                                    @Query("equipmentName") String equipmentName);

    /**
     * The id is sent as a String query. The page listing above sends its eleven filters the same
     * way, dropping any that are null.
     */
    @GET("app/photo/get")
    Observable<PhotoDetailBean> photoDetail(@Query("id") String id);

    /**
     * Photo records are created from a caller-built RequestBody, and the only result is the
     * BaseEntity status.
     */
    @POST("app/photo/create")
    Observable<BaseEntity<Object>> upload(@Body RequestBody body);

    @GET("app/project/columns")
    Observable<PZprojectNameBean> columnsList();

    /**
     * peojectList and peojectNameList4 take identical parameters and both parse to PZprojectBean;
     * they differ only in path.
     */
    @GET("app/project/inspection-page")
    Observable<PZprojectBean> peojectList(@Query("prjId") String prjId, @Query("queStr") String queStr,
                                          @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("app/project/page")
    Observable<PZprojectBean> peojectNameList4(@Query("prjId") String prjId, @Query("queStr") String queStr,
                                               @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * A null dictType is dropped from the query, while pageNo and pageSize are always sent.
     */
    @GET("app/dict/page")
    Observable<PZmainTypeBean> mainType(@Query("dictType") String dictType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("app/equipment/types")
    Observable<PZequTypeBean> equType();

    /**
     * Either equTypeId or queStr can be passed as null to leave that filter out of the query.
     */
    @GET("app/equipment/page")
    Observable<PZequipMentBean> equipment(@Query("equTypeId") String equTypeId, @Query("queStr") String queStr,
                                          @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    // ---------- H5 业务：流转记录 / 问题记录 ----------
    @GET("app/jyjc/history")
    Observable<HistoryBean> getHistoryByInfoIdForGreatBro(@Query("infoId") String infoId);

    /**
     * The five history lookups share one shape: infoId as a String query and a reply parsed as
     * HistoryBean. Only the path prefix changes.
     */
    @GET("app/maintenance/history")
    Observable<HistoryBean> maintenancegetHistoryByInfoIdForGreatBro(@Query("infoId") String infoId);

    @GET("app/dailycheck/history")
    Observable<HistoryBean> dailycheckgetAllHistoryByInfoId(@Query("infoId") String infoId);

    @GET("app/install/history")
    Observable<HistoryBean> installgetAllHistoryByInfoId(@Query("infoId") String infoId);

    @GET("app/site/history")
    Observable<HistoryBean> sitegetAllHistoryByInfoId(@Query("infoId") String infoId);

    /**
     * The problem-history lookups mirror the history ones, keyed by problemId and parsed as
     * RecordDetailBean.
     */
    @GET("app/jyjc/problem-history")
    Observable<RecordDetailBean> getProblemHistoryByProblemId(@Query("problemId") String problemId);

    @GET("app/maintenance/problem-history")
    Observable<RecordDetailBean> maintenancegetProblemHistoryByProblemId(@Query("problemId") String problemId);

    @GET("app/dailycheck/problem-history")
    Observable<RecordDetailBean> dailycheckProblemHistoryByProblemId(@Query("problemId") String problemId);

    @GET("app/install/problem-history")
    Observable<RecordDetailBean> installProblemHistoryByProblemId(@Query("problemId") String problemId);

    @GET("app/site/problem-history")
    Observable<RecordDetailBean> siteProblemHistoryByProblemId(@Query("problemId") String problemId);

    // ---------- H5 业务：选择器 ----------
    @GET("app/deploy/list")
    Observable<JobContentBean> getDeployListForApp(@Query("projectId") String projectId, @Query("module") String module,
                                                   @Query("equipmentId") String equipmentId);

    /**
     * The patrol and eva lists lack the equipmentId filter that getDeployListForApp takes; all
     * three parse to JobContentBean.
     */
    @GET("app/deploy/patrol-list")
    Observable<JobContentBean> getPatrolDeployListForApp(@Query("projectId") String projectId, @Query("module") String module);

    @GET("app/deploy/eva-list")
    Observable<JobContentBean> getEvaDeployList(@Query("projectId") String projectId, @Query("module") String module);

    /**
     * The four data deletions send infoId in the query of a DELETE with no body and return only
     * BaseEntity<Object>.
     */
    @DELETE("app/maintenance/data")
    Observable<BaseEntity<Object>> maintenancedeleteDataByInfoId(@Query("infoId") String infoId);

    @DELETE("app/dailycheck/data")
    Observable<BaseEntity<Object>> dailycheckdeleteDataByInfoId(@Query("infoId") String infoId);

    @DELETE("app/install/data")
    Observable<BaseEntity<Object>> installdeleteDataByInfoId(@Query("infoId") String infoId);

    @DELETE("app/site/data")
    Observable<BaseEntity<Object>> sitedeleteDataByInfoId(@Query("infoId") String infoId);

    @GET("app/project/types")
    Observable<ProjectTypeBean> getProjectType();

    /**
     * roleCode, module, prjConfigId and queStr are String filters omitted when null; the unit name
     * page below takes the same set with uniConfigId instead.
     */
    @GET("app/project/name-page")
    Observable<ProjectTypeNameBean> getPeojectNameList(@Query("roleCode") String roleCode, @Query("module") String module,
                                                       @Query("prjConfigId") String prjConfigId, @Query("queStr") String queStr,
                                                       @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Takes no parameters and parses into SuperUnitBean.
     */
    @GET("app/unit/supervision")
    Observable<SuperUnitBean> getSupervisionUnit();

    // 单位类型（UnitTypeActivity），同 getProjectType
    @GET("app/unit/types")
    Observable<UnitTypeBean> getUnitType();

    // 单位名称分页（UnitTypeActivity），同 getPeojectNameList
    @GET("app/unit/name-page")
    Observable<UnitTypeNameBean> getUnitNameList(@Query("roleCode") String roleCode, @Query("module") String module,
                                                 @Query("uniConfigId") String uniConfigId, @Query("queStr") String queStr,
                                                 @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    // ---------- 在线学习（OnlineLearnActivity） ----------
    @GET("app/learn/labels")
    Observable<OnlineLearnLabelBean> getLearnLabels();

    /**
     * labelId is a String, so passing null leaves out the label filter while the paging arguments
     * are still sent.
     */
    @GET("app/learn/page")
    Observable<OnlineLearnBean> getLearnList(@Query("labelId") String labelId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);
}
