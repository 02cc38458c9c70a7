/*
 * Sends each screen request through one shared Retrofit ApiService and routes the typed answer
 * back to a ResponseListener. Every public method follows the same path: api() returns the cached
 * service, rebuilding it when SharedPaths.baseUrl has changed; the matching ApiService method
 * builds an Observable; and send() subscribes to it through a ResponseObserver. The only shared
 * state is the cached service and the base URL it was built for, and only api() touches them,
 * under its lock. The stored tokens reach the server in two ways: an OkHttp interceptor adds them
 * to every URL as the request leaves, and upload() also puts the user token into the multipart
 * body. Many public methods reach the same endpoint with the same arguments, so different screens
 * can each keep their own method name.
 */
package app.api;

import android.content.Context;

import app.api.callback.ResponseListener;
import app.api.callback.ResponseObserver;
import app.api.response.ApiResponse;
import app.config.SharedPaths;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.bean.BillBean;
import com.example.jiajiale.bean.BillDetailBean;
import com.example.jiajiale.bean.BillListBean;
import com.example.jiajiale.bean.LandWBHomeBean;
import com.example.jiajiale.bean.SweepBean;
import com.example.jiajiale.bean.BilllookBean;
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
import com.example.jiajiale.bean.FullHomeBean;
import com.example.jiajiale.bean.FurniBean;
import com.example.jiajiale.bean.GroupBean;
import com.example.jiajiale.bean.HomeCodeBean;
import com.example.jiajiale.bean.HomeDetailBean;
import com.example.jiajiale.bean.HomeListBean;
import com.example.jiajiale.bean.ImageBean;
import com.example.jiajiale.bean.LandLeaseBean;
import com.example.jiajiale.bean.LandWallBean;
import com.example.jiajiale.bean.LeaseBean;
import com.example.jiajiale.bean.LookBean;
import com.example.jiajiale.bean.LookLogBean;
import com.example.jiajiale.bean.ManLeaseBean;
import com.example.jiajiale.bean.ManageBillBean;
import com.example.jiajiale.bean.ManageBillDetailBean;
import com.example.jiajiale.bean.MerchHomeBean;
import com.example.jiajiale.bean.OneHomeBean;
import com.example.jiajiale.bean.OrderLeaseBean;
import com.example.jiajiale.bean.PayMoneyBean;
import com.example.jiajiale.bean.PoltNameBean;
import com.example.jiajiale.bean.RecommendBean;
import com.example.jiajiale.bean.RemarkBean;
import com.example.jiajiale.bean.RentBean;
import com.example.jiajiale.bean.SignMessBean;
import com.example.jiajiale.bean.StatBean;
import com.example.jiajiale.bean.StatListBean;
import com.example.jiajiale.bean.TypeBean;
import com.example.jiajiale.bean.UserBean;
import com.example.jiajiale.bean.UserRecomBean;
import com.example.jiajiale.bean.WalletLogView_;
import com.example.jiajiale.bean.WbListBean;
import com.example.jiajiale.bean.WxClientBean;
import com.example.jiajiale.bean.WxDetaiBean;
import com.example.jiajiale.bean.WxManBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Every request the screens send. Each method sends one ApiService request (to SharedPaths.baseUrl,
 * with the stored user_token and admin_token as query parameters) and hands its answer to the
 * listener on the main thread; the Context is the screen that asks. Data arguments go out in the
 * order of the ApiService fields.
 */
public class OrderApi {

    /**
     * Null until the first request. After that it is replaced whenever SharedPaths.baseUrl no
     * longer equals serviceUrl. It is read and written only inside the synchronized api(), so the
     * lock alone makes it visible across threads.
     */
    private static ApiService service;
    /**
     * Holds the base URL value the current service was built from, so api() can tell whether it
     * must rebuild. Example: the service was built when baseUrl was A, and baseUrl is later set to
     * B. The next api() call finds B not equal to A, builds a new service for B and records B
     * here, so a switch at runtime takes effect on the next request without a restart.
     */
    private static String serviceUrl;

    /** The ApiService for the current SharedPaths.baseUrl. */
    private static synchronized ApiService api() {
        // Both halves of the test are needed: the null check covers first use, and equals covers a
        // changed base URL. SharedPaths.baseUrl is the receiver of equals, so it must be set
        // before the first request or this line throws NullPointerException. serviceUrl may be
        // null; for example, on the first call service is null and the build runs no matter what
        // serviceUrl holds.
        if (service == null || !SharedPaths.baseUrl.equals(serviceUrl)) {
            // Each rebuild creates a new OkHttpClient. The interceptor is the only customisation,
            // so timeouts and other settings stay at OkHttp's defaults.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // Takes the request exactly as Retrofit built it from the ApiService
                        // method, with its path, any query and its body.
                        Request request = chain.request();
                        // Both tokens are read from spUtils each time a request is sent, not when
                        // the client is built. A token saved after login is therefore used by the
                        // very next request, with no rebuild. The admin token is read under the
                        // key "adminetoken", as spelled. addQueryParameter appends rather than
                        // replaces, so a request that already carried user_token would go out with
                        // two values.
                        HttpUrl url = request.url().newBuilder()
                                .addQueryParameter("user_token", MyApplition.spUtils.get("token", "").toString())
                                .addQueryParameter("admin_token", MyApplition.spUtils.get("adminetoken", "").toString())
                                .build();
                        // Only the URL changes. newBuilder carries the method, headers and body of
                        // the original request over, so form posts and multipart uploads reach the
                        // server with their bodies intact.
                        return chain.proceed(request.newBuilder().url(url).build());
                    })
                    .build();
            // Gson turns each JSON reply into the ApiResponse wrapper. The RxJava2 adapter lets
            // ApiService methods return Observable, which send() needs. The slash is appended
            // because Retrofit rejects a base URL that does not end in "/", so SharedPaths.baseUrl
            // is kept without one.
            service = new Retrofit.Builder()
                    .baseUrl(SharedPaths.baseUrl + "/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            // Written only after the build has returned. If Retrofit throws on a malformed base
            // URL, neither field changes, and the next call tries the build again.
            serviceUrl = SharedPaths.baseUrl;
        }
        // Returned while the lock is still held, so the caller gets the service that matches
        // serviceUrl at that moment. A base URL change after this point affects only later calls,
        // not the Observable the caller is about to create.
        return service;
    }

    /** Sends the request on an io thread and hands the answer to the listener on the main thread. */
    private static <T> void send(Observable<ApiResponse<T>> request, ResponseListener<? super T> listener) {
        // subscribeOn runs the HTTP call on the io pool, so the main thread never waits on the
        // network. observeOn moves every callback to the main thread before ResponseObserver sees
        // it. T is inferred from the ApiResponse<T> the ApiService method returns, and "? super T"
        // lets a ResponseListener<Object> accept any payload, as most write calls here do.
        // subscribe(Observer) returns nothing, so any cancelling is up to ResponseObserver, which
        // receives the Disposable in onSubscribe.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<T>(listener));
    }

    /** The multipart body of an upload: the user token, and the file under "file". */
    private static void upload(File file, String mediaType, ResponseListener<ImageBean> listener) {
        // The token is read once, here, and sent as a text/plain form part. The interceptor still
        // adds the same stored value to the URL, so an upload carries the user token in both
        // places.
        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), MyApplition.spUtils.get("token", "").toString());
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse(mediaType), file));
        // uploadImage and uploadVideo both end here and get the same ImageBean answer; they differ
        // only in the media type of the file part.
        send(api().uploadCommonFile(token, part), listener);
    }

    /** POST /piece/merch/ClewOrdersHandle/addCustom */
    public static void addCustomToClewOrder(Context context, ResponseListener<Object> listener, long houseId, String date, int time, String name, String sex, String phone, String source) {
        // Takes the same eight values in the same order as addCustomToRecommOrder; only the
        // ApiService method, and so the endpoint, differs. Which of the two a screen calls decides
        // whether the customer goes under a clew order or a recomm order.
        send(api().addCustomToClewOrder(houseId, date, time, name, sex, phone, source), listener);
    }

    /** POST /piece/plate/recommOrdersHandle/addCustom */
    public static void addCustomToRecommOrder(Context context, ResponseListener<Object> listener, long houseId, String date, int time, String name, String sex, String phone, String source) {
        // The recomm-order twin of addCustomToClewOrder. houseId is a long and time an int, while
        // date and the customer fields are Strings that are passed through without checks.
        send(api().addCustomToRecommOrder(houseId, date, time, name, sex, phone, source), listener);
    }

    /** POST /piece/plate/recommHandle/addFollow */
    public static void addFollow(Context context, ResponseListener<Object> listener, long recommId, String follow) {
        // Follows up a recomm, keyed by recommId. addFollowLog writes to a recomm order, keyed by
        // ordersId. Both ids are longs, so the compiler cannot catch one passed in place of the
        // other.
        send(api().addRecommFollow(recommId, follow), listener);
    }

    /** POST /piece/plate/recommOrdersHandle/addFollow */
    public static void addFollowLog(Context context, ResponseListener<Object> listener, long ordersId, String follow) {
        // The recomm-order counterpart of addOrderLog, which sends the same (long, String) pair to
        // the merch clew-order path.
        send(api().addRecommOrderFollow(ordersId, follow), listener);
    }

    /** POST /piece/merch/billsProce/add */
    public static void addBill(Context context, ResponseListener<Object> listener, String leaseId, String billsTypeId, String amount, String defrayTime, String vouchers, String remark) {
        // amount and defrayTime are Strings, so the number and date formats come straight from the
        // caller. Nothing is parsed or checked before the request leaves, and a bad value surfaces
        // only as an error answer through the listener.
        send(api().addBill(leaseId, billsTypeId, amount, defrayTime, vouchers, remark), listener);
    }

    /** POST /piece/merch/billsProce/addPeriodicBill4Lease */
    public static void addLeasePeriodicBill(Context context, ResponseListener<Object> listener, String leaseId, String billsTypeId, String amount, String vouchers, String remark) {
        // Unlike addBill, no defrayTime is sent: a periodic bill goes out with only the lease,
        // bill type, amount, vouchers and remark.
        send(api().addPeriodicBillForLease(leaseId, billsTypeId, amount, vouchers, remark), listener);
    }

    /** POST /piece/merch/houseLabelProce/save */
    public static void addLocal(Context context, ResponseListener<Integer> listener, String labelName) {
        // The listener is typed Integer, unlike the Object answers of most writes, so the answer's
        // payload must convert to a number for the callback to get a value.
        send(api().saveHouseLabel(labelName), listener);
    }

    /** POST /piece/merch/maintenanceHandle/addCleanOrder */
    public static void addMerchCleanOrder(Context context, ResponseListener<Object> listener, String houseId, String name, String phone, String expected0, String expected1, int cleanType, String depict, String areaIds, String adminId) {
        // The two expected values go out as separate Strings, in the same slots as in
        // addMerchRepairOrder. cleanType here is an int, whereas the repair form's repairType is a
        // String.
        send(api().addMerchCleanOrder(houseId, name, phone, expected0, expected1, cleanType, depict, areaIds, adminId), listener);
    }

    /** POST /piece/merch/maintenanceHandle/addFollow */
    public static void addMerchMaintenanceFollow(Context context, ResponseListener<Object> listener, String id, String follow) {
        // id is a String, as in addRepairMaintenanceFollow, while the clew and recomm follow calls
        // key on long ids.
        send(api().addMerchMaintenanceFollow(id, follow), listener);
    }

    /** POST /piece/merch/maintenanceHandle/addRepairOrder */
    public static void addMerchRepairOrder(Context context, ResponseListener<Object> listener, String houseId, String name, String phone, String expected0, String expected1, String repairType, String images, String depict, String adminId) {
        // After expected1 the order is repairType, images, depict, adminId. The clean form uses
        // cleanType, depict, areaIds, adminId, so copying arguments between the two calls would
        // put values in the wrong fields.
        send(api().addMerchRepairOrder(houseId, name, phone, expected0, expected1, repairType, images, depict, adminId), listener);
    }

    /** POST /piece/merch/ClewOrdersHandle/addHouse */
    public static void addOrderHouse(Context context, ResponseListener<ClientBean.BusinessBean> listener, long id, long house_id, String date, int time) {
        // The answer is a ClientBean.BusinessBean, the same payload appointHouse returns on the
        // recomm side. id comes before house_id, and both are longs, so the compiler cannot catch
        // them swapped.
        send(api().addHouseToClewOrder(id, house_id, date, time), listener);
    }

    /** POST /piece/merch/ClewOrdersHandle/addFollow */
    public static void addOrderLog(Context context, ResponseListener<Object> listener, long ordersId, String follow) {
        // Writes a follow-up to a clew order. The (long, String) shape matches addFollowLog, so
        // only the method chosen decides the endpoint.
        send(api().addClewOrderFollow(ordersId, follow), listener);
    }

    /** POST /piece/merch/districtHandle/add */
    public static void addPlot(Context context, ResponseListener<Object> listener, String name, String regionID, String address, String location) {
        // regionID, address and location are all Strings. Whatever coordinate format location
        // holds is built by the caller.
        send(api().addDistrict(name, regionID, address, location), listener);
    }

    /** POST /piece/recommHandle/add */
    public static void addRecomm(Context context, ResponseListener<Object> listener, long houseId, String customsName, String customsSex, String customsPhone, String customsRemark, int cityId) {
        // cityId comes last and is an int, while houseId is a long. The customer fields are
        // Strings passed through unchanged.
        send(api().addRecomm(houseId, customsName, customsSex, customsPhone, customsRemark, cityId), listener);
    }

    /** POST /piece/repair/maintenanceHandle/addFollow */
    public static void addRepairMaintenanceFollow(Context context, ResponseListener<Object> listener, String id, String follow) {
        // The repair-path follow-up. It has the same (String, String) shape as
        // addMerchMaintenanceFollow and differs only in the endpoint.
        send(api().addRepairMaintenanceFollow(id, follow), listener);
    }

    /** POST /piece/merch/clewHandle/addFollow */
    public static void addStatusFollow(Context context, ResponseListener<Object> listener, long clew_id, String follow) {
        // A follow-up at clew level. addOrderLog targets a clew order and addFollow a recomm.
        send(api().addClewFollow(clew_id, follow), listener);
    }

    /** POST /piece/plate/recommOrdersHandle/addHouse */
    public static void appointHouse(Context context, ResponseListener<ClientBean.BusinessBean> listener, long orders_id, long id, String date, int time) {
        // orders_id comes first and the house id second, both longs, so their order matters just
        // as in addOrderHouse. The answer type is the same BusinessBean.
        send(api().addHouseToRecommOrder(orders_id, id, date, time), listener);
    }

    /** POST /piece/userHandle/authBankInfo */
    public static void authBankInfo(Context context, ResponseListener<Object> listener, String requestNo, String smscode) {
        // The second step of the bank binding that updateBankInfo starts: requestNo is the String
        // that call answered, and smscode is the code the user types.
        send(api().authBankInfo(requestNo, smscode), listener);
    }

    /** POST /piece/PaymentHandle/toPayByBank */
    public static void bankCardPay(Context context, ResponseListener<String> listener, String billIds) {
        // The answer is a String. bankCardPay, writeOffByAlipay and writeOffByWechat take the same
        // billIds String and differ only in the payment endpoint.
        send(api().payByBank(billIds), listener);
    }

    /** POST /piece/BillsProce/myBills */
    public static void bills(Context context, ResponseListener<BillBean> listener, long houseId, int status, String period, int beautify) {
        // Sends the same ApiService call with the same arguments as getBills with a BillBean
        // listener. localBills and getManagerBills send the same four values to the landlord path
        // instead.
        send(api().fetchUserBills(houseId, status, period, beautify), listener);
    }

    /** POST /piece/merch/houseConfProce/cancelSyncedSaleConf */
    public static void cancelPromotion(Context context, ResponseListener<Object> listener, String houseId) {
        // The reverse of promoteHouse; both send only the house id, as a String.
        send(api().cancelSyncSaleConfig(houseId), listener);
    }

    /** POST /piece/merch/clewHandle/cancel */
    public static void cancelClew(Context context, ResponseListener<Object> listener, String clew_id, int type, String content) {
        // cancelClew and cancelRecomm share the (String id, int type, String content) shape,
        // although the distribute calls for the same objects take long ids.
        send(api().cancelClew(clew_id, type, content), listener);
    }

    /** POST /piece/plate/recommHandle/cancel */
    public static void cancelRecomm(Context context, ResponseListener<Object> listener, String recomm_id, int type, String content) {
        // The recomm version of cancelClew, with the same argument shape and a different endpoint.
        send(api().cancelRecomm(recomm_id, type, content), listener);
    }

    /** POST /piece/merch/leaseHandle/b4checkOut */
    public static void checkBackAll(Context context, ResponseListener<Boolean> listener, long leaseId) {
        // Answers a Boolean rather than Object, so the listener receives a typed flag instead of
        // raw data.
        send(api().checkBeforeCheckOut(leaseId), listener);
    }

    /** POST /piece/HouseShow/checkHouseStatus */
    public static void checkHouseStatus(Context context, ResponseListener<Integer> listener, long houseId) {
        // Answers an Integer, so the listener receives the house's status as a number.
        send(api().checkHouseStatus(houseId), listener);
    }

    /** POST /piece/LeaseHandle/checkTenancy */
    public static void checkLeaseTime(Context context, ResponseListener<Object> listener, long leaseId, String rentBegin, String rentEnd, int source, long houseId) {
        // The same endpoint as checkOrderLeaseTime, but sent through checkTenancyByLease, which
        // takes no ordersId and puts houseId last. verifyNewLease sends exactly this call.
        send(api().checkTenancyByLease(leaseId, rentBegin, rentEnd, source, houseId), listener);
    }

    /** POST /piece/LeaseHandle/checkTenancy */
    public static void checkOrderLeaseTime(Context context, ResponseListener<Object> listener, long ordersId, long leaseId, String rentBegin, String rentEnd, int source) {
        // Sent through checkTenancy, with ordersId first and no houseId. verifyLease is identical.
        send(api().checkTenancy(ordersId, leaseId, rentBegin, rentEnd, source), listener);
    }

    /** POST /piece/plate/LeaseHandle/add */
    public static void createLease(Context context, ResponseListener<Object> listener, Long ordersId, long houseId, int leaseType, String customsName, String customsPhone, String customsSex, int customsCodeType, String customsCodeNum, String customsRegion, String customsAddress, String customsImageBack, String customsImageFront, String customsImageWithPerson, String personImages, float rentPrice, float mortPrice, int mortgage, int payforOnce, String rentBegin, String rentEnd, String billsText, String periodicBillsText, int chargeType, int chargeBeforeday, int chargeOnmonthday, String vouchers, String leaseImages, String remark, String periodBegin, String rentInclude, String furnitureList, String contactRelation, String contactName, String contactPhone) {
        // Has 34 arguments. Compared with signLease it also carries customsImageWithPerson,
        // between customsImageFront and personImages. ordersId is a boxed Long, so a caller may
        // pass null, and it is forwarded unchanged; a caller that adds or moves a field must
        // update both ends in step.
        send(api().addPlateLease(ordersId, houseId, leaseType, customsName, customsPhone, customsSex, customsCodeType, customsCodeNum, customsRegion, customsAddress, customsImageBack, customsImageFront, customsImageWithPerson, personImages, rentPrice, mortPrice, mortgage, payforOnce, rentBegin, rentEnd, billsText, periodicBillsText, chargeType, chargeBeforeday, chargeOnmonthday, vouchers, leaseImages, remark, periodBegin, rentInclude, furnitureList, contactRelation, contactName, contactPhone), listener);
    }

    /** POST /piece/merch/houseLabelProce/del */
    public static void deleteLocal(Context context, ResponseListener<Object> listener, String labelId) {
        // labelId is a String here, while addLocal's listener receives an Integer, so a caller
        // holding that number converts it before deleting.
        send(api().deleteHouseLabel(labelId), listener);
    }

    /** POST /piece/ClewHandle/delReserv */
    public static void deleteLook(Context context, ResponseListener<Object> listener, long id) {
        // Removes a reservation by its long id, sent to the clew-handle path.
        send(api().deleteClewReservation(id), listener);
    }

    /** POST /piece/merch/houseRemarkProce/del */
    public static void deleteRemark(Context context, ResponseListener<Object> listener, String remarkId) {
        // remarkId is a String, the same type saveRemark takes.
        send(api().deleteHouseRemark(remarkId), listener);
    }

    /** POST /piece/merch/clewHandle/distrib */
    public static void distributeClew(Context context, ResponseListener<Object> listener, long clew_id, int level, int organiz_id, int user_id) {
        // level, organiz_id and user_id are ints, while the clew id is a long. distributeRecomm
        // has the same shape for a recomm.
        send(api().distributeClew(clew_id, level, organiz_id, user_id), listener);
    }

    /** POST /piece/plate/recommHandle/distrib */
    public static void distributeRecomm(Context context, ResponseListener<Object> listener, long recommId, int level, int organizId, int userId) {
        // The recomm counterpart of distributeClew, with identical argument types and order.
        send(api().distributeRecomm(recommId, level, organizId, userId), listener);
    }

    /** POST /piece/merch/houseJointProce/edit */
    public static void editJointHouse(Context context, ResponseListener<Object> listener, String houseId, String files, String furnis, String consignTime) {
        // A joint-house edit carries only files, furnis and consignTime; prices and terms are not
        // part of this call.
        send(api().editJointHouse(houseId, files, furnis, consignTime), listener);
    }

    /** POST /piece/merch/houseRoomProce/edit */
    public static void editRoomHouse(Context context, ResponseListener<Object> listener, String houseId, String price, String deposit, int mortgage, int payforOnce, String builtUp, int direction, String labels, String furnis, String remark, String files) {
        // The same eleven values as editWholeHouse, without the trailing consignTime. price,
        // deposit and builtUp are Strings, while mortgage, payforOnce and direction are ints.
        send(api().editRoomHouse(houseId, price, deposit, mortgage, payforOnce, builtUp, direction, labels, furnis, remark, files), listener);
    }

    /** POST /piece/merch/houseWholeProce/edit */
    public static void editWholeHouse(Context context, ResponseListener<Object> listener, String houseId, String price, String deposit, int mortgage, int payforOnce, String builtUp, int direction, String labels, String furnis, String remark, String files, String consignTime) {
        // The room edit with consignTime added at the end. Copying a call from editRoomHouse means
        // appending that one argument.
        send(api().editWholeHouse(houseId, price, deposit, mortgage, payforOnce, builtUp, direction, labels, furnis, remark, files, consignTime), listener);
    }

    /** POST /piece/maintenanceHandle/score */
    public static void evaluateClean(Context context, ResponseListener<Object> listener, int houseId, int score) {
        // Both int arguments go through unchanged. evaluateIslandClean sends the same pair to the
        // landlord path.
        send(api().scoreMaintenance(houseId, score), listener);
    }

    /** POST /piece/landlord/maintenanceHandle/score */
    public static void evaluateIslandClean(Context context, ResponseListener<Object> listener, int houseId, int score) {
        // The landlord-path twin of evaluateClean.
        send(api().scoreLandlordMaintenance(houseId, score), listener);
    }

    /** POST /piece/merch/leaseHandle/examine */
    public static void examineLease(Context context, ResponseListener<Object> listener, long leaseId) {
        // Takes only the lease id. refuseLease sends the same id with a follow text.
        send(api().examineLease(leaseId), listener);
    }

    /** POST /piece/merch/billsProce/detail */
    public static void fetchManageBillDetail(Context context, ResponseListener<ManageBillDetailBean> listener, String billsId) {
        // billsId is a String here, while the user-side getBillDetail takes a long billId.
        send(api().fetchManageBillDetail(billsId), listener);
    }

    /** POST /piece/merch/billsProce/writeOffFile */
    public static void fetchWriteOffFiles(Context context, ResponseListener<List<BillDetailBean.HouseFile_>> listener, String id) {
        // Answers a list of BillDetailBean.HouseFile_, the files stored for a written-off bill,
        // keyed by a String id.
        send(api().fetchWriteOffFiles(id), listener);
    }

    /** POST /piece/clean/maintenanceHandle/finish */
    public static void finishCleanMaintenance(Context context, ResponseListener<Object> listener, long id, String files, String remark) {
        // The clean finish sends files before remark. The repair finish sends remark before files,
        // so the two calls are not interchangeable.
        send(api().finishCleanMaintenance(id, files, remark), listener);
    }

    /** POST /piece/merch/maintenanceHandle/finish */
    public static void finishMerchMaintenance(Context context, ResponseListener<Object> listener, String id, String remark) {
        // The merch finish sends no files, only the id and a remark.
        send(api().finishMerchMaintenance(id, remark), listener);
    }

    /** POST /piece/repair/maintenanceHandle/finish */
    public static void finishRepairMaintenance(Context context, ResponseListener<Object> listener, int id, String remark, String files) {
        // id is an int here, while finishCleanMaintenance takes a long.
        send(api().finishRepairMaintenance(id, remark, files), listener);
    }

    /** POST /piece/plate/RecommOrdersHandle/list */
    public static void getAllClients(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String house_info) {
        // Overload resolution picks the endpoint. This six-argument form goes to the plate
        // recomm-order list, while the seven-argument form, which ends in branchId, goes to the
        // merch clew-order list. Example: the same call with a branchId added at the end reaches
        // the other server path.
        send(api().listPlateRecommOrders(status, page, limit, lease_name, lease_phone, house_info), listener);
    }

    /** POST /piece/merch/clewOrdersHandle/list */
    public static void getAllClients(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String houseInfo, String branchId) {
        // getAllClientsForOwner, getAllOrders and queryAllClientsByFilter send exactly this call.
        // branchId is a String and always comes last.
        send(api().listClewOrdersAll(status, page, limit, lease_name, lease_phone, houseInfo, branchId), listener);
    }

    /** POST /piece/merch/clewOrdersHandle/list */
    public static void getAllClientsForOwner(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String houseInfo, String branchId) {
        // Same as the seven-argument getAllClients.
        send(api().listClewOrdersAll(status, page, limit, lease_name, lease_phone, houseInfo, branchId), listener);
    }

    /** POST /piece/plate/managerBase/allOrganizList */
    public static void getAllGroups(Context context, ResponseListener<List<GroupBean>> listener) {
        // Takes no arguments; getAllGroupsByStatus sends the merch version.
        send(api().fetchPlateAllOrganizations(), listener);
    }

    /** POST /piece/merch/managerBase/allOrganizList */
    public static void getAllGroupsByStatus(Context context, ResponseListener<List<GroupBean>> listener) {
        // The merch twin of getAllGroups.
        send(api().fetchMerchAllOrganizations(), listener);
    }

    /** POST /piece/merch/leaseHandle/allLeases */
    public static void getAllLeases(Context context, ResponseListener<List<LeaseBean>> listener, long houseId) {
        // Answers a list of LeaseBean for one house id. The paged getHouseLeases answers
        // ManLeaseBean instead.
        send(api().fetchAllLeases(houseId), listener);
    }

    /** POST /piece/merch/clewOrdersHandle/list */
    public static void getAllOrders(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String houseInfo, String branchId) {
        // Same as the seven-argument getAllClients.
        send(api().listClewOrdersAll(status, page, limit, lease_name, lease_phone, houseInfo, branchId), listener);
    }

    /** POST /piece/plate/RecommOrdersHandle/list */
    public static void getAllPtClients(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String house_info) {
        // getAllPtClients, getAllPtOrders, queryAllClientsBasic and the six-argument getAllClients
        // all send this one call.
        send(api().listPlateRecommOrders(status, page, limit, lease_name, lease_phone, house_info), listener);
    }

    /** POST /piece/plate/RecommOrdersHandle/list */
    public static void getAllPtOrders(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String house_info) {
        // Same as getAllPtClients.
        send(api().listPlateRecommOrders(status, page, limit, lease_name, lease_phone, house_info), listener);
    }

    /** POST /piece/BillsProce/billsDetail */
    public static void getBillDetail(Context context, ResponseListener<BillDetailBean> listener, long billId) {
        // User-side bill detail with a long id. getLandlordBillDetail has the same shape on the
        // landlord path.
        send(api().fetchBillDetail(billId), listener);
    }

    /** POST /piece/BillsProce/myHouse */
    public static void getBillHouses(Context context, ResponseListener<List<BillListBean>> listener) {
        // Takes no arguments. getManagerBillHouses is the landlord twin and answers the same
        // BillListBean list.
        send(api().fetchBillHouses(), listener);
    }

    /** POST /piece/merch/billsProce/getPeriodByLeaseId */
    public static void getBillPeriods(Context context, ResponseListener<List<String>> listener, String leaseId) {
        // Answers plain Strings, a list of period values for a lease id given as a String.
        send(api().fetchPeriodsByLease(leaseId), listener);
    }

    /** POST /piece/BillsProce/billsPreview */
    public static void getBillPreview(Context context, ResponseListener<List<BilllookBean>> listener, float rentPrice, float mortPrice, int mortgage, int payforOnce, String rentBegin, String rentEnd, String billsText, String periodicRes, int charge_type, int charge_beforeday, int charge_onmonthday, String oldId, String orderID, Integer leaseType) {
        // Has 14 data arguments. oldId and orderID are Strings, and leaseType is a boxed Integer,
        // so a caller may pass null; all are forwarded unchanged. The charge_* trio uses the same
        // three ints as chargeType, chargeBeforeday and chargeOnmonthday in the lease calls.
        send(api().previewBills(rentPrice, mortPrice, mortgage, payforOnce, rentBegin, rentEnd, billsText, periodicRes, charge_type, charge_beforeday, charge_onmonthday, oldId, orderID, leaseType), listener);
    }

    /** GET /common/BillsTypeShow/list */
    public static void getBillTypes(Context context, ResponseListener<List<TypeBean>> listener) {
        // Takes no arguments; getCheckTypes reads the matching list of repair types.
        send(api().fetchBillTypes(), listener);
    }

    /** POST /piece/BillsProce/myBills */
    public static void getBills(Context context, ResponseListener<BillBean> listener, long houseId, int status, String period, int beautify) {
        send(api().fetchUserBills(houseId, status, period, beautify), listener);
    }

    /** POST /piece/merch/billsProce/billsByLease */
    public static void getBills(Context context, ResponseListener<List<ManageBillBean>> listener, String lease_id, String date, int status, int pages, int limits) {
        send(api().listBillsByLease(lease_id, date, status, pages, limits), listener);
    }

    /** POST /piece/merch/billsProce/calculateTotalAmount */
    public static void getBillsMoney(Context context, ResponseListener<String> listener, String bills_ids) {
        send(api().calculateBillsTotal(bills_ids), listener);
    }

    /** GET /common/repairTypeShow/list */
    public static void getCheckTypes(Context context, ResponseListener<List<TypeBean>> listener) {
        // Takes no arguments, like getBillTypes, and answers the same TypeBean list type.
        send(api().fetchRepairTypes(), listener);
    }

    /** POST /piece/merch/recommOrdersHandle/allow */
    public static void getCheckinLog(Context context, ResponseListener<CheckinlogBean> listener, long orders_id) {
        // Sends allowRecommOrder for the order and answers a CheckinlogBean. getCheckinUrl sends
        // the allow_pay variant for the same orders_id and answers a String instead.
        send(api().allowRecommOrder(orders_id), listener);
    }

    /** POST /piece/merch/recommOrdersHandle/allow_pay */
    public static void getCheckinUrl(Context context, ResponseListener<String> listener, long orders_id) {
        // The String answer is handed to the listener as is, with nothing parsed here.
        send(api().payAllowRecommOrder(orders_id), listener);
    }

    /** GET /common/RegionShow/citys */
    public static void getCities(Context context, ResponseListener<List<CityStateBean>> listener) {
        // Takes no arguments. getCityRegions then lists the regions for one city_id.
        send(api().fetchCities(), listener);
    }

    /** POST /common/RegionShow/list */
    public static void getCityRegions(Context context, ResponseListener<List<CityListBean>> listener, int city_id) {
        // city_id is an int.
        send(api().fetchCityRegions(city_id), listener);
    }

    /** POST /piece/merch/clewHandle/list */
    public static void getClewList(Context context, ResponseListener<List<ExaListBean>> listener, int status, String customs_name, String customs_phone, String house_info, int light_trust, int source, String date, int page, int limit) {
        // In this list, page and limit come last, after source and date, not right after status as
        // in the client lists. The filter Strings go through unchanged.
        send(api().listClewExams(status, customs_name, customs_phone, house_info, light_trust, source, date, page, limit), listener);
    }

    /** POST /piece/maintenanceHandle/details */
    public static void getCleanDetail(Context context, ResponseListener<WxDetaiBean> listener, int id) {
        // Takes an int id, while getCleanMaintenanceDetail takes a long and answers
        // CleanDetailBean, not WxDetaiBean.
        send(api().fetchMaintenanceDetail(id), listener);
    }

    /** POST /piece/clean/maintenanceHandle/details */
    public static void getCleanMaintenanceDetail(Context context, ResponseListener<CleanDetailBean> listener, long id) {
        // The clean-path detail, keyed by a long id.
        send(api().fetchCleanDetail(id), listener);
    }

    /** POST /piece/clean/maintenanceHandle/list */
    public static void getCleanOrders(Context context, ResponseListener<List<ClearCoverBean>> listener, int status, int page, int limit, String searchName, String searchHomeInfo) {
        // queryCleanOrders sends this same call.
        send(api().listCleanMaintenance(status, page, limit, searchName, searchHomeInfo), listener);
    }

    /** POST /piece/merch/ClewOrdersHandle/showPhone */
    public static void getCustomerPhone(Context context, ResponseListener<String> listener, long id) {
        // The phone number comes from its own call as a String. getPtCustomerPhone reads it for a
        // plate recomm order.
        send(api().showClewOrderPhone(id), listener);
    }

    /** POST /piece/merch/HouseShow/list */
    public static void getMyHomes(Context context, ResponseListener<List<HomeListBean>> listener, String keywords, int region, int source, int bedroom, int direction, int minPrice, int maxPrice, int furnis, int order, int page, int limit, int city) {
        // getPtHomes and getRecommHouseList take the same twelve arguments in this order, with
        // city last, and differ only in the endpoint.
        send(api().listMerchShowHouses(keywords, region, source, bedroom, direction, minPrice, maxPrice, furnis, order, page, limit, city), listener);
    }

    /** POST /piece/plate/HouseShow/list */
    public static void getPtHomes(Context context, ResponseListener<List<HomeListBean>> listener, String keywords, int region, int source, int bedroom, int direction, int minPrice, int maxPrice, int furnis, int order, int page, int limit, int city) {
        // The plate twin of getMyHomes.
        send(api().listPlateHouses(keywords, region, source, bedroom, direction, minPrice, maxPrice, furnis, order, page, limit, city), listener);
    }

    /** POST /piece/plate/RecommOrdersHandle/showPhone */
    public static void getPtCustomerPhone(Context context, ResponseListener<String> listener, long id) {
        // The plate twin of getCustomerPhone.
        send(api().showRecommOrderPhone(id), listener);
    }

    /** POST /piece/merch/recommOrdersHandle/details */
    public static void getExaOrderDetail(Context context, ResponseListener<ExaOrderBean> listener, long orders_id) {
        // Answers an ExaOrderBean for the order id.
        send(api().fetchExaOrderDetail(orders_id), listener);
    }

    /** POST /piece/merch/recommOrdersHandle/list */
    public static void getExaOrders(Context context, ResponseListener<List<ExaListBean>> listener, int status, String manager_name, String manager_phone, String house_info, String orders_id, int light_trust, int page, int limit, String branchId) {
        // The order is status, manager_name, manager_phone, house_info, orders_id, light_trust,
        // page, limit, branchId; orders_id goes out as a String filter.
        send(api().listMerchRecommOrders(status, manager_name, manager_phone, house_info, orders_id, light_trust, page, limit, branchId), listener);
    }

    /** POST /piece/plate/recommOrdersHandle/listPublic */
    public static void getFilteredClients(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String house_info) {
        // getPublicPoolClients in its six-argument form and queryPublicPoolBasic send this same
        // call.
        send(api().listPublicPlateRecommOrders(status, page, limit, lease_name, lease_phone, house_info), listener);
    }

    /** POST /piece/WalletHandle/log_list */
    public static void getFilteredOrders(Context context, ResponseListener<List<WalletLogView_>> listener, int type, int page, int limit) {
        // getFilteredOrders, getWalletLogs and queryWalletLogs are identical: a type filter, then
        // page and limit.
        send(api().fetchWalletLogs(type, page, limit), listener);
    }

    /** POST /piece/plate/recommHandle/logList */
    public static void getFollowLogs(Context context, ResponseListener<List<ClientBean.ActLog_>> listener, long recommId) {
        // Follow logs for a recomm. getStatusFollowLogs reads the clew logs, with the same answer
        // type.
        send(api().fetchRecommLogs(recommId), listener);
    }

    /** POST /common/FurnitureListController/list */
    public static void getFurnitureList(Context context, ResponseListener<FurniBean> listener, long houseId) {
        // Answers a single FurniBean for the house, while getRentIncludes answers a list.
        send(api().fetchFurnitureList(houseId), listener);
    }

    /** POST /piece/plate/RecommOrdersHandle/organizList */
    public static void getGroupClients(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String house_info) {
        // getGroupPtClients, getGroupPtOrders and queryGroupClients send this same six-argument
        // call.
        send(api().listOrganizPlateRecommOrders(status, page, limit, lease_name, lease_phone, house_info), listener);
    }

    /** POST /piece/merch/clewOrdersHandle/organizList */
    public static void getGroupClients(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String houseInfo, String organiz_id, String branchId) {
        // The merch overload adds organiz_id and branchId at the end. getGroupClientsForOwner,
        // getGroupOrders and queryGroupClientsFull are identical to it.
        send(api().listClewOrdersByOrganiz(status, page, limit, lease_name, lease_phone, houseInfo, organiz_id, branchId), listener);
    }

    /** POST /piece/merch/clewOrdersHandle/organizList */
    public static void getGroupClientsForOwner(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String houseInfo, String organiz_id, String branchId) {
        // Same as the merch getGroupClients.
        send(api().listClewOrdersByOrganiz(status, page, limit, lease_name, lease_phone, houseInfo, organiz_id, branchId), listener);
    }

    /** POST /piece/merch/clewOrdersHandle/organizList */
    public static void getGroupOrders(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String houseInfo, String organiz_id, String branchId) {
        // Same as the merch getGroupClients.
        send(api().listClewOrdersByOrganiz(status, page, limit, lease_name, lease_phone, houseInfo, organiz_id, branchId), listener);
    }

    /** POST /piece/plate/recommOrdersHandle/listOrganiz */
    public static void getGroupPoolClients(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String houseInfo) {
        // getPublicClients and queryPublicClientsBasic send this same call.
        send(api().listPlateRecommOrdersByOrganiz(status, page, limit, lease_name, lease_phone, houseInfo), listener);
    }

    /** POST /piece/merch/ClewOrdersHandle/listOrganiz */
    public static void getGroupPoolClients(Context context, ResponseListener<List<ClientBean>> listener, long organizId, int status, int page, int limit, String lease_name, String lease_phone, String houseInfo, String branchId) {
        // The merch overload is told apart by the leading long organizId and the trailing
        // branchId. getGroupPoolClientsForOwner and queryPublicClients are identical to it.
        send(api().listClewOrdersByOrgan(organizId, status, page, limit, lease_name, lease_phone, houseInfo, branchId), listener);
    }

    /** POST /piece/merch/ClewOrdersHandle/listOrganiz */
    public static void getGroupPoolClientsForOwner(Context context, ResponseListener<List<ClientBean>> listener, long organizId, int status, int page, int limit, String lease_name, String lease_phone, String houseInfo, String branchId) {
        // Same as the merch getGroupPoolClients.
        send(api().listClewOrdersByOrgan(organizId, status, page, limit, lease_name, lease_phone, houseInfo, branchId), listener);
    }

    /** POST /piece/plate/RecommOrdersHandle/organizList */
    public static void getGroupPtClients(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String house_info) {
        // Same as the plate getGroupClients.
        send(api().listOrganizPlateRecommOrders(status, page, limit, lease_name, lease_phone, house_info), listener);
    }

    /** POST /piece/plate/RecommOrdersHandle/organizList */
    public static void getGroupPtOrders(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String house_info) {
        // Same as the plate getGroupClients.
        send(api().listOrganizPlateRecommOrders(status, page, limit, lease_name, lease_phone, house_info), listener);
    }

    /** POST /piece/merch/ManagerBase/organizList */
    public static void getGroups(Context context, ResponseListener<List<GroupBean>> listener) {
        // Takes no arguments; getPtGroups is the plate twin.
        send(api().fetchManagerOrganizationsMerch(), listener);
    }

    /** POST /piece/plate/ManagerBase/organizList */
    public static void getPtGroups(Context context, ResponseListener<List<GroupBean>> listener) {
        // The plate twin of getGroups.
        send(api().fetchManagerOrganizations(), listener);
    }

    /** POST /piece/maintenanceHandle/familyInfo */
    public static void getHomeCodes(Context context, ResponseListener<List<HomeCodeBean>> listener, String houseId, int type) {
        // getMaintenanceHouses takes the same (String, int) pair and answer type but sends them to
        // the merch path.
        send(api().fetchFamilyInfo(houseId, type), listener);
    }

    /** POST /piece/merch/houseConfProce/getConf */
    public static void getHomeConfig(Context context, ResponseListener<ConfigBean> listener, String houseId, int source) {
        // getLeaseConfig and getStatusConfig send this same call. getHouseConfig reads the plate
        // config without a source.
        send(api().fetchHouseConfig(houseId, source), listener);
    }

    /** POST /piece/merch/houseShow/detail */
    public static void getHomeDetail(Context context, ResponseListener<HomeDetailBean> listener, String houseId, int sc) {
        // houseId is a String here. getMerchHouseDetailById takes a long id and goes to a
        // differently cased "HouseShow" path.
        send(api().fetchMerchHouseDetail(houseId, sc), listener);
    }

    /** POST /piece/plate/houseConfProce/getConf */
    public static void getHouseConfig(Context context, ResponseListener<ConfigBean> listener, String houseId) {
        // The plate config takes no source argument.
        send(api().fetchPlateHouseConfig(houseId), listener);
    }

    /** POST /piece/HouseShow/detail */
    public static void getHouseDetail(Context context, ResponseListener<HomeDetailBean> listener, long houseId) {
        // Takes a long houseId and answers the same HomeDetailBean type as the merch detail calls.
        send(api().fetchHouseDetail(houseId), listener);
    }

    /** POST /piece/merch/houseLabelProce/list */
    public static void getHouseLabels(Context context, ResponseListener<List<PoltNameBean>> listener) {
        // Takes no arguments and answers PoltNameBean entries. addLocal and deleteLocal add and
        // remove entries on the same label endpoints.
        send(api().fetchHouseLabels(), listener);
    }

    /** POST /piece/merch/leaseHandle/easyList */
    public static void getHouseLeases(Context context, ResponseListener<List<ManLeaseBean>> listener, String houseId, Integer show_bs, int page, int limit) {
        // show_bs is a boxed Integer, so a caller may pass null; it is forwarded unchanged.
        // getManLeases is identical.
        send(api().listEasyLeases(houseId, show_bs, page, limit), listener);
    }

    /** POST /piece/houseRecommOrdersHandle/details */
    public static void getHouseRecommDetail(Context context, ResponseListener<UserRecomBean> listener, long ordersId) {
        // getPlateHouseRecommDetail has the same shape on the plate path.
        send(api().fetchHouseRecommDetail(ordersId), listener);
    }

    /** POST /piece/merch/houseRemarkProce/list */
    public static void getHouseRemarks(Context context, ResponseListener<List<RemarkBean>> listener) {
        // Takes no arguments. saveRemark and deleteRemark write to the same remark endpoints.
        send(api().fetchHouseRemarks(), listener);
    }

    /** POST /piece/landlord/maintenanceHandle/details */
    public static void getIslandCleanDetail(Context context, ResponseListener<WxDetaiBean> listener, int id) {
        // The landlord twin of getCleanDetail: an int id and a WxDetaiBean answer, as
        // getRepairMaintenanceDetail also has.
        send(api().fetchLandlordMaintenanceDetail(id), listener);
    }

    /** POST /piece/merch/houseJointProce/detail */
    public static void getJointHouseDetail(Context context, ResponseListener<FullHomeBean> listener, String houseId) {
        // Answers a FullHomeBean, as getWholeHouseDetail does. getRoomHouseDetail answers a
        // OneHomeBean instead.
        send(api().fetchJointHouseDetail(houseId), listener);
    }

    /** POST /piece/landlord/maintenanceHandle/houses */
    public static void getIslandSweepHouses(Context context, ResponseListener<List<LandWBHomeBean>> listener) {
        // Takes no arguments. Its list of houses feeds the houseId that getIslandSweepOrders
        // takes.
        send(api().fetchLandlordMaintenanceHouses(), listener);
    }

    /** POST /piece/landlord/maintenanceHandle/list */
    public static void getIslandSweepOrders(Context context, ResponseListener<List<SweepBean>> listener, long houseId, int source, int page, int limit) {
        // The order is house, source, page, limit, the same as getSweepOrders on the user path.
        send(api().listLandlordMaintenance(houseId, source, page, limit), listener);
    }

    /** POST /piece/landlord/lightTrustHandle/leaseList */
    public static void getLandLeases(Context context, ResponseListener<List<LandLeaseBean>> listener, int page, int limit, int status) {
        // status comes last here, after page and limit. getLandlordLeases and queryLandLeases are
        // identical.
        send(api().listLightTrustLeases(page, limit, status), listener);
    }

    /** POST /piece/landlord/WalletHandle/bills_list */
    public static void getLandWallBills(Context context, ResponseListener<List<LandWallBean>> listener, int status, int page, int limit) {
        // status comes first here, before page and limit. getLandlordBills and queryLandWalls are
        // identical.
        send(api().listLandlordWalletBills(status, page, limit), listener);
    }

    /** POST /piece/landlord/WalletHandle/bills_list */
    public static void getLandlordBills(Context context, ResponseListener<List<LandWallBean>> listener, int status, int page, int limit) {
        // Same as getLandWallBills.
        send(api().listLandlordWalletBills(status, page, limit), listener);
    }

    /** POST /piece/landlord/BillsProce/billsDetail */
    public static void getLandlordBillDetail(Context context, ResponseListener<BillDetailBean> listener, long billId) {
        // The landlord twin of getBillDetail.
        send(api().fetchLandlordBillDetail(billId), listener);
    }

    /** POST /piece/landlord/lightTrustHandle/leaseList */
    public static void getLandlordLeases(Context context, ResponseListener<List<LandLeaseBean>> listener, int page, int limit, int status) {
        // Same as getLandLeases.
        send(api().listLightTrustLeases(page, limit, status), listener);
    }

    /** POST /piece/merch/billsProce/bills */
    public static void getLeaseBills(Context context, ResponseListener<List<BillBean.ListBean>> listener, long leaseId, int beautify) {
        // beautify is passed as an int, as in the myBills calls.
        send(api().fetchBills(leaseId, beautify), listener);
    }

    /** POST /piece/merch/houseConfProce/getConf */
    public static void getLeaseConfig(Context context, ResponseListener<ConfigBean> listener, String houseId, int source) {
        // Same as getHomeConfig.
        send(api().fetchHouseConfig(houseId, source), listener);
    }

    /** POST /piece/merch/leaseHandle/details */
    public static void getLeaseDetail(Context context, ResponseListener<LeaseBean> listener, long leaseId) {
        // The merch lease detail. getPtLeaseDetail reads the general LeaseHandle detail and
        // answers the same LeaseBean type.
        send(api().fetchMerchLeaseDetail(leaseId), listener);
    }

    /** POST /piece/LeaseHandle/detail */
    public static void getPtLeaseDetail(Context context, ResponseListener<LeaseBean> listener, long leaseId) {
        // Takes a long lease id, like getLeaseDetail.
        send(api().fetchLeaseDetail(leaseId), listener);
    }

    /** POST /piece/merch/leaseHandle/examList */
    public static void getLeaseExams(Context context, ResponseListener<List<ExaListBean>> listener, int status, String leaseId, String house_info, String customs_name, String customs_phone, String manager_name, int light_trust, int page, int limit, String branchId) {
        // The order is status, leaseId, house_info, customs_name, customs_phone, manager_name,
        // light_trust, page, limit, branchId. leaseId is a String filter here.
        send(api().listLeaseExams(status, leaseId, house_info, customs_name, customs_phone, manager_name, light_trust, page, limit, branchId), listener);
    }

    /** POST /piece/landlord/operateLogHandle/ordersLog */
    public static void getLookLogs(Context context, ResponseListener<List<LookLogBean>> listener, long houseId, int page, int limit) {
        // getPublicOrders and queryLookLogs send this same call.
        send(api().fetchOrderLogs(houseId, page, limit), listener);
    }

    /** POST /piece/ClewHandle/myReserv */
    public static void getLooks(Context context, ResponseListener<List<LookBean>> listener, int page, int limit) {
        // Takes only page and limit and no filters.
        send(api().listMyReservations(page, limit), listener);
    }

    /** POST /piece/merch/maintenanceHandle/houses */
    public static void getMaintenanceHouses(Context context, ResponseListener<List<HomeCodeBean>> listener, String houseId, int type) {
        // The merch twin of getHomeCodes.
        send(api().fetchMaintenanceHouses(houseId, type), listener);
    }

    /** POST /piece/merch/leaseHandle/easyList */
    public static void getManLeases(Context context, ResponseListener<List<ManLeaseBean>> listener, String houseId, Integer show_bs, int page, int limit) {
        // Same as getHouseLeases.
        send(api().listEasyLeases(houseId, show_bs, page, limit), listener);
    }

    /** POST /piece/merch/billsProce/billsByLease */
    public static void getManageBills(Context context, ResponseListener<List<ManageBillBean>> listener, String lease_id, String date, int status, int pages, int limits) {
        // Same as the lease-keyed getBills: lease_id, date, status, pages, limits.
        send(api().listBillsByLease(lease_id, date, status, pages, limits), listener);
    }

    /** POST /piece/landlord/BillsProce/myHouse */
    public static void getManagerBillHouses(Context context, ResponseListener<List<BillListBean>> listener) {
        // The landlord twin of getBillHouses.
        send(api().fetchLandlordBillHouses(), listener);
    }

    /** POST /piece/landlord/BillsProce/myBills */
    public static void getManagerBills(Context context, ResponseListener<BillBean> listener, long houseId, int status, String period, int beautify) {
        // localBills sends this same call. bills and getBills send the same four values to the
        // user path.
        send(api().fetchMyBills(houseId, status, period, beautify), listener);
    }

    /** POST /piece/plate/recommHandle/userList */
    public static void getManagers(Context context, ResponseListener<List<GroupBean>> listener, long recommId) {
        // getManagers and getPools read recomm users and organizations. getPrivateManagers and
        // getPrivatePools read the same for a clew.
        send(api().fetchRecommUsers(recommId), listener);
    }

    /** POST /piece/merch/HouseShow/detail */
    public static void getMerchHouseDetailById(Context context, ResponseListener<HomeDetailBean> listener, long houseId) {
        // Takes a long id and goes to the "HouseShow" path, while getHomeDetail takes a String id
        // and goes to "houseShow".
        send(api().fetchMerchHouseDetailById(houseId), listener);
    }

    /** POST /piece/merch/houseShow/hvlist */
    public static void getMerchHouses(Context context, ResponseListener<MerchHomeBean> listener, int source, int cityId, int regionId, String districtName, int status, int show, int lightTrust, int expire, int overdue, int vacant, int page, int limit, String branchId) {
        // The thirteen filters go out in order, and branchId is the final String. The answer is a
        // single MerchHomeBean, not a list.
        send(api().listMerchHouses(source, cityId, regionId, districtName, status, show, lightTrust, expire, overdue, vacant, page, limit, branchId), listener);
    }

    /** POST /piece/merch/maintenanceHandle/details */
    public static void getMerchMaintenanceDetail(Context context, ResponseListener<WxManBean> listener, String id) {
        // Answers a WxManBean for a String id.
        send(api().fetchMerchMaintenanceDetail(id), listener);
    }

    /** POST /piece/plate/recommOrdersHandle/listOwner */
    public static void getMyClients(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String houseInfo) {
        // getMyPtOrders, getUnfilteredClients and queryMyClientsBasic send this same call, with no
        // branchId.
        send(api().listOwnerPlateRecommOrders(status, page, limit, lease_name, lease_phone, houseInfo), listener);
    }

    /** POST /piece/merch/ClewOrdersHandle/listOwner */
    public static void getMyClientsForOwner(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String houseInfo) {
        // getMyOrders and queryMyClients are identical. Unlike the other merch lists, there is no
        // branchId.
        send(api().listOwnerClewOrders(status, page, limit, lease_name, lease_phone, houseInfo), listener);
    }

    /** POST /piece/FavoriteHandle/myFavoriteHouse */
    public static void getMyCollects(Context context, ResponseListener<List<HomeListBean>> listener, int page, int limit) {
        // Takes only page and limit.
        send(api().listFavoriteHouses(page, limit), listener);
    }

    /** POST /piece/LeaseHandle/list */
    public static void getMyLeases(Context context, ResponseListener<List<LeaseBean>> listener, int status, int page, int limit) {
        // status comes first, then page and limit.
        send(api().listLeases(status, page, limit), listener);
    }

    /** POST /piece/merch/ClewOrdersHandle/listOwner */
    public static void getMyOrders(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String houseInfo) {
        // Same as getMyClientsForOwner.
        send(api().listOwnerClewOrders(status, page, limit, lease_name, lease_phone, houseInfo), listener);
    }

    /** POST /piece/plate/recommOrdersHandle/listOwner */
    public static void getMyPtOrders(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String houseInfo) {
        // Same as getMyClients.
        send(api().listOwnerPlateRecommOrders(status, page, limit, lease_name, lease_phone, houseInfo), listener);
    }

    /** POST /piece/recommHandle/list */
    public static void getMyRecommends(Context context, ResponseListener<List<RecommendBean>> listener, int status, int page, int limit, String customsName, String customsPhone) {
        // queryMyRecommends sends this same call.
        send(api().listRecomms(status, page, limit, customsName, customsPhone), listener);
    }

    /** POST /piece/merch/ClewOrdersHandle/detail */
    public static void getOrderDetail(Context context, ResponseListener<ClientBean> listener, long id) {
        // The merch clew-order detail. getPtOrderDetail answers the same ClientBean type for a
        // plate recomm order.
        send(api().fetchClewOrderDetail(id), listener);
    }

    /** POST /piece/plate/recommOrdersHandle/detail */
    public static void getPtOrderDetail(Context context, ResponseListener<ClientBean> listener, long orders_id) {
        // The plate twin of getOrderDetail.
        send(api().fetchRecommOrderDetail(orders_id), listener);
    }

    /** POST /piece/merch/LeaseHandle/leases */
    public static void getOrderLeases(Context context, ResponseListener<List<OrderLeaseBean>> listener, long leaseId) {
        // The single long argument, named leaseId, goes to listOrderLeases.
        send(api().listOrderLeases(leaseId), listener);
    }

    /** POST /piece/plate/houseRecommOrdersHandle/details */
    public static void getPlateHouseRecommDetail(Context context, ResponseListener<UserRecomBean> listener, long ordersId) {
        // The plate twin of getHouseRecommDetail.
        send(api().fetchPlateHouseRecommDetail(ordersId), listener);
    }

    /** POST /piece/plate/houseRecommOrdersHandle/list */
    public static void getPlatformRecommends(Context context, ResponseListener<List<UserRecomBean>> listener, int status, int page, int limit, String houseRecommName, String houseRecommPhone) {
        // queryPlatformRecom sends this same call.
        send(api().listPlateHouseRecommOrders(status, page, limit, houseRecommName, houseRecommPhone), listener);
    }

    /** POST /piece/plate/recommHandle/organizList */
    public static void getPools(Context context, ResponseListener<List<GroupBean>> listener, long recommId) {
        // Same as getManagers, but lists organizations instead of users.
        send(api().fetchRecommOrganizations(recommId), listener);
    }

    /** POST /piece/merch/clewHandle/userList */
    public static void getPrivateManagers(Context context, ResponseListener<List<GroupBean>> listener, long clewId) {
        // The clew twin of getManagers.
        send(api().fetchClewUsers(clewId), listener);
    }

    /** POST /piece/merch/clewHandle/organizList */
    public static void getPrivatePools(Context context, ResponseListener<List<GroupBean>> listener, long clewId) {
        // The clew twin of getPools.
        send(api().fetchClewOrganizations(clewId), listener);
    }

    /** POST /piece/plate/recommOrdersHandle/listOrganiz */
    public static void getPublicClients(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String houseInfo) {
        // Same as the plate getGroupPoolClients.
        send(api().listPlateRecommOrdersByOrganiz(status, page, limit, lease_name, lease_phone, houseInfo), listener);
    }

    /** POST /piece/landlord/operateLogHandle/ordersLog */
    public static void getPublicOrders(Context context, ResponseListener<List<LookLogBean>> listener, long houseId, int page, int limit) {
        // Same as getLookLogs.
        send(api().fetchOrderLogs(houseId, page, limit), listener);
    }

    /** POST /piece/plate/recommOrdersHandle/listPublic */
    public static void getPublicPoolClients(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String house_info) {
        // Same as getFilteredClients.
        send(api().listPublicPlateRecommOrders(status, page, limit, lease_name, lease_phone, house_info), listener);
    }

    /** POST /piece/merch/ClewOrdersHandle/listPublic */
    public static void getPublicPoolClients(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String houseInfo, String branchId) {
        // The merch overload ends in branchId. getPublicPoolClientsForOwner and queryPublicPool
        // are identical to it.
        send(api().listPublicClewOrders(status, page, limit, lease_name, lease_phone, houseInfo, branchId), listener);
    }

    /** POST /piece/merch/ClewOrdersHandle/listPublic */
    public static void getPublicPoolClientsForOwner(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String houseInfo, String branchId) {
        // Same as the merch getPublicPoolClients.
        send(api().listPublicClewOrders(status, page, limit, lease_name, lease_phone, houseInfo, branchId), listener);
    }

    /** POST /piece/recommHandle/detail */
    public static void getRecommDetail(Context context, ResponseListener<RecommendBean> listener, long recommId) {
        // Takes the same long recommId that addFollow and getFollowLogs use.
        send(api().fetchRecommDetail(recommId), listener);
    }

    /** POST /piece/houseRecommOrdersHandle/list */
    public static void getRecommendHouses(Context context, ResponseListener<List<UserRecomBean>> listener, int status, int page, int limit, String houseRecommName, String houseRecommPhone) {
        // getRecommendOrders and queryRecomHouses send this same call.
        send(api().listHouseRecommOrders(status, page, limit, houseRecommName, houseRecommPhone), listener);
    }

    /** POST /piece/houseRecommOrdersHandle/list */
    public static void getRecommendOrders(Context context, ResponseListener<List<UserRecomBean>> listener, int status, int page, int limit, String houseRecommName, String houseRecommPhone) {
        // Same as getRecommendHouses.
        send(api().listHouseRecommOrders(status, page, limit, houseRecommName, houseRecommPhone), listener);
    }

    /** POST /piece/HouseShow/recommHouseList */
    public static void getRecommHouseList(Context context, ResponseListener<List<HomeListBean>> listener, String keywords, int region, int source, int bedroom, int direction, int minPrice, int maxPrice, int furnis, int order, int page, int limit, int city) {
        // The same twelve arguments as getMyHomes, sent to the recomm house list.
        send(api().listRecommHouses(keywords, region, source, bedroom, direction, minPrice, maxPrice, furnis, order, page, limit, city), listener);
    }

    /** POST /piece/plate/recommHandle/list */
    public static void getRecommList(Context context, ResponseListener<List<ExaListBean>> listener, int status, String date, String customsName, String customsPhone, String houseInfo, String inviteName, String invitePhone, int page, int limit) {
        // The order is status, date, the customer pair, houseInfo, the invite pair, page, limit.
        // All filters are Strings except status, page and limit.
        send(api().listPlateRecomms(status, date, customsName, customsPhone, houseInfo, inviteName, invitePhone, page, limit), listener);
    }

    /** POST /common/RentIncludeController/list */
    public static void getRentIncludes(Context context, ResponseListener<List<RentBean>> listener, long houseId) {
        // Answers a list of RentBean for the house id.
        send(api().fetchRentIncludes(houseId), listener);
    }

    /** POST /piece/repair/maintenanceHandle/details */
    public static void getRepairMaintenanceDetail(Context context, ResponseListener<WxDetaiBean> listener, int id) {
        // Takes an int id and answers a WxDetaiBean, like getCleanDetail.
        send(api().fetchRepairMaintenanceDetail(id), listener);
    }

    /** POST /piece/repair/maintenanceHandle/list */
    public static void getRepairOrders(Context context, ResponseListener<List<WxClientBean>> listener, int status, int page, int limit, String searchName, String searchHomeInfo) {
        // getWxClients and queryWxOrders send this same call.
        send(api().listRepairMaintenance(status, page, limit, searchName, searchHomeInfo), listener);
    }

    /** POST /piece/merch/destineHouseHandle/details */
    public static void getReserveDetail(Context context, ResponseListener<ExaReceverBean> listener, long orders_id) {
        // passReserve and revokeReserve act on the same orders_id.
        send(api().fetchDestineHouseOrderDetail(orders_id), listener);
    }

    /** POST /piece/merch/destineHouseHandle/list */
    public static void getReserveList(Context context, ResponseListener<List<ExaHomeBean>> listener, int status, String house_info, String customs_name, String customs_phone, String manager_name, int light_trust, int page, int limit, String branchId) {
        // branchId is the final String, as in the other merch lists.
        send(api().listDestineHouses(status, house_info, customs_name, customs_phone, manager_name, light_trust, page, limit, branchId), listener);
    }

    /** POST /piece/merch/houseRoomProce/detail */
    public static void getRoomHouseDetail(Context context, ResponseListener<OneHomeBean> listener, String houseId) {
        // Answers a OneHomeBean, while the joint and whole detail calls answer FullHomeBean.
        send(api().fetchRoomHouseDetail(houseId), listener);
    }

    /** POST /piece/merch/LeaseHandle/beforeAddLease */
    public static void getSignMess(Context context, ResponseListener<SignMessBean> listener, String houseId) {
        // Answers a SignMessBean for the house before a lease is added with signLease.
        send(api().fetchMerchBeforeAddLease(houseId), listener);
    }

    /** POST /piece/maintenanceHandle/houses */
    public static void getSweepHouses(Context context, ResponseListener<List<BillListBean>> listener) {
        // Takes no arguments. getSweepOrders then lists orders for one houseId.
        send(api().fetchMaintenanceHousesAll(), listener);
    }

    /** POST /piece/maintenanceHandle/list */
    public static void getSweepOrders(Context context, ResponseListener<List<SweepBean>> listener, long houseId, int source, int page, int limit) {
        // Same order as getIslandSweepOrders.
        send(api().listMaintenance(houseId, source, page, limit), listener);
    }

    /** POST /piece/plate/orderStatisticsProce/statistics */
    public static void getStat(Context context, ResponseListener<StatBean> listener, int range, int level, String organiz_id, String manager_id) {
        // getStat and getStats send this plate call. getStatsByStatus and getStatusStat send the
        // same four values to the merch path.
        send(api().fetchOrderStatisticsForManager(range, level, organiz_id, manager_id), listener);
    }

    /** POST /piece/plate/orderStatisticsProce/list */
    public static void getStatList(Context context, ResponseListener<List<StatListBean>> listener, String manager_name, int range, String organiz_id, int order) {
        // manager_name comes first and order last. getStatListByStatus sends the same values to
        // the merch path.
        send(api().listOrderStatistics(manager_name, range, organiz_id, order), listener);
    }

    /** POST /piece/merch/orderStatisticsProce/list */
    public static void getStatListByStatus(Context context, ResponseListener<List<StatListBean>> listener, String manager_name, int range, String organiz_id, int order) {
        // The merch twin of getStatList.
        send(api().listOrderStatisticsByManager(manager_name, range, organiz_id, order), listener);
    }

    /** POST /piece/plate/orderStatisticsProce/statistics */
    public static void getStats(Context context, ResponseListener<StatBean> listener, int range, int level, String organiz_id, String manager_id) {
        // Same as getStat.
        send(api().fetchOrderStatisticsForManager(range, level, organiz_id, manager_id), listener);
    }

    /** POST /piece/merch/orderStatisticsProce/statistics */
    public static void getStatsByStatus(Context context, ResponseListener<StatBean> listener, int range, int level, String organiz_id, String manager_id) {
        // Same as getStatusStat.
        send(api().fetchOrderStatistics(range, level, organiz_id, manager_id), listener);
    }

    /** POST /piece/merch/houseConfProce/getConf */
    public static void getStatusConfig(Context context, ResponseListener<ConfigBean> listener, String houseId, int source) {
        // Same as getHomeConfig.
        send(api().fetchHouseConfig(houseId, source), listener);
    }

    /** POST /piece/merch/clewHandle/logList */
    public static void getStatusFollowLogs(Context context, ResponseListener<List<ClientBean.ActLog_>> listener, long clew_id) {
        // The clew twin of getFollowLogs.
        send(api().fetchClewLogs(clew_id), listener);
    }

    /** POST /piece/merch/orderStatisticsProce/statistics */
    public static void getStatusStat(Context context, ResponseListener<StatBean> listener, int range, int level, String organiz_id, String manager_id) {
        // Same as getStatsByStatus.
        send(api().fetchOrderStatistics(range, level, organiz_id, manager_id), listener);
    }

    /** POST /piece/plate/recommOrdersHandle/listOwner */
    public static void getUnfilteredClients(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String houseInfo) {
        // Same as getMyClients.
        send(api().listOwnerPlateRecommOrders(status, page, limit, lease_name, lease_phone, houseInfo), listener);
    }

    /** POST /piece/userHandle/userInfo */
    public static void getUserInfo(Context context, ResponseListener<UserBean> listener) {
        // Takes no arguments and answers the same UserBean type as login.
        send(api().fetchUserInfo(), listener);
    }

    /** POST /piece/WalletHandle/log_list */
    public static void getWalletLogs(Context context, ResponseListener<List<WalletLogView_>> listener, int type, int page, int limit) {
        // Same as getFilteredOrders.
        send(api().fetchWalletLogs(type, page, limit), listener);
    }

    /** POST /piece/merch/houseWholeProce/detail */
    public static void getWholeHouseDetail(Context context, ResponseListener<FullHomeBean> listener, String houseId) {
        // Same as getJointHouseDetail, for a whole house.
        send(api().fetchWholeHouseDetail(houseId), listener);
    }

    /** POST /piece/repair/maintenanceHandle/list */
    public static void getWxClients(Context context, ResponseListener<List<WxClientBean>> listener, int status, int page, int limit, String searchName, String searchHomeInfo) {
        // Same as getRepairOrders.
        send(api().listRepairMaintenance(status, page, limit, searchName, searchHomeInfo), listener);
    }

    /** POST /piece/merch/leaseHandle/checkOut */
    public static void houseBack(Context context, ResponseListener<Object> listener, long leaseId, String coDate, String coReason, String coRemark, int invalidOldBills, String coChannel, String coAmount) {
        // invalidOldBills is an int, while coAmount and coDate are Strings passed through
        // unchanged.
        send(api().checkOutLease(leaseId, coDate, coReason, coRemark, invalidOldBills, coChannel, coAmount), listener);
    }

    /** POST /piece/landlord/BillsProce/myBills */
    public static void localBills(Context context, ResponseListener<BillBean> listener, long houseId, int status, String period, int beautify) {
        // Same as getManagerBills.
        send(api().fetchMyBills(houseId, status, period, beautify), listener);
    }

    /** POST /piece/userHandle/loginPassword */
    public static void login(Context context, ResponseListener<UserBean> listener, String phone, String password) {
        // Like every request, this one passes through the interceptor, so any tokens already
        // stored are added to the login URL as well.
        send(api().loginByPassword(phone, password), listener);
    }

    /** POST /piece/merch/LeaseHandle/edit */
    public static void modifyLease(Context context, ResponseListener<Object> listener, long ordersId, long houseId, int leaseType, String customsName, String customsPhone, String customsSex, int customsCodeType, String customsCodeNum, String customsRegion, String customsAddress, String customsImageBack, String customsImageFront, String personImages, float rentPrice, float mortPrice, int mortgage, int payforOnce, String rentBegin, String rentEnd, String billsText, String periodicBillsText, int chargeType, int chargeBeforeday, int chargeOnmonthday, String vouchers, String leaseImages, String remark, String periodBegin, String rentInclude, String furnitureList, long id, String contactRelation, String contactName, String contactPhone) {
        // modifyLease takes ordersId as a primitive long and adds a long id after furnitureList.
        // updateLease has the same layout on the plate path.
        send(api().editMerchLease(ordersId, houseId, leaseType, customsName, customsPhone, customsSex, customsCodeType, customsCodeNum, customsRegion, customsAddress, customsImageBack, customsImageFront, personImages, rentPrice, mortPrice, mortgage, payforOnce, rentBegin, rentEnd, billsText, periodicBillsText, chargeType, chargeBeforeday, chargeOnmonthday, vouchers, leaseImages, remark, periodBegin, rentInclude, furnitureList, id, contactRelation, contactName, contactPhone), listener);
    }

    /** POST /piece/merch/destineHouseHandle/allow */
    public static void passReserve(Context context, ResponseListener<Object> listener, long orders_id) {
        // Takes only orders_id. revokeReserve sends the same id with a reason.
        send(api().allowDestineHouseOrder(orders_id), listener);
    }

    /** POST /piece/merch/ClewOrdersHandle/deposit */
    public static void payDeposit(Context context, ResponseListener<Object> listener, long ordersId, float amount, String vouchers, String latestSign, String remark) {
        // The manual deposit sends vouchers and latestSign with the float amount. payDepositOnline
        // sends only the order id and amount.
        send(api().payClewDeposit(ordersId, amount, vouchers, latestSign, remark), listener);
    }

    /** POST /piece/plate/recommOrdersHandle/deposit */
    public static void payPtDeposit(Context context, ResponseListener<Object> listener, long ordersId, float amount, String vouchers, String latestSign, String remark) {
        // The plate twin of payDeposit.
        send(api().payRecommDeposit(ordersId, amount, vouchers, latestSign, remark), listener);
    }

    /** POST /piece/merch/ClewOrdersHandle/depositOnline */
    public static void payDepositOnline(Context context, ResponseListener<Object> listener, long ordersId, float amount) {
        // Sends only the order id and the float amount.
        send(api().payClewDepositOnline(ordersId, amount), listener);
    }

    /** POST /piece/plate/RecommOrdersHandle/depositOnline */
    public static void payPtDepositOnline(Context context, ResponseListener<Object> listener, long ordersId, float amount) {
        // The plate twin of payDepositOnline.
        send(api().payRecommDepositOnline(ordersId, amount), listener);
    }

    /** POST /piece/PaymentHandle/calculateAmount */
    public static void payInfo(Context context, ResponseListener<PayMoneyBean> listener, String billIds) {
        // Answers a PayMoneyBean for the same billIds String the pay methods take.
        send(api().calculatePayment(billIds), listener);
    }

    /** POST /piece/merch/houseConfProce/syncedSaleConf */
    public static void promoteHouse(Context context, ResponseListener<Object> listener, String houseId) {
        // The reverse of cancelPromotion.
        send(api().syncSaleConfig(houseId), listener);
    }

    /** POST /piece/plate/recommOrdersHandle/protect */
    public static void protectCustomerOrder(Context context, ResponseListener<Object> listener, long orders_id) {
        // The plate twin of protectOrder.
        send(api().protectRecommOrder(orders_id), listener);
    }

    /** POST /piece/merch/ClewOrdersHandle/protect */
    public static void protectOrder(Context context, ResponseListener<Object> listener, long orders_id) {
        // Takes only the order id.
        send(api().protectClewOrder(orders_id), listener);
    }

    /** POST /piece/plate/RecommOrdersHandle/list */
    public static void queryAllClientsBasic(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String house_info) {
        // Same as getAllPtClients.
        send(api().listPlateRecommOrders(status, page, limit, lease_name, lease_phone, house_info), listener);
    }

    /** POST /piece/merch/clewOrdersHandle/list */
    public static void queryAllClientsByFilter(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String houseInfo, String branchId) {
        // Same as the seven-argument getAllClients.
        send(api().listClewOrdersAll(status, page, limit, lease_name, lease_phone, houseInfo, branchId), listener);
    }

    /** POST /piece/clean/maintenanceHandle/list */
    public static void queryCleanOrders(Context context, ResponseListener<List<ClearCoverBean>> listener, int status, int page, int limit, String searchName, String searchHomeInfo) {
        // Same as getCleanOrders.
        send(api().listCleanMaintenance(status, page, limit, searchName, searchHomeInfo), listener);
    }

    /** POST /piece/plate/RecommOrdersHandle/organizList */
    public static void queryGroupClients(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String house_info) {
        // Same as the plate getGroupClients.
        send(api().listOrganizPlateRecommOrders(status, page, limit, lease_name, lease_phone, house_info), listener);
    }

    /** POST /piece/merch/clewOrdersHandle/organizList */
    public static void queryGroupClientsFull(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String houseInfo, String organiz_id, String branchId) {
        // Same as the merch getGroupClients.
        send(api().listClewOrdersByOrganiz(status, page, limit, lease_name, lease_phone, houseInfo, organiz_id, branchId), listener);
    }

    /** POST /piece/landlord/lightTrustHandle/leaseList */
    public static void queryLandLeases(Context context, ResponseListener<List<LandLeaseBean>> listener, int page, int limit, int status) {
        // Same as getLandLeases.
        send(api().listLightTrustLeases(page, limit, status), listener);
    }

    /** POST /piece/landlord/WalletHandle/bills_list */
    public static void queryLandWalls(Context context, ResponseListener<List<LandWallBean>> listener, int status, int page, int limit) {
        // Same as getLandWallBills.
        send(api().listLandlordWalletBills(status, page, limit), listener);
    }

    /** POST /piece/landlord/operateLogHandle/ordersLog */
    public static void queryLookLogs(Context context, ResponseListener<List<LookLogBean>> listener, long houseId, int page, int limit) {
        // Same as getLookLogs.
        send(api().fetchOrderLogs(houseId, page, limit), listener);
    }

    /** POST /piece/merch/ClewOrdersHandle/listOwner */
    public static void queryMyClients(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String houseInfo) {
        // Same as getMyClientsForOwner.
        send(api().listOwnerClewOrders(status, page, limit, lease_name, lease_phone, houseInfo), listener);
    }

    /** POST /piece/plate/recommOrdersHandle/listOwner */
    public static void queryMyClientsBasic(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String houseInfo) {
        // Same as getMyClients.
        send(api().listOwnerPlateRecommOrders(status, page, limit, lease_name, lease_phone, houseInfo), listener);
    }

    /** POST /piece/recommHandle/list */
    public static void queryMyRecommends(Context context, ResponseListener<List<RecommendBean>> listener, int status, int page, int limit, String customsName, String customsPhone) {
        // Same as getMyRecommends.
        send(api().listRecomms(status, page, limit, customsName, customsPhone), listener);
    }

    /** POST /piece/plate/houseRecommOrdersHandle/list */
    public static void queryPlatformRecom(Context context, ResponseListener<List<UserRecomBean>> listener, int status, int page, int limit, String houseRecommName, String houseRecommPhone) {
        // Same as getPlatformRecommends.
        send(api().listPlateHouseRecommOrders(status, page, limit, houseRecommName, houseRecommPhone), listener);
    }

    /** POST /piece/merch/ClewOrdersHandle/listOrganiz */
    public static void queryPublicClients(Context context, ResponseListener<List<ClientBean>> listener, long organizId, int status, int page, int limit, String lease_name, String lease_phone, String houseInfo, String branchId) {
        // Same as the merch getGroupPoolClients.
        send(api().listClewOrdersByOrgan(organizId, status, page, limit, lease_name, lease_phone, houseInfo, branchId), listener);
    }

    /** POST /piece/plate/recommOrdersHandle/listOrganiz */
    public static void queryPublicClientsBasic(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String houseInfo) {
        // Same as the plate getGroupPoolClients.
        send(api().listPlateRecommOrdersByOrganiz(status, page, limit, lease_name, lease_phone, houseInfo), listener);
    }

    /** POST /piece/merch/ClewOrdersHandle/listPublic */
    public static void queryPublicPool(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String houseInfo, String branchId) {
        // Same as the merch getPublicPoolClients.
        send(api().listPublicClewOrders(status, page, limit, lease_name, lease_phone, houseInfo, branchId), listener);
    }

    /** POST /piece/plate/recommOrdersHandle/listPublic */
    public static void queryPublicPoolBasic(Context context, ResponseListener<List<ClientBean>> listener, int status, int page, int limit, String lease_name, String lease_phone, String house_info) {
        // Same as getFilteredClients.
        send(api().listPublicPlateRecommOrders(status, page, limit, lease_name, lease_phone, house_info), listener);
    }

    /** POST /piece/houseRecommOrdersHandle/list */
    public static void queryRecomHouses(Context context, ResponseListener<List<UserRecomBean>> listener, int status, int page, int limit, String houseRecommName, String houseRecommPhone) {
        // Same as getRecommendHouses.
        send(api().listHouseRecommOrders(status, page, limit, houseRecommName, houseRecommPhone), listener);
    }

    /** POST /piece/WalletHandle/log_list */
    public static void queryWalletLogs(Context context, ResponseListener<List<WalletLogView_>> listener, int type, int page, int limit) {
        // Same as getFilteredOrders.
        send(api().fetchWalletLogs(type, page, limit), listener);
    }

    /** POST /piece/merch/maintenanceHandle/list */
    public static void queryWbList(Context context, ResponseListener<List<WbListBean>> listener, int source, String create_start_time, String create_end_time, String houseId, int page, int limit) {
        // The order is source, the two create times as Strings, houseId, page, limit.
        send(api().listMerchMaintenance(source, create_start_time, create_end_time, houseId, page, limit), listener);
    }

    /** POST /piece/repair/maintenanceHandle/list */
    public static void queryWxOrders(Context context, ResponseListener<List<WxClientBean>> listener, int status, int page, int limit, String searchName, String searchHomeInfo) {
        // Same as getRepairOrders.
        send(api().listRepairMaintenance(status, page, limit, searchName, searchHomeInfo), listener);
    }

    /** POST /piece/merch/leaseHandle/refuse */
    public static void refuseLease(Context context, ResponseListener<Object> listener, long leaseId, String follow) {
        // The rejecting counterpart of examineLease, with a follow text added.
        send(api().refuseLease(leaseId, follow), listener);
    }

    /** POST /piece/merch/maintenanceHandle/reject */
    public static void rejectMerchMaintenance(Context context, ResponseListener<Object> listener, String id, String follow) {
        // Like addMerchMaintenanceFollow, it sends a String id and a follow text.
        send(api().rejectMerchMaintenance(id, follow), listener);
    }

    /** POST /piece/merch/ClewOrdersHandle/release */
    public static void releaseOrder(Context context, ResponseListener<Object> listener, long ordersId, int level, long organizId) {
        // The merch release also carries a long organizId. releasePtOrder sends only the order id
        // and level.
        send(api().releaseClewOrder(ordersId, level, organizId), listener);
    }

    /** POST /piece/plate/recommOrdersHandle/release */
    public static void releasePtOrder(Context context, ResponseListener<Object> listener, long ordersId, int level) {
        // The plate twin of releaseOrder, without organizId.
        send(api().releaseRecommOrder(ordersId, level), listener);
    }

    /** POST /piece/merch/leaseHandle/renewal */
    public static void renewLease(Context context, ResponseListener<Object> listener, long oldId, long ordersId, long houseId, int leaseType, String customsName, String customsPhone, String customsSex, int customsCodeType, String customsCodeNum, String customsRegion, String customsAddress, String customsImageBack, String customsImageFront, String personImages, float rentPrice, float mortPrice, int mortgage, int payforOnce, String rentBegin, String rentEnd, String billsText, String periodicBillsText, int chargeType, int chargeBeforeday, int chargeOnmonthday, String vouchers, String leaseImages, String remark, String periodBegin, String rentInclude, String furnitureList, String contactRelation, String contactName, String contactPhone) {
        // Puts oldId first, followed by the 33 values of signLease in the same order, for 34 in
        // all.
        send(api().renewLease(oldId, ordersId, houseId, leaseType, customsName, customsPhone, customsSex, customsCodeType, customsCodeNum, customsRegion, customsAddress, customsImageBack, customsImageFront, personImages, rentPrice, mortPrice, mortgage, payforOnce, rentBegin, rentEnd, billsText, periodicBillsText, chargeType, chargeBeforeday, chargeOnmonthday, vouchers, leaseImages, remark, periodBegin, rentInclude, furnitureList, contactRelation, contactName, contactPhone), listener);
    }

    /** POST /piece/merch/ClewOrdersHandle/depositRevoke */
    public static void revokeDeposit(Context context, ResponseListener<Object> listener, long ordersId) {
        // The merch undo of payDeposit.
        send(api().revokeClewDeposit(ordersId), listener);
    }

    /** POST /piece/plate/RecommOrdersHandle/depositRevoke */
    public static void revokePtDeposit(Context context, ResponseListener<Object> listener, long ordersId) {
        // The plate twin of revokeDeposit.
        send(api().revokeRecommDeposit(ordersId), listener);
    }

    /** POST /piece/merch/billsProce/worevoke */
    public static void revokeWriteOff(Context context, ResponseListener<Object> listener, String id) {
        // Takes the String id of a write-off made with writeOffBills.
        send(api().revokeWriteOff(id), listener);
    }

    /** POST /piece/merch/clewOrdersHandle/revokeSignFlow */
    public static void revokeLease(Context context, ResponseListener<Object> listener, String orders_id, String follow) {
        // revokeLease is the merch call and withdrawLease its plate twin. Both take a String
        // orders_id and a follow text.
        send(api().revokeClewOrderSignFlow(orders_id, follow), listener);
    }

    /** POST /piece/merch/destineHouseHandle/reject */
    public static void revokeReserve(Context context, ResponseListener<Object> listener, long orders_id, String reason) {
        // Takes the same orders_id as passReserve, plus a reason String.
        send(api().rejectDestineHouse(orders_id, reason), listener);
    }

    /** POST /piece/merch/houseConfProce/save */
    public static void saveHouseConfig(Context context, ResponseListener<Object> listener, int confId, String houseId, int source, int rentType, String rentPrice, String rentMin, String rentMax, String bills, String periodBills, boolean billsUneditable, boolean periodBillsUneditable, int chargeType, int chargeBeforeday, int chargeOnmonthday, boolean chargeUneditable, String rentInclude, boolean rentIncludeUneditable, String furnitureList, boolean furnitureListUneditable, String remark, boolean remarkUneditable, String mortgage, String payforOnce) {
        // Has 23 arguments. Each boolean follows the value it marks as uneditable, so adding a
        // field means adding its flag beside it. mortgage and payforOnce are Strings here, while
        // the lease calls send them as ints.
        send(api().saveHouseConfig(confId, houseId, source, rentType, rentPrice, rentMin, rentMax, bills, periodBills, billsUneditable, periodBillsUneditable, chargeType, chargeBeforeday, chargeOnmonthday, chargeUneditable, rentInclude, rentIncludeUneditable, furnitureList, furnitureListUneditable, remark, remarkUneditable, mortgage, payforOnce), listener);
    }

    /** POST /piece/merch/houseRemarkProce/save */
    public static void saveRemark(Context context, ResponseListener<Object> listener, String remarkId, String remarkTitle, String remarkContent) {
        // Takes the same remarkId type as deleteRemark.
        send(api().saveHouseRemark(remarkId, remarkTitle, remarkContent), listener);
    }

    /** POST /common/smsHandle/sendSmsCode */
    public static void sendPhoneCode(Context context, ResponseListener<Object> listener, String phone) {
        // Takes only the phone number and answers no typed payload.
        send(api().sendSmsCode(phone), listener);
    }

    /** POST /piece/merch/LeaseHandle/add */
    public static void signLease(Context context, ResponseListener<Object> listener, Long ordersId, long houseId, int leaseType, String customsName, String customsPhone, String customsSex, int customsCodeType, String customsCodeNum, String customsRegion, String customsAddress, String customsImageBack, String customsImageFront, String personImages, float rentPrice, float mortPrice, int mortgage, int payforOnce, String rentBegin, String rentEnd, String billsText, String periodicBillsText, int chargeType, int chargeBeforeday, int chargeOnmonthday, String vouchers, String leaseImages, String remark, String periodBegin, String rentInclude, String furnitureList, String contactRelation, String contactName, String contactPhone) {
        // Has 33 arguments, one fewer than createLease, since there is no customsImageWithPerson.
        // ordersId is a boxed Long here too.
        send(api().addMerchLease(ordersId, houseId, leaseType, customsName, customsPhone, customsSex, customsCodeType, customsCodeNum, customsRegion, customsAddress, customsImageBack, customsImageFront, personImages, rentPrice, mortPrice, mortgage, payforOnce, rentBegin, rentEnd, billsText, periodicBillsText, chargeType, chargeBeforeday, chargeOnmonthday, vouchers, leaseImages, remark, periodBegin, rentInclude, furnitureList, contactRelation, contactName, contactPhone), listener);
    }

    /** POST /piece/clean/maintenanceHandle/started */
    public static void startCleanMaintenanceById(Context context, ResponseListener<Object> listener, long id, String files, String areaIds) {
        // files comes before areaIds, with a long id.
        send(api().startCleanMaintenanceById(id, files, areaIds), listener);
    }

    /** POST /piece/maintenanceHandle/addCleanOrder */
    public static void submitBooking(Context context, ResponseListener<Object> listener, long houseId, String customsName, String customsPhone, String orderAt, String orderTime, int cleanType, String depict, String areaIds) {
        // The user clean booking sends orderAt and orderTime as Strings. submitIslandBooking has
        // the same eight slots for the landlord path.
        send(api().addCleanOrder(houseId, customsName, customsPhone, orderAt, orderTime, cleanType, depict, areaIds), listener);
    }

    /** POST /piece/landlord/maintenanceHandle/addCleanOrder */
    public static void submitIslandBooking(Context context, ResponseListener<Object> listener, long house_id, String name, String phone, String data0, String data1, int clean, String desicrit, String area_id) {
        // The landlord twin of submitBooking.
        send(api().addLandlordCleanOrder(house_id, name, phone, data0, data1, clean, desicrit, area_id), listener);
    }

    /** POST /piece/landlord/maintenanceHandle/addRepairOrder */
    public static void submitIslandService(Context context, ResponseListener<Object> listener, long house_id, String name, String phone, String data0, String data1, String images, String desicrit, String type) {
        // The repair form ends with images, desicrit, type, while the booking form ends with
        // clean, desicrit, area_id.
        send(api().addLandlordRepairOrder(house_id, name, phone, data0, data1, images, desicrit, type), listener);
    }

    /** POST /piece/maintenanceHandle/addRepairOrder */
    public static void submitService(Context context, ResponseListener<Object> listener, long house_id, String name, String phone, String data0, String data1, String images, String desicrit, String type) {
        // The user-path twin of submitIslandService.
        send(api().addRepairOrder(house_id, name, phone, data0, data1, images, desicrit, type), listener);
    }

    /** POST /piece/userHandle/upBankInfo: answers the requestNo that authBankInfo confirms */
    public static void updateBankInfo(Context context, ResponseListener<String> listener, String bankPhone, String bankAccount) {
        // The first step of the bank binding, which authBankInfo completes with an SMS code.
        send(api().updateBankInfo(bankPhone, bankAccount), listener);
    }

    /** POST /piece/plate/LeaseHandle/edit */
    public static void updateLease(Context context, ResponseListener<Object> listener, long ordersId, long houseId, int leaseType, String customsName, String customsPhone, String customsSex, int customsCodeType, String customsCodeNum, String customsRegion, String customsAddress, String customsImageBack, String customsImageFront, String personImages, float rentPrice, float mortPrice, int mortgage, int payforOnce, String rentBegin, String rentEnd, String billsText, String periodicBillsText, int chargeType, int chargeBeforeday, int chargeOnmonthday, String vouchers, String leaseImages, String remark, String periodBegin, String rentInclude, String furnitureList, long id, String contactRelation, String contactName, String contactPhone) {
        // The plate edit, with the same layout as modifyLease.
        send(api().editPlateLease(ordersId, houseId, leaseType, customsName, customsPhone, customsSex, customsCodeType, customsCodeNum, customsRegion, customsAddress, customsImageBack, customsImageFront, personImages, rentPrice, mortPrice, mortgage, payforOnce, rentBegin, rentEnd, billsText, periodicBillsText, chargeType, chargeBeforeday, chargeOnmonthday, vouchers, leaseImages, remark, periodBegin, rentInclude, furnitureList, id, contactRelation, contactName, contactPhone), listener);
    }

    /** POST /piece/plate/recommHandle/customs_remark */
    public static void updateRemark(Context context, ResponseListener<Object> listener, long recommId, String name) {
        // Sends the long id and the remark text, named name, to the recomm path.
        send(api().updateRecommCustomsRemark(recommId, name), listener);
    }

    /** POST /piece/merch/clewHandle/customs_remark */
    public static void updateStatusRemark(Context context, ResponseListener<Object> listener, long clewId, String name) {
        // The clew twin of updateRemark.
        send(api().updateClewCustomsRemark(clewId, name), listener);
    }

    /** POST /piece/CommonFileHandle/upload */
    public static void uploadImage(Context context, File file, ResponseListener<ImageBean> listener) {
        // Unlike the other methods, the file comes before the listener.
        upload(file, "image/*", listener);
    }

    /** POST /piece/CommonFileHandle/upload */
    public static void uploadVideo(Context context, File file, ResponseListener<ImageBean> listener) {
        upload(file, "video/*", listener);
    }

    /** POST /piece/LeaseHandle/checkTenancy */
    public static void verifyLease(Context context, ResponseListener<Object> listener, long ordersId, long leaseId, String rentBegin, String rentEnd, int source) {
        // Same as checkOrderLeaseTime.
        send(api().checkTenancy(ordersId, leaseId, rentBegin, rentEnd, source), listener);
    }

    /** POST /piece/LeaseHandle/checkTenancy */
    public static void verifyNewLease(Context context, ResponseListener<Object> listener, long leaseId, String rentBegin, String rentEnd, int source, long houseId) {
        // Same as checkLeaseTime.
        send(api().checkTenancyByLease(leaseId, rentBegin, rentEnd, source, houseId), listener);
    }

    /** POST /piece/plate/recommOrdersHandle/revokeSignFlow */
    public static void withdrawLease(Context context, ResponseListener<Object> listener, String orders_id, String follow) {
        // The plate twin of revokeLease.
        send(api().revokeSignFlow(orders_id, follow), listener);
    }

    /** POST /piece/UserHandle/clUser */
    public static void writeOff(Context context, ResponseListener<Object> listener, String smscode) {
        // Sends clearUser with only the SMS code.
        send(api().clearUser(smscode), listener);
    }

    /** POST /piece/merch/billsProce/proofs */
    public static void writeOffBills(Context context, ResponseListener<Object> listener, String billIds, int collectType, String collectAmount, String collectTime, String collectVouchers, String collectRemark) {
        // collectType is an int, while the amount, time, vouchers and remark go out as Strings for
        // the billIds given.
        send(api().submitBillProofs(billIds, collectType, collectAmount, collectTime, collectVouchers, collectRemark), listener);
    }

    /** POST /piece/PaymentHandle/toPayByZFB */
    public static void writeOffByAlipay(Context context, ResponseListener<String> listener, String billIds) {
        // Answers a String, like bankCardPay and writeOffByWechat.
        send(api().payByAlipay(billIds), listener);
    }

    /** POST /piece/PaymentHandle/toPayByWx */
    public static void writeOffByWechat(Context context, ResponseListener<String> listener, String billIds) {
        // Answers a String, like writeOffByAlipay.
        send(api().payByWx(billIds), listener);
    }

}
