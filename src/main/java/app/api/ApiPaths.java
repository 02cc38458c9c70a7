/*
 * Collects the relative request paths the program refers to, plus a shared path value and a page
 * size, as public static constants read through the class name. The class has no methods and no
 * state that changes, so no call order applies. Each value other than SHARED_PATH is a literal,
 * and the compiler copies literal constants into every class that reads them, so changing one
 * needs those callers recompiled. Paths are grouped by their first segments: /sns, /common, and
 * /piece with sub-roots such as merch, landlord, plate, clean and repair. The casing of each
 * string must be kept exactly as written.
 */
package app.api;

import app.config.SharedPaths;

/**
 * Every member is a public static final field, so the class holds no per-instance state and is
 * used only through its name. All String values except SHARED_PATH start with a slash and carry no
 * scheme or host.
 */
public class ApiPaths {

    /**
     * Holds whatever SharedPaths.SHARED_PATH contains when this class is initialized, so code in
     * this package can read it without importing the config package's class directly.
     */
    public static final String SHARED_PATH = SharedPaths.SHARED_PATH;

    /**
     * A plain int literal, so 20 is inlined into each class that reads PAGE_SIZE at compile time;
     * a new value only reaches a caller once that caller is rebuilt.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * These two paths sit under /sns rather than /piece or /common, so they do not share a prefix
     * with any other constant here. OAUTH2_ACCESS_TOKEN has one segment more than SNS_USER_INFO.
     */
    public static final String OAUTH2_ACCESS_TOKEN = "/sns/oauth2/access_token";
    public static final String SNS_USER_INFO = "/sns/userinfo";

    /**
     * From here to USER_UP_WALLET_PASS each path starts with /piece/userHandle, with a lowercase
     * u. The login constants differ only in their last segment: loginPassword, loginWx and,
     * further down, loginSmsCode.
     */
    public static final String USER_LOGIN_PASSWORD = "/piece/userHandle/loginPassword";
    public static final String USER_LOGIN_WX = "/piece/userHandle/loginWx";
    public static final String USER_UP_NICKNAME = "/piece/userHandle/upNickname";
    public static final String USER_UP_HEAD_IMG = "/piece/userHandle/upHeadImg";
    public static final String USER_INFO = "/piece/userHandle/userInfo";
    public static final String USER_UP_PERSON_INFO = "/piece/userHandle/upPersonInfo";
    public static final String USER_AUTH_BANK_INFO = "/piece/userHandle/authBankInfo";
    public static final String USER_UP_BANK_INFO = "/piece/userHandle/upBankInfo";
    /**
     * The lose and up names come in matching groups for the plain password and the two wallet
     * passwords, for example loseWalletPass and upWalletPass. Each B variant adds a single capital
     * B before Wallet in the segment.
     */
    public static final String USER_LOSE_PASSWORD = "/piece/userHandle/losePassword";
    public static final String USER_UN_BIND_CARD = "/piece/userHandle/unBindCard";
    public static final String USER_REGISTER = "/piece/userHandle/register";
    public static final String USER_CHECK_MOBILE_PHONE = "/piece/userHandle/checkMobilePhone";
    /**
     * The final segment is wxBindORegister, spelled differently from the constant name. Only the
     * string value is ever used as a path, so the name can be renamed freely, but the literal must
     * stay as it is.
     */
    public static final String USER_WX_BIND_OR_REGISTER = "/piece/userHandle/wxBindORegister";
    public static final String USER_LOSE_B_WALLET_PASS = "/piece/userHandle/loseBWalletPass";
    public static final String USER_LOSE_WALLET_PASS = "/piece/userHandle/loseWalletPass";
    public static final String USER_LOGIN_SMS_CODE = "/piece/userHandle/loginSmsCode";
    public static final String USER_UP_B_WALLET_PASS = "/piece/userHandle/upBWalletPass";
    public static final String USER_UP_WALLET_PASS = "/piece/userHandle/upWalletPass";

    /**
     * VERSION_GET and BASE_UPLOAD each stand alone under their own handler segment, VersionShow
     * and Base, with no sibling constants.
     */
    public static final String VERSION_GET = "/piece/VersionShow/getVersion";

    public static final String BASE_UPLOAD = "/piece/Base/upload";

    /**
     * CONTACT_US_SAVE is the only path on ContactUsHandle.
     */
    public static final String CONTACT_US_SAVE = "/piece/ContactUsHandle/save";

    /**
     * These three use /piece/UserHandle with a capital U, while the login and profile group above
     * uses userHandle. A text search for one spelling will not find the other.
     */
    public static final String USER_CL_USER = "/piece/UserHandle/clUser";

    public static final String USER_WX_BIND = "/piece/UserHandle/wxBind";

    public static final String USER_WX_UN_BIND = "/piece/UserHandle/wxUnBind";

    /**
     * CLEW_CONVERT, CLEW_MY_RESERV and CLEW_DEL_RESERV share /piece/ClewHandle with CLEW_RESERV,
     * which is declared further down among the lease constants.
     */
    public static final String CLEW_CONVERT = "/piece/ClewHandle/convert";

    public static final String CLEW_MY_RESERV ="/piece/ClewHandle/myReserv";

    public static final String CLEW_DEL_RESERV ="/piece/ClewHandle/delReserv";

    /**
     * The three favorite constants share /piece/FavoriteHandle; FAVORITE_DELETE ends in del, not
     * delete.
     */
    public static final String FAVORITE_MY_HOUSE ="/piece/FavoriteHandle/myFavoriteHouse";

    public static final String FAVORITE_ADD ="/piece/FavoriteHandle/add";

    public static final String FAVORITE_DELETE ="/piece/FavoriteHandle/del";

    /**
     * HOUSE_DETAIL, HOUSE_LIST, HOUSE_CHECK_STATUS and HOUSE_RECOMM_HOUSE_LIST all use
     * /piece/HouseShow. INDEX_HOUSE_LIST ends in the same houseList segment but under IndexShow,
     * so the two list paths differ.
     */
    public static final String HOUSE_DETAIL = "/piece/HouseShow/detail";

    public static final String INDEX_HOUSE_LIST = "/piece/IndexShow/houseList";

    public static final String HOUSE_LIST = "/piece/HouseShow/list";

    public static final String HOUSE_CHECK_STATUS = "/piece/HouseShow/checkHouseStatus";

    public static final String HOUSE_RECOMM_HOUSE_LIST = "/piece/HouseShow/recommHouseList";

    /**
     * These three use houseRecommOrdersHandle with a lowercase h; the plate group near the end of
     * the class has a matching list and details pair under /piece/plate.
     */
    public static final String HOUSE_RECOMM_ORDERS_ADD_RECOMM = "/piece/houseRecommOrdersHandle/addRecomm";

    public static final String HOUSE_RECOMM_ORDERS_LIST = "/piece/houseRecommOrdersHandle/list";

    public static final String HOUSE_RECOMM_ORDERS_DETAILS = "/piece/houseRecommOrdersHandle/details";

    /**
     * The four lease paths share /piece/LeaseHandle. The CLEW_RESERV constant that follows belongs
     * to the ClewHandle group above, despite being declared here.
     */
    public static final String LEASE_DETAIL = "/piece/LeaseHandle/detail";

    public static final String LEASE_CHECK_TENANCY = "/piece/LeaseHandle/checkTenancy";

    public static final String LEASE_LIST = "/piece/LeaseHandle/list";

    public static final String LEASE_PREVIEW = "/piece/LeaseHandle/preview";

    public static final String CLEW_RESERV = "/piece/ClewHandle/reserv";

    /**
     * After list and details, the calculateAmount path is followed by three toPayBy paths ending
     * in Wx, Bank and ZFB. The PAYMENT constants further down use the same four final segments
     * under PaymentHandle.
     */
    public static final String DESTINE_HOUSE_LIST = "/piece/destineHouseHandle/list";

    public static final String DESTINE_HOUSE_DETAILS = "/piece/destineHouseHandle/details";

    public static final String DESTINE_HOUSE_CALCULATE_AMOUNT = "/piece/destineHouseHandle/calculateAmount";

    public static final String DESTINE_HOUSE_TO_PAY_BY_WX = "/piece/destineHouseHandle/toPayByWx";

    public static final String DESTINE_HOUSE_TO_PAY_BY_BANK = "/piece/destineHouseHandle/toPayByBank";

    public static final String DESTINE_HOUSE_TO_PAY_BY_ZFB = "/piece/destineHouseHandle/toPayByZFB";

    /**
     * From here to COMMON_SMS_SEND_CODE the paths start with /common, not /piece. The
     * COMMON_FILE_UPLOAD pair declared next breaks that pattern despite the shared prefix in their
     * names.
     */
    public static final String COMMON_REGION_LIST = "/common/RegionShow/list";

    public static final String COMMON_REGION_CITYS = "/common/RegionShow/citys";

    /**
     * The handler segment here, FurnitureListController, keeps the word Controller, as does
     * RentIncludeController further down. The three furniHandle paths that follow are a separate
     * handler, ending in wholeFurnis, roomFurnis and jointFurnis.
     */
    public static final String COMMON_FURNITURE_LIST = "/common/FurnitureListController/list";

    public static final String COMMON_WHOLE_FURNIS = "/common/furniHandle/wholeFurnis";

    public static final String COMMON_ROOM_FURNIS = "/common/furniHandle/roomFurnis";

    public static final String COMMON_JOINT_FURNIS = "/common/furniHandle/jointFurnis";

    public static final String COMMON_REPAIR_TYPE_LIST = "/common/repairTypeShow/list";

    public static final String COMMON_RENT_INCLUDE_LIST = "/common/RentIncludeController/list";

    public static final String COMMON_BANK_LIST = "/common/BankShow/list";

    public static final String COMMON_BILLS_TYPE_LIST = "/common/BillsTypeShow/list";

    /**
     * COMMON_SMS_SEND_CODE ends in sendSmsCode under smsHandle; it is the last path in this block
     * that starts with /common.
     */
    public static final String COMMON_SMS_SEND_CODE = "/common/smsHandle/sendSmsCode";

    /**
     * Both file upload constants start with /piece/CommonFileHandle even though their names begin
     * with COMMON_. The base64 variant ends in upload2Base64 and the other in upload; BASE_UPLOAD,
     * near the top, uses a different handler.
     */
    public static final String COMMON_FILE_UPLOAD_BASE64 = "/piece/CommonFileHandle/upload2Base64";

    public static final String COMMON_FILE_UPLOAD = "/piece/CommonFileHandle/upload";

    /**
     * Show, bind and unBind share /piece/BusinessHandle.
     */
    public static final String BUSINESS_SHOW = "/piece/BusinessHandle/show";

    public static final String BUSINESS_BIND = "/piece/BusinessHandle/bind";

    public static final String BUSINESS_UN_BIND = "/piece/BusinessHandle/unBind";

    /**
     * The maintenanceHandle paths from here to MAINTENANCE_ADD_CLEAN_ORDER have no role segment
     * after /piece. MAINTENANCE_LANDLORD_ADDITION_FILES puts landlord after the handler, unlike
     * the LANDLORD_ constants, which put it before.
     */
    public static final String MAINTENANCE_LIST = "/piece/maintenanceHandle/list";

    public static final String MAINTENANCE_ADD_REPAIR_ORDER = "/piece/maintenanceHandle/addRepairOrder";

    public static final String MAINTENANCE_DETAILS = "/piece/maintenanceHandle/details";

    public static final String MAINTENANCE_HOUSES = "/piece/maintenanceHandle/houses";

    public static final String MAINTENANCE_FAMILY_INFO = "/piece/maintenanceHandle/familyInfo";

    public static final String MAINTENANCE_SCORE = "/piece/maintenanceHandle/score";

    public static final String MAINTENANCE_ADDITION_FILES = "/piece/maintenanceHandle/additionFiles";

    public static final String MAINTENANCE_LANDLORD_ADDITION_FILES = "/piece/maintenanceHandle/landlord/additionFiles";

    public static final String MAINTENANCE_ADD_CLEAN_ORDER = "/piece/maintenanceHandle/addCleanOrder";

    /**
     * List, add and detail share /piece/recommHandle; the plate group further down reuses the
     * recommHandle name under /piece/plate with a different set of segments.
     */
    public static final String RECOMM_LIST = "/piece/recommHandle/list";

    public static final String RECOMM_ADD = "/piece/recommHandle/add";

    public static final String RECOMM_DETAIL = "/piece/recommHandle/detail";

    /**
     * Wallet paths end in index, log_list and withdraw. The underscore in log_list is part of the
     * literal and must be kept.
     */
    public static final String WALLET_INDEX = "/piece/WalletHandle/index";

    public static final String WALLET_LOG_LIST = "/piece/WalletHandle/log_list";

    public static final String WALLET_WITHDRAW = "/piece/WalletHandle/withdraw";

    /**
     * These tenant-side bills paths under BillsProce reuse the same myHouse, myBills and
     * billsDetail segments as the landlord group, which adds /landlord. The merch bills paths use
     * lowercase billsProce instead.
     */
    public static final String BILLS_MY_HOUSE = "/piece/BillsProce/myHouse";

    public static final String BILLS_MY_BILLS = "/piece/BillsProce/myBills";

    public static final String BILLS_DETAIL = "/piece/BillsProce/billsDetail";

    public static final String BILLS_PREVIEW = "/piece/BillsProce/billsPreview";

    /**
     * Each Partial constant repeats a full-payment segment with Partial appended. For example,
     * toPayByWx becomes toPayByWxPartial and calculateAmount becomes calculateAmountPartial,
     * giving four full and four partial paths in all.
     */
    public static final String PAYMENT_CALCULATE_AMOUNT = "/piece/PaymentHandle/calculateAmount";

    public static final String PAYMENT_TO_PAY_BY_WX = "/piece/PaymentHandle/toPayByWx";

    public static final String PAYMENT_TO_PAY_BY_BANK = "/piece/PaymentHandle/toPayByBank";

    public static final String PAYMENT_TO_PAY_BY_ZFB = "/piece/PaymentHandle/toPayByZFB";

    public static final String PAYMENT_CALCULATE_AMOUNT_PARTIAL = "/piece/PaymentHandle/calculateAmountPartial";

    public static final String PAYMENT_TO_PAY_BY_WX_PARTIAL = "/piece/PaymentHandle/toPayByWxPartial";

    public static final String PAYMENT_TO_PAY_BY_BANK_PARTIAL = "/piece/PaymentHandle/toPayByBankPartial";

    public static final String PAYMENT_TO_PAY_BY_ZFB_PARTIAL = "/piece/PaymentHandle/toPayByZFBPartial";

    /**
     * Clean and repair paths insert a role segment after /piece, /piece/clean and /piece/repair.
     * They reuse houseShow and maintenanceHandle in lowercase; the clean set has started, finish
     * and records, and the repair set has finish and addFollow.
     */
    public static final String CLEAN_HOUSE_LIST = "/piece/clean/houseShow/list";

    public static final String CLEAN_MAINTENANCE_LIST = "/piece/clean/maintenanceHandle/list";

    public static final String CLEAN_MAINTENANCE_DETAILS = "/piece/clean/maintenanceHandle/details";

    public static final String CLEAN_MAINTENANCE_STARTED = "/piece/clean/maintenanceHandle/started";

    public static final String CLEAN_MAINTENANCE_FINISH = "/piece/clean/maintenanceHandle/finish";

    public static final String CLEAN_MAINTENANCE_RECORDS = "/piece/clean/maintenanceHandle/records";

    /**
     * REPAIR_HOUSE_DETAIL is the only detail path on /piece/repair/houseShow; the clean group has
     * a list path only.
     */
    public static final String REPAIR_HOUSE_LIST = "/piece/repair/houseShow/list";

    public static final String REPAIR_HOUSE_DETAIL = "/piece/repair/houseShow/detail";

    public static final String REPAIR_MAINTENANCE_LIST = "/piece/repair/maintenanceHandle/list";

    public static final String REPAIR_MAINTENANCE_DETAILS = "/piece/repair/maintenanceHandle/details";

    public static final String REPAIR_MAINTENANCE_FINISH = "/piece/repair/maintenanceHandle/finish";

    public static final String REPAIR_MAINTENANCE_ADD_FOLLOW = "/piece/repair/maintenanceHandle/addFollow";

    /**
     * Everything from here to MERCH_LEASE_ALL starts with /piece/merch. The eight clewHandle
     * segments here, including the underscored customs_remark, are the same eight the plate
     * recommHandle group uses.
     */
    public static final String MERCH_CLEW_LIST = "/piece/merch/clewHandle/list";

    public static final String MERCH_CLEW_DISTRIB = "/piece/merch/clewHandle/distrib";

    public static final String MERCH_CLEW_ORGANIZ_LIST = "/piece/merch/clewHandle/organizList";

    public static final String MERCH_CLEW_USER_LIST = "/piece/merch/clewHandle/userList";

    public static final String MERCH_CLEW_CANCEL = "/piece/merch/clewHandle/cancel";

    public static final String MERCH_CLEW_ADD_FOLLOW = "/piece/merch/clewHandle/addFollow";

    public static final String MERCH_CLEW_CUSTOMS_REMARK = "/piece/merch/clewHandle/customs_remark";

    public static final String MERCH_CLEW_LOG_LIST = "/piece/merch/clewHandle/logList";

    /**
     * Branch and district paths each sit on their own handler; districtHandle has list and add.
     */
    public static final String MERCH_BRANCH_LIST = "/piece/merch/branchProce/list";

    public static final String MERCH_DISTRICT_LIST = "/piece/merch/districtHandle/list";

    public static final String MERCH_DISTRICT_ADD = "/piece/merch/districtHandle/add";

    /**
     * These two differ in handler case, managerBase against ManagerBase, as do the matching pair
     * in the plate group.
     */
    public static final String MERCH_MANAGER_ALL_ORGANIZ_LIST = "/piece/merch/managerBase/allOrganizList";

    public static final String MERCH_MANAGER_BASE_ORGANIZ_LIST = "/piece/merch/ManagerBase/organizList";

    /**
     * The leaseHandle paths from here to MERCH_LEASE_EXAM_LIST use a lowercase l. The LeaseHandle
     * group further down uses a capital L, and MERCH_LEASE_ALL goes back to lowercase.
     */
    public static final String MERCH_LEASE_EASY_LIST = "/piece/merch/leaseHandle/easyList";

    public static final String MERCH_LEASE_REFUSE = "/piece/merch/leaseHandle/refuse";

    public static final String MERCH_LEASE_EXAMINE = "/piece/merch/leaseHandle/examine";

    public static final String MERCH_LEASE_RENEWAL = "/piece/merch/leaseHandle/renewal";

    public static final String MERCH_LEASE_REVOKE_SIGN_FLOW = "/piece/merch/leaseHandle/revokeSignFlow";

    /**
     * b4checkOut and checkOut are separate segments, so both constants must be kept distinct when
     * editing.
     */
    public static final String MERCH_LEASE_B4_CHECK_OUT = "/piece/merch/leaseHandle/b4checkOut";

    public static final String MERCH_LEASE_CHECK_OUT = "/piece/merch/leaseHandle/checkOut";

    public static final String MERCH_LEASE_DETAILS = "/piece/merch/leaseHandle/details";

    public static final String MERCH_LEASE_GET_FILE = "/piece/merch/leaseHandle/getLeaseFile";

    public static final String MERCH_LEASE_EXAM_LIST = "/piece/merch/leaseHandle/examList";

    /**
     * Statistics and list share orderStatisticsProce; the plate group has the same two segments
     * under /piece/plate.
     */
    public static final String MERCH_ORDER_STATISTICS = "/piece/merch/orderStatisticsProce/statistics";

    public static final String MERCH_ORDER_STATISTICS_LIST = "/piece/merch/orderStatisticsProce/list";

    /**
     * List, details, reject and allow share the merch destineHouseHandle path.
     */
    public static final String MERCH_DESTINE_HOUSE_LIST = "/piece/merch/destineHouseHandle/list";

    public static final String MERCH_DESTINE_HOUSE_DETAILS = "/piece/merch/destineHouseHandle/details";

    public static final String MERCH_DESTINE_HOUSE_REJECT = "/piece/merch/destineHouseHandle/reject";

    public static final String MERCH_DESTINE_HOUSE_ALLOW = "/piece/merch/destineHouseHandle/allow";

    /**
     * allow and allow_pay are separate segments on recommOrdersHandle; the underscore is part of
     * the literal.
     */
    public static final String MERCH_RECOMM_ORDERS_LIST = "/piece/merch/recommOrdersHandle/list";

    public static final String MERCH_RECOMM_ORDERS_DETAILS = "/piece/merch/recommOrdersHandle/details";

    public static final String MERCH_RECOMM_ORDERS_ALLOW = "/piece/merch/recommOrdersHandle/allow";

    public static final String MERCH_RECOMM_ORDERS_ALLOW_PAY = "/piece/merch/recommOrdersHandle/allow_pay";

    /**
     * These ten paths share /piece/merch/maintenanceHandle. Besides houses, houseList and
     * userList, it covers adding, allocating, finishing, following up and rejecting orders.
     */
    public static final String MERCH_MAINTENANCE_HOUSES = "/piece/merch/maintenanceHandle/houses";

    public static final String MERCH_MAINTENANCE_LIST = "/piece/merch/maintenanceHandle/list";

    public static final String MERCH_MAINTENANCE_HOUSE_LIST = "/piece/merch/maintenanceHandle/houseList";

    public static final String MERCH_MAINTENANCE_USER_LIST = "/piece/merch/maintenanceHandle/userList";

    public static final String MERCH_MAINTENANCE_ADD_REPAIR_ORDER = "/piece/merch/maintenanceHandle/addRepairOrder";

    public static final String MERCH_MAINTENANCE_ADD_CLEAN_ORDER = "/piece/merch/maintenanceHandle/addCleanOrder";

    public static final String MERCH_MAINTENANCE_DETAILS = "/piece/merch/maintenanceHandle/details";

    public static final String MERCH_MAINTENANCE_ALLOCATION = "/piece/merch/maintenanceHandle/allocation";

    public static final String MERCH_MAINTENANCE_FINISH = "/piece/merch/maintenanceHandle/finish";

    public static final String MERCH_MAINTENANCE_ADD_FOLLOW = "/piece/merch/maintenanceHandle/addFollow";

    public static final String MERCH_MAINTENANCE_REJECT = "/piece/merch/maintenanceHandle/reject";

    /**
     * The ClewOrdersHandle paths mix handler casing: organizList, revokeSignFlow and list use
     * clewOrdersHandle, and the rest use a capital C. Their 17 final segments match the 17 of the
     * plate RecommOrdersHandle group one for one.
     */
    public static final String MERCH_CLEW_ORDERS_DETAIL = "/piece/merch/ClewOrdersHandle/detail";

    public static final String MERCH_CLEW_ORDERS_LIST_OWNER = "/piece/merch/ClewOrdersHandle/listOwner";

    public static final String MERCH_CLEW_ORDERS_LIST_ORGANIZ = "/piece/merch/ClewOrdersHandle/listOrganiz";

    public static final String MERCH_CLEW_ORDERS_ORGANIZ_LIST = "/piece/merch/clewOrdersHandle/organizList";

    public static final String MERCH_CLEW_ORDERS_LIST_PUBLIC = "/piece/merch/ClewOrdersHandle/listPublic";

    public static final String MERCH_CLEW_ORDERS_REVOKE_SIGN_FLOW = "/piece/merch/clewOrdersHandle/revokeSignFlow";

    public static final String MERCH_CLEW_ORDERS_RELEASE = "/piece/merch/ClewOrdersHandle/release";

    public static final String MERCH_CLEW_ORDERS_ADD_FOLLOW = "/piece/merch/ClewOrdersHandle/addFollow";

    public static final String MERCH_CLEW_ORDERS_PROTECT = "/piece/merch/ClewOrdersHandle/protect";

    public static final String MERCH_CLEW_ORDERS_DEPOSIT = "/piece/merch/ClewOrdersHandle/deposit";

    public static final String MERCH_CLEW_ORDERS_DEPOSIT_REVOKE = "/piece/merch/ClewOrdersHandle/depositRevoke";

    public static final String MERCH_CLEW_ORDERS_DEPOSIT_ONLINE = "/piece/merch/ClewOrdersHandle/depositOnline";

    public static final String MERCH_CLEW_ORDERS_REINITIATE = "/piece/merch/ClewOrdersHandle/reInitiate";

    public static final String MERCH_CLEW_ORDERS_LIST = "/piece/merch/clewOrdersHandle/list";

    public static final String MERCH_CLEW_ORDERS_ADD_HOUSE = "/piece/merch/ClewOrdersHandle/addHouse";

    public static final String MERCH_CLEW_ORDERS_ADD_CUSTOM = "/piece/merch/ClewOrdersHandle/addCustom";

    public static final String MERCH_CLEW_ORDERS_SHOW_PHONE = "/piece/merch/ClewOrdersHandle/showPhone";

    /**
     * MERCH_HOUSE_DETAIL and MERCH_HOUSE_SHOW_DETAIL, declared further down, differ only in the
     * case of HouseShow versus houseShow, so they are two distinct strings.
     */
    public static final String MERCH_HOUSE_LIST = "/piece/merch/HouseShow/list";

    public static final String MERCH_HOUSE_DETAIL = "/piece/merch/HouseShow/detail";

    /**
     * The room, whole and joint groups use parallel Proce handlers. Room has detail, show, edit
     * and hidden; whole has those plus add and del; joint has add, del, edit and detail.
     */
    public static final String MERCH_HOUSE_ROOM_DETAIL = "/piece/merch/houseRoomProce/detail";

    public static final String MERCH_HOUSE_ROOM_SHOW = "/piece/merch/houseRoomProce/show";

    public static final String MERCH_HOUSE_ROOM_EDIT = "/piece/merch/houseRoomProce/edit";

    public static final String MERCH_HOUSE_ROOM_HIDDEN = "/piece/merch/houseRoomProce/hidden";

    public static final String MERCH_HOUSE_WHOLE_DETAIL = "/piece/merch/houseWholeProce/detail";

    public static final String MERCH_HOUSE_WHOLE_ADD = "/piece/merch/houseWholeProce/add";

    public static final String MERCH_HOUSE_WHOLE_DELETE = "/piece/merch/houseWholeProce/del";

    public static final String MERCH_HOUSE_WHOLE_EDIT = "/piece/merch/houseWholeProce/edit";

    public static final String MERCH_HOUSE_WHOLE_SHOW = "/piece/merch/houseWholeProce/show";

    public static final String MERCH_HOUSE_WHOLE_HIDDEN = "/piece/merch/houseWholeProce/hidden";

    public static final String MERCH_HOUSE_JOINT_ADD = "/piece/merch/houseJointProce/add";

    public static final String MERCH_HOUSE_JOINT_DELETE = "/piece/merch/houseJointProce/del";

    public static final String MERCH_HOUSE_JOINT_EDIT = "/piece/merch/houseJointProce/edit";

    public static final String MERCH_HOUSE_JOINT_DETAIL = "/piece/merch/houseJointProce/detail";

    /**
     * Label and remark each offer list, save and del on their own Proce handler.
     */
    public static final String MERCH_HOUSE_LABEL_LIST = "/piece/merch/houseLabelProce/list";

    public static final String MERCH_HOUSE_LABEL_SAVE = "/piece/merch/houseLabelProce/save";

    public static final String MERCH_HOUSE_LABEL_DELETE = "/piece/merch/houseLabelProce/del";

    public static final String MERCH_HOUSE_REMARK_LIST = "/piece/merch/houseRemarkProce/list";

    public static final String MERCH_HOUSE_REMARK_SAVE = "/piece/merch/houseRemarkProce/save";

    public static final String MERCH_HOUSE_REMARK_DELETE = "/piece/merch/houseRemarkProce/del";

    /**
     * The houseConfProce paths, getConf, save, syncedSaleConf and cancelSyncedSaleConf, are
     * interleaved with two houseShow paths, detail and hvlist.
     */
    public static final String MERCH_HOUSE_CONF_GET = "/piece/merch/houseConfProce/getConf";

    public static final String MERCH_HOUSE_CONF_SAVE = "/piece/merch/houseConfProce/save";

    public static final String MERCH_HOUSE_SHOW_DETAIL = "/piece/merch/houseShow/detail";

    public static final String MERCH_HOUSE_CONF_SYNCED_SALE = "/piece/merch/houseConfProce/syncedSaleConf";

    public static final String MERCH_HOUSE_SHOW_HVLIST = "/piece/merch/houseShow/hvlist";

    public static final String MERCH_HOUSE_CONF_CANCEL_SYNCED_SALE = "/piece/merch/houseConfProce/cancelSyncedSaleConf";

    /**
     * The billsProce paths from here to MERCH_BILLS_WRITE_OFF_FILE all use a lowercase b.
     * MERCH_BILLS_LIST ends in bills, not list.
     */
    public static final String MERCH_BILLS_ADD = "/piece/merch/billsProce/add";

    public static final String MERCH_BILLS_EDIT = "/piece/merch/billsProce/edit";

    public static final String MERCH_BILLS_DISCOUNT = "/piece/merch/billsProce/discount";

    public static final String MERCH_BILLS_SPLIT = "/piece/merch/billsProce/billSplit";

    public static final String MERCH_BILLS_REVOKE = "/piece/merch/billsProce/revoke";

    /**
     * revoke and worevoke are distinct segments, as are addPeriodicBill and addPeriodicBill4Lease
     * below; each pair maps to separate constants.
     */
    public static final String MERCH_BILLS_WOREVOKE = "/piece/merch/billsProce/worevoke";

    public static final String MERCH_BILLS_PROOF = "/piece/merch/billsProce/proof";

    public static final String MERCH_BILLS_PROOFS = "/piece/merch/billsProce/proofs";

    public static final String MERCH_BILLS_DETAIL = "/piece/merch/billsProce/detail";

    public static final String MERCH_BILLS_BY_LEASE = "/piece/merch/billsProce/billsByLease";

    public static final String MERCH_BILLS_LIST = "/piece/merch/billsProce/bills";

    public static final String MERCH_BILLS_ADD_PERIODIC_BILL = "/piece/merch/billsProce/addPeriodicBill";

    public static final String MERCH_BILLS_CALCULATE_TOTAL = "/piece/merch/billsProce/calculateTotalAmount";

    public static final String MERCH_BILLS_EDIT_PAYMENT_DATE = "/piece/merch/billsProce/editBillPaymentDate";

    public static final String MERCH_BILLS_ADD_PERIODIC_BILL_FOR_LEASE = "/piece/merch/billsProce/addPeriodicBill4Lease";

    public static final String MERCH_BILLS_PERIOD_BY_LEASE_ID = "/piece/merch/billsProce/getPeriodByLeaseId";

    public static final String MERCH_BILLS_WRITE_OFF_FILE = "/piece/merch/billsProce/writeOffFile";

    /**
     * These six use LeaseHandle with a capital L, unlike the merch leaseHandle group above. The
     * plate group repeats four of these segments: beforeAddLease, leaseRemain, addImages and add,
     * plus edit.
     */
    public static final String MERCH_LEASE_LEASES = "/piece/merch/LeaseHandle/leases";

    public static final String MERCH_LEASE_ADD_IMAGES = "/piece/merch/LeaseHandle/addImages";

    public static final String MERCH_LEASE_BEFORE_ADD = "/piece/merch/LeaseHandle/beforeAddLease";

    public static final String MERCH_LEASE_ADD = "/piece/merch/LeaseHandle/add";

    public static final String MERCH_LEASE_EDIT = "/piece/merch/LeaseHandle/edit";

    public static final String MERCH_LEASE_REMAIN = "/piece/merch/LeaseHandle/leaseRemain";

    public static final String MERCH_LEASE_ALL = "/piece/merch/leaseHandle/allLeases";

    /**
     * From here to LANDLORD_MAINTENANCE_ADD_CLEAN_ORDER each path starts with /piece/landlord. The
     * clean order path is declared after the operate log group, away from the other maintenance
     * paths.
     */
    public static final String LANDLORD_MAINTENANCE_LIST = "/piece/landlord/maintenanceHandle/list";

    public static final String LANDLORD_MAINTENANCE_HOUSES = "/piece/landlord/maintenanceHandle/houses";

    public static final String LANDLORD_MAINTENANCE_DETAILS = "/piece/landlord/maintenanceHandle/details";

    public static final String LANDLORD_MAINTENANCE_ADD_REPAIR_ORDER = "/piece/landlord/maintenanceHandle/addRepairOrder";

    public static final String LANDLORD_MAINTENANCE_SCORE = "/piece/landlord/maintenanceHandle/score";

    public static final String LANDLORD_BILLS_MY_HOUSE = "/piece/landlord/BillsProce/myHouse";

    public static final String LANDLORD_BILLS_MY_BILLS = "/piece/landlord/BillsProce/myBills";

    public static final String LANDLORD_BILLS_DETAIL = "/piece/landlord/BillsProce/billsDetail";

    /**
     * The landlord wallet ends in balance, bills_list and withdraw, whereas the tenant wallet ends
     * in index, log_list and withdraw; only withdraw is shared.
     */
    public static final String LANDLORD_WALLET_BALANCE = "/piece/landlord/WalletHandle/balance";

    public static final String LANDLORD_WALLET_BILLS_LIST = "/piece/landlord/WalletHandle/bills_list";

    public static final String LANDLORD_WALLET_WITHDRAW = "/piece/landlord/WalletHandle/withdraw";

    public static final String LANDLORD_HOUSE_DETAIL = "/piece/landlord/HouseShow/detail";

    /**
     * LightTrustHandle casing varies: detailByHouse and leaseList use lightTrustHandle, while
     * houseList, trustList and detail use a capital L.
     */
    public static final String LANDLORD_LIGHT_TRUST_HOUSE_LIST = "/piece/landlord/LightTrustHandle/houseList";

    public static final String LANDLORD_LIGHT_TRUST_DETAIL_BY_HOUSE = "/piece/landlord/lightTrustHandle/detailByHouse";

    public static final String LANDLORD_LIGHT_TRUST_LEASE_LIST = "/piece/landlord/lightTrustHandle/leaseList";

    public static final String LANDLORD_LIGHT_TRUST_LIST = "/piece/landlord/LightTrustHandle/trustList";

    public static final String LANDLORD_LIGHT_TRUST_DETAIL = "/piece/landlord/LightTrustHandle/detail";

    /**
     * The four operateLogHandle paths end in maintenanceLog, billsLog, leaseLog and ordersLog.
     */
    public static final String LANDLORD_OPERATE_MAINTENANCE_LOG = "/piece/landlord/operateLogHandle/maintenanceLog";

    public static final String LANDLORD_OPERATE_BILLS_LOG = "/piece/landlord/operateLogHandle/billsLog";

    public static final String LANDLORD_OPERATE_LEASE_LOG = "/piece/landlord/operateLogHandle/leaseLog";

    public static final String LANDLORD_OPERATE_LOG_ORDERS = "/piece/landlord/operateLogHandle/ordersLog";

    public static final String LANDLORD_MAINTENANCE_ADD_CLEAN_ORDER = "/piece/landlord/maintenanceHandle/addCleanOrder";

    /**
     * Everything from here to the end starts with /piece/plate. PLATE_HOUSE_DETAIL and
     * PLATE_HOUSE_SHOW_DETAIL differ only in HouseShow versus houseShow casing.
     */
    public static final String PLATE_HOUSE_LIST = "/piece/plate/HouseShow/list";

    public static final String PLATE_HOUSE_DETAIL = "/piece/plate/HouseShow/detail";

    public static final String PLATE_HOUSE_SHOW_DETAIL = "/piece/plate/houseShow/detail";

    public static final String PLATE_LEASE_BEFORE_ADD = "/piece/plate/LeaseHandle/beforeAddLease";

    public static final String PLATE_LEASE_REMAIN = "/piece/plate/LeaseHandle/leaseRemain";

    public static final String PLATE_LEASE_ADD_IMAGES = "/piece/plate/LeaseHandle/addImages";

    public static final String PLATE_LEASE_ADD = "/piece/plate/LeaseHandle/add";

    public static final String PLATE_LEASE_EDIT = "/piece/plate/LeaseHandle/edit";

    public static final String PLATE_MANAGER_ORGANIZ_LIST = "/piece/plate/ManagerBase/organizList";

    public static final String PLATE_MANAGER_ALL_ORGANIZ_LIST = "/piece/plate/managerBase/allOrganizList";

    /**
     * The eight recommHandle segments match the merch clewHandle ones: list, organizList,
     * userList, cancel, addFollow, customs_remark, logList and distrib.
     */
    public static final String PLATE_RECOMM_LIST = "/piece/plate/recommHandle/list";

    public static final String PLATE_RECOMM_ORGANIZ_LIST = "/piece/plate/recommHandle/organizList";

    public static final String PLATE_RECOMM_USER_LIST = "/piece/plate/recommHandle/userList";

    public static final String PLATE_RECOMM_CANCEL = "/piece/plate/recommHandle/cancel";

    public static final String PLATE_RECOMM_ADD_FOLLOW = "/piece/plate/recommHandle/addFollow";

    public static final String PLATE_RECOMM_CUSTOMS_REMARK = "/piece/plate/recommHandle/customs_remark";

    public static final String PLATE_RECOMM_LOG_LIST = "/piece/plate/recommHandle/logList";

    public static final String PLATE_RECOMM_DISTRIB = "/piece/plate/recommHandle/distrib";

    public static final String PLATE_HOUSE_CONF_GET = "/piece/plate/houseConfProce/getConf";

    public static final String PLATE_ORDER_STATISTICS = "/piece/plate/orderStatisticsProce/statistics";

    public static final String PLATE_ORDER_STATISTICS_LIST = "/piece/plate/orderStatisticsProce/list";

    /**
     * Unlike the top-level houseRecommOrdersHandle group, the plate version has addFollow in place
     * of addRecomm.
     */
    public static final String PLATE_HOUSE_RECOMM_ORDERS_LIST = "/piece/plate/houseRecommOrdersHandle/list";

    public static final String PLATE_HOUSE_RECOMM_ORDERS_DETAILS = "/piece/plate/houseRecommOrdersHandle/details";

    public static final String PLATE_HOUSE_RECOMM_ORDERS_ADD_FOLLOW = "/piece/plate/houseRecommOrdersHandle/addFollow";

    /**
     * The plate recommOrdersHandle paths use a capital R for list, depositRevoke, depositOnline,
     * reInitiate, organizList and showPhone, and lowercase for the rest. Together the 17 paths
     * mirror the merch ClewOrdersHandle set.
     */
    public static final String PLATE_RECOMM_ORDERS_LIST = "/piece/plate/RecommOrdersHandle/list";

    public static final String PLATE_RECOMM_ORDERS_REVOKE_SIGN_FLOW = "/piece/plate/recommOrdersHandle/revokeSignFlow";

    public static final String PLATE_RECOMM_ORDERS_RELEASE = "/piece/plate/recommOrdersHandle/release";

    public static final String PLATE_RECOMM_ORDERS_ADD_FOLLOW = "/piece/plate/recommOrdersHandle/addFollow";

    public static final String PLATE_RECOMM_ORDERS_PROTECT = "/piece/plate/recommOrdersHandle/protect";

    public static final String PLATE_RECOMM_ORDERS_DEPOSIT = "/piece/plate/recommOrdersHandle/deposit";

    public static final String PLATE_RECOMM_ORDERS_DEPOSIT_REVOKE = "/piece/plate/RecommOrdersHandle/depositRevoke";

    public static final String PLATE_RECOMM_ORDERS_DEPOSIT_ONLINE = "/piece/plate/RecommOrdersHandle/depositOnline";

    public static final String PLATE_RECOMM_ORDERS_REINITIATE = "/piece/plate/RecommOrdersHandle/reInitiate";

    public static final String PLATE_RECOMM_ORDERS_LIST_OWNER = "/piece/plate/recommOrdersHandle/listOwner";

    public static final String PLATE_RECOMM_ORDERS_LIST_ORGANIZ = "/piece/plate/recommOrdersHandle/listOrganiz";

    public static final String PLATE_RECOMM_ORDERS_DETAIL = "/piece/plate/recommOrdersHandle/detail";

    public static final String PLATE_RECOMM_ORDERS_LIST_PUBLIC = "/piece/plate/recommOrdersHandle/listPublic";

    public static final String PLATE_RECOMM_ORDERS_ADD_HOUSE = "/piece/plate/recommOrdersHandle/addHouse";

    public static final String PLATE_RECOMM_ORDERS_ADD_CUSTOM = "/piece/plate/recommOrdersHandle/addCustom";

    /**
     * The suffix PLATE in this constant's name does not appear in its path, which ends in
     * organizList like MERCH_CLEW_ORDERS_ORGANIZ_LIST.
     */
    public static final String PLATE_RECOMM_ORDERS_ORGANIZ_LIST_PLATE = "/piece/plate/RecommOrdersHandle/organizList";

    /**
     * The showPhone path is the last constant in the class and closes the plate recommOrders
     * group.
     */
    public static final String PLATE_RECOMM_ORDERS_SHOW_PHONE = "/piece/plate/RecommOrdersHandle/showPhone";

}
