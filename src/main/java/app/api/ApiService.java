/*
 * Declares the app's server endpoints as a Retrofit interface. A Retrofit instance builds the
 * implementation, and each method becomes one HTTP request that runs when its returned RxJava
 * Observable is subscribed. Most methods POST a form body whose @Field keys, dotted ones such as
 * lease.house.id included, go out literally, and most wrap the reply in ApiResponse<T> with T the
 * bean to unpack; uploads use multipart parts and downloadFile streams a raw ResponseBody. Paths
 * starting with a slash resolve from the host root of the base URL, while upload and member/avatar
 * resolve under its path. The interface holds no state, and many endpoints recur under the
 * piece/merch, piece/plate and piece/landlord prefixes with the same parameter shape.
 */
package app.api;

import app.api.response.ApiResponse;

import app.api.upload.AvatarUploadResponse;

import app.model.BankBean;

import io.reactivex.Observable;

import com.example.jiajiale.bean.BillBean;
import com.example.jiajiale.bean.BillDetailBean;
import com.example.jiajiale.bean.BillListBean;
import com.example.jiajiale.bean.BilllookBean;
import com.example.jiajiale.bean.BoundBean;
import com.example.jiajiale.bean.CheckinlogBean;
import com.example.jiajiale.bean.CityListBean;
import com.example.jiajiale.bean.CityStateBean;
import com.example.jiajiale.bean.CleanDetailBean;
import com.example.jiajiale.bean.ClearCoverBean;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.bean.ConfigBean;
import com.example.jiajiale.bean.ExaHomeBean;
import com.example.jiajiale.bean.ExaListBean;
import com.example.jiajiale.bean.ExaOrderBean;
import com.example.jiajiale.bean.ExaReceverBean;
import com.example.jiajiale.bean.FileBaseBean;
import com.example.jiajiale.bean.FullHomeBean;
import com.example.jiajiale.bean.FurniBean;
import com.example.jiajiale.bean.GroupBean;
import com.example.jiajiale.bean.HomeCodeBean;
import com.example.jiajiale.bean.HomeDetailBean;
import com.example.jiajiale.bean.HomeListBean;
import com.example.jiajiale.bean.ImageBean;
import com.example.jiajiale.bean.LandHouseBean;
import com.example.jiajiale.bean.LandLeaseBean;
import com.example.jiajiale.bean.LandMoneyBean;
import com.example.jiajiale.bean.LandWBHomeBean;
import com.example.jiajiale.bean.LandWallBean;
import com.example.jiajiale.bean.LeaseBean;
import com.example.jiajiale.bean.LookBean;
import com.example.jiajiale.bean.LookLogBean;
import com.example.jiajiale.bean.ManLeaseBean;
import com.example.jiajiale.bean.ManageBillBean;
import com.example.jiajiale.bean.ManageBillDetailBean;
import com.example.jiajiale.bean.MerchHomeBean;
import com.example.jiajiale.bean.MoneyBean;
import com.example.jiajiale.bean.OneHomeBean;
import com.example.jiajiale.bean.OrderLeaseBean;
import com.example.jiajiale.bean.PayMoneyBean;
import com.example.jiajiale.bean.PoltNameBean;
import com.example.jiajiale.bean.RecommendBean;
import com.example.jiajiale.bean.RecovHomeBean;
import com.example.jiajiale.bean.RemarkBean;
import com.example.jiajiale.bean.RentBean;
import com.example.jiajiale.bean.SignMessBean;
import com.example.jiajiale.bean.StatBean;
import com.example.jiajiale.bean.StatListBean;
import com.example.jiajiale.bean.SweepBean;
import com.example.jiajiale.bean.TypeBean;
import com.example.jiajiale.bean.UpDataBean;
import com.example.jiajiale.bean.UserBean;
import com.example.jiajiale.bean.UserRecomBean;
import com.example.jiajiale.bean.WalletLogView_;
import com.example.jiajiale.bean.WbListBean;
import com.example.jiajiale.bean.WbTakerBean;
import com.example.jiajiale.bean.WxClientBean;
import com.example.jiajiale.bean.WxDetaiBean;
import com.example.jiajiale.bean.WxHomeBean;
import com.example.jiajiale.bean.WxManBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 所有API接口的统一声明
 */
public interface ApiService {

    // =========================================================
    // 用户模块 piece/userHandle
    // =========================================================

    /** 微信 openid 登录 */
    @FormUrlEncoded
    @POST("/piece/userHandle/loginWx")
    Observable<ApiResponse<UserBean>> loginByWx(@Field("openid") String wxOpenId);

    /** 密码登录 */
    @FormUrlEncoded
    @POST("/piece/userHandle/loginPassword")
    Observable<ApiResponse<UserBean>> loginByPassword(@Field("phone") String phone,
                                                  @Field("password") String password);

    /** 验证码登录 */
    @FormUrlEncoded
    @POST("/piece/userHandle/loginSmsCode")
    Observable<ApiResponse<UserBean>> loginBySmsCode(@Field("phone") String phone,
                                                  @Field("smscode") String smscode);

    /** 注册 */
    @FormUrlEncoded
    @POST("/piece/userHandle/register")
    Observable<ApiResponse<Object>> registerUser(@Field("nickname") String nickname,
                                              @Field("phone") String phone,
                                              @Field("password") String password,
                                              @Field("smscode") String smscode);

    /**
     * 绑定微信
     */
    @FormUrlEncoded
    @POST("/piece/UserHandle/wxBind")
    Observable<ApiResponse<Object>> bindWechat(@Field("openid") String wxOpenId);

    /** 绑定微信或注册 */
    @FormUrlEncoded
    @POST("/piece/userHandle/wxBindORegister")
    Observable<ApiResponse<UserBean>> bindWechatOrRegister(@Field("openid") String wxOpenId,
                                                        @Field("phone") String phone,
                                                        @Field("smscode") String smscode);

    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("/common/smsHandle/sendSmsCode")
    Observable<ApiResponse<Object>> sendSmsCode(@Field("phone") String phone);

    /**
     * 检测手机号
     */
    @FormUrlEncoded
    @POST("/piece/userHandle/checkMobilePhone")
    Observable<ApiResponse<Object>> checkMobilePhone(@Field("phone") String phone);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("/piece/userHandle/losePassword")
    Observable<ApiResponse<Object>> resetPassword(@Field("phone") String phone,
                                               @Field("password") String password,
                                               @Field("smscode") String smscode);

    /** 获取用户信息 */
    @POST("/piece/userHandle/userInfo")
    Observable<ApiResponse<UserBean>> fetchUserInfo();

    /**
     * 微信第一步：用 code 换取 access_token
     */
    @FormUrlEncoded
    @POST("/sns/oauth2/access_token")
    Observable<ApiResponse<String>> fetchWechatAccessToken(@Field("appid") String appId,
                                                       @Field("secret") String appSecret,
                                                       @Field("code") String code,
                                                       @Field("grant_type") String grantType);

    /**
     * 微信第二步：用 access_token + openid 获取用户微信信息
     */
    @FormUrlEncoded
    @POST("/sns/userinfo")
    Observable<ApiResponse<String>> fetchWechatUserInfo(@Field("access_token") String token,
                                                    @Field("openid") String wxOpenId);

    /** 修改姓名和身份证号 */
    @FormUrlEncoded
    @POST("/piece/userHandle/upPersonInfo")
    Observable<ApiResponse<UserBean>> updatePersonInfo(@Field("truename") String truename,
                                                    @Field("person_code_num") String personCode,
                                                    @Field("person_image_back.id") long imageBackId,
                                                    @Field("person_image_positive.id") long imageFrontId);

    /** 修改头像 */
    @Multipart
    @POST("/piece/userHandle/upHeadImg")
    Observable<ApiResponse<String>> uploadHeadImage(@Part("user_token") RequestBody userToken,
                                                 @Part MultipartBody.Part file);

    /** 上传头像（带请求头） */
    @Multipart
    @POST("member/avatar")
    Observable<AvatarUploadResponse> uploadAvatar(@HeaderMap Map<String, String> headers,
                                              @Part List<MultipartBody.Part> parts);

    /** 获取城市列表 */
    @GET("/common/RegionShow/citys")
    Observable<ApiResponse<List<CityStateBean>>> fetchCities();

    /** 根据城市获取区域列表 */
    @FormUrlEncoded
    @POST("/common/RegionShow/list")
    Observable<ApiResponse<List<CityListBean>>> fetchCityRegions(@Field("city_id") int cityId);

    // 房源----------------

    /** 首页房源搜索 */
    @FormUrlEncoded
    @POST("/piece/IndexShow/houseList")
    Observable<ApiResponse<List<HomeListBean>>> listIndexHouses(
            @Field("keywords") String keywords,
            @Field("region") int region,
            @Field("source") int source,
            @Field("bedroom") int bedroom,
            @Field("direction") int direction,
            @Field("min_price") int minPrice,
            @Field("max_price") int maxPrice,
            @Field("furnis") int furnis,
            @Field("order") int order,
            @Field("page") int page,
            @Field("limit") int limit,
            @Field("city") int city
    );

    /** 推荐房源搜索 */
    @FormUrlEncoded
    @POST("/piece/HouseShow/recommHouseList")
    Observable<ApiResponse<List<HomeListBean>>> listRecommHouses(
            @Field("keywords") String keywords,
            @Field("region") int region,
            @Field("source") int source,
            @Field("bedroom") int bedroom,
            @Field("direction") int direction,
            @Field("min_price") int minPrice,
            @Field("max_price") int maxPrice,
            @Field("furnis") int furnis,
            @Field("order") int order,
            @Field("page") int page,
            @Field("limit") int limit,
            @Field("city") int city
    );

    /** 保洁房源搜索 */
    @FormUrlEncoded
    @POST("/piece/clean/houseShow/list")
    Observable<ApiResponse<List<HomeListBean>>> listCleanHouses(
            @Field("keywords") String keywords,
            @Field("region") int region,
            @Field("source") int source,
            @Field("bedroom") int bedroom,
            @Field("direction") int direction,
            @Field("min_price") int minPrice,
            @Field("max_price") int maxPrice,
            @Field("furnis") int furnis,
            @Field("order") int order,
            @Field("page") int page,
            @Field("limit") int limit,
            @Field("city") int city
    );

    /** 房源搜索 */
    @FormUrlEncoded
    @POST("/piece/HouseShow/list")
    Observable<ApiResponse<List<HomeListBean>>> listHouses(
            @Field("keywords") String keywords,
            @Field("region") int region,
            @Field("source") int source,
            @Field("bedroom") int bedroom,
            @Field("direction") int direction,
            @Field("min_price") int minPrice,
            @Field("max_price") int maxPrice,
            @Field("furnis") int furnis,
            @Field("order") int order,
            @Field("page") int page,
            @Field("limit") int limit,
            @Field("city") int city
    );
    /** 维修房源搜索 */
    @FormUrlEncoded
    @POST("/piece/repair/houseShow/list")
    Observable<ApiResponse<List<HomeListBean>>> listRepairHouses(
            @Field("keywords") String keywords,
            @Field("region") int region,
            @Field("source") int source,
            @Field("bedroom") int bedroom,
            @Field("direction") int direction,
            @Field("min_price") int minPrice,
            @Field("max_price") int maxPrice,
            @Field("furnis") int furnis,
            @Field("order") int order,
            @Field("page") int page,
            @Field("limit") int limit,
            @Field("city") int city
    );

    /** 管家端房源搜索 */
    @FormUrlEncoded
    @POST("/piece/merch/HouseShow/list")
    Observable<ApiResponse<List<HomeListBean>>> listMerchShowHouses(
            @Field("keywords") String keywords,
            @Field("region") int region,
            @Field("source") int source,
            @Field("bedroom") int bedroom,
            @Field("direction") int direction,
            @Field("min_price") int minPrice,
            @Field("max_price") int maxPrice,
            @Field("furnis") int furnis,
            @Field("order") int order,
            @Field("page") int page,
            @Field("limit") int limit,
            @Field("city") int city
    );

    /** plate 房源搜索 */
    @FormUrlEncoded
    @POST("/piece/plate/HouseShow/list")
    Observable<ApiResponse<List<HomeListBean>>> listPlateHouses(
            @Field("keywords") String keywords,
            @Field("region") int region,
            @Field("source") int source,
            @Field("bedroom") int bedroom,
            @Field("direction") int direction,
            @Field("min_price") int minPrice,
            @Field("max_price") int maxPrice,
            @Field("furnis") int furnis,
            @Field("order") int order,
            @Field("page") int page,
            @Field("limit") int limit,
            @Field("city") int city
    );

    /** 收藏列表 */
    @FormUrlEncoded
    @POST("/piece/FavoriteHandle/myFavoriteHouse")
    Observable<ApiResponse<List<HomeListBean>>> listFavoriteHouses(@Field("page") int page,
                                                               @Field("limit") int limit);


    /** 获取某房源所有租约 */
    @FormUrlEncoded
    @POST("/piece/merch/leaseHandle/allLeases")
    Observable<ApiResponse<List<LeaseBean>>> fetchAllLeases(@Field("house_id") long houseId);

    /** 检测房源状态 */
    @FormUrlEncoded
    @POST("/piece/HouseShow/checkHouseStatus")
    Observable<ApiResponse<Integer>> checkHouseStatus(@Field("house_id") long houseId);

    /** 我的预约列表 */
    @FormUrlEncoded
    @POST("/piece/ClewHandle/myReserv")
    Observable<ApiResponse<List<LookBean>>> listMyReservations(@Field("page") int page,
                                                           @Field("limit") int limit);

    /** 删除预约 */
    @FormUrlEncoded
    @POST("/piece/ClewHandle/delReserv")
    Observable<ApiResponse<Object>> deleteClewReservation(@Field("clew_id") long id);

    /** 预约看房 */
    @FormUrlEncoded
    @POST("/piece/ClewHandle/reserv")
    Observable<ApiResponse<Object>> reserveClew(
            @Field("house_id") long houseId,
            @Field("customs_name") String customsName,
            @Field("customs_sex") String customsSex,
            @Field("customs_phone") String customsPhone,
            @Field("appoint_date") String appointDate,
            @Field("specific") int specific);

    /** 转换线索 */
    @FormUrlEncoded
    @POST("/piece/ClewHandle/convert")
    Observable<ApiResponse<Object>> convertClew(@Field("house_id") long houseId);

    /** 新增房源到收藏 */
    @FormUrlEncoded
    @POST("/piece/FavoriteHandle/add")
    Observable<ApiResponse<Object>> addFavorite(@Field("house_id") long houseId);

    /** 从收藏删除房源 */
    @FormUrlEncoded
    @POST("/piece/FavoriteHandle/del")
    Observable<ApiResponse<Object>> deleteFavorite(@Field("house_id") long houseId);

    /** 房源详情 */
    @FormUrlEncoded
    @POST("/piece/HouseShow/detail")
    Observable<ApiResponse<HomeDetailBean>> fetchHouseDetail(@Field("house_id") long houseId);

    /** 租约详情 */
    @FormUrlEncoded
    @POST("/piece/LeaseHandle/detail")
    Observable<ApiResponse<LeaseBean>> fetchLeaseDetail(@Field("lease_id") long leaseId);

    /**
     * Lists leases from the same /piece/LeaseHandle controller that serves fetchLeaseDetail, typed
     * with the same LeaseBean. status, page and limit are primitive ints, so Retrofit always
     * writes all three into the form and this method cannot leave the status filter out. Fields
     * follow parameter order: status 2, page 1, limit 10 produce the body
     * status=2&page=1&limit=10. Each subscription to the returned Observable sends a fresh
     * request, so reloading a page means subscribing again rather than reusing an earlier result.
     */
    @FormUrlEncoded
    @POST("/piece/LeaseHandle/list")
    Observable<ApiResponse<List<LeaseBean>>> listLeases(@Field("status") int status,
                                                   @Field("page") int page,
                                                   @Field("limit") int limit);

    /** 推荐列表 */
    @FormUrlEncoded
    @POST("/piece/recommHandle/list")
    Observable<ApiResponse<List<RecommendBean>>> listRecomms(@Field("status") int status,
                                                          @Field("page") int page,
                                                          @Field("limit") int limit,
                                                          @Field("customs_name") String customsName,
                                                          @Field("customs_phone") String customsPhone);

    /** 获取某房源的租金包含项 */
    @FormUrlEncoded
    @POST("/common/RentIncludeController/list")
    Observable<ApiResponse<List<RentBean>>> fetchRentIncludes(@Field("house_id") long houseId);

    /** 获取某房源的家具列表 */
    @FormUrlEncoded
    @POST("/common/FurnitureListController/list")
    Observable<ApiResponse<FurniBean>> fetchFurnitureList(@Field("house_id") long houseId);

    /**
     * 获取房源配置
     */
    @FormUrlEncoded
    @POST("/piece/merch/houseConfProce/getConf")
    Observable<ApiResponse<ConfigBean>> fetchHouseConfig(@Field("house_id") String houseId, @Field("source") int source);

    /** 保存房源配置 */
    @FormUrlEncoded
    @POST("/piece/merch/houseConfProce/save")
    Observable<ApiResponse<Object>> saveHouseConfig(@Field("conf.id") int confId,
                                                 @Field("conf.house_id") String houseId,
                                                 @Field("conf.source") int source,
                                                 @Field("conf.rent_type") int rentType,
                                                 @Field("conf.rent_price") String rentPrice,
                                                 @Field("conf.rent_min") String rentMin,
                                                 @Field("conf.rent_max") String rentMax,
                                                 @Field("conf.bills") String bills,
                                                 @Field("conf.period_bills") String periodBills,
                                                 @Field("conf.bills_uneditable") boolean billsUneditable,
                                                 @Field("conf.period_bills_uneditable") boolean periodBillsUneditable,
                                                 @Field("conf.charge_type") int chargeType,
                                                 @Field("conf.charge_beforeday") int chargeBeforeday,
                                                 @Field("conf.charge_onmonthday") int chargeOnmonthday,
                                                 @Field("conf.charge_uneditable") boolean chargeUneditable,
                                                 @Field("conf.rent_include") String rentInclude,
                                                 @Field("conf.rent_include_uneditable") boolean rentIncludeUneditable,
                                                 @Field("conf.furniture_list") String furnitureList,
                                                 @Field("conf.furniture_list_uneditable") boolean furnitureListUneditable,
                                                 @Field("conf.remark") String remark,
                                                 @Field("conf.remark_uneditable") boolean remarkUneditable,
                                                 @Field("conf.mortgage") String mortgage,
                                                 @Field("conf.payfor_once") String payforOnce);

    /** 同步售卖配置 */
    @FormUrlEncoded
    @POST("/piece/merch/houseConfProce/syncedSaleConf")
    Observable<ApiResponse<Object>> syncSaleConfig(@Field("house_id") String houseId);

    /** 取消同步售卖配置 */
    @FormUrlEncoded
    @POST("/piece/merch/houseConfProce/cancelSyncedSaleConf")
    Observable<ApiResponse<Object>> cancelSyncSaleConfig(@Field("house_id") String houseId);

    // =========================================================
    // 支付模块 piece/PaymentHandle
    // =========================================================

    /**
     * 计算支付金额
     */
    @FormUrlEncoded
    @POST("/piece/PaymentHandle/calculateAmount")
    Observable<ApiResponse<PayMoneyBean>> calculatePayment(@Field("bills_ids") String billIds);

    /** 计算部分支付金额 */
    @FormUrlEncoded
    @POST("/piece/PaymentHandle/calculateAmountPartial")
    Observable<ApiResponse<PayMoneyBean>> calculatePartialPayment(@Field("bills_id") String billId);

    /**
     * 微信支付
     */
    @FormUrlEncoded
    @POST("/piece/PaymentHandle/toPayByWx")
    Observable<ApiResponse<String>> payByWx(@Field("bills_ids") String billIds);

    /**
     * 支付宝支付
     */
    @FormUrlEncoded
    @POST("/piece/PaymentHandle/toPayByZFB")
    Observable<ApiResponse<String>> payByAlipay(@Field("bills_ids") String billIds);

    /**
     * 银行卡支付
     */
    @FormUrlEncoded
    @POST("/piece/PaymentHandle/toPayByBank")
    Observable<ApiResponse<String>> payByBank(@Field("bills_ids") String billIds);

    /** 部分支付--微信 */
    @FormUrlEncoded
    @POST("/piece/PaymentHandle/toPayByWxPartial")
    Observable<ApiResponse<String>> payPartialByWx(@Field("bills_id") String billId);

    /** 部分支付--支付宝 */
    @FormUrlEncoded
    @POST("/piece/PaymentHandle/toPayByZFBPartial")
    Observable<ApiResponse<String>> payPartialByAlipay(@Field("bills_id") String billId);

    /** 部分支付--银行卡 */
    @FormUrlEncoded
    @POST("/piece/PaymentHandle/toPayByBankPartial")
    Observable<ApiResponse<String>> payPartialByBank(@Field("bills_id") String billId);

    /**
     * 银行卡信息验证
     */
    @FormUrlEncoded
    @POST("/piece/userHandle/authBankInfo")
    Observable<ApiResponse<Object>> authBankInfo(@Field("requestNo") String requestNo,
                                              @Field("smscode") String smscode);

    /**
     * 钱包首页
     */
    @POST("/piece/WalletHandle/index")
    Observable<ApiResponse<MoneyBean>> fetchWalletIndex();

    /**
     * 钱包交易明细
     */
    @FormUrlEncoded
    @POST("/piece/WalletHandle/log_list")
    Observable<ApiResponse<List<WalletLogView_>>> fetchWalletLogs(@Field("source") int type,
                                                              @Field("page") int page,
                                                              @Field("limit") int limit);

    /**
     * 房东钱包余额
     */
    @POST("/piece/landlord/WalletHandle/balance")
    Observable<ApiResponse<LandMoneyBean>> fetchWalletBalance();

    /**
     * 房东钱包提现
     */
    @FormUrlEncoded
    @POST("/piece/landlord/WalletHandle/withdraw")
    Observable<ApiResponse<String>> withdrawWallet(@Field("amount") float amount);

    /** 房东钱包账单列表 */
    @FormUrlEncoded
    @POST("/piece/landlord/WalletHandle/bills_list")
    Observable<ApiResponse<List<LandWallBean>>> listLandlordWalletBills(@Field("status") int status,
                                                                     @Field("page") int page,
                                                                     @Field("limit") int limit);

    /**
     * 绑定银行卡信息
     */
    @FormUrlEncoded
    @POST("/piece/userHandle/upBankInfo")
    Observable<ApiResponse<String>> updateBankInfo(@Field("bank_phone") String bankPhone,
                                                @Field("bank_account") String bankAccount);

    // =========================================================
    // 家具模块 common/furniHandle
    // =========================================================

    /**
     * 整租家具列表
     */
    @POST("/common/furniHandle/wholeFurnis")
    Observable<ApiResponse<List<PoltNameBean>>> fetchWholeFurnis();

    /**
     * 合租家具列表
     */
    @POST("/common/furniHandle/jointFurnis")
    Observable<ApiResponse<List<PoltNameBean>>> fetchJointFurnis();

    /** 房间家具列表 */
    @POST("/common/furniHandle/roomFurnis")
    Observable<ApiResponse<List<PoltNameBean>>> fetchRoomFurnis();

    // =========================================================
    // 标签模块 piece/houseLabelProce
    // =========================================================

    /**
     * 获取房源标签列表
     */
    @POST("/piece/merch/houseLabelProce/list")
    Observable<ApiResponse<List<PoltNameBean>>> fetchHouseLabels();

    /**
     * 保存标签
     */
    @FormUrlEncoded
    @POST("/piece/merch/houseLabelProce/save")
    Observable<ApiResponse<Integer>> saveHouseLabel(@Field("label.name") String labelName);

    /**
     * 删除标签
     */
    @FormUrlEncoded
    @POST("/piece/merch/houseLabelProce/del")
    Observable<ApiResponse<Object>> deleteHouseLabel(@Field("label_id") String labelId);

    // =========================================================
    // 维修房源模块 piece/repair/houseShow
    // =========================================================

    /**
     * 维修房源详情
     */
    @FormUrlEncoded
    @POST("/piece/repair/houseShow/detail")
    Observable<ApiResponse<HomeDetailBean>> fetchRepairHouseDetail(@Field("house_id") long houseId);

    // =========================================================
    // 轻托管模块 piece/landlord/LightTrustHandle
    // =========================================================

    /**
     * 轻托管合同详情
     */
    @FormUrlEncoded
    @POST("/piece/landlord/LightTrustHandle/detail")
    Observable<ApiResponse<LandHouseBean>> fetchLightTrustDetail(@Field("trust_id") long trustId);

    /**
     * 根据房源查看轻托管租约
     */
    @FormUrlEncoded
    @POST("/piece/landlord/lightTrustHandle/detailByHouse")
    Observable<ApiResponse<LandLeaseBean>> fetchLightTrustLeaseByHouse(@Field("house_id") long houseId);

    /** 轻托管租约列表 */
    @FormUrlEncoded
    @POST("/piece/landlord/lightTrustHandle/leaseList")
    Observable<ApiResponse<List<LandLeaseBean>>> listLightTrustLeases(@Field("page") int page,
                                                                   @Field("limit") int limit,
                                                                   @Field("status") int status);

    /** 轻托管房源列表 */
    @FormUrlEncoded
    @POST("/piece/landlord/LightTrustHandle/houseList")
    Observable<ApiResponse<List<LandHouseBean>>> listLightTrustHouses(@Field("page") int page,
                                                                   @Field("limit") int limit);

    /** 轻托管列表 */
    @FormUrlEncoded
    @POST("/piece/landlord/LightTrustHandle/trustList")
    Observable<ApiResponse<List<LandHouseBean>>> listLightTrusts(@Field("page") int page,
                                                              @Field("limit") int limit);

    // =========================================================
    // 文件上传
    // =========================================================

    @Multipart
    @POST("upload")
    Observable<ResponseBody> uploadFile(@Part("description") RequestBody description,
                                       @Part MultipartBody.Part file);

    /** 断点下载文件 */
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Header("RANGE") String range, @Url String url);

    // =========================================================
    // 账单模块 piece/BillsProce
    // =========================================================

    /**
     * 获取某租约的账单
     */
    @FormUrlEncoded
    @POST("/piece/merch/billsProce/bills")
    Observable<ApiResponse<List<BillBean.ListBean>>> fetchBills(@Field("lease_id") long leaseId,
                                                                @Field("beautify") int beautify);

    /**
     * 账单详情
     */
    @FormUrlEncoded
    @POST("/piece/BillsProce/billsDetail")
    Observable<ApiResponse<BillDetailBean>> fetchBillDetail(@Field("bills_id") long billId);

    /** 我的账单房源 */
    @POST("/piece/BillsProce/myHouse")
    Observable<ApiResponse<List<BillListBean>>> fetchBillHouses();

    /** 获取某房源的账单 */
    @FormUrlEncoded
    @POST("/piece/BillsProce/myBills")
    Observable<ApiResponse<BillBean>> fetchUserBills(@Field("house_id") long houseId,
                                                  @Field("status") int status,
                                                  @Field("period") String period,
                                                  @Field("beautify") int beautify);

    // =========================================================
    // 账单模块 piece/landlord/BillsProce
    // =========================================================

    /**
     * 账单日志
     */
    @FormUrlEncoded
    @POST("/piece/landlord/operateLogHandle/billsLog")
    Observable<ApiResponse<List<LookLogBean>>> fetchBillLogs(@Field("house_id") long houseId,
                                                                @Field("page") int page,
                                                                @Field("limit") int limit);

    /**
     * 账单详情
     */
    @FormUrlEncoded
    @POST("/piece/landlord/BillsProce/billsDetail")
    Observable<ApiResponse<BillDetailBean>> fetchLandlordBillDetail(@Field("bills_id") long billsId);

    /**
     * 获取某房源的账单
     */
    @FormUrlEncoded
    @POST("/piece/landlord/BillsProce/myBills")
    Observable<ApiResponse<BillBean>> fetchMyBills(@Field("house_id") long houseId,
                                                    @Field("status") int status,
                                                    @Field("period") String period,
                                                    @Field("beautify") int beautify);

    /** 我的账单房源 */
    @POST("/piece/landlord/BillsProce/myHouse")
    Observable<ApiResponse<List<BillListBean>>> fetchLandlordBillHouses();

    // =========================================================
    // 推荐模块 piece/recommHandle
    // =========================================================

    /** 添加客源（推荐） */
    @FormUrlEncoded
    @POST("/piece/recommHandle/add")
    Observable<ApiResponse<Object>> addRecomm(
            @Field("house_id") long houseId,
            @Field("customs_name") String customsName,
            @Field("customs_sex") String customsSex,
            @Field("customs_phone") String customsPhone,
            @Field("customs_remark") String customsRemark,
            @Field("city.id") int cityId
    );

    /** 文件上传**/
    @Multipart
    @POST("/piece/CommonFileHandle/upload")
    Observable<ApiResponse<ImageBean>> uploadCommonFile(@Part("user_token") RequestBody userToken,
                                                        @Part MultipartBody.Part file);

    /** base64文件上传 **/
    @Multipart
    @POST("/piece/CommonFileHandle/upload2Base64")
    Observable<ApiResponse<FileBaseBean>> uploadBase64File(@Part("user_token") RequestBody userToken,
                                                       @Part MultipartBody.Part file);

    /** 文件上传**/
    @Multipart
    @POST("/piece/Base/upload")
    Observable<ApiResponse<String>> uploadBaseFile(@Part("user_token") RequestBody userToken,
                                                @Part MultipartBody.Part file);

    /** 获取版本信息**/
    @GET("/piece/VersionShow/getVersion")
    Observable<ApiResponse<UpDataBean>> fetchVersion();

    /** 联系我们 */
    @FormUrlEncoded
    @POST("/piece/ContactUsHandle/save")
    Observable<ApiResponse<Object>> saveContactUs(@Field("contact.ident") int ident,
                                               @Field("contact.name") String name,
                                               @Field("contact.apartment_name") String apartmentName,
                                               @Field("contact.apartment_scale") int apartmentScale,
                                               @Field("contact.phone") String phone,
                                               @Field("contact.remark") String remark);

    // ------------------保洁 piece/maintenanceHandle----------------

    /** 预约保洁 */
    @FormUrlEncoded
    @POST("/piece/maintenanceHandle/addCleanOrder")
    Observable<ApiResponse<Object>> addCleanOrder(@Field("house.id") long houseId,
                                               @Field("customs_name") String customsName,
                                               @Field("customs_phone") String customsPhone,
                                               @Field("expected0") String orderAt,
                                               @Field("expected1") String orderTime,
                                               @Field("clean_type") int cleanType,
                                               @Field("depict") String depict,
                                               @Field("area_ids") String areaIds);

    /**
     * Pages through clean records under /piece/clean/maintenanceHandle and returns the same
     * ClearCoverBean list type as listCleanMaintenance. houseId is a boxed Long rather than long,
     * so passing null makes Retrofit drop house_id from the form entirely, while 0L is still sent
     * as house_id=0. houseInfo behaves the same way as a String, and page and limit are ints that
     * are always present. Example: (null, 1, 20, null) yields only page=1&limit=20, whereas (15L,
     * 1, 20, null) yields house_id=15&page=1&limit=20.
     */
    @FormUrlEncoded
    @POST("/piece/clean/maintenanceHandle/records")
    Observable<ApiResponse<List<ClearCoverBean>>> fetchCleanRecords(
            @Field("house_id") Long houseId,
            @Field("page") int page,
            @Field("limit") int limit,
            @Field("house_info") String houseInfo);

    // =========================================================
    // 租约模块 piece/lease
    // =========================================================

    /** 添加租约 */
    @FormUrlEncoded
    @POST("/piece/merch/LeaseHandle/add")
    Observable<ApiResponse<Object>> addMerchLease(
            @Field("lease.orders_id") Long ordersId,
            @Field("lease.house.id") long houseId,
            @Field("lease.lease_type") int leaseType,
            @Field("lease.customs_name") String customsName,
            @Field("lease.customs_phone") String customsPhone,
            @Field("lease.customs_sex") String customsSex,
            @Field("lease.customs_code_type") int customsCodeType,
            @Field("lease.customs_code_num") String customsCodeNum,
            @Field("lease.customs_region") String customsRegion,
            @Field("lease.customs_address") String customsAddress,
            @Field("lease.customs_image_back") String customsImageBack,
            @Field("lease.customs_image_positive") String customsImageFront,
            @Field("lease.person_images") String personImages,
            @Field("lease.rent_price") float rentPrice,
            @Field("lease.mort_price") float mortPrice,
            @Field("lease.mortgage") int mortgage,
            @Field("lease.payfor_once") int payforOnce,
            @Field("lease.rent_begin") String rentBegin,
            @Field("lease.rent_end") String rentEnd,
            @Field("lease.bills_text") String billsText,
            @Field("lease.periodic_bills_text") String periodicBillsText,
            @Field("lease.charge_type") int chargeType,
            @Field("lease.charge_beforeday") int chargeBeforeday,
            @Field("lease.charge_onmonthday") int chargeOnmonthday,
            @Field("lease.vouchers") String vouchers,
            @Field("lease.lease_images") String leaseImages,
            @Field("lease.remark") String remark,
            @Field("lease.period_begin") String periodBegin,
            @Field("lease.rent_include") String rentInclude,
            @Field("lease.furniture_list") String furnitureList,
            @Field("lease.contact_relation") String contactRelation,
            @Field("lease.contact_name") String contactName,
            @Field("lease.contact_phone") String contactPhone
    );

    /** 续租 */
    @FormUrlEncoded
    @POST("/piece/merch/leaseHandle/renewal")
    Observable<ApiResponse<Object>> renewLease(
            @Field("lease.old_id") long oldId,
            @Field("lease.orders_id") long ordersId,
            @Field("lease.house.id") long houseId,
            @Field("lease.lease_type") int leaseType,
            @Field("lease.customs_name") String customsName,
            @Field("lease.customs_phone") String customsPhone,
            @Field("lease.customs_sex") String customsSex,
            @Field("lease.customs_code_type") int customsCodeType,
            @Field("lease.customs_code_num") String customsCodeNum,
            @Field("lease.customs_region") String customsRegion,
            @Field("lease.customs_address") String customsAddress,
            @Field("lease.customs_image_back") String customsImageBack,
            @Field("lease.customs_image_positive") String customsImageFront,
            @Field("lease.person_images") String personImages,
            @Field("lease.rent_price") float rentPrice,
            @Field("lease.mort_price") float mortPrice,
            @Field("lease.mortgage") int mortgage,
            @Field("lease.payfor_once") int payforOnce,
            @Field("lease.rent_begin") String rentBegin,
            @Field("lease.rent_end") String rentEnd,
            @Field("lease.bills_text") String billsText,
            @Field("lease.periodic_bills_text") String periodicBillsText,
            @Field("lease.charge_type") int chargeType,
            @Field("lease.charge_beforeday") int chargeBeforeday,
            @Field("lease.charge_onmonthday") int chargeOnmonthday,
            @Field("lease.vouchers") String vouchers,
            @Field("lease.lease_images") String leaseImages,
            @Field("lease.remark") String remark,
            @Field("lease.period_begin") String periodBegin,
            @Field("lease.rent_include") String rentInclude,
            @Field("lease.furniture_list") String furnitureList,
            @Field("lease.contact_relation") String contactRelation,
            @Field("lease.contact_name") String contactName,
            @Field("lease.contact_phone") String contactPhone
    );

    /** 租约预览内容 */
    @FormUrlEncoded
    @POST("/piece/LeaseHandle/preview")
    Observable<ApiResponse<String>> previewLease(
            @Field("lease.orders_id") long ordersId,
            @Field("lease.house.id") long houseId,
            @Field("lease.lease_type") int leaseType,
            @Field("lease.customs_name") String customsName,
            @Field("lease.customs_phone") String customsPhone,
            @Field("lease.customs_sex") String customsSex,
            @Field("lease.customs_code_type") int customsCodeType,
            @Field("lease.customs_code_num") String customsCodeNum,
            @Field("lease.customs_region") String customsRegion,
            @Field("lease.customs_address") String customsAddress,
            @Field("lease.customs_image_back") String customsImageBack,
            @Field("lease.customs_image_positive") String customsImageFront,
            @Field("lease.customs_image_wtihperson") String customsImageWithPerson,
            @Field("lease.person_images") String personImages,
            @Field("lease.rent_price") float rentPrice,
            @Field("lease.mort_price") float mortPrice,
            @Field("lease.mortgage") int mortgage,
            @Field("lease.payfor_once") int payforOnce,
            @Field("lease.rent_begin") String rentBegin,
            @Field("lease.rent_end") String rentEnd,
            @Field("lease.bills_text") String billsText,
            @Field("lease.periodic_bills_text") String periodicBillsText,
            @Field("lease.charge_type") int chargeType,
            @Field("lease.charge_beforeday") int chargeBeforeday,
            @Field("lease.charge_onmonthday") int chargeOnmonthday,
            @Field("lease.vouchers") String vouchers,
            @Field("lease.lease_images") String leaseImages,
            @Field("lease.remark") String remark,
            @Field("lease.period_begin") String periodBegin,
            @Field("lease.rent_include") String rentInclude,
            @Field("lease.furniture_list") String furnitureList
    );

    /** 根据租约ID预览合同 */
    @FormUrlEncoded
    @POST("/piece/LeaseHandle/preview")
    Observable<ApiResponse<String>> previewLeaseById(@Field("lease.id") long leaseId);

    /** 检查租约 */
    @FormUrlEncoded
    @POST("/piece/LeaseHandle/checkTenancy")
    Observable<ApiResponse<Object>> checkTenancy(
            @Field("orders_id") long ordersId,
            @Field("lease.id") long leaseId,
            @Field("rent_begin") String rentBegin,
            @Field("rent_end") String rentEnd,
            @Field("source") int source
    );

    /** 检查租约（按房源）*/
    @FormUrlEncoded
    @POST("/piece/LeaseHandle/checkTenancy")
    Observable<ApiResponse<Object>> checkTenancyByLease(
            @Field("lease.id") long leaseId,
            @Field("rent_begin") String rentBegin,
            @Field("rent_end") String rentEnd,
            @Field("source") int source,
            @Field("house_id") long houseId);
    /** 签约前信息 */
    @FormUrlEncoded
    @POST("/piece/plate/LeaseHandle/beforeAddLease")
    Observable<ApiResponse<SignMessBean>> fetchBeforeAddLease(@Field("house.id") String houseId);

    /** 签约前信息 */
    @FormUrlEncoded
    @POST("/piece/merch/LeaseHandle/beforeAddLease")
    Observable<ApiResponse<SignMessBean>> fetchMerchBeforeAddLease(@Field("house.id") String houseId);

    /** 关联租约列表 */
    @FormUrlEncoded
    @POST("/piece/merch/LeaseHandle/leases")
    Observable<ApiResponse<List<OrderLeaseBean>>> listOrderLeases(@Field("lease_id") long leaseId);

    // =========================================================
    // 公共模块 common
    // =========================================================

    /** 获取银行列表 */
    @GET("/common/BankShow/list")
    Observable<ApiResponse<List<BankBean>>> fetchBanks();

    /**
     * 设置支付密码
     */
    @POST("/piece/userHandle/upWalletPass")
    Observable<ApiResponse<String>> updateWalletPassword();

    /**
     * 设置银行账户密码
     */
    @POST("/piece/userHandle/upBWalletPass")
    Observable<ApiResponse<String>> updateBankWalletPassword();

    /**
     * 重置钱包密码
     */
    @POST("/piece/userHandle/loseWalletPass")
    Observable<ApiResponse<String>> resetWalletPassword();

    /**
     * 重置银行账户密码
     */
    @POST("/piece/userHandle/loseBWalletPass")
    Observable<ApiResponse<String>> resetBankWalletPassword();

    /** 维修类型列表 */
    @GET("/common/repairTypeShow/list")
    Observable<ApiResponse<List<TypeBean>>> fetchRepairTypes();

    /** 账单类型列表 */
    @GET("/common/BillsTypeShow/list")
    Observable<ApiResponse<List<TypeBean>>> fetchBillTypes();

    /**
     * 微信解绑
     */
    @POST("/piece/UserHandle/wxUnBind")
    Observable<ApiResponse<Object>> unbindWechat();

    /**
     * 绑定业务
     */
    @FormUrlEncoded
    @POST("/piece/BusinessHandle/bind")
    Observable<ApiResponse<Object>> bindBusiness(@Field("code") String code);

    /** 解绑业务 */
    @FormUrlEncoded
    @POST("/piece/BusinessHandle/unBind")
    Observable<ApiResponse<Object>> unbindBusiness(@Field("smscode") String smscode);

    /** 查看绑定业务系统信息 */
    @FormUrlEncoded
    @POST("/piece/BusinessHandle/show")
    Observable<ApiResponse<BoundBean>> showBusiness(@Field("code") String boundCode);

    /**
     * 修改昵称
     */
    @FormUrlEncoded
    @POST("/piece/userHandle/upNickname")
    Observable<ApiResponse<Object>> updateNickname(@Field("nickname") String nickname);

    /**
     * 解除绑定银行卡
     */
    @FormUrlEncoded
    @POST("/piece/userHandle/unBindCard")
    Observable<ApiResponse<Object>> unbindCard(@Field("smscode") String smscode);

    /**
     * 清除用户
     */
    @FormUrlEncoded
    @POST("/piece/UserHandle/clUser")
    Observable<ApiResponse<Object>> clearUser(@Field("smscode") String smscode);

    /**
     * 钱包提现请求
     */
    @FormUrlEncoded
    @POST("/piece/WalletHandle/withdraw")
    Observable<ApiResponse<Object>> withdrawWalletRequest(@Field("amount") float amountWx);

    // =========================================================
    // 管家端 piece/merch
    // =========================================================

    /** 房源详情 */
    @FormUrlEncoded
    @POST("/piece/merch/houseShow/detail")
    Observable<ApiResponse<HomeDetailBean>> fetchMerchHouseDetail(@Field("house_id") String houseId,
                                                              @Field("sc") int sc);

    /** 房源详情 */
    @FormUrlEncoded
    @POST("/piece/merch/HouseShow/detail")
    Observable<ApiResponse<HomeDetailBean>> fetchMerchHouseDetailById(@Field("house_id") long houseId);

    /** 管家端房源列表 */
    @FormUrlEncoded
    @POST("/piece/merch/houseShow/hvlist")
    Observable<ApiResponse<MerchHomeBean>> listMerchHouses(@Field("source") int source,
                                                        @Field("city_id") int cityId,
                                                        @Field("region_id") int regionId,
                                                        @Field("district_name") String districtName,
                                                        @Field("status") int status,
                                                        @Field("show") int show,
                                                        @Field("light_trust") int lightTrust,
                                                        @Field("expire") int expire,
                                                        @Field("overdue") int overdue,
                                                        @Field("vacant") int vacant,
                                                        @Field("page") int page,
                                                        @Field("limit") int limit,
                                                        @Field("branch_id") String branchId);

    /** 整租房源详情 */
    @FormUrlEncoded
    @POST("/piece/merch/houseWholeProce/detail")
    Observable<ApiResponse<FullHomeBean>> fetchWholeHouseDetail(@Field("house_id") String houseId);

    /** 合租房源详情 */
    @FormUrlEncoded
    @POST("/piece/merch/houseJointProce/detail")
    Observable<ApiResponse<FullHomeBean>> fetchJointHouseDetail(@Field("house_id") String houseId);

    /** 房间房源详情 */
    @FormUrlEncoded
    @POST("/piece/merch/houseRoomProce/detail")
    Observable<ApiResponse<OneHomeBean>> fetchRoomHouseDetail(@Field("house_id") String houseId);

    /**
     * 保存房源备注
     */
    @FormUrlEncoded
    @POST("/piece/merch/houseRemarkProce/save")
    Observable<ApiResponse<Integer>> saveHouseRemark(@Field("remark.id") String remarkId,
                                                  @Field("remark.title") String remarkTitle,
                                                  @Field("remark.content") String remarkContent);

    /**
     * 房源备注列表
     */
    @POST("/piece/merch/houseRemarkProce/list")
    Observable<ApiResponse<List<RemarkBean>>> fetchHouseRemarks();

    /** 删除房源备注 */
    @FormUrlEncoded
    @POST("/piece/merch/houseRemarkProce/del")
    Observable<ApiResponse<Object>> deleteHouseRemark(@Field("remark_id") String remarkId);

    /**
     * 编辑房间房源
     */
    @FormUrlEncoded
    @POST("/piece/merch/houseRoomProce/edit")
    Observable<ApiResponse<Object>> editRoomHouse(@Field("house.id") String houseId,
                                               @Field("house.price") String price,
                                               @Field("house.deposit") String deposit,
                                               @Field("house.mortgage") int mortgage,
                                               @Field("house.payfor_once") int payforOnce,
                                               @Field("house.built_up") String builtUp,
                                               @Field("house.direction") int direction,
                                               @Field("house.label") String labels,
                                               @Field("house.furnis") String furnis,
                                               @Field("house.remark") String remark,
                                               @Field("house.files") String files);

    /**
     * 编辑整租房源
     */
    @FormUrlEncoded
    @POST("/piece/merch/houseWholeProce/edit")
    Observable<ApiResponse<Object>> editWholeHouse(@Field("house.id") String houseId,
                                                @Field("house.price") String price,
                                                @Field("house.deposit") String deposit,
                                                @Field("house.mortgage") int mortgage,
                                                @Field("house.payfor_once") int payforOnce,
                                                @Field("house.built_up") String builtUp,
                                                @Field("house.direction") int direction,
                                                @Field("house.label") String labels,
                                                @Field("house.furnis") String furnis,
                                                @Field("house.remark") String remark,
                                                @Field("house.files") String files,
                                                @Field("house.consign_time") String consign_time);

    /**
     * 编辑合租房源
     */
    @FormUrlEncoded
    @POST("/piece/merch/houseJointProce/edit")
    Observable<ApiResponse<Object>> editJointHouse(@Field("house.id") String houseId,
                                                @Field("house.files") String files,
                                                @Field("house.furnis") String furnis,
                                                @Field("house.consign_time") String consignTime);

    /**
     * 添加整租房源
     */
    @FormUrlEncoded
    @POST("/piece/merch/houseWholeProce/add")
    Observable<ApiResponse<String>> addWholeHouse(@Field("house.branch.id") String branchId,
                                               @Field("house.district.id") String districtId,
                                               @Field("house.building_number") String buildingNumber,
                                               @Field("house.unit_number") String unitNumber,
                                               @Field("house.house_number") String houseNumber,
                                               @Field("house.bedroom") int bedroom,
                                               @Field("house.living_room") int livingRoom,
                                               @Field("house.toilet") int toilet,
                                               @Field("house.built_up") String builtUp,
                                               @Field("house.max_floor") String maxFloor,
                                               @Field("house.in_floor") String inFloor,
                                               @Field("house.elevator") int elevator,
                                               @Field("house.price") String price,
                                               @Field("house.deposit") String deposit,
                                               @Field("house.mortgage") int mortgage,
                                               @Field("house.payfor_once") int payforOnce,
                                               @Field("house.direction") int direction,
                                               @Field("house.label") String labels,
                                               @Field("house.furnis") String furnis,
                                               @Field("house.remark") String remark,
                                               @Field("house.files") String files,
                                               @Field("house.consign_time") String consignTime);

    /**
     * 添加合租房源
     */
    @FormUrlEncoded
    @POST("/piece/merch/houseJointProce/add")
    Observable<ApiResponse<String>> addJointHouse(@Field("house.branch.id") String branchId,
                                               @Field("house.district.id") String districtId,
                                               @Field("house.building_number") String buildingNumber,
                                               @Field("house.unit_number") String unitNumber,
                                               @Field("house.house_number") String houseNumber,
                                               @Field("house.bedroom") int bedroom,
                                               @Field("house.living_room") int livingRoom,
                                               @Field("house.toilet") int toilet,
                                               @Field("house.built_up") String builtUp,
                                               @Field("house.max_floor") String maxFloor,
                                               @Field("house.in_floor") String inFloor,
                                               @Field("house.elevator") int elevator,
                                               @Field("house.furnis") String furnis,
                                               @Field("house.room_name_type") int roomNameType,
                                               @Field("house.files") String files,
                                               @Field("house.consign_time") String consignTime);

    /** 机构列表 */
    @FormUrlEncoded
    @POST("/piece/plate/recommHandle/organizList")
    Observable<ApiResponse<List<GroupBean>>> fetchRecommOrganizations(@Field("recomm_id") long recommId);

    /**
     * Fetches the user list for one recomm from the plate recommHandle controller. It differs from
     * fetchRecommOrganizations just above only in the userList path segment, and both return
     * List<GroupBean>. recommId is a primitive long, always sent as recomm_id, so an unset id of 0
     * still produces a request with recomm_id=0. distributeRecomm on the same controller takes
     * organiz_id and user_id as ints. The merch clewHandle controller has the matching pair
     * fetchClewUsers and fetchClewOrganizations, keyed by clew_id instead.
     */
    @FormUrlEncoded
    @POST("/piece/plate/recommHandle/userList")
    Observable<ApiResponse<List<GroupBean>>> fetchRecommUsers(@Field("recomm_id") long recommId);

    /** 添加跟进 */
    @FormUrlEncoded
    @POST("/piece/plate/recommHandle/addFollow")
    Observable<ApiResponse<Object>> addRecommFollow(@Field("recomm_id") long recommId,
                                                 @Field("follow") String follow);

    /** 推荐详情 */
    @FormUrlEncoded
    @POST("/piece/recommHandle/detail")
    Observable<ApiResponse<RecommendBean>> fetchRecommDetail(@Field("recomm_id") long recommId);

    /** 修改客户备注 */
    @FormUrlEncoded
    @POST("/piece/plate/recommHandle/customs_remark")
    Observable<ApiResponse<Object>> updateRecommCustomsRemark(@Field("recomm_id") long recommId,
                                                           @Field("customs_name") String name);

    /** plate 推荐列表 */
    @FormUrlEncoded
    @POST("/piece/plate/recommHandle/list")
    Observable<ApiResponse<List<ExaListBean>>> listPlateRecomms(@Field("status") int status,
                                                             @Field("date") String date,
                                                             @Field("customs_name") String customsName,
                                                             @Field("customs_phone") String customsPhone,
                                                             @Field("house_info") String houseInfo,
                                                             @Field("invite_name") String inviteName,
                                                             @Field("invite_phone") String invitePhone,
                                                             @Field("page") int page,
                                                             @Field("limit") int limit);

    /**
     * Reads the order log of one house from the landlord operateLogHandle controller. It shares
     * its three-field shape and LookLogBean result with fetchBillLogs, fetchMaintenanceLogs and
     * fetchLeaseLogs, which differ only in the last path segment (billsLog, maintenanceLog,
     * leaseLog). houseId is a primitive long, so it is always sent, and a default of 0 goes out as
     * house_id=0 rather than being omitted. Example: (42, 1, 20) sends
     * house_id=42&page=1&limit=20.
     */
    @FormUrlEncoded
    @POST("/piece/landlord/operateLogHandle/ordersLog")
    Observable<ApiResponse<List<LookLogBean>>> fetchOrderLogs(@Field("house_id") long houseId,
                                                               @Field("page") int page,
                                                               @Field("limit") int limit);

    /**
     * Loads the action log of a recomm as List<ClientBean.ActLog_>, the nested log type of
     * ClientBean. Unlike the operateLogHandle log calls, it takes no page or limit, so no paging
     * values are sent and whatever the server returns for the recomm comes back in a single
     * response. recommId is a primitive long, always sent as recomm_id. The merch side has the
     * same shape in fetchClewLogs, keyed by clew_id on the clewHandle controller.
     */
    @FormUrlEncoded
    @POST("/piece/plate/recommHandle/logList")
    Observable<ApiResponse<List<ClientBean.ActLog_>>> fetchRecommLogs(@Field("recomm_id") long recommId);

    /**
     * Maintenance counterpart of fetchOrderLogs on the landlord operateLogHandle controller,
     * returning the same LookLogBean list. All three fields are primitives and always sent. page
     * and limit pass straight through with no local check, so a limit of 0 is sent as limit=0 and
     * only the server decides what it means. This log is keyed by house_id, while the maintenance
     * detail and score calls further down post an int under the key id.
     */
    @FormUrlEncoded
    @POST("/piece/landlord/operateLogHandle/maintenanceLog")
    Observable<ApiResponse<List<LookLogBean>>> fetchMaintenanceLogs(@Field("house_id") long houseId,
                                                                     @Field("page") int page,
                                                                     @Field("limit") int limit);

    /**
     * Hands a plate recomm on to an organization or a user. level, organiz_id and user_id are
     * primitive ints, so every call sends all four fields; a target the caller does not mean to
     * set still goes out as whatever int is passed. Example: (7, 1, 3, 0) sends
     * recomm_id=7&level=1&organiz_id=3&user_id=0. distributeClew on the merch clewHandle
     * controller takes the same four-field shape keyed by clew_id, so the two differ only in the
     * id key and the controller path.
     */
    @FormUrlEncoded
    @POST("/piece/plate/recommHandle/distrib")
    Observable<ApiResponse<Object>> distributeRecomm(@Field("recomm_id") long recommId,
                                                  @Field("level") int level,
                                                  @Field("organiz_id") int organizId,
                                                  @Field("user_id") int userId);

    /**
     * Cancels a plate recomm. Here recomm_id is a String, not the long used by the other
     * recommHandle calls, so a null id is dropped from the body instead of being sent. type is an
     * int and is always sent; content is omitted when null.
     */
    @FormUrlEncoded
    @POST("/piece/plate/recommHandle/cancel")
    Observable<ApiResponse<Object>> cancelRecomm(@Field("recomm_id") String recommId,
                                              @Field("type") int type,
                                              @Field("content") String content);

    /**
     * Lists plate recomm orders. The Java parameters are named lease_name and lease_phone, but
     * Retrofit writes them under the keys customs_name and customs_phone; only the annotation
     * value reaches the server. These two and house_info are Strings: null drops the key, while an
     * empty string still sends the key with no value. status, page and limit are ints and always
     * present. listPublicPlateRecommOrders, listOrganizPlateRecommOrders,
     * listOwnerPlateRecommOrders and listPlateRecommOrdersByOrganiz take the identical six fields
     * in the same order.
     */
    @FormUrlEncoded
    @POST("/piece/plate/RecommOrdersHandle/list")
    Observable<ApiResponse<List<ClientBean>>> listPlateRecommOrders(@Field("status") int status,
                                                     @Field("page") int page,
                                                     @Field("limit") int limit,
                                                     @Field("customs_name") String lease_name,
                                                     @Field("customs_phone") String lease_phone,
                                                     @Field("house_info") String house_info
                                                     );

    /** 公共客源列表 */
    @FormUrlEncoded
    @POST("/piece/plate/recommOrdersHandle/listPublic")
    Observable<ApiResponse<List<ClientBean>>> listPublicPlateRecommOrders(@Field("status") int status,
                                                     @Field("page") int page,
                                                     @Field("limit") int limit,
                                                     @Field("customs_name") String lease_name,
                                                     @Field("customs_phone") String lease_phone,
                                                     @Field("house_info") String house_info);

    /** 机构客源列表 */
    @FormUrlEncoded
    @POST("/piece/plate/RecommOrdersHandle/organizList")
    Observable<ApiResponse<List<ClientBean>>> listOrganizPlateRecommOrders(@Field("status") int status,
                                                     @Field("page") int page,
                                                     @Field("limit") int limit,
                                                     @Field("customs_name") String lease_name,
                                                     @Field("customs_phone") String lease_phone,
                                                     @Field("house_info") String house_info);

    /**
     * Lists recomm orders on the merch side as ExaListBean, the type listPlateRecomms,
     * listLeaseExams and listClewExams also return. The Java names lease_name and lease_phone go
     * out as manager_name and manager_phone here, not as customs_* keys as in the plate order
     * lists, so arguments copied between the two families search a different key. orders_id,
     * house_info and branch_id are Strings that vanish when null; light_trust, page and limit are
     * always sent. Example: (1, null, null, null, null, 0, 1, 20, null) sends
     * status=1&light_trust=0&page=1&limit=20.
     */
    @FormUrlEncoded
    @POST("/piece/merch/recommOrdersHandle/list")
    Observable<ApiResponse<List<ExaListBean>>> listMerchRecommOrders(@Field("status") int status,
                                                                @Field("manager_name") String lease_name,
                                                                @Field("manager_phone") String lease_phone,
                                                                @Field("house_info") String house_info,
                                                                @Field("orders_id") String orders_id,
                                                                @Field("light_trust") int light_trust,
                                                                @Field("page") int page,
                                                                @Field("limit") int limit,
                                                                @Field("branch_id") String branchId);

    /**
     * 房源详情
     */
    @FormUrlEncoded
    @POST("/piece/landlord/HouseShow/detail")
    Observable<ApiResponse<HomeDetailBean>> fetchLandlordHouseDetail(@Field("house_id") long houseId);

    /**
     * 租约列表
     */
    @FormUrlEncoded
    @POST("/piece/merch/leaseHandle/easyList")
    Observable<ApiResponse<List<ManLeaseBean>>> listEasyLeases(@Field("house_id") String houseId,
                                                               @Field("show_bs") Integer show_bs,
                                                               @Field("page") int page,
                                                               @Field("limit") int limit);

    /**
     * 租约详情
     */
    @FormUrlEncoded
    @POST("/piece/merch/leaseHandle/details")
    Observable<ApiResponse<LeaseBean>> fetchMerchLeaseDetail(@Field("lease_id") long leaseId);

    /**
     * 退租前检查
     */
    @FormUrlEncoded
    @POST("/piece/merch/leaseHandle/b4checkOut")
    Observable<ApiResponse<Boolean>> checkBeforeCheckOut(@Field("lease_id") long leaseId);

    /**
     * 退租
     */
    @FormUrlEncoded
    @POST("/piece/merch/leaseHandle/checkOut")
    Observable<ApiResponse<Object>> checkOutLease(@Field("lease_id") long leaseId,
                                               @Field("co_date") String coDate,
                                               @Field("co_reason") String coReason,
                                               @Field("co_remark") String coRemark,
                                               @Field("invalidOldBills") int invalidOldBills,
                                               @Field("co_channel") String coChannel,
                                               @Field("co_amount") String coAmount);

    @POST("/piece/merch/ManagerBase/organizList")
    Observable<ApiResponse<List<GroupBean>>> fetchManagerOrganizationsMerch();

    /**
     * Plate twin of fetchManagerOrganizationsMerch: the same empty-body POST and List<GroupBean>
     * result, differing only in the piece/plate prefix. Because neither call takes arguments,
     * which organizations come back is decided by the server from the request alone, with nothing
     * chosen through this interface. Its result shares a type with fetchRecommOrganizations and
     * fetchPlateAllOrganizations, so code that reads one of these lists can read the others.
     */
    @POST("/piece/plate/ManagerBase/organizList")
    Observable<ApiResponse<List<GroupBean>>> fetchManagerOrganizations();

    /**
     * Approves a merch recomm order. Unlike allowDestineHouseOrder and most other action calls
     * here, which return ApiResponse<Object>, it returns ApiResponse<CheckinlogBean>, so callers
     * get a typed payload back. payAllowRecommOrder on the allow_pay path of the same controller
     * returns a String instead. orders_id is a primitive long and always sent, so an unset id of 0
     * is posted as orders_id=0 rather than failing locally.
     */
    @FormUrlEncoded
    @POST("/piece/merch/recommOrdersHandle/allow")
    Observable<ApiResponse<CheckinlogBean>> allowRecommOrder(@Field("orders_id") long orders_id);

    /**
     * Marks a merch clew order as protected. The plate twin protectRecommOrder follows and posts
     * the same single orders_id field to piece/plate/recommOrdersHandle. orders_id is a primitive
     * long and always sent. A caller holding a boxed Long must unbox it to call this method, and
     * unboxing a null Long throws NullPointerException before any request is built.
     */
    @FormUrlEncoded
    @POST("/piece/merch/ClewOrdersHandle/protect")
    Observable<ApiResponse<Object>> protectClewOrder(@Field("orders_id") long orders_id);

    /**
     * Plate counterpart of protectClewOrder. The path uses lowercase recommOrdersHandle, while
     * some neighbouring plate calls use RecommOrdersHandle. Retrofit sends each path exactly as
     * written, so whether the two spellings reach the same handler is up to the server. The
     * payload is typed Object, so only the ApiResponse wrapper carries anything typed back to the
     * caller.
     */
    @FormUrlEncoded
    @POST("/piece/plate/recommOrdersHandle/protect")
    Observable<ApiResponse<Object>> protectRecommOrder(@Field("orders_id") long orders_id);

    /**
     * Revokes the deposit on a merch clew order. It opens a group of four merch deposit calls
     * (depositRevoke, depositOnline, deposit, reInitiate) that the plate RecommOrdersHandle side
     * mirrors one for one further down with the same names and keys. Only orders_id is sent, as a
     * primitive long that is always present; this call carries no reason or amount.
     */
    @FormUrlEncoded
    @POST("/piece/merch/ClewOrdersHandle/depositRevoke")
    Observable<ApiResponse<Object>> revokeClewDeposit(@Field("orders_id") long orders_id);

    /**
     * Posts an online deposit amount for a merch clew order. amount is a float that Retrofit
     * renders with String.valueOf, so 500f goes out as amount=500.0 and 0.1f as amount=0.1, while
     * values of ten million and up switch to exponent form: 1.0E7f is sent as amount=1.0E7. A
     * float also holds only about seven significant digits, so 123456.78f is sent as 123456.78 but
     * 1234567.89f becomes 1234567.9.
     */
    @FormUrlEncoded
    @POST("/piece/merch/ClewOrdersHandle/depositOnline")
    Observable<ApiResponse<Object>> payClewDepositOnline(@Field("orders_id") long orders_id
                                                    , @Field("amount") float amount);

    /**
     * Records an offline deposit on a merch clew order. The signId argument is sent under the key
     * latest_sign. vouchers, latest_sign and remark are Strings, so any of them left null is
     * omitted, while orders_id and amount are primitives and always sent. The argument order is
     * orders_id, amount, vouchers, latest_sign, remark. That differs from reinitiateClewDeposit
     * below, so code moving between the two must reorder its String arguments, or values land
     * under the wrong keys with no compile error.
     */
    @FormUrlEncoded
    @POST("/piece/merch/ClewOrdersHandle/deposit")
    Observable<ApiResponse<Object>> payClewDeposit(@Field("orders_id") long orders_id
                                                    , @Field("amount") float amount
                                                    , @Field("vouchers") String vouchers
                                                    , @Field("latest_sign") String signId
                                                    , @Field("remark") String remark);

    /**
     * Re-initiates a merch clew deposit with a type code. The order is orders_id, amount, type,
     * remark, vouchers, latest_sign, so remark comes before vouchers, unlike in payClewDeposit;
     * the compiler cannot catch a swap because all three are Strings. type is an int and always
     * sent. Example: (9, 300f, 1, "r", null, null) posts orders_id=9&amount=300.0&type=1&remark=r,
     * with vouchers and latest_sign dropped as null.
     */
    @FormUrlEncoded
    @POST("/piece/merch/ClewOrdersHandle/reInitiate")
    Observable<ApiResponse<Object>> reinitiateClewDeposit(@Field("orders_id") long orders_id
            , @Field("amount") float amount
            , @Field("type") int type
            , @Field("remark") String remark
            , @Field("vouchers") String vouchers
            , @Field("latest_sign") String signId);

    /**
     * Plate counterpart of revokeClewDeposit, posting a single orders_id to
     * RecommOrdersHandle/depositRevoke. The merch and plate deposit calls share method shapes and
     * field keys, so picking the wrong family still compiles and sends a well-formed request, just
     * to the other controller; the path prefix is the only difference. orders_id is a primitive
     * long and always sent.
     */
    @FormUrlEncoded
    @POST("/piece/plate/RecommOrdersHandle/depositRevoke")
    Observable<ApiResponse<Object>> revokeRecommDeposit(@Field("orders_id") long orders_id);

    /**
     * Plate online deposit that mirrors payClewDepositOnline with the same two fields. amount is
     * rendered from a float by String.valueOf, so 88.5f is sent as amount=88.5 and whole values
     * carry a trailing .0, e.g. 1000f as amount=1000.0. The server therefore receives a decimal
     * string built from the float, not an integer count of some smaller unit.
     */
    @FormUrlEncoded
    @POST("/piece/plate/RecommOrdersHandle/depositOnline")
    Observable<ApiResponse<Object>> payRecommDepositOnline(@Field("orders_id") long orders_id
            , @Field("amount") float amount);

    /**
     * Plate offline deposit, with the same field order as payClewDeposit: orders_id, amount,
     * vouchers, latest_sign, remark. Its path uses lowercase recommOrdersHandle while the
     * neighbouring plate deposit calls use RecommOrdersHandle, and each path is sent exactly as
     * written. Null Strings are left out, so a deposit without vouchers has no vouchers key in the
     * body at all, which is different from sending an empty value.
     */
    @FormUrlEncoded
    @POST("/piece/plate/recommOrdersHandle/deposit")
    Observable<ApiResponse<Object>> payRecommDeposit(@Field("orders_id") long orders_id
            , @Field("amount") float amount
            , @Field("vouchers") String vouchers
            , @Field("latest_sign") String signId
            , @Field("remark") String remark);

    /**
     * Plate re-initiation, matching reinitiateClewDeposit's shape and its remark-before-vouchers
     * order. Example: (12, 250.5f, 2, null, "a,b", "s") posts
     * orders_id=12&amount=250.5&type=2&vouchers=a%2Cb&latest_sign=s. The form encoder
     * percent-encodes the comma in vouchers, and remark is omitted because it is null.
     */
    @FormUrlEncoded
    @POST("/piece/plate/RecommOrdersHandle/reInitiate")
    Observable<ApiResponse<Object>> reinitiateRecommDeposit(@Field("orders_id") long orders_id
            , @Field("amount") float amount
            , @Field("type") int type
            , @Field("remark") String remark
            , @Field("vouchers") String vouchers
            , @Field("latest_sign") String signId);

    /**
     * Revokes the sign flow on a merch clew order. The Java parameter is named orders_id, but its
     * value is posted under the key lease_id, and because it is a String, null drops it.
     * revokeLeaseSignFlow on piece/merch/leaseHandle also posts lease_id and follow, but takes a
     * primitive long, so the two differ in path and in whether the id can be left out. follow is
     * optional in the same way, since null removes its key.
     */
    @FormUrlEncoded
    @POST("/piece/merch/clewOrdersHandle/revokeSignFlow")
    Observable<ApiResponse<Object>> revokeClewOrderSignFlow(@Field("lease_id") String orders_id
            , @Field("follow") String follow);

    /**
     * Plate sign-flow revocation. Unlike the merch clew variant above, it sends its String
     * argument under orders_id, so the two cannot be swapped by changing only the path. Both
     * orders_id and follow are Strings and are omitted when null; with both null the form has no
     * fields, and Retrofit posts an empty form body.
     */
    @FormUrlEncoded
    @POST("/piece/plate/recommOrdersHandle/revokeSignFlow")
    Observable<ApiResponse<Object>> revokeSignFlow(@Field("orders_id") String orders_id
            , @Field("follow") String follow);

    /**
     * Lists plate house recomm orders filtered by landlord: the Java names houseRecommName and
     * houseRecommPhone go out as landlord_name and landlord_phone. Results are UserRecomBean, the
     * same type fetchPlateHouseRecommDetail returns for a single orders_id. The non-plate
     * listHouseRecommOrders has the identical five-field shape. status, page and limit are ints
     * and always sent, and the two name and phone filters drop out when null.
     */
    @FormUrlEncoded
    @POST("/piece/plate/houseRecommOrdersHandle/list")
    Observable<ApiResponse<List<UserRecomBean>>> listPlateHouseRecommOrders(@Field("status") int status,
                                                            @Field("page") int page,
                                                            @Field("limit") int limit,
                                                            @Field("landlord_name") String houseRecommName,
                                                            @Field("landlord_phone") String houseRecommPhone);

    /** 房源推荐详情 */
    @FormUrlEncoded
    @POST("/piece/plate/houseRecommOrdersHandle/details")
    Observable<ApiResponse<UserRecomBean>> fetchPlateHouseRecommDetail(@Field("orders_id") long orders_id);

    /**
     * Non-plate twin of listPlateHouseRecommOrders, posting to /piece/houseRecommOrdersHandle/list
     * with the same keys and UserRecomBean result. Its detail call is fetchHouseRecommDetail, and
     * addHouseRecomm on the same controller creates entries using dotted recomm.* keys. Example:
     * (0, 1, 10, null, "138") posts status=0&page=1&limit=10&landlord_phone=138, the null name
     * being dropped from the form.
     */
    @FormUrlEncoded
    @POST("/piece/houseRecommOrdersHandle/list")
    Observable<ApiResponse<List<UserRecomBean>>> listHouseRecommOrders(@Field("status") int status,
                                                            @Field("page") int page,
                                                            @Field("limit") int limit,
                                                            @Field("landlord_name") String houseRecommName,
                                                            @Field("landlord_phone") String houseRecommPhone);

    /** 房源推荐详情 */
    @FormUrlEncoded
    @POST("/piece/houseRecommOrdersHandle/details")
    Observable<ApiResponse<UserRecomBean>> fetchHouseRecommDetail(@Field("orders_id") long orders_id);

    /** 推荐房源 */
    @FormUrlEncoded
    @POST("/piece/houseRecommOrdersHandle/addRecomm")
    Observable<ApiResponse<Object>> addHouseRecomm(@Field("recomm.landlord_name") String landlordName,
                                                @Field("recomm.landlord_sex") String landlordSex,
                                                @Field("recomm.landlord_phone") String landlordPhone,
                                                @Field("recomm.region.id") int regionId,
                                                @Field("recomm.address") String address,
                                                @Field("recomm.conditions") int conditions,
                                                @Field("recomm.bedroom") int bedroom,
                                                @Field("recomm.living_room") int livingRoom,
                                                @Field("recomm.toilet") int toilet,
                                                @Field("recomm.kitchen") int kitchen,
                                                @Field("recomm.built_up") int builtUp,
                                                @Field("recomm.rent") float rent,
                                                @Field("recomm.house_files") String houseFiles);

    /**
     * Lists destine-house orders with only page and limit; no status or source is sent. The
     * detail, calculateAmount and three payment calls that follow all take orders_id plus an int
     * source, so a caller moving from this list to one order must supply a source value that this
     * list request did not send. Results are RecovHomeBean, the type fetchDestineHouseDetail also
     * returns, and both page fields are primitive ints that are always present.
     */
    @FormUrlEncoded
    @POST("/piece/destineHouseHandle/list")
    Observable<ApiResponse<List<RecovHomeBean>>> listDestineHouseOrders(@Field("page") int page,
                                                                      @Field("limit") int limit);

    /** 预约详情 */
    @FormUrlEncoded
    @POST("/piece/destineHouseHandle/details")
    Observable<ApiResponse<RecovHomeBean>> fetchDestineHouseDetail(@Field("orders_id") long orders_id
                                                          , @Field("source") int source);

    /** 计算预定金额 */
    @FormUrlEncoded
    @POST("/piece/destineHouseHandle/calculateAmount")
    Observable<ApiResponse<PayMoneyBean>> calculateDestineHouseAmount(@Field("orders_id") long orders_id
                                                         , @Field("source") int source);

    /** 预约费用支付--wx */
    @FormUrlEncoded
    @POST("/piece/destineHouseHandle/toPayByWx")
    Observable<ApiResponse<String>> payDestineHouseByWx(@Field("orders_id") long orders_id
                                                 , @Field("source") int source);

    /** 预约费用支付--zfb */
    @FormUrlEncoded
    @POST("/piece/destineHouseHandle/toPayByZFB")
    Observable<ApiResponse<String>> payDestineHouseByAlipay(@Field("orders_id") long orders_id
                                                 , @Field("source") int source);

    /** 预约费用支付--银行卡 */
    @FormUrlEncoded
    @POST("/piece/destineHouseHandle/toPayByBank")
    Observable<ApiResponse<String>> payDestineHouseByBank(@Field("orders_id") long orders_id
                                                 , @Field("source") int source);

    /** 为客源添加房源 */
    @FormUrlEncoded
    @POST("/piece/plate/recommOrdersHandle/addHouse")
    Observable<ApiResponse<ClientBean.BusinessBean>> addHouseToRecommOrder(@Field("orders_id") long orders_id
                                                , @Field("house_id") long id
                                                , @Field("appoint_date") String date
                                                , @Field("specific") int time);

    /**
     * Approve-and-pay variant of allowRecommOrder on the merch recommOrdersHandle controller. It
     * sends the same single orders_id field, but the path ends in allow_pay and the payload is a
     * String instead of CheckinlogBean. The payment calls in this interface also return
     * ApiResponse<String>, so this payload is plain text that the caller must interpret itself.
     * orders_id is a primitive long and always sent.
     */
    @FormUrlEncoded
    @POST("/piece/merch/recommOrdersHandle/allow_pay")
    Observable<ApiResponse<String>> payAllowRecommOrder(@Field("orders_id") long orders_id);

    /** 添加跟进 */
    @FormUrlEncoded
    @POST("/piece/plate/houseRecommOrdersHandle/addFollow")
    Observable<ApiResponse<Object>> addHouseRecommFollow(@Field("orders_id") long orders_ids,
                                                 @Field("follow") String follow);

    /** 添加跟进 */
    @FormUrlEncoded
    @POST("/piece/plate/recommOrdersHandle/addFollow")
    Observable<ApiResponse<Object>> addRecommOrderFollow(@Field("orders_id") long ordersId,
                                                      @Field("follow") String follow);

    /** 详情 */
    @FormUrlEncoded
    @POST("/piece/plate/recommOrdersHandle/detail")
    Observable<ApiResponse<ClientBean>> fetchRecommOrderDetail(@Field("orders_id") long orders_id);

    /** 订单统计 */
    @FormUrlEncoded
    @POST("/piece/plate/orderStatisticsProce/statistics")
    Observable<ApiResponse<StatBean>> fetchOrderStatisticsForManager(@Field("range") int range,
                                                                 @Field("level") int level,
                                                                 @Field("organiz_id") String organiz_id,
                                                                 @Field("manager_id") String manager_id);

    /** 添加客源 */
    @FormUrlEncoded
    @POST("/piece/plate/recommOrdersHandle/addCustom")
    Observable<ApiResponse<Object>> addCustomToRecommOrder(@Field("house_id") long id
            , @Field("appoint_date") String date
            , @Field("specific") int time
            , @Field("customs_name") String name
            , @Field("customs_sex") String sex
            , @Field("customs_phone") String phone
            , @Field("customs_source") String customs_source);

    /**
     * Lists the caller's own plate recomm orders. It is the listOwner sibling of
     * listPlateRecommOrders, with the same six fields and the same ClientBean result. Like the
     * merch equivalent listOwnerClewOrders, it takes no branch_id, whereas listPublicClewOrders
     * and listClewOrdersAll do. The search Strings are dropped when null, and status, page and
     * limit are always sent.
     */
    @FormUrlEncoded
    @POST("/piece/plate/recommOrdersHandle/listOwner")
    Observable<ApiResponse<List<ClientBean>>> listOwnerPlateRecommOrders(@Field("status") int status,
                                                            @Field("page") int page,
                                                            @Field("limit") int limit,
                                                            @Field("customs_name") String lease_name,
                                                            @Field("customs_phone") String lease_phone,
                                                            @Field("house_info") String houseInfo);

    /**
     * Plate recomm orders by organization, on the listOrganiz path. listOrganizPlateRecommOrders
     * posts the same six fields to RecommOrdersHandle/organizList, so the two differ only in path,
     * and neither sends an organiz_id; the merch listClewOrdersByOrgan and listClewOrdersByOrganiz
     * do send one. Example: (1, 2, 20, null, null, "B3") posts
     * status=1&page=2&limit=20&house_info=B3.
     */
    @FormUrlEncoded
    @POST("/piece/plate/recommOrdersHandle/listOrganiz")
    Observable<ApiResponse<List<ClientBean>>> listPlateRecommOrdersByOrganiz(@Field("status") int status,
                                                            @Field("page") int page,
                                                            @Field("limit") int limit,
                                                            @Field("customs_name") String lease_name,
                                                            @Field("customs_phone") String lease_phone,
                                                            @Field("house_info") String houseInfo);

    /**
     * Plate order statistics list, the listing companion of fetchOrderStatisticsForManager;
     * listOrderStatisticsByManager posts the same four keys to the merch controller. manager_name
     * and organiz_id are Strings and disappear when null. range and order are ints and always
     * sent, so there is no way to leave the sort order out. Example: (null, 1, "5", 0) posts
     * range=1&organiz_id=5&order=0.
     */
    @FormUrlEncoded
    @POST("/piece/plate/orderStatisticsProce/list")
    Observable<ApiResponse<List<StatListBean>>> listOrderStatistics(@Field("manager_name") String manager_name,
                                                           @Field("range") int range,
                                                           @Field("organiz_id") String organiz_id,
                                                           @Field("order") int order);

    /** 房源详情 */
    @FormUrlEncoded
    @POST("/piece/plate/houseShow/detail")
    Observable<ApiResponse<HomeDetailBean>> fetchPlateHouseDetail(@Field("house_id") String houseId
                                                                        , @Field("sc") int sc);

    /** 房源详情 */
    @FormUrlEncoded
    @POST("/piece/plate/HouseShow/detail")
    Observable<ApiResponse<HomeDetailBean>> fetchPlateHouseDetailById(@Field("house_id") long houseId);

    /** 房源配置详情 */
    @FormUrlEncoded
    @POST("/piece/plate/houseConfProce/getConf")
    Observable<ApiResponse<ConfigBean>> fetchPlateHouseConfig(@Field("house_id") String houseId);

    /** 合同--add */
    @FormUrlEncoded
    @POST("/piece/plate/LeaseHandle/add")
    Observable<ApiResponse<Object>> addPlateLease(
            @Field("lease.orders_id") Long ordersId,
            @Field("lease.house.id") long houseId,
            @Field("lease.lease_type") int leaseType,
            @Field("lease.customs_name") String customsName,
            @Field("lease.customs_phone") String customsPhone,
            @Field("lease.customs_sex") String customsSex,
            @Field("lease.customs_code_type") int customsCodeType,
            @Field("lease.customs_code_num") String customsCodeNum,
            @Field("lease.customs_region") String customsRegion,
            @Field("lease.customs_address") String customsAddress,
            @Field("lease.customs_image_back") String customsImageBack,
            @Field("lease.customs_image_positive") String customsImageFront,
            @Field("lease.customs_image_wtihperson") String customsImageWithPerson,
            @Field("lease.person_images") String personImages,
            @Field("lease.rent_price") float rentPrice,
            @Field("lease.mort_price") float mortPrice,
            @Field("lease.mortgage") int mortgage,
            @Field("lease.payfor_once") int payforOnce,
            @Field("lease.rent_begin") String rentBegin,
            @Field("lease.rent_end") String rentEnd,
            @Field("lease.bills_text") String billsText,
            @Field("lease.periodic_bills_text") String periodicBillsText,
            @Field("lease.charge_type") int chargeType,
            @Field("lease.charge_beforeday") int chargeBeforeday,
            @Field("lease.charge_onmonthday") int chargeOnmonthday,
            @Field("lease.vouchers") String vouchers,
            @Field("lease.lease_images") String leaseImages,
            @Field("lease.remark") String remark,
            @Field("lease.period_begin") String periodBegin,
            @Field("lease.rent_include") String rentInclude,
            @Field("lease.furniture_list") String furnitureList,
            @Field("lease.contact_relation") String contactRelation,
            @Field("lease.contact_name") String contactName,
            @Field("lease.contact_phone") String contactPhone
    );

    /** 合同--edit */
    @FormUrlEncoded
    @POST("/piece/merch/LeaseHandle/edit")
    Observable<ApiResponse<Object>> editMerchLease(
            @Field("lease.orders_id") long ordersId,
            @Field("lease.house.id") long houseId,
            @Field("lease.lease_type") int leaseType,
            @Field("lease.customs_name") String customsName,
            @Field("lease.customs_phone") String customsPhone,
            @Field("lease.customs_sex") String customsSex,
            @Field("lease.customs_code_type") int customsCodeType,
            @Field("lease.customs_code_num") String customsCodeNum,
            @Field("lease.customs_region") String customsRegion,
            @Field("lease.customs_address") String customsAddress,
            @Field("lease.customs_image_back") String customsImageBack,
            @Field("lease.customs_image_positive") String customsImageFront,
            @Field("lease.person_images") String personImages,
            @Field("lease.rent_price") float rentPrice,
            @Field("lease.mort_price") float mortPrice,
            @Field("lease.mortgage") int mortgage,
            @Field("lease.payfor_once") int payforOnce,
            @Field("lease.rent_begin") String rentBegin,
            @Field("lease.rent_end") String rentEnd,
            @Field("lease.bills_text") String billsText,
            @Field("lease.periodic_bills_text") String periodicBillsText,
            @Field("lease.charge_type") int chargeType,
            @Field("lease.charge_beforeday") int chargeBeforeday,
            @Field("lease.charge_onmonthday") int chargeOnmonthday,
            @Field("lease.vouchers") String vouchers,
            @Field("lease.lease_images") String leaseImages,
            @Field("lease.remark") String remark,
            @Field("lease.period_begin") String periodBegin,
            @Field("lease.rent_include") String rentInclude,
            @Field("lease.furniture_list") String furnitureList,
            @Field("lease.id") long id,
            @Field("lease.contact_relation") String contactRelation,
            @Field("lease.contact_name") String contactName,
            @Field("lease.contact_phone") String contactPhone
    );

    /** 合同--edit */
    @FormUrlEncoded
    @POST("/piece/plate/LeaseHandle/edit")
    Observable<ApiResponse<Object>> editPlateLease(
            @Field("lease.orders_id") long ordersId,
            @Field("lease.house.id") long houseId,
            @Field("lease.lease_type") int leaseType,
            @Field("lease.customs_name") String customsName,
            @Field("lease.customs_phone") String customsPhone,
            @Field("lease.customs_sex") String customsSex,
            @Field("lease.customs_code_type") int customsCodeType,
            @Field("lease.customs_code_num") String customsCodeNum,
            @Field("lease.customs_region") String customsRegion,
            @Field("lease.customs_address") String customsAddress,
            @Field("lease.customs_image_back") String customsImageBack,
            @Field("lease.customs_image_positive") String customsImageFront,
            @Field("lease.person_images") String personImages,
            @Field("lease.rent_price") float rentPrice,
            @Field("lease.mort_price") float mortPrice,
            @Field("lease.mortgage") int mortgage,
            @Field("lease.payfor_once") int payforOnce,
            @Field("lease.rent_begin") String rentBegin,
            @Field("lease.rent_end") String rentEnd,
            @Field("lease.bills_text") String billsText,
            @Field("lease.periodic_bills_text") String periodicBillsText,
            @Field("lease.charge_type") int chargeType,
            @Field("lease.charge_beforeday") int chargeBeforeday,
            @Field("lease.charge_onmonthday") int chargeOnmonthday,
            @Field("lease.vouchers") String vouchers,
            @Field("lease.lease_images") String leaseImages,
            @Field("lease.remark") String remark,
            @Field("lease.period_begin") String periodBegin,
            @Field("lease.rent_include") String rentInclude,
            @Field("lease.furniture_list") String furnitureList,
            @Field("lease.id") long id,
            @Field("lease.contact_relation") String contactRelation,
            @Field("lease.contact_name") String contactName,
            @Field("lease.contact_phone") String contactPhone
    );

    /** 合同--补充图片 */
    @FormUrlEncoded
    @POST("/piece/plate/LeaseHandle/addImages")
    Observable<ApiResponse<Object>> addPlateLeaseImages(@Field("lease_id") long id
            , @Field("vouchers") String vouchers
            , @Field("lease_images") String leaseImages
            , @Field("person_images") String personImages);

    /** 合同--补充图片 */
    @FormUrlEncoded
    @POST("/piece/merch/LeaseHandle/addImages")
    Observable<ApiResponse<Object>> addLeaseImages(@Field("lease_id") long id
            , @Field("vouchers") String vouchers
            , @Field("lease_images") String leaseImages
            , @Field("person_images") String personImages);

    /** 查询--租约剩余数量 */
    @FormUrlEncoded
    @POST("/piece/plate/LeaseHandle/leaseRemain")
    Observable<ApiResponse<Integer>> fetchPlateLeaseRemain(@Field("house.id") long houseId);

    /** 查询--租约剩余数量 */
    @POST("/piece/merch/LeaseHandle/leaseRemain")
    Observable<ApiResponse<Integer>> fetchLeaseRemain();

    /** 撤销签署流程 */
    @FormUrlEncoded
    @POST("/piece/merch/leaseHandle/revokeSignFlow")
    Observable<ApiResponse<Object>> revokeLeaseSignFlow(@Field("lease_id") long id
                                                                , @Field("follow") String follow);

    /** 驳回租约 */
    @FormUrlEncoded
    @POST("/piece/merch/leaseHandle/refuse")
    Observable<ApiResponse<Object>> refuseLease(@Field("lease_id") long id
            , @Field("follow") String follow);

    /** 合同审核列表 */
    @FormUrlEncoded
    @POST("/piece/merch/leaseHandle/examList")
    Observable<ApiResponse<List<ExaListBean>>> listLeaseExams(@Field("status") int status,
                                                             @Field("lease_id") String leaseId,
                                                             @Field("house_info") String searchHomeInfo,
                                                             @Field("customs_name") String searchName,
                                                             @Field("customs_phone") String searchPhone,
                                                             @Field("manager_name") String managerName,
                                                             @Field("light_trust") int type,
                                                             @Field("page") int page,
                                                             @Field("limit") int limit,
                                                             @Field("branch_id") String branchId);

    /** 审核合同 */
    @FormUrlEncoded
    @POST("/piece/merch/leaseHandle/examine")
    Observable<ApiResponse<Object>> examineLease(@Field("lease_id") long leaseId);

    /** 隐藏整租房源 */
    @FormUrlEncoded
    @POST("/piece/merch/houseWholeProce/hidden")
    Observable<ApiResponse<Object>> hideWholeHouse(@Field("house_id") String house_id);

    /** 隐藏房间房源 */
    @FormUrlEncoded
    @POST("/piece/merch/houseRoomProce/hidden")
    Observable<ApiResponse<Object>> hideRoomHouse(@Field("house_id") String house_id);

    /** 显示房间房源 */
    @FormUrlEncoded
    @POST("/piece/merch/houseRoomProce/show")
    Observable<ApiResponse<Object>> showRoomHouse(@Field("house_id") String house_id);

    /** 显示整租房源 */
    @FormUrlEncoded
    @POST("/piece/merch/houseWholeProce/show")
    Observable<ApiResponse<Object>> showWholeHouse(@Field("house_id") String house_id);

    /** 删除整租房源 */
    @FormUrlEncoded
    @POST("/piece/merch/houseWholeProce/del")
    Observable<ApiResponse<Object>> deleteWholeHouse(@Field("house_id") String house_id);

    /** 删除合租房源 */
    @FormUrlEncoded
    @POST("/piece/merch/houseJointProce/del")
    Observable<ApiResponse<Object>> deleteJointHouse(@Field("house_id") String house_id);

    /** 添加客源 */
    @FormUrlEncoded
    @POST("/piece/merch/ClewOrdersHandle/addCustom")
    Observable<ApiResponse<Object>> addCustomToClewOrder(@Field("house_id") long id
            , @Field("appoint_date") String date
            , @Field("specific") int time
            , @Field("customs_name") String name
            , @Field("customs_sex") String sex
            , @Field("customs_phone") String phone
            , @Field("customs_source") String customs_source);

    /** 为客源添加房源 */
    @FormUrlEncoded
    @POST("/piece/merch/ClewOrdersHandle/addHouse")
    Observable<ApiResponse<ClientBean.BusinessBean>> addHouseToClewOrder(@Field("orders_id") long id
            , @Field("house_id") long house_id
            , @Field("appoint_date") String date
            , @Field("specific") int time);

    /** 客源详情 */
    @FormUrlEncoded
    @POST("/piece/merch/ClewOrdersHandle/detail")
    Observable<ApiResponse<ClientBean>> fetchClewOrderDetail(@Field("orders_id") long id);

    /** 查看客户电话 */
    @FormUrlEncoded
    @POST("/piece/merch/ClewOrdersHandle/showPhone")
    Observable<ApiResponse<String>> showClewOrderPhone(@Field("orders_id") long id);

    /** 查看客户电话 */
    @FormUrlEncoded
    @POST("/piece/plate/RecommOrdersHandle/showPhone")
    Observable<ApiResponse<String>> showRecommOrderPhone(@Field("orders_id") long id);

    /**
     * Merch clew orders by organization, on the organizList path. Here organiz_id is a String, so
     * null drops it. listClewOrdersByOrgan, on the listOrganiz path, instead takes organiz_id as a
     * primitive long in first position and always sends it. The two therefore differ in path, in
     * argument order and in whether the organization filter can be left out. branch_id is an
     * optional String in both.
     */
    @FormUrlEncoded
    @POST("/piece/merch/clewOrdersHandle/organizList")
    Observable<ApiResponse<List<ClientBean>>> listClewOrdersByOrganiz(@Field("status") int status,
                                                                     @Field("page") int page,
                                                                     @Field("limit") int limit,
                                                                     @Field("customs_name") String lease_name,
                                                                     @Field("customs_phone") String lease_phone,
                                                                     @Field("house_info") String houseInfo,
                                                                     @Field("organiz_id") String organiz_id,
                                                                     @Field("branch_id") String branchId);

    /** 全部客源 */
    @FormUrlEncoded
    @POST("/piece/merch/clewOrdersHandle/list")
    Observable<ApiResponse<List<ClientBean>>> listClewOrdersAll(@Field("status") int status,
                                                               @Field("page") int page,
                                                               @Field("limit") int limit,
                                                               @Field("customs_name") String lease_name,
                                                               @Field("customs_phone") String lease_phone,
                                                               @Field("house_info") String houseInfo,
                                                               @Field("branch_id") String branchId);

    /** 管家自己的客源列表 */
    @FormUrlEncoded
    @POST("/piece/merch/ClewOrdersHandle/listOwner")
    Observable<ApiResponse<List<ClientBean>>> listOwnerClewOrders(@Field("status") int status,
                                                     @Field("page") int page,
                                                     @Field("limit") int limit,
                                                     @Field("customs_name") String lease_name,
                                                     @Field("customs_phone") String lease_phone,
                                                     @Field("house_info") String houseInfo);

    /** 公共客源列表 */
    @FormUrlEncoded
    @POST("/piece/merch/ClewOrdersHandle/listPublic")
    Observable<ApiResponse<List<ClientBean>>> listPublicClewOrders(@Field("status") int status,
                                                             @Field("page") int page,
                                                             @Field("limit") int limit,
                                                             @Field("customs_name") String lease_name,
                                                             @Field("customs_phone") String lease_phone,
                                                             @Field("house_info") String houseInfo,
                                                             @Field("branch_id") String branchId);

    /** 机构下的客源列表 */
    @FormUrlEncoded
    @POST("/piece/merch/ClewOrdersHandle/listOrganiz")
    Observable<ApiResponse<List<ClientBean>>> listClewOrdersByOrgan(@Field("organiz_id") long organizId,
                                                            @Field("status") int status,
                                                             @Field("page") int page,
                                                             @Field("limit") int limit,
                                                             @Field("customs_name") String lease_name,
                                                             @Field("customs_phone") String lease_phone,
                                                             @Field("house_info") String houseInfo,
                                                             @Field("branch_id") String branchId);

    /** 释放客源 */
    @FormUrlEncoded
    @POST("/piece/merch/ClewOrdersHandle/release")
    Observable<ApiResponse<Object>> releaseClewOrder(@Field("orders_id") long orders_id,
                                                 @Field("level") int level,
                                                 @Field("organiz_id") long organiz_id);

    /** 释放客源 */
    @FormUrlEncoded
    @POST("/piece/plate/recommOrdersHandle/release")
    Observable<ApiResponse<Object>> releaseRecommOrder(@Field("orders_id") long orders_id,
                                            @Field("level") int level);

    /** 公客池--分发 */
    @FormUrlEncoded
    @POST("/piece/merch/clewHandle/distrib")
    Observable<ApiResponse<Object>> distributeClew(@Field("clew_id") long clew_id,
                                            @Field("level") int level,
                                            @Field("organiz_id") int organiz_id,
                                            @Field("user_id") int user_id);

    /** 添加跟进 */
    @FormUrlEncoded
    @POST("/piece/merch/clewHandle/addFollow")
    Observable<ApiResponse<Object>> addClewFollow(@Field("clew_id") long clew_id,
                                          @Field("follow") String follow);

    /** 添加跟进 */
    @FormUrlEncoded
    @POST("/piece/merch/ClewOrdersHandle/addFollow")
    Observable<ApiResponse<Object>> addClewOrderFollow(@Field("orders_id") long ordersId,
                                               @Field("follow") String follow);

    /**
     * Lists users for one merch clew; it is the counterpart of the plate fetchRecommUsers, keyed
     * by clew_id. It returns List<GroupBean>, as does fetchClewOrganizations below, and
     * distributeClew on the same controller takes organiz_id and user_id as ints. clewId is a
     * primitive long and always sent, so 0 goes out as clew_id=0.
     */
    @FormUrlEncoded
    @POST("/piece/merch/clewHandle/userList")
    Observable<ApiResponse<List<GroupBean>>> fetchClewUsers(@Field("clew_id") long clewId);

    /**
     * Lists organizations for one merch clew, differing from fetchClewUsers only in the
     * organizList segment. The organizList segment appears on several controllers in this
     * interface (merch and plate ManagerBase, plate recommHandle, merch and plate order handlers)
     * with different parameters and result types, so the controller segment, not the last one,
     * tells these calls apart.
     */
    @FormUrlEncoded
    @POST("/piece/merch/clewHandle/organizList")
    Observable<ApiResponse<List<GroupBean>>> fetchClewOrganizations(@Field("clew_id") long clewId);

    /** 修改客户备注 */
    @FormUrlEncoded
    @POST("/piece/merch/clewHandle/customs_remark")
    Observable<ApiResponse<Object>> updateClewCustomsRemark(@Field("clew_id") long clewId,
                                                           @Field("customs_name") String name);

    /**
     * Cancels a merch clew and is the merch counterpart of cancelRecomm, with the same three
     * fields. clew_id is a String here, whereas addClewFollow, fetchClewUsers,
     * fetchClewOrganizations, updateClewCustomsRemark and fetchClewLogs take clew_id as a long, so
     * a numeric id must be turned into text first, for example 88L as "88". type is an int and
     * always sent; content is a String and is dropped when null.
     */
    @FormUrlEncoded
    @POST("/piece/merch/clewHandle/cancel")
    Observable<ApiResponse<Object>> cancelClew(@Field("clew_id") String clew_id,
                                                     @Field("type") int type,
                                                     @Field("content") String content);

    /** 客源信息日志 */
    @FormUrlEncoded
    @POST("/piece/merch/clewHandle/logList")
    Observable<ApiResponse<List<ClientBean.ActLog_>>> fetchClewLogs(@Field("clew_id") long clew_id);

    /** 订单统计 */
    @FormUrlEncoded
    @POST("/piece/merch/orderStatisticsProce/statistics")
    Observable<ApiResponse<StatBean>> fetchOrderStatistics(@Field("range") int range,
                                                             @Field("level") int level,
                                                             @Field("organiz_id") String organiz_id,
                                                             @Field("manager_id") String manager_id);

    /** 订单统计列表 */
    @FormUrlEncoded
    @POST("/piece/merch/orderStatisticsProce/list")
    Observable<ApiResponse<List<StatListBean>>> listOrderStatisticsByManager(@Field("manager_name") String manager_name,
                                                           @Field("range") int range,
                                                           @Field("organiz_id") String organiz_id,
                                                           @Field("order") int order);

    /** 订单详情 */
    @FormUrlEncoded
    @POST("/piece/merch/recommOrdersHandle/details")
    Observable<ApiResponse<ExaOrderBean>> fetchExaOrderDetail(@Field("orders_id") long orders_id);

    /** 预定列表 */
    @FormUrlEncoded
    @POST("/piece/merch/destineHouseHandle/list")
    Observable<ApiResponse<List<ExaHomeBean>>> listDestineHouses(@Field("status") int status,
                                                                        @Field("house_info") String search_home,
                                                                        @Field("customs_name") String search_name,
                                                                        @Field("customs_phone") String search_phone,
                                                                        @Field("manager_name") String manager_name,
                                                                        @Field("light_trust") int light_trust,
                                                                        @Field("page") int page,
                                                                        @Field("limit") int limit,
                                                                        @Field("branch_id") String branchId);

    /** 线索列表 */
    @FormUrlEncoded
    @POST("/piece/merch/clewHandle/list")
    Observable<ApiResponse<List<ExaListBean>>> listClewExams(@Field("status") int status,
                                                    @Field("customs_name") String search_name,
                                                    @Field("customs_phone") String search_phone,
                                                    @Field("house_info") String house_info,
                                                    @Field("light_trust") int light_trust,
                                                    @Field("source") int source,
                                                    @Field("date") String date,
                                                    @Field("page") int page,
                                                    @Field("limit") int limit);

    /** 预定详情 */
    @FormUrlEncoded
    @POST("/piece/merch/destineHouseHandle/details")
    Observable<ApiResponse<ExaReceverBean>> fetchDestineHouseOrderDetail(@Field("orders_id") long orders_id);

    /** 通过预定 */
    @FormUrlEncoded
    @POST("/piece/merch/destineHouseHandle/allow")
    Observable<ApiResponse<Object>> allowDestineHouseOrder(@Field("orders_id") long orders_id);

    /** 驳回预定 */
    @FormUrlEncoded
    @POST("/piece/merch/destineHouseHandle/reject")
    Observable<ApiResponse<Object>> rejectDestineHouse(@Field("orders_id") long orders_id
                                     , @Field("reason") String reason);

    /** 租赁日志列表 */
    @FormUrlEncoded
    @POST("/piece/landlord/operateLogHandle/leaseLog")
    Observable<ApiResponse<List<LookLogBean>>> fetchLeaseLogs(@Field("house_id") long houseId,
                                                                   @Field("page") int page,
                                                                   @Field("limit") int limit);

    /** 维修保洁列表 */
    @FormUrlEncoded
    @POST("/piece/maintenanceHandle/list")
    Observable<ApiResponse<List<SweepBean>>> listMaintenance(@Field("house_id") long houseId,
                                                              @Field("source") int source,
                                                              @Field("page") int page,
                                                              @Field("limit") int limit);

    /**
     * Scores a landlord maintenance order. The Java parameter is named houseId but is sent under
     * the key id, and it is an int while most ids elsewhere here are long. A long value has to be
     * cast down to call this, and a cast of a value above 2147483647 wraps to a different int.
     * score is an int and always sent. scoreMaintenance below is the same call on the non-landlord
     * path.
     */
    @FormUrlEncoded
    @POST("/piece/landlord/maintenanceHandle/score")
    Observable<ApiResponse<Object>> scoreLandlordMaintenance(@Field("id") int houseId,
                                                        @Field("score") int score);

    /**
     * Lists landlord maintenance orders for one house, with the same four fields as
     * listMaintenance on /piece/maintenanceHandle and the same SweepBean result. All fields are
     * primitives, so every call sends house_id, source, page and limit; this method has no form
     * without a house. fetchLandlordMaintenanceHouses returns the landlord's houses for this area
     * as LandWBHomeBean.
     */
    @FormUrlEncoded
    @POST("/piece/landlord/maintenanceHandle/list")
    Observable<ApiResponse<List<SweepBean>>> listLandlordMaintenance(@Field("house_id") long houseId,
                                                        @Field("source") int source,
                                                        @Field("page") int page,
                                                        @Field("limit") int limit);

    /**
     * Non-landlord twin of scoreLandlordMaintenance, posting id and score to
     * /piece/maintenanceHandle/score. Example: (31, 5) sends id=31&score=5. Both values are ints
     * and nothing here checks their range, so a score outside whatever scale the server uses is
     * still sent, and only the server can refuse it.
     */
    @FormUrlEncoded
    @POST("/piece/maintenanceHandle/score")
    Observable<ApiResponse<Object>> scoreMaintenance(@Field("id") int houseId,
                                                    @Field("score") int score);

    /** 工单详情 */
    @FormUrlEncoded
    @POST("/piece/maintenanceHandle/details")
    Observable<ApiResponse<WxDetaiBean>> fetchMaintenanceDetail(@Field("id") int id);

    /** 工单详情 */
    @FormUrlEncoded
    @POST("/piece/landlord/maintenanceHandle/details")
    Observable<ApiResponse<WxDetaiBean>> fetchLandlordMaintenanceDetail(@Field("id") int id);

    /** 工单房源 */
    @POST("/piece/landlord/maintenanceHandle/houses")
    Observable<ApiResponse<List<LandWBHomeBean>>> fetchLandlordMaintenanceHouses();

    /** 补充文件 */
    @FormUrlEncoded
    @POST("/piece/maintenanceHandle/landlord/additionFiles")
    Observable<ApiResponse<Object>> addLandlordMaintenanceFiles(@Field("maintenance.id") int maintenanceId,
                                                             @Field("files") String files);

    /** 维修保洁工单列表 */
    @FormUrlEncoded
    @POST("/piece/merch/maintenanceHandle/list")
    Observable<ApiResponse<List<WbListBean>>> listMerchMaintenanceFiltered(@Field("source") int source,
                                                                        @Field("create_start_time") String create_start_time,
                                                                        @Field("create_end_time") String create_end_time,
                                                                        @Field("expected_start_time") String expect_start_time,
                                                                        @Field("expected_end_time") String expect_end_time,
                                                                        @Field("stage") int stage,
                                                                        @Field("customs_name") String customer_name,
                                                                        @Field("customs_phone") String customer_phone,
                                                                        @Field("house_info") String home_info,
                                                                        @Field("taker_name") String taker_name,
                                                                        @Field("repair_type") String wxtype,
                                                                        @Field("light_trust") int light_trust,
                                                                        @Field("ident") int ident,
                                                                        @Field("evaluate") int evaluate,
                                                                        @Field("page") int page,
                                                                        @Field("limit") int limit,
                                                                        @Field("clean_type") int clean_type,
                                                                        @Field("branch_id") String branchId);

    /**
     * Unfiltered merch maintenance list that posts to the same path as
     * listMerchMaintenanceFiltered. The two differ only in which keys the form holds: this one
     * sends source, the two create times, house_id, page and limit. It omits stage, names, types,
     * light_trust, ident, evaluate, clean_type and branch_id entirely rather than sending them as
     * 0. house_id and the time Strings are dropped when null. Example: (1, null, null, "77", 1,
     * 20) posts source=1&house_id=77&page=1&limit=20.
     */
    @FormUrlEncoded
    @POST("/piece/merch/maintenanceHandle/list")
    Observable<ApiResponse<List<WbListBean>>> listMerchMaintenance(@Field("source") int source,
                                                              @Field("create_start_time") String create_start_time,
                                                              @Field("create_end_time") String create_end_time,
                                                              @Field("house_id") String houseId,
                                                              @Field("page") int page,
                                                              @Field("limit") int limit);

    /** 完成工单 */
    @FormUrlEncoded
    @POST("/piece/merch/maintenanceHandle/finish")
    Observable<ApiResponse<Object>> finishMerchMaintenance(@Field("id") String id
                                                                     , @Field("remark") String remark);

    /** 驳回工单 */
    @FormUrlEncoded
    @POST("/piece/merch/maintenanceHandle/reject")
    Observable<ApiResponse<Object>> rejectMerchMaintenance(@Field("id") String id
            , @Field("follow") String follow);

    /** 工单添加跟进 */
    @FormUrlEncoded
    @POST("/piece/merch/maintenanceHandle/addFollow")
    Observable<ApiResponse<Object>> addMerchMaintenanceFollow(@Field("id") String id
            , @Field("follow") String follow);

    /** 分配工单 */
    @FormUrlEncoded
    @POST("/piece/merch/maintenanceHandle/allocation")
    Observable<ApiResponse<Object>> allocateMaintenance(@Field("maintenance.id") String maintenanceId
            , @Field("user.id") String userId);

    /** 工单接单人列表 */
    @FormUrlEncoded
    @POST("/piece/merch/maintenanceHandle/userList")
    Observable<ApiResponse<List<WbTakerBean>>> listMaintenanceTakers(@Field("keywords") String keywords,
                                                                  @Field("type") int type);

    /** 工单房源列表 */
    @FormUrlEncoded
    @POST("/piece/merch/maintenanceHandle/houseList")
    Observable<ApiResponse<List<WxHomeBean>>> listMaintenanceHouses(@Field("house_info") String house_info
            , @Field("page") int page, @Field("limit") int limit);

    /**
     * Returns the houses for the /piece/maintenanceHandle side as List<BillListBean>, the type
     * fetchBillHouses also returns. It has no form annotation or fields, so Retrofit posts an
     * empty body. fetchMaintenanceHouses below posts to the merch houses path with house.id and
     * type and returns HomeCodeBean, so the two calls are not interchangeable despite their
     * similar paths.
     */
    @POST("/piece/maintenanceHandle/houses")
    Observable<ApiResponse<List<BillListBean>>> fetchMaintenanceHousesAll();

    /**
     * Merch maintenance houses filtered by house.id and type. house.id is a String and is dropped
     * when null, while type is an int and always sent. fetchFamilyInfo on
     * /piece/maintenanceHandle/familyInfo has the same two fields and the same List<HomeCodeBean>
     * result. Example: (null, 2) posts only type=2, and ("10", 2) posts house.id=10&type=2.
     */
    @FormUrlEncoded
    @POST("/piece/merch/maintenanceHandle/houses")
    Observable<ApiResponse<List<HomeCodeBean>>> fetchMaintenanceHouses(@Field("house.id") String house_id,
                                                                    @Field("type") int type);

    /**
     * Starts a clean order by house, sending house.id, clean_type, files and area_ids to the
     * started path. startCleanMaintenanceById posts to the same path with id instead of house.id
     * and without clean_type, so the server receives two different key sets depending on the
     * method used. house.id and clean_type are primitives and always sent, while files and
     * area_ids drop out when null.
     */
    @FormUrlEncoded
    @POST("/piece/clean/maintenanceHandle/started")
    Observable<ApiResponse<Object>> startCleanMaintenance(
            @Field("house.id") long house_id,
            @Field("clean_type") int clean_type,
            @Field("files") String files,
            @Field("area_ids") String area_ids);

    /**
     * By-id form of startCleanMaintenance, on the same started path. The Java parameter is named
     * house_id but its key is id, and no clean_type is sent. Example: (54, "f1", null) posts
     * id=54&files=f1, with area_ids omitted because it is null. finishCleanMaintenance and
     * fetchCleanDetail also key on id, each as a primitive long that is always sent.
     */
    @FormUrlEncoded
    @POST("/piece/clean/maintenanceHandle/started")
    Observable<ApiResponse<Object>> startCleanMaintenanceById(
            @Field("id") long house_id,
            @Field("files") String files,
            @Field("area_ids") String area_ids);

    /**
     * Finishes a clean order, keyed by id as in startCleanMaintenanceById and fetchCleanDetail.
     * files and remark are optional Strings that Retrofit drops when null, and id is a primitive
     * long that is always sent. finishRepairMaintenance takes id, remark, files, but this call
     * takes files before remark; both are Strings, so a swapped call compiles and sends each value
     * under the other key.
     */
    @FormUrlEncoded
    @POST("/piece/clean/maintenanceHandle/finish")
    Observable<ApiResponse<Object>> finishCleanMaintenance(
            @Field("id") long id,
            @Field("files") String files,
            @Field("remark") String remark);

    /**
     * Loads a clean order as CleanDetailBean. The Java parameter is named house_id but is posted
     * as id, the same key that startCleanMaintenanceById and finishCleanMaintenance use. It is a
     * long, while the repair and general maintenance detail calls take an int id, so the clean and
     * repair families cannot share one id variable type without conversion.
     */
    @FormUrlEncoded
    @POST("/piece/clean/maintenanceHandle/details")
    Observable<ApiResponse<CleanDetailBean>> fetchCleanDetail(@Field("id") long house_id);

    /** 工单详情 */
    @FormUrlEncoded
    @POST("/piece/merch/maintenanceHandle/details")
    Observable<ApiResponse<WxManBean>> fetchMerchMaintenanceDetail(@Field("id") String id);

    /**
     * Non-merch twin of fetchMaintenanceHouses: the same house.id and type fields and
     * List<HomeCodeBean> result, posted to /piece/maintenanceHandle/familyInfo instead of the
     * merch houses path. houseId is a String, so null omits house.id and only type is sent, while
     * type is a primitive int and always present.
     */
    @FormUrlEncoded
    @POST("/piece/maintenanceHandle/familyInfo")
    Observable<ApiResponse<List<HomeCodeBean>>> fetchFamilyInfo(@Field("house.id") String houseId,
                                                                         @Field("type") int type);

    /** 添加保洁工单 */
    @FormUrlEncoded
    @POST("/piece/merch/maintenanceHandle/addCleanOrder")
    Observable<ApiResponse<Object>> addMerchCleanOrder(@Field("house.id") String houseId
            , @Field("customs_name") String name
            , @Field("customs_phone") String phone
            , @Field("expected0") String ordertime
            , @Field("expected1") String cleantag
            , @Field("clean_type") int type
            , @Field("depict") String depict,
                                                    @Field("area_ids") String areaIds
            , @Field("admin.id") String admin_id);

    /** 补充文件 */
    @FormUrlEncoded
    @POST("/piece/maintenanceHandle/additionFiles")
    Observable<ApiResponse<Object>> addMaintenanceAdditionalFiles(@Field("maintenance.id") int houseId,
                                                             @Field("files") String files);

    /** 完成维修 */
    @FormUrlEncoded
    @POST("/piece/repair/maintenanceHandle/finish")
    Observable<ApiResponse<Object>> finishRepairMaintenance(@Field("id") int houseId,
                                                 @Field("remark") String remarks,
                                                 @Field("files") String files);

    /**
     * Loads a repair order as WxDetaiBean, the type fetchMaintenanceDetail and
     * fetchLandlordMaintenanceDetail also return. Despite the Java name houseId, the value is
     * posted under id as an int, as in finishRepairMaintenance on the same repair controller.
     * addRepairMaintenanceFollow on that controller takes id as a String, so the id changes
     * between int and String across the calls of this controller.
     */
    @FormUrlEncoded
    @POST("/piece/repair/maintenanceHandle/details")
    Observable<ApiResponse<WxDetaiBean>> fetchRepairMaintenanceDetail(@Field("id") int houseId);

    /** 维修工单列表 */
    @FormUrlEncoded
    @POST("/piece/repair/maintenanceHandle/list")
    Observable<ApiResponse<List<WxClientBean>>> listRepairMaintenance(@Field("status") int status,
                                                                   @Field("page") int page,
                                                                   @Field("limit") int limit,
                                                                   @Field("customs_name") String searchName,
                                                                   @Field("house_info") String searchHomeInfo);

    /** 维修工单添加跟进 */
    @FormUrlEncoded
    @POST("/piece/repair/maintenanceHandle/addFollow")
    Observable<ApiResponse<Object>> addRepairMaintenanceFollow(@Field("id") String id,
                                                            @Field("follow") String follow);

    /**
     * Merch-side repair order. The parameter repairType is sent as repair_type, and a separate
     * depict field carries the description. house.id and admin.id are Strings, so null drops them
     * from the body. The two expected* values are sent as-is with no formatting applied here.
     */
    @FormUrlEncoded
    @POST("/piece/merch/maintenanceHandle/addRepairOrder")
    Observable<ApiResponse<Object>> addMerchRepairOrder(@Field("house.id") String house_id
            , @Field("customs_name") String name
            , @Field("customs_phone") String phone
            , @Field("expected0") String expected0
            , @Field("expected1") String expected1
            , @Field("repair_type") String repairType
            , @Field("images") String images
            , @Field("depict") String depict
            , @Field("admin.id") String admin_id);

    /** 添加维修工单 */
    @FormUrlEncoded
    @POST("/piece/maintenanceHandle/addRepairOrder")
    Observable<ApiResponse<Object>> addRepairOrder(@Field("house.id") long house_id
            , @Field("customs_name") String name
            , @Field("customs_phone") String phone
            , @Field("expected0") String expected0
            , @Field("expected1") String expected1
            , @Field("images") String images
            , @Field("depict") String depict,
                                               @Field("repair_type") String type);

    /**
     * Landlord repair order. house.id is a primitive long and always sent, unlike
     * addMerchRepairOrder, where it is a String that null can drop. repair_type is the last
     * argument here, as in addRepairOrder, whereas the merch variant takes it right after
     * expected1 and before images. All of these are Strings, so switching variants means
     * reordering arguments to keep values under the right keys. Example: (3, "n", "p", "d0", "d1",
     * null, "desc", "2") omits images.
     */
    @FormUrlEncoded
    @POST("/piece/landlord/maintenanceHandle/addRepairOrder")
    Observable<ApiResponse<Object>> addLandlordRepairOrder(@Field("house.id") long house_id
            , @Field("customs_name") String name
            , @Field("customs_phone") String phone
            , @Field("expected0") String expected0
            , @Field("expected1") String expected1
            , @Field("images") String images
            , @Field("depict") String depict,
                                                    @Field("repair_type") String type);

    /**
     * Landlord-side clean order. It has the same fields as addCleanOrder under
     * /piece/maintenanceHandle but without admin.id. clean_type is a primitive int and is always
     * sent. area_id goes out as area_ids.
     */
    @FormUrlEncoded
    @POST("/piece/landlord/maintenanceHandle/addCleanOrder")
    Observable<ApiResponse<Object>> addLandlordCleanOrder(@Field("house.id") long house_id
            , @Field("customs_name") String name
            , @Field("customs_phone") String phone
            , @Field("expected0") String expected0
            , @Field("expected1") String expected1
            , @Field("clean_type") int clean
            , @Field("depict") String depict,
                                                    @Field("area_ids") String area_id);

    /** 保洁工单列表 */
    @FormUrlEncoded
    @POST("/piece/clean/maintenanceHandle/list")
    Observable<ApiResponse<List<ClearCoverBean>>> listCleanMaintenance(@Field("status") int status,
                                                             @Field("page") int page,
                                                             @Field("limit") int limit,
                                                             @Field("customs_name") String searchName,
                                                             @Field("house_info") String searchHomeInfo);

    /**
     * 台账列表--主账单
     */
    @FormUrlEncoded
    @POST("/piece/merch/billsProce/billsByLease")
    Observable<ApiResponse<List<ManageBillBean>>> listBillsByLease(@Field("lease_id") String lease_id
                                                                  , @Field("period") String date
                                                                  , @Field("status") int status
                                                                  , @Field("page") int pages
                                                                  , @Field("limit") int limits);
    /**
     * 台账详情
     */
    @FormUrlEncoded
    @POST("/piece/merch/billsProce/detail")
    Observable<ApiResponse<ManageBillDetailBean>> fetchManageBillDetail(@Field("bills_id") String billsId);

    /**
     * 计算账单总额
     */
    @FormUrlEncoded
    @POST("/piece/merch/billsProce/calculateTotalAmount")
    Observable<ApiResponse<String>> calculateBillsTotal(@Field("bills_ids") String bills_ids);

    /**
     * 拆分账单
     */
    @FormUrlEncoded
    @POST("/piece/merch/billsProce/billSplit")
    Observable<ApiResponse<Object>> splitBill(@Field("bills_id") String billsId,
                                               @Field("amount") String amount);

    /**
     * 撤销账单
     */
    @FormUrlEncoded
    @POST("/piece/merch/billsProce/revoke")
    Observable<ApiResponse<Object>> revokeBill(@Field("bills_id") String billsId,
                                            @Field("follow") String follow);

    /**
     * 撤销核销
     */
    @FormUrlEncoded
    @POST("/piece/merch/billsProce/worevoke")
    Observable<ApiResponse<Object>> revokeWriteOff(@Field("wo_id") String id);

    /**
     * 核销附件
     */
    @FormUrlEncoded
    @POST("/piece/merch/billsProce/writeOffFile")
    Observable<ApiResponse<List<BillDetailBean.HouseFile_>>> fetchWriteOffFiles(@Field("id") String id);

    /**
     * 按租约预览账单
     */
    @FormUrlEncoded
    @POST("/piece/BillsProce/billsPreview")
    Observable<ApiResponse<List<BilllookBean>>> previewBillsByLease(@Field("lease.id") long lease_id);

    /**
     * 预览账单
     */
    @FormUrlEncoded
    @POST("/piece/BillsProce/billsPreview")
    Observable<ApiResponse<List<BilllookBean>>> previewBills(@Field("lease.rent_price") float rentPrice,
                                                          @Field("lease.mort_price") float mortPrice,
                                                          @Field("lease.mortgage") int mortgage,
                                                          @Field("lease.payfor_once") int payforOnce,
                                                          @Field("lease.rent_begin") String rentBegin,
                                                          @Field("lease.rent_end") String rentEnd,
                                                          @Field("lease.bills_text") String billsText,
                                                          @Field("lease.periodic_bills_text") String periodicRes,
                                                          @Field("lease.charge_type") int charge_type,
                                                          @Field("lease.charge_beforeday") int charge_beforeday,
                                                          @Field("lease.charge_onmonthday") int charge_onmonthday,
                                                          @Field("lease.old_id") String oldId,
                                                          @Field("lease.orders_id") String orderID,
                                                          @Field("lease.orders_source") Integer leaseType);

    /**
     * 获取租约的账期
     */
    @FormUrlEncoded
    @POST("/piece/merch/billsProce/getPeriodByLeaseId")
    Observable<ApiResponse<List<String>>> fetchPeriodsByLease(@Field("lease_id") String leaseId);

    /**
     * 添加账单
     */
    @FormUrlEncoded
    @POST("/piece/merch/billsProce/add")
    Observable<ApiResponse<Object>> addBill(@Field("lease_id") String lease_id
            , @Field("bills_type.id") String bills_type
            , @Field("amount") String amount
            , @Field("defray_time") String defray_time
            , @Field("vouchers") String vouchers
            , @Field("remark") String remark);

    /**
     * 添加周期账单
     */
    @FormUrlEncoded
    @POST("/piece/merch/billsProce/addPeriodicBill")
    Observable<ApiResponse<Object>> addPeriodicBill(@Field("lease_id") String lease_id,
                                                 @Field("startDate") String startDate,
                                                 @Field("endDate") String endDate,
                                                 @Field("bills_type.id") String billsType,
                                                 @Field("amount") String amount,
                                                 @Field("pay_for_once") int payForOnce,
                                                 @Field("vouchers") String vouchers,
                                                 @Field("remark") String remark,
                                                 @Field("charge_type") int charge_type,
                                                 @Field("charge_num") int charge_num);


    /**
     * 为租约添加周期账单
     */
    @FormUrlEncoded
    @POST("/piece/merch/billsProce/addPeriodicBill4Lease")
    Observable<ApiResponse<Object>> addPeriodicBillForLease(@Field("lease_id") String lease_id,
                                                 @Field("bills_type.id") String billsType,
                                                 @Field("amount") String amount,
                                                 @Field("vouchers") String vouchers,
                                                 @Field("remark") String remark);

    /**
     * 对某个账单进行折扣
     */
    @FormUrlEncoded
    @POST("/piece/merch/billsProce/discount")
    Observable<ApiResponse<Object>> discountBill(@Field("bills_id") String bills_id
            , @Field("discount_amount") String amount
            , @Field("discount_remark") String remark);

    /**
     * 修改账单支付日期
     */
    @FormUrlEncoded
    @POST("/piece/merch/billsProce/editBillPaymentDate")
    Observable<ApiResponse<Object>> editBillPaymentDate(@Field("bills_id") String bills_id
                                    , @Field("defray_time") String date);

    /**
     * 编辑账单备注
     */
    @FormUrlEncoded
    @POST("/piece/merch/billsProce/edit")
    Observable<ApiResponse<Object>> editBill(@Field("bills_id") String billsId
            , @Field("notes") String notes);

    /**
     * 提交收款凭证
     */
    @FormUrlEncoded
    @POST("/piece/merch/billsProce/proof")
    Observable<ApiResponse<Object>> submitBillProof(@Field("bills_id") String billsId
            , @Field("collect_type") int collectType
            , @Field("collect_amount") String collectAmount
            , @Field("collect_time") String collectData
            , @Field("collect_vouchers") String collectVouchers
            , @Field("collect_remark") String collectRemark);

    /**
     * 批量提交收款凭证
     */
    @FormUrlEncoded
    @POST("/piece/merch/billsProce/proofs")
    Observable<ApiResponse<Object>> submitBillProofs(@Field("bills_ids") String billsId
            , @Field("collect_type") int collectType
            , @Field("collect_amount") String collectAmount
            , @Field("collect_time") String collectData
            , @Field("collect_vouchers") String collectVouchers
            , @Field("collect_remark") String collectRemark);


    /**
     * 获取所有机构
     */
    @POST("/piece/merch/managerBase/allOrganizList")
    Observable<ApiResponse<List<GroupBean>>> fetchMerchAllOrganizations();

    /**
     * 获取所有机构
     */
    @POST("/piece/plate/managerBase/allOrganizList")
    Observable<ApiResponse<List<GroupBean>>> fetchPlateAllOrganizations();

    /** 小区列表 */
    @FormUrlEncoded
    @POST("/piece/merch/districtHandle/list")
    Observable<ApiResponse<List<PoltNameBean>>> listDistricts(@Field("city_id") int city_id
            , @Field("district_name") String areaName);

    /** 门店列表 */
    @POST("/piece/merch/branchProce/list")
    Observable<ApiResponse<List<PoltNameBean>>> fetchBranches();

    /** 添加小区 */
    @FormUrlEncoded
    @POST("/piece/merch/districtHandle/add")
    Observable<ApiResponse<Object>> addDistrict(@Field("district.name") String name
            , @Field("district.region.id") String regionID
            , @Field("district.address") String address
            , @Field("district.position") String location);
}
