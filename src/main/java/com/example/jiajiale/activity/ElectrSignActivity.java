/*
 * Drives a lease-signing form, prefilled either from a lease object in the launching intent or
 * from intent extras plus a per-house configuration fetched from the server. Pickers, popups and
 * returning screens write their results into shared fields and views. Submitting validates the
 * form, asks the server to check the lease period, uploads new photos one at a time, requests a
 * bill preview and opens the preview screen with everything bundled. When that screen reports
 * success, this one finishes with success too. The configuration and bill-type lookups finish
 * asynchronously, so pickers that depend on them stay inert until then.
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import app.api.OrderApi;
import app.api.callback.RequestCallback;
import app.api.callback.ResponseListener;
import app.dialog.CallConfirmDialog;
import app.dialog.LoadingDialog;
import app.utils.StorageUtils;
import app.utils.PermissionUtils;
import app.utils.UriUtils;

import com.contrarywind.view.WheelView;
import com.example.jiajiale.R;
import com.example.jiajiale.adapter.PhotoAdapter;
import com.example.jiajiale.adapter.PhotoAllAdapter;
import com.example.jiajiale.adapter.SerchTimeAdapter;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.BilllookBean;
import com.example.jiajiale.bean.BillsBean;
import com.example.jiajiale.bean.ConfigBean;
import com.example.jiajiale.bean.FurPopBean;
import com.example.jiajiale.bean.FurPushBean;
import com.example.jiajiale.bean.FurniActBean;
import com.example.jiajiale.bean.FurniBean;
import com.example.jiajiale.bean.ImageBean;
import com.example.jiajiale.bean.LeaseBean;
import com.example.jiajiale.bean.OthreMoneyBean;
import com.example.jiajiale.bean.PhotoAllBean;
import com.example.jiajiale.bean.RentBean;
import com.example.jiajiale.bean.RentpopBean;
import com.example.jiajiale.bean.SignBean;
import com.example.jiajiale.bean.TypeBean;
import com.example.jiajiale.dialog.FurnitrueDialogFragment;
import com.example.jiajiale.dialog.FurrentDialogFragment;
import com.example.jiajiale.utils.DisplayHorUtilst;
import com.example.jiajiale.utils.GridSpaceItemDecoration;
import com.example.jiajiale.view.AlignTextView;
import com.example.jiajiale.view.AmountEditText;
import com.example.jiajiale.view.RoundImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The activity itself is the click listener for every control registered in initView, and nearly
 * all state lives in fields so the anonymous callbacks can share it. Two flags steer most
 * branches: isAllMode (a lease object was passed in) and isRelet (that lease is being renewed).
 * isStatus picks which configuration endpoint and sign type are used.
 */
public class ElectrSignActivity extends BaseActivity implements View.OnClickListener {
    public TextView titleTv;
    public LinearLayout beginDateLayout;
    public TextView beginDateTv;
    public LinearLayout overDateLayout;
    public TextView endDateTv;
    public TextView monthTv;
    public TextView mortgageTv;
    public TextView payMonthsTv;
    public TextView monthDayTv;
    public TextView advanceDaysTv;
    public LinearLayout billContainer;
    public AmountEditText deposit;
    public AmountEditText monthRentEdit;
    /**
     * Rent text captured when the deposit/pay popup is opened. The popup's confirm handler
     * multiplies it by the chosen month count, so it must hold a value that has passed the amount
     * check.
     */
    public String monthRent;
    public ImageView beforeDayIcon;
    public ImageView onMonthIcon;
    public RoundImageView houseImgView;
    public AlignTextView houseTitleTv;
    public TextView houseSizeTv;
    public TextView priceTv;
    public RecyclerView photoRv;
    public PhotoAdapter photoAdapter;
    /**
     * Photos chosen for upload when no existing vouchers are shown. The same list is handed to the
     * picker as the preselection and read by the photo grid, so it is changed in place and the
     * adapter is notified.
     */
    public List<LocalMedia> selectedMedia;

    /**
     * Merged list of common and room furniture, shown by the furniture dialog; its size drives the
     * "n kinds" summary. commonFurniPops and roomFurniPops hold the same entries split by group
     * for the submitted JSON.
     */
    public List<FurPopBean> furniturePops;
    public FurnitrueDialogFragment furnitureDialog;
    public TextView furnitureSummaryTv;
    public EditText remarkEdit;
    public List<RentpopBean> rentPops;
    public FurrentDialogFragment rentDialog;
    public TextView rentIncludeTv;
    public List<RentBean> rentPublicList;
    public List<FurniBean.PublicBean> publicFurniture;
    public List<FurniBean.PrivateBean> privateFurniture;
    public RecyclerView timeRv;
    /**
     * Count of checked included fees, returned by the fee screen under "checknum". It is sent back
     * to that screen when it reopens and drives the summary text.
     */
    public int rentIncludeCount;
    /**
     * Comma-joined names of the included fees, without a trailing comma, sent in the bundle for
     * the preview screen. It is reset to empty before each fee-screen result is applied.
     */
    public String rentIncludeText = "";
    public TextView labelOne;
    public TextView labelTwo;
    public TextView labelThree;
    public String houseImg;
    public String houseTitle;
    public String houseSize;
    public String houseLabel;
    public String housePrice;
    public String userName;
    public String userPhone;
    public String userSex;
    public int cardType;
    public String cardCode;
    public String userState;
    public String userAddress;
    /**
     * Both default to -1 when the extra is absent. An orderId of -1 makes submitOrder use the
     * lease-time check instead of the order one, and leaves orderIdStr null.
     */
    public long houseId;
    public long orderId;
    public String userPeopleImg;
    public String userHuiImg;
    public String userSignImg;
    public String tempText;
    public String startDate;
    public String endDate;
    public float monthRentValue;
    public float depositValue;
    public int payMonths;
    public float billAmount;
    public int billTypeId;//账单类型id
    /**
     * Value 2 is also used: it pairs with isAllMonth and the day in allMonthDayTv. The three
     * charge flags below always change together with this field.
     */
    public int chargeType;//付款方式（0：提前n天 1：每月n号）
    public int advanceDays;// 账单-提前n天
    public int onMonthDay;// 账单-每月m号
    /**
     * uploadIndex and uploadedImageIds drive the one-at-a-time upload chain in uploadImages. Both
     * are reset when the submit button is pressed, so a retry after a failed upload starts again
     * from the first photo.
     */
    public int uploadIndex;//上传凭证图片的下标
    public String uploadedImageIds;//上传到服务器的图片id
    public String monthRentStr, depositStr, remarkText;
    /**
     * When true, the deposit is locked and recomputed as rent × mortgageMonth on every rent edit;
     * when false, the deposit is typed by hand.
     */
    public boolean hasMortgage = false;
    public ImageView furnitureShowImg;
    public ImageView rentShowImg;

    /**
     * Holds the common and room furniture lists and is serialized with Gson into the bundle passed
     * to the preview screen. Its lists are the same objects that are cleared and refilled on each
     * furniture result.
     */
    public FurPushBean furniPushBean;
    public List<FurPopBean> commonFurniPops;
    public List<FurPopBean> roomFurniPops;

    /**
     * After any prefill or option tap, exactly one of these three is true; submit refuses to
     * proceed while all three are false.
     */
    public boolean isBeforeDay = false;
    public boolean isOnMonth = false;
    public boolean isAllMonth = false;
    public int resetIndex;
    public int furniChanged_unused = 0;
    public String resetText;
    /**
     * Final comma-separated list of image ids sent with the preview bundle, with kept voucher
     * codes first in lease mode. It is empty when nothing was uploaded or kept.
     */
    public String voucherCodeStr = "";
    public String extraInfo = "";
    public long leaseId;
    /**
     * Id of the lease being renewed, read only when isRelet is set; -1 if the extra is missing.
     */
    public long leaseOldId;
    /**
     * 0 when isStatus is set, otherwise 1; passed to both lease-time checks.
     */
    public int signType;
    /**
     * furniChanged and rentChanged become true after the first result from the furniture or fee
     * screen. They tell that screen to reopen with the lists it returned last time instead of the
     * prefilled data.
     */
    public boolean furniChanged = false;
    public boolean rentChanged = false;
    /**
     * hasFurniture and hasRentInclude mark that prefilled furniture or fee data exists and must be
     * passed to the chooser screens. Each is set false as soon as that screen returns a result.
     */
    public boolean hasFurniture = false;
    public boolean hasRentInclude = false;
    /**
     * Chooses the upload path in submitSignData: true means the lease came with vouchers and the
     * voucher grid is in use.
     */
    public boolean hasVouchers = false;
    /**
     * Names of the included fees, passed to the fee screen while hasRentInclude is set. In lease
     * mode it is a fixed-size list from Arrays.asList.
     */
    public List<String> rentIncludeNames;
    public boolean rentIncludeUneditable;
    public List<OthreMoneyBean> otherMoneyList;
    public LeaseBean leaseBean;
    public boolean isRelet;
    public FurniActBean furniActBean;

    /**
     * Chooses the status configuration endpoint in loadConfig, and makes signType and leaseType 0
     * instead of 1.
     */
    public boolean isStatus;
    /**
     * billTypes holds the parent types with their children. billTypeNames and billTypeChildNames
     * are index-aligned with it, so a picker position maps back to a type id.
     */
    public List<TypeBean> billTypes;
    public List<String> billTypeNames;
    public List<List<String>> billTypeChildNames;
    /**
     * Rows read from the two bill containers at submit time, serialized with Gson for the preview
     * request and for the bundle.
     */
    public List<BillsBean> billBeans;
    public List<BillsBean> periodicBillBeans;

    public TextView cashCancelTv;
    public TextView cashOkTv;
    /**
     * Built on the first open and reused afterwards; the wheels and their adapters are created
     * only at that first open.
     */
    public PopupWindow cashPopup;
    public WheelView payForWheel;
    public WheelView mortgageWheel;
    /**
     * Filled by applyConfig; the deposit/pay popup opens only once both lists are non-empty.
     */
    public List<String> mortgageOptions;
    public List<String> payForOnceOptions;
    public List<String> advanceTextOptions;
    /**
     * dayOptions holds "1" to "30"; advanceTextOptions holds the same numbers with a prefix, for
     * the advance-days picker.
     */
    public List<String> dayOptions;
    /**
     * Deposit multiple in months; 0 means the deposit is entered by hand.
     */
    public int mortgageMonth;
    public ImageView allChargeIcon;
    public TextView allMonthDayTv;

    public List<String> contactRelations;
    public LinearLayout periodicBillContainer;
    public String contactRelation;
    public EditText urgentName;
    public EditText urgentPhone;
    public LinearLayout rootLayout;
    public TextView contactRelationTv;
    /**
     * Voucher grid entries. Existing vouchers carry a code and URL with an empty path, new picks
     * carry only a local path, and submitSignData tells them apart by that path.
     */
    public List<PhotoAllBean> voucherPhotos;
    public PhotoAllAdapter voucherAdapter;
    /**
     * Local paths to upload, rebuilt on each submit and consumed by uploadImages in index order.
     */
    public List<String> uploadPaths;
    /**
     * leaseOldIdStr, orderIdStr and leaseType are nullable copies sent to the bill preview
     * request; initData decides which of them are null from orderId and isRelet.
     */
    public String leaseOldIdStr;

    public String orderIdStr;
    public Integer leaseType;
    public LoadingDialog loadingDialog;
    public String merchToken;
    public SerchTimeAdapter timeAdapter;
    public TimePickerView datePicker;
    /**
     * Range and initial position for the date picker. selectedDate is set once to now and never
     * moved, so the picker always opens at today.
     */
    public Calendar maxDate;
    public Calendar minDate;
    public Calendar selectedDate;
    public boolean isAllMode;
    /**
     * Set only when the configuration has rent type 2; submit checks the range only while maxRent
     * is positive.
     */
    public double minRent;
    public double maxRent;
    /**
     * Set from the configuration. furniUneditable is passed to the furniture screen, and
     * chargeUneditable blocks the three payment-day options with a toast.
     */
    public boolean furniUneditable;
    public boolean chargeUneditable;
    /**
     * Codes of kept vouchers, each followed by a comma. They are built in submitSignData and
     * placed before newly uploaded ids.
     */
    public String voucherCodes;

    @Override
    public int getLayoutId() {
        return R.layout.activity_electrsign;
    }

    /**
     * Looks up every view and registers this activity as its click listener. A control not
     * registered here never reaches onClick, even if onClick has a case for its id.
     */
    @Override
    public void initView() {
        LinearLayout signBackLayout = findViewById(R.id.back_iv);
        titleTv = findViewById(R.id.commontitle_tv);
        beginDateLayout = findViewById(R.id.sign_begindate);
        beginDateTv = findViewById(R.id.sign_begindate_tv);
        overDateLayout = findViewById(R.id.sign_overdate);
        endDateTv = findViewById(R.id.sign_overtime_tv);
        // onClick treats these two views alike.
        mortgageTv = findViewById(R.id.sign_mortgage_tv);
        payMonthsTv = findViewById(R.id.sign_paymonths_tv);
        monthDayTv = findViewById(R.id.sign_monthtv);//选择每月还款日
        advanceDaysTv = findViewById(R.id.sign_advancedtv);//提前还款天数
        billContainer = findViewById(R.id.ll_addView);
        TextView electrsignAddBillTv = findViewById(R.id.addmoney_tv);
        TextView signSuccessTv = findViewById(R.id.sign_success);
        monthTv = findViewById(R.id.sign_month);
        deposit = findViewById(R.id.sign_yamoney);
        monthRentEdit = findViewById(R.id.monthmoney_edit);
        beforeDayIcon = findViewById(R.id.sigh_left);
        onMonthIcon = findViewById(R.id.sigh_right);
        houseImgView = findViewById(R.id.lookhome_img);
        houseTitleTv = findViewById(R.id.lookhome_title);
        houseSizeTv = findViewById(R.id.lookhome_size);
        labelOne = findViewById(R.id.home_lableone);
        labelTwo = findViewById(R.id.home_labletwo);
        labelThree = findViewById(R.id.home_lablethree);
        priceTv = findViewById(R.id.lookhome_price);
        photoRv = findViewById(R.id.electrsign_window_rv);
        remarkEdit = findViewById(R.id.sign_remark);
        timeRv = findViewById(R.id.sing_seletime_rv);
        rootLayout = findViewById(R.id.sign_all);

        //家具
        furnitureSummaryTv = findViewById(R.id.furn_tv_electrsign);
        furnitureShowImg = findViewById(R.id.furnis_showimg);
        //租房包含费用
        RelativeLayout electrsignCostLayout = findViewById(R.id.electrsign_cost_layout);
        rentIncludeTv = findViewById(R.id.electr_rent_tv);
        rentShowImg = findViewById(R.id.rent_showimg);

        LinearLayout singLeftLayout = findViewById(R.id.sing_leftlayout);
        LinearLayout singRightLayout = findViewById(R.id.sing_rightlayout);
        LinearLayout singAllSelectLayout = findViewById(R.id.sing_allslayout);
        periodicBillContainer = findViewById(R.id.ll_addViews);
        allChargeIcon = findViewById(R.id.sign_allsimg);
        allMonthDayTv = findViewById(R.id.sign_allsmonthtv);
        //其他
        TextView addOtherTv = findViewById(R.id.addperiod_tv);
        RelativeLayout addUrgentLayout = findViewById(R.id.sign_urgentlayout);
        contactRelationTv = findViewById(R.id.sign_urgenttv);
        urgentName = findViewById(R.id.sign_urgentname);
        urgentPhone = findViewById(R.id.sign_urgentphone);
        // Every control below routes through onClick(View) by its id.
        addOtherTv.setOnClickListener(this);
        signBackLayout.setOnClickListener(this);
        overDateLayout.setOnClickListener(this);
        beginDateLayout.setOnClickListener(this);
        mortgageTv.setOnClickListener(this);
        payMonthsTv.setOnClickListener(this);
        electrsignAddBillTv.setOnClickListener(this);//账单添加
        signSuccessTv.setOnClickListener(this);
        furnitureSummaryTv.setOnClickListener(this);
        furnitureShowImg.setOnClickListener(this);
        electrsignCostLayout.setOnClickListener(this);
        rentShowImg.setOnClickListener(this);
        singLeftLayout.setOnClickListener(this);
        singRightLayout.setOnClickListener(this);
        singAllSelectLayout.setOnClickListener(this);
        addUrgentLayout.setOnClickListener(this);
    }

    /**
     * Creates the shared lists and reads the intent. It then prefills from either the lease object
     * or plain extras, works out the ids sent with requests, starts the two server lookups, and
     * wires the quick-length chips and the rent watcher.
     */
    @Override
    public void initData() {
        titleTv.setText("签约");
        // These lists must exist before loadConfig and loadBillTypes below, because their
        // callbacks and applyConfig append to them.
        billBeans = new ArrayList<>();
        periodicBillBeans = new ArrayList<>();
        furniturePops = new ArrayList<>();
        commonFurniPops = new ArrayList<>();
        roomFurniPops = new ArrayList<>();
        rentPops = new ArrayList<>();
        selectedMedia = new ArrayList<>();
        uploadPaths = new ArrayList<>();
        otherMoneyList = new ArrayList<>();
        contactRelations = new ArrayList<>();
        contactRelations.add("亲属");
        contactRelations.add("朋友");
        contactRelations.add("同事");
        contactRelations.add("其他");
        furniPushBean = new FurPushBean();
        // Lease mode means a lease object was passed and everything is prefilled from it.
        // Otherwise only the house card comes from extras, and the configuration fills the rest of
        // the form.
        isAllMode = getIntent().getBooleanExtra("isall", false);
        merchToken = getIntent().getStringExtra("merchtoken");

        if (isAllMode) {
            leaseBean = (LeaseBean) getIntent().getSerializableExtra("leasebean");
            isRelet = getIntent().getBooleanExtra("gorelet", false);
            // leaseBean is read without a null check, so lease mode needs the "leasebean" extra.
            leaseId = leaseBean.getId();
            ((RequestBuilder) Glide.with(this)
                    .load(leaseBean.getHouse().getCover())
                    .placeholder(R.drawable.image_loader))
                    .into(houseImgView);
            houseTitleTv.setText(leaseBean.getHouse().getHouse_info_all());
            // Example: built-up 89, 3 bedrooms, 2 living rooms and 1 toilet give "89m²·3室2厅1卫".
            String size = leaseBean.getHouse().getBuilt_up()
                    + "m\u00B2" + "·"
                    + leaseBean.getHouse().getBedroom() + "室"
                    + leaseBean.getHouse().getLiving_room() + "厅"
                    + leaseBean.getHouse().getToilet() + "卫";
            houseSizeTv.setText(size);
            priceTv.setText(leaseBean.getHouse().getPrice() + "");
            if (!TextUtils.isEmpty(leaseBean.getHouse().getLabel())) {
                // Spaces are removed and the label is split on commas. One to three parts fill
                // that many labels, and four or more leave all three unchanged. Example: "A, B"
                // gives the labels "A" and "B".
                List<String> strings = Arrays.asList(leaseBean.getHouse().getLabel().replace(" ", "").split(","));
                if (strings.size() == 1) {
                    labelOne.setText(strings.get(0));
                } else if (strings.size() == 2) {
                    labelOne.setText(strings.get(0));
                    labelTwo.setVisibility(View.VISIBLE);
                    labelTwo.setText(strings.get(1));
                } else if (strings.size() == 3) {
                    labelOne.setText(strings.get(0));
                    labelTwo.setVisibility(View.VISIBLE);
                    labelTwo.setText(strings.get(1));
                    labelThree.setVisibility(View.VISIBLE);
                    labelThree.setText(strings.get(2));
                }
            }
            beginDateTv.setTextColor(Color.parseColor("#333333"));
            // A renewal starts where the old lease ends: the begin date is rent_end passed through
            // shiftDate(…, 0, 1), and the field is locked. If that call throws, the
            // placeholder stays. The end date is left for the user to pick.
            if (isRelet) {
                //续租
                beginDateLayout.setEnabled(false);
                // -1 when the extra is absent.
                leaseOldId = getIntent().getLongExtra("leaseoldid", -1);
                try {
                    String futureDate = PermissionUtils.shiftDate(leaseBean.getRent_end(),
                            0, 1);
                    beginDateTv.setText(futureDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Outside renewal, the lease's own begin and end dates are shown as they are.
                endDateTv.setTextColor(Color.parseColor("#333333"));
                beginDateTv.setText(leaseBean.getRent_begin());
                endDateTv.setText(leaseBean.getRent_end());
            }
            // The rent watcher is attached only at the end of initData, so this prefill does not
            // overwrite the deposit set below.
            monthRentEdit.setText(leaseBean.getRent_price() + "");
            // A mortgage of 0 means a hand-entered deposit. Any other value is a month multiple
            // and turns on automatic deposit recalculation.
            if (leaseBean.getMortgage() == 0) {
                mortgageTv.setText("自填");
                mortgageMonth = 0;
                deposit.setEnabled(true);
            } else {
                mortgageTv.setText(leaseBean.getMortgage() + "");
                mortgageMonth = leaseBean.getMortgage();
                hasMortgage = true;
            }
            payMonthsTv.setText(leaseBean.getPayfor_once() + "");
            deposit.setText(leaseBean.getMort_price() + "");
            //付款方式
            if (leaseBean.getCharge_type() == 0) {
                beforeDayIcon.setImageResource(R.drawable.check_sexpre);
                isOnMonth = false;
                isBeforeDay = true;
                isAllMonth = false;
                chargeType = 0;
                advanceDaysTv.setText(leaseBean.getCharge_beforeday() + "");
            } else if (leaseBean.getCharge_type() == 1) {
                onMonthIcon.setImageResource(R.drawable.check_sexpre);
                chargeType = 1;
                isBeforeDay = false;
                isOnMonth = true;
                isAllMonth = false;
                monthDayTv.setText((leaseBean.getCharge_onmonthday() + ""));
            } else if (leaseBean.getCharge_type() == 2) {
                allChargeIcon.setImageResource(R.drawable.check_sexpre);
                chargeType = 2;
                isBeforeDay = false;
                isOnMonth = false;
                isAllMonth = true;
                allMonthDayTv.setText((leaseBean.getCharge_onmonthday() + ""));
            }
            //家具
            String furniture_list = leaseBean.getFurniture_list();
            if (!TextUtils.isEmpty(furniture_list)) {
                hasFurniture = true;
                furniActBean = new Gson().fromJson(furniture_list, FurniActBean.class);
                if (furniActBean.getCommon() != null
                        && furniActBean.getCommon().size() > 0) {
                    for (int i = 0; i < furniActBean.getCommon().size(); i++) {
                        furniturePops.add(new FurPopBean(
                                furniActBean.getCommon().get(i).getId() + "",
                                furniActBean.getCommon().get(i).getName(),
                                furniActBean.getCommon().get(i).getCount(),
                                false
                        ));
                        commonFurniPops.add(new FurPopBean(
                                furniActBean.getCommon().get(i).getId() + "",
                                furniActBean.getCommon().get(i).getName(),
                                furniActBean.getCommon().get(i).getCount(),
                                false
                        ));
                    }
                }
                // The group lists are attached even when empty, so the serialized bundle always
                // has both groups.
                furniPushBean.setCommon(commonFurniPops);
                if (furniActBean.getRoom() != null
                        && furniActBean.getRoom().size() > 0) {
                    for (int i = 0; i < furniActBean.getRoom().size(); i++) {
                        furniturePops.add(new FurPopBean(
                                furniActBean.getRoom().get(i).getId() + "",
                                furniActBean.getRoom().get(i).getName(),
                                furniActBean.getRoom().get(i).getCount(),
                                false
                        ));
                        roomFurniPops.add(new FurPopBean(
                                furniActBean.getRoom().get(i).getId() + "",
                                furniActBean.getRoom().get(i).getName(),
                                furniActBean.getRoom().get(i).getCount(),
                                false
                        ));
                    }
                }
                furniPushBean.setRoom(roomFurniPops);
                if (furniturePops.size() > 0) {
                    furnitureSummaryTv.setTextColor(Color.parseColor("#333333"));
                    furnitureSummaryTv.setText("选择了" + furniturePops.size() + "种家具");
                    furnitureShowImg.setVisibility(View.VISIBLE);
                } else {
                    furnitureSummaryTv.setTextColor(Color.parseColor("#999999"));
                    furnitureSummaryTv.setText("请选择家具内容");
                    furnitureShowImg.setVisibility(View.GONE);
                }
            } else {
                hasFurniture = false;
            }
            //租房包含
            String rent_include = leaseBean.getRent_include();
            if (!TextUtils.isEmpty(rent_include)) {
                hasRentInclude = true;
                rentIncludeNames = Arrays.asList(rent_include.split(","));
                for (int i = 0; i < rentIncludeNames.size(); i++) {
                    rentPops.add(new RentpopBean("", rentIncludeNames.get(i)));
                }
                rentIncludeText = rent_include;
                rentIncludeTv.setTextColor(Color.parseColor("#333333"));
                rentIncludeTv.setText("包含了" + rentIncludeNames.size() + "项费用");
                rentShowImg.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(leaseBean.getRemark())) {
                remarkEdit.setText(leaseBean.getRemark());
            }
            //凭证
            List<LeaseBean.VouchersListBean> vouchers_list = leaseBean.getVouchers_list();
            if (vouchers_list != null && vouchers_list.size() > 0) {
                initVoucherGrid();
                hasVouchers = true;
            } else {
                initPhotoGrid();
                hasVouchers = false;
            }
            //账单
            List<LeaseBean.BillsBean> bills = leaseBean.getBills();
            // addBillRow appends a row and getChildAt(i) assumes it is row i, so the container
            // must be empty when this loop starts. The tag "true" lets validateBillRow accept the
            // prefilled row, and the hidden id view holds the type id that collectBills parses.
            if (bills != null && bills.size() > 0) {
                String moneyValue;
                String mark;
                for (int i = 0; i < bills.size(); i++) {
                    addBillRow(false);
                    View billView = billContainer.getChildAt(i);
                    TextView billType = billView.findViewById(R.id.sign_billtv);
                    AmountEditText billMoney = billView.findViewById(R.id.sign_billmoney_edit);
                    EditText billMark = billView.findViewById(R.id.sign_billmess_edit);
                    TextView billId = billView.findViewById(R.id.sign_billid);
                    billType.setText(bills.get(i).getBills_type_name());
                    billType.setTextColor(Color.parseColor("#333333"));
                    billType.setTag("true");
                    moneyValue = bills.get(i).getAmount() + "";
                    billMoney.setText(moneyValue);
                    mark = bills.get(i).getRemark();
                    billMark.setText(mark);
                    billId.setText(bills.get(i).getBills_type_id() + "");
                }
            }
            //周期
            List<LeaseBean.BillsBean> periodBills = leaseBean.getPeriodic_bills();
            // Same fill for periodic bills, into their own container and under the same
            // empty-container assumption.
            if (periodBills != null && periodBills.size() > 0) {
                String moneyValue;
                String mark;
                for (int i = 0; i < periodBills.size(); i++) {
                    addPeriodicBillRow(false);
                    View billView = periodicBillContainer.getChildAt(i);
                    TextView billType = billView.findViewById(R.id.sign_billtv);
                    AmountEditText billMoney = billView.findViewById(R.id.sign_billmoney_edit);
                    EditText billMark = billView.findViewById(R.id.sign_billmess_edit);
                    TextView billId = billView.findViewById(R.id.sign_billid);
                    billType.setText(periodBills.get(i).getBills_type_name());
                    billType.setTextColor(Color.parseColor("#333333"));
                    billType.setTag("true");
                    moneyValue = periodBills.get(i).getAmount() + "";
                    billMoney.setText(moneyValue);
                    mark = periodBills.get(i).getRemark();
                    billMark.setText(mark);
                    billId.setText(periodBills.get(i).getBills_type_id() + "");
                }
            }
            //账号信息--紧急联系人
            if (!TextUtils.isEmpty(leaseBean.contact_relation)) {
                contactRelationTv.setText(leaseBean.contact_relation);
                contactRelationTv.setTextColor(Color.parseColor("#333333"));
            }
            urgentName.setText(leaseBean.contact_name);
            urgentPhone.setText(leaseBean.contact_phone);
        } else {
            // Outside lease mode, the house card comes from string extras. No vouchers exist
            // there, so the plain photo grid is used.
            houseImg = getIntent().getStringExtra("houseimg");//当前签约的房源图片
            houseTitle = getIntent().getStringExtra("housetitle");
            houseSize = getIntent().getStringExtra("housesize");
            houseLabel = getIntent().getStringExtra("houselabel");
            housePrice = getIntent().getStringExtra("houseprice");
            ((RequestBuilder) Glide.with(this)
                    .load(houseImg)
                    .placeholder(R.drawable.image_loader))
                    .into(houseImgView);
            houseTitleTv.setText(houseTitle);
            houseSizeTv.setText(houseSize);
            priceTv.setText(housePrice + "");
            if (!TextUtils.isEmpty(houseLabel)) {
                List<String> strings = Arrays.asList(houseLabel.replace(" ", "").split(","));
                if (strings.size() == 1) {
                    labelOne.setText(strings.get(0));
                } else if (strings.size() == 2) {
                    labelOne.setText(strings.get(0));
                    labelTwo.setVisibility(View.VISIBLE);
                    labelTwo.setText(strings.get(1));
                } else if (strings.size() == 3) {
                    labelOne.setText(strings.get(0));
                    labelTwo.setVisibility(View.VISIBLE);
                    labelTwo.setText(strings.get(1));
                    labelThree.setVisibility(View.VISIBLE);
                    labelThree.setText(strings.get(2));
                }
            }
            initPhotoGrid();
        }
        // Tenant details read from extras and passed on untouched in the preview bundle.
        userName = getIntent().getStringExtra("username");
        userPhone = getIntent().getStringExtra("userphone");
        userSex = getIntent().getStringExtra("usersex");
        cardType = getIntent().getIntExtra("cardtype", -1);
        cardCode = getIntent().getStringExtra("cardcode");
        userState = getIntent().getStringExtra("userstate");
        userAddress = getIntent().getStringExtra("useraddress");
        isStatus = getIntent().getBooleanExtra("isstatus", false);
        houseId = getIntent().getLongExtra("houseid", -1L);
        orderId = getIntent().getLongExtra("orderid", -1L);
        userPeopleImg = getIntent().getStringExtra("userpeopleimg");
        userHuiImg = getIntent().getStringExtra("userhuiimg");
        tempText = "";
        // isStatus selects sign type 0 and lease type 0; otherwise both are 1.
        if (isStatus) {
            signType = 0;
            leaseType = 0;
        } else {
            signType = 1;
            leaseType = 1;
        }
        // Renewal always sends the old lease id with no order id and no lease type. Otherwise an
        // order id of -1 sends all three as null, and a real order id is sent as text with
        // leaseType kept. Example: orderId 42 without renewal gives orderIdStr "42" and
        // leaseOldIdStr null.
        if (orderId == -1) {
            if (isRelet) {
                leaseOldIdStr = String.valueOf(leaseOldId);
                orderIdStr = null;
                leaseType = null;
            } else {
                leaseOldIdStr = null;
                orderIdStr = null;
                leaseType = null;
            }
        } else {
            if (isRelet) {
                leaseOldIdStr = String.valueOf(leaseOldId);
                orderIdStr = null;
                leaseType = null;
            } else {
                leaseOldIdStr = null;
                orderIdStr = String.valueOf(orderId);
            }
        }
        // The option lists are created before loadConfig because applyConfig appends to them when
        // the response arrives.
        dayOptions = new ArrayList<>();
        advanceTextOptions = new ArrayList<>();
        mortgageOptions = new ArrayList<>();
        payForOnceOptions = new ArrayList<>();
        loadConfig();
        selectedDate = Calendar.getInstance();
        minDate = Calendar.getInstance();//获取当前时间
        maxDate = Calendar.getInstance();
        // Months are zero-based here, so 0 is January and 11 is December. The maximum is the last
        // day of the year five years after the current one.
        minDate.set(2021, 0, 1);
        maxDate.set(maxDate.get(Calendar.YEAR) + 5, 11, 31);
        // Quick lease lengths. Positions 0–3 map to 1, 3, 6 and 12 months, the second argument of
        // shiftDate in the branches below.
        List<String> serchTime = new ArrayList<>();
        serchTime.add("1个月");
        serchTime.add("3个月");
        serchTime.add("6个月");
        serchTime.add("一年");
        // Four chips in a single row.
        timeAdapter = new SerchTimeAdapter(this, serchTime);
        timeRv.setLayoutManager(new GridLayoutManager(this, 4));
        timeRv.addItemDecoration(new DisplayHorUtilst.SpacesItemDecoration());
        timeRv.setAdapter(timeAdapter);
        timeAdapter.setOnItemClickListener(new SerchTimeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The begin field's placeholder text means no start date yet. The chip is not
                // marked in that case.
                String start = beginDateTv.getText().toString();
                if (start.equals("开始日期")) {
                    showToast("请先选择开始日期");
                } else {
                    if (position == 0) {
                        try {
                            String futureDate = PermissionUtils.shiftDate(start, 1, 0);
                            // The computed date is kept as is when it is the 28th of February and
                            // the start day is not the 28th. It is also kept when the start day is
                            // the 31st and the computed day is not. Otherwise it goes once more
                            // through shiftDate(…, 0, -1). Example: a start ending in -31
                            // whose computed date ends in -30 is kept unchanged.
                            if (futureDate.substring(5, 7).equals("02") &&
                                    futureDate.substring(8, 10).equals("28")
                                    && !start.substring(8, 10).equals("28")) {
                                endDateTv.setTextColor(Color.parseColor("#333333"));
                                endDateTv.setText(futureDate);
                            } else {
                                endDateTv.setTextColor(Color.parseColor("#333333"));
                                if (start.substring(8, 10).equals("31")
                                        && !futureDate.substring(8, 10).equals("31")) {
                                    endDateTv.setText(futureDate);
                                } else {
                                    String futureDate2 = PermissionUtils.shiftDate(futureDate,
                                            0, -1);
                                    endDateTv.setText(futureDate2);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (position == 1) {
                        try {
                            String futureDate = PermissionUtils.shiftDate(start, 3, 0);
                            if (futureDate.substring(5, 7).equals("02") &&
                                    futureDate.substring(8, 10).equals("28")
                                    && !start.substring(8, 10).equals("28")) {
                                endDateTv.setTextColor(Color.parseColor("#333333"));
                                endDateTv.setText(futureDate);
                            } else {
                                endDateTv.setTextColor(Color.parseColor("#333333"));
                                if (start.substring(8, 10).equals("31")
                                        && !futureDate.substring(8, 10).equals("31")) {
                                    endDateTv.setText(futureDate);
                                } else {
                                    String futureDate2 = PermissionUtils.shiftDate(futureDate,
                                            0, -1);
                                    endDateTv.setText(futureDate2);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (position == 2) {
                        try {
                            String futureDate = PermissionUtils.shiftDate(start, 6, 0);
                            if (futureDate.substring(5, 7).equals("02") &&
                                    futureDate.substring(8, 10).equals("28")
                                    && !start.substring(8, 10).equals("28")) {
                                endDateTv.setTextColor(Color.parseColor("#333333"));
                                endDateTv.setText(futureDate);
                            } else {
                                endDateTv.setTextColor(Color.parseColor("#333333"));
                                if (start.substring(8, 10).equals("31")
                                        && !futureDate.substring(8, 10).equals("31")) {
                                    endDateTv.setText(futureDate);
                                } else {
                                    String futureDate2 = PermissionUtils.shiftDate(futureDate,
                                            0, -1);
                                    endDateTv.setText(futureDate2);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (position == 3) {
                        try {
                            String futureDate = PermissionUtils.shiftDate(start, 12, 0);
                            if (futureDate.substring(5, 7).equals("02") &&
                                    futureDate.substring(8, 10).equals("28")
                                    && !start.substring(8, 10).equals("28")) {
                                endDateTv.setTextColor(Color.parseColor("#333333"));
                                endDateTv.setText(futureDate);
                            } else {
                                endDateTv.setTextColor(Color.parseColor("#333333"));
                                if (start.substring(8, 10).equals("31")
                                        && !futureDate.substring(8, 10).equals("31")) {
                                    endDateTv.setText(futureDate);
                                } else {
                                    String futureDate2 = PermissionUtils.shiftDate(futureDate,
                                            0, -1);
                                    endDateTv.setText(futureDate2);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Marking follows every branch, so the chip shows as chosen even when the end
                    // date could not be computed.
                    timeAdapter.setSelected(position);
                    timeAdapter.notifyDataSetChanged();
                }
            }
        });
        // Builds "1" through "30". The pre-increment makes the first entry 1 and the last 30, with
        // matching advance-day labels.
        int size = 0;
        while (size < 30) {
            dayOptions.add((++size) + "");
            advanceTextOptions.add("提前" + size);
        }
        // Recreated here; loadBillTypes replaces the two name lists again on success.
        billTypes = new ArrayList<>();
        billTypeNames = new ArrayList<>();
        billTypeChildNames = new ArrayList<>();
        loadBillTypes();
        // While hasMortgage is set, each rent edit rewrites the deposit as rent × months, and an
        // empty rent writes "0". Example: rent "2500" with mortgageMonth 2 gives "5000.0", since a
        // float is turned into text.
        monthRentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (hasMortgage) {
                    String text = s.toString();
                    if (TextUtils.isEmpty(text)) {
                        deposit.setText("0");
                    } else {
                        float val = Float.valueOf(text);
                        float t = val * mortgageMonth;
                        deposit.setText(t + "");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Request codes: 1000 plain photos, 2000 furniture, 3000 included fees, 8000 the preview
     * screen, 9000 voucher photos. Only results with RESULT_OK and non-null data are handled, so a
     * cancelled screen leaves everything as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && null != data) {
            if (requestCode == 1000) {
                if (resultCode == RESULT_OK) {
                    // The list is replaced rather than appended, because the same list was sent to
                    // the picker as its preselection.
                    selectedMedia.clear();
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    selectedMedia.addAll(medias);
                    photoAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == 2000) {
                if (resultCode == RESULT_OK) {
                    // Prefilled furniture is dropped and the lists are rebuilt from the two
                    // returned lists, keeping only items with a positive count. The returned lists
                    // are stored so they can be sent back when the screen reopens.
                    furniChanged = true;
                    hasFurniture = false;
                    furniturePops.clear();
                    commonFurniPops.clear();
                    roomFurniPops.clear();
                    publicFurniture = (List<FurniBean.PublicBean>)
                            data.getSerializableExtra("public");
                    privateFurniture = (List<FurniBean.PrivateBean>)
                            data.getSerializableExtra("private");
                    for (int i = 0; i < publicFurniture.size(); i++) {
                        if (publicFurniture.get(i).getNums() > 0) {
                            furniturePops.add(new FurPopBean(
                                    publicFurniture.get(i).getId() + "",
                                    publicFurniture.get(i).getName(),
                                    publicFurniture.get(i).getNums(),
                                    false
                            ));
                            commonFurniPops.add(new FurPopBean(
                                    publicFurniture.get(i).getId() + "",
                                    publicFurniture.get(i).getName(),
                                    publicFurniture.get(i).getNums(),
                                    false
                            ));
                        }
                    }
                    furniPushBean.setCommon(commonFurniPops);
                    for (int i = 0; i < privateFurniture.size(); i++) {
                        if (privateFurniture.get(i).getNums() > 0) {
                            furniturePops.add(new FurPopBean(
                                    privateFurniture.get(i).getId() + "",
                                    privateFurniture.get(i).getName(),
                                    privateFurniture.get(i).getNums(),
                                    false
                            ));
                            roomFurniPops.add(new FurPopBean(
                                    privateFurniture.get(i).getId() + "",
                                    privateFurniture.get(i).getName(),
                                    privateFurniture.get(i).getNums(),
                                    false
                            ));
                        }
                    }
                    furniPushBean.setRoom(roomFurniPops);
                    if (furniturePops.size() > 0) {
                        furnitureSummaryTv.setTextColor(Color.parseColor("#333333"));
                        furnitureSummaryTv.setText("选择了" + furniturePops.size() + "种家具");
                        furnitureShowImg.setVisibility(View.VISIBLE);
                    } else {
                        furnitureSummaryTv.setTextColor(Color.parseColor("#999999"));
                        furnitureSummaryTv.setText("请选择家具内容");
                        furnitureShowImg.setVisibility(View.GONE);
                    }
                }
            } else if (requestCode == 3000) {
                if (resultCode == RESULT_OK) {
                    // Rebuilds the fee list and text from the returned items, keeping only checked
                    // ones, and cuts the trailing comma at the last index. Example: checked A and
                    // B give "A,B," and then "A,B". With none checked, the text stays empty.
                    rentChanged = true;
                    hasRentInclude = false;
                    rentPops.clear();
                    rentIncludeText = "";
                    rentPublicList = (List<RentBean>) data.getSerializableExtra("public");
                    for (int i = 0; i < rentPublicList.size(); i++) {
                        if (rentPublicList.get(i).isIstrue()) {
                            rentPops.add(new RentpopBean(rentPublicList.get(i).getId() + "",
                                    rentPublicList.get(i).getName()));
                            rentIncludeText = rentIncludeText + rentPublicList.get(i).getName() + ",";
                        }
                        if (i == rentPublicList.size() - 1) {
                            if (!TextUtils.isEmpty(rentIncludeText)) {
                                rentIncludeText = rentIncludeText.substring(0, rentIncludeText.length() - 1);
                            }
                        }
                    }
                    // -1 when the extra is missing. Only 0 shows the placeholder, so any other
                    // value, including -1, shows a count.
                    rentIncludeCount = data.getIntExtra("checknum", -1);
                    if (rentIncludeCount == 0) {
                        rentIncludeTv.setTextColor(Color.parseColor("#999999"));
                        rentIncludeTv.setText("请选择房租包含费用");
                        rentShowImg.setVisibility(View.GONE);
                    } else {
                        rentIncludeTv.setTextColor(Color.parseColor("#333333"));
                        rentIncludeTv.setText("包含了" + rentIncludeCount + "项费用");
                        rentShowImg.setVisibility(View.VISIBLE);
                    }
                }
            } else if (requestCode == 8000) {
                if (resultCode == RESULT_OK) {
                    // The preview screen succeeded, so this screen returns success to its caller
                    // and closes.
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
            } else if (requestCode == 9000) {
                //选择凭证
                if (resultCode == RESULT_OK) {
                    // New voucher picks are appended with an empty code and URL and only a local
                    // path, which marks them for upload.
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < medias.size(); i++) {
                        voucherPhotos.add(new PhotoAllBean("", "", medias.get(i).getCompressPath()));
                    }
                    voucherAdapter.notifyDataSetChanged();
                }

            }
        }
    }

    /**
     * Dispatches by view id. The payment-day, deposit and bill-type cases also depend on the
     * configuration and bill-type lookups having finished.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // The upload counters and id strings are reset first, because uploadImages builds on
            // them and a submit without images sends no ids. Bill rows are collected before the
            // checks, and each check stops the submit with a toast.
            case R.id.sign_success:
                uploadIndex = 0;
                resetIndex = 0;
                uploadedImageIds = "";
                voucherCodeStr = "";
                resetText = "";
                // The displayed texts are the data; placeholders are caught by the checks below.
                startDate = beginDateTv.getText().toString();
                endDate = endDateTv.getText().toString();
                monthRentStr = monthRentEdit.getText().toString();
                depositStr = deposit.getText().toString();
                // Rows are collected before validation, so the lists are current whenever
                // submitOrder continues.
                collectBills();
                collectPeriodicBills();
                if (startDate.equals("开始日期")
                        || endDate.equals("结束日期")) {
                    showToast("租约起始不完整");
                    return;
                }
                if (TextUtils.isEmpty(monthRentStr)) {
                    showToast("请输入月租金额");
                    return;
                }
                // Example: with min 1000 and max 3000, a rent of "3500" stops here with the range
                // toast.
                if (maxRent > 0) {
                    if (Double.valueOf(monthRentStr) > maxRent
                            || Double.valueOf(monthRentStr) < minRent) {
                        showToast("租金只能在" + minRent + "--" + maxRent + "之间");
                        return;
                    }
                }
                if (TextUtils.isEmpty(depositStr)) {
                    showToast("请输入押金");
                    return;
                }
                // "-" is the placeholder for an unchosen picker, here and in the checks below.
                if (payMonthsTv.getText().toString().equals("-")) {
                    showToast("请选择付款月数");
                    return;
                }
                if (!isBeforeDay && !isOnMonth && !isAllMonth) {
                    showToast("请选择付款日");
                    return;
                }
                if (isBeforeDay) {
                    if (advanceDaysTv.getText().toString().equals("-")) {
                        showToast("请选择提前天数");
                        return;
                    }
                }
                if (isOnMonth) {
                    if (monthDayTv.getText().toString().equals("-")) {
                        showToast("请选择每月还款日期");
                        return;
                    }
                }
                if (isAllMonth) {
                    if (allMonthDayTv.getText().toString().equals("-")) {
                        showToast("请选择提前每月还款日期");
                        return;
                    }
                }
                // The emergency phone is optional and is checked only when typed.
                if (!TextUtils.isEmpty(urgentPhone.getText().toString())) {
                    if (!PermissionUtils.isPhoneValid(urgentPhone.getText().toString())) {
                        showToast("请检查紧急联系人手机号");
                        return;
                    }
                }
                submitOrder(startDate, endDate);
                break;
            case R.id.furn_tv_electrsign:
                // Tells the furniture screen whether to reopen with its last result ("ischecks"),
                // whether prefilled data exists, and the lock flag. The result returns under
                // request 2000.
                Intent intent = new Intent(this, FurnitureActivity.class);
                intent.putExtra("ischecks", furniChanged);//true变，false未变
                intent.putExtra("isfurnicheck", hasFurniture);
                intent.putExtra("merchtoken", merchToken);
                intent.putExtra("houseid", houseId);
                if (hasFurniture) {
                    intent.putExtra("ishasfui", furniActBean);
                    intent.putExtra("ischecktrue", furniUneditable);
                }
                if (furniChanged) {
                    intent.putExtra("publics", (Serializable) publicFurniture);
                    intent.putExtra("privates", (Serializable) privateFurniture);
                }
                startActivityForResult(intent, 2000);
                break;
            case R.id.furnis_showimg: {
                // The dialog is built once with the furniturePops list and then reused. Results
                // clear and refill that list in place rather than replacing it, so the dialog
                // keeps the same list object.
                if (furniturePops != null && furniturePops.size() > 0) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    DialogFragment fragment = furnitureDialog;
                    if (fragment == null) {
                        furnitureDialog = new FurnitrueDialogFragment(this, furniturePops);
                        furnitureDialog.show(transaction, "df");
                    } else {
                        // Later taps show the same dialog instance again.
                        fragment.show(transaction, "df");
                    }
                }
                break;
            }
            case R.id.electrsign_cost_layout:
                // Mirrors the furniture case for included fees; the result returns under request
                // 3000.
                Intent costIntent = new Intent(this, CostActivity.class);
                costIntent.putExtra("isrent", rentChanged);
                costIntent.putExtra("isinclude", hasRentInclude);
                costIntent.putExtra("merchtoken", merchToken);
                costIntent.putExtra("houseid", houseId);
                if (hasRentInclude) {
                    costIntent.putExtra("inclides", (Serializable) rentIncludeNames);
                    costIntent.putExtra("ismoneytrue", rentIncludeUneditable);
                }
                if (rentChanged) {
                    costIntent.putExtra("publics", (Serializable) rentPublicList);
                    costIntent.putExtra("chenus", rentIncludeCount);
                }
                startActivityForResult(costIntent, 3000);
                break;
            case R.id.rent_showimg: {
                if (rentPops != null && rentPops.size() > 0) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    DialogFragment fragment = rentDialog;
                    if (fragment == null) {
                        rentDialog = new FurrentDialogFragment(this, rentPops);
                        rentDialog.show(transaction, "df");
                    } else {
                        fragment.show(transaction, "df");
                    }
                }
                break;
            }
            case R.id.addperiod_tv:
                // The first periodic row can always be added. Each further row needs the last one
                // to have a type and a valid amount.
                if (periodicBillContainer.getChildCount() == 0) {
                    addPeriodicBillRow(false);
                } else {
                    boolean result = validateBillRow(periodicBillContainer);
                    if (result) {
                        addPeriodicBillRow(false);
                    }
                }
                break;
            case R.id.sing_leftlayout:
                // Choosing an option ticks its icon, clears the other two days to "-", sets the
                // flags and chargeType, and opens the day picker for that option. All three
                // options are refused while the configuration locks the payment day.
                if (!chargeUneditable) {
                    beforeDayIcon.setImageResource(R.drawable.check_sexpre);
                    onMonthIcon.setImageResource(R.drawable.check_sexnor);
                    allChargeIcon.setImageResource(R.drawable.check_sexnor);
                    monthDayTv.setText("-");
                    allMonthDayTv.setText("-");
                    isOnMonth = false;
                    isBeforeDay = true;
                    isAllMonth = false;
                    chargeType = 0;
                    boolean hasDateOption = true;
                    if (hasDateOption) {
                        PermissionUtils.showPicker(advanceDaysTv, "提前还款天数", advanceTextOptions, this, "天");
                    }
                } else {
                    showToast("该项不可修改");
                }
                break;
            case R.id.sing_rightlayout:
                if (!chargeUneditable) {
                    beforeDayIcon.setImageResource(R.drawable.check_sexnor);
                    onMonthIcon.setImageResource(R.drawable.check_sexpre);
                    allChargeIcon.setImageResource(R.drawable.check_sexnor);
                    advanceDaysTv.setText("-");
                    allMonthDayTv.setText("-");
                    isOnMonth = true;
                    isBeforeDay = false;
                    isAllMonth = false;
                    chargeType = 1;
                    boolean hasDateOption4 = true;
                    if (hasDateOption4) {
                        PermissionUtils.showPicker(monthDayTv, "每月还款日期", dayOptions, this, "号");
                    }
                } else {
                    showToast("该项不可修改");
                }
                break;
            case R.id.sing_allslayout:
                if (!chargeUneditable) {
                    beforeDayIcon.setImageResource(R.drawable.check_sexnor);
                    onMonthIcon.setImageResource(R.drawable.check_sexnor);
                    allChargeIcon.setImageResource(R.drawable.check_sexpre);
                    advanceDaysTv.setText("-");
                    monthDayTv.setText("-");
                    isOnMonth = false;
                    isBeforeDay = false;
                    isAllMonth = true;
                    chargeType = 2;
                    boolean hasDateOption4 = true;
                    if (hasDateOption4) {
                        PermissionUtils.showPicker(allMonthDayTv, "每月还款日期", dayOptions, this, "号");
                    }
                } else {
                    showToast("该项不可修改");
                }
                break;
            case R.id.sign_urgentlayout:
                // Writes the chosen relation into the label; submitSignData copies it unless it is
                // still the placeholder.
                PermissionUtils.showPicker(contactRelationTv, "与承租人关系", contactRelations, this, "");
                break;
            // Both views open the same popup once the config has filled its options. The rent
            // must be filled and valid first, because confirming multiplies it by the chosen month
            // count.
            case R.id.sign_paymonths_tv:
            case R.id.sign_mortgage_tv:
                monthRent = monthRentEdit.getText().toString();
                if (TextUtils.isEmpty(monthRent)) {
                    showToast("先输入月租金");
                } else {
                    boolean hasNum = PermissionUtils.isValidAmount(monthRent);
                    if (!hasNum) {
                        showToast("月租金金额不符合规则");
                    } else if (mortgageOptions.size() > 0 && payForOnceOptions.size() > 0) {
                        showCashPledgePopup();
                    }
                }
                break;
            case R.id.sign_begindate:
                // The same picker builder serves both dates; the title string decides which other
                // date the pick is checked against.
                showDatePicker(beginDateTv, "租约开始日期");
                break;
            case R.id.sign_overdate:
                showDatePicker(endDateTv, "租约结束日期");
                break;
            case R.id.addmoney_tv:
                // Same add rule as for periodic bills.
                if (billContainer.getChildCount() == 0) {
                    addBillRow(false);
                } else {
                    boolean result = validateBillRow(billContainer);
                    if (result) {
                        addBillRow(false);
                    }
                }
                break;
        }
    }

    /**
     * Sends the form figures and the bill JSON to the preview endpoint. On success it bundles the
     * whole form, the tenant details and the JSON of bills and furniture, and opens the preview
     * screen under request 8000. The loading dialog is closed on either outcome.
     */
    private void requestBillLook() {
        Gson gson = new Gson();
        OrderApi.getBillPreview(this,
                new ResponseListener<List<BilllookBean>>() {
                    @Override
                    public void onSuccess(List<BilllookBean> data) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        Intent intent = new Intent(ElectrSignActivity.this,
                                BillLookActivity.class);
                        intent.putExtra("billlist", (Serializable) data);
                        // Renewal passes false; otherwise the mode flag is passed.
                        if (isRelet) {
                            intent.putExtra("signtype", false);
                        } else {
                            intent.putExtra("signtype", isAllMode);
                        }
                        // The bundle takes the emergency contact and remark from the fields at
                        // this moment, along with the parsed figures, the fee text and the voucher
                        // string.
                        SignBean signBean = new SignBean(isStatus, orderId, houseId,
                                1, userName, userPhone, userSex, cardType, cardCode,
                                userState, userAddress, userPeopleImg,
                                userHuiImg, userSignImg, "",
                                monthRentValue, depositValue,
                                mortgageMonth, payMonths,
                                startDate, endDate,
                                gson.toJson(billBeans),
                                gson.toJson(periodicBillBeans),
                                chargeType, advanceDays, onMonthDay,
                                voucherCodeStr, remarkText,
                                remarkEdit.getText().toString(),
                                extraInfo, rentIncludeText,
                                gson.toJson(furniPushBean),
                                leaseId,
                                contactRelation,
                                urgentName.getText().toString(),
                                urgentPhone.getText().toString());
                        intent.putExtra("allbean", signBean);
                        intent.putExtra("isrelet", isRelet);
                        intent.putExtra("leaseoldid", leaseOldId);
                        startActivityForResult(intent, 8000);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ElectrSignActivity.this.showToast(errorMsg);
                    }
                },
                monthRentValue,
                depositValue,
                mortgageMonth,
                payMonths,
                startDate,
                endDate,
                gson.toJson(billBeans),
                gson.toJson(periodicBillBeans),
                chargeType,
                advanceDays,
                onMonthDay,
                leaseOldIdStr,
                orderIdStr,
                leaseType
        );
    }

    /**
     * Picks the status or the house endpoint from isStatus, and both feed applyConfig. Null data
     * is ignored, and a failure here only shows a toast, which leaves the option lists empty and
     * the deposit/pay popup closed.
     */
    private void loadConfig() {
        if (isStatus) {
            OrderApi.getStatusConfig(this,
                    new RequestCallback<ConfigBean>(this) {
                        @Override
                        public void onSuccess(ConfigBean data) {
                            if (data != null) {
                                applyConfig(data);
                            }
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            ElectrSignActivity.this.showToast(errorMsg);
                        }
                    },
                    String.valueOf(houseId), 1);
        } else {
            OrderApi.getHouseConfig(this,
                    new RequestCallback<ConfigBean>(this) {
                        @Override
                        public void onSuccess(ConfigBean data) {
                            if (data != null) {
                                applyConfig(data);
                            }
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            ElectrSignActivity.this.showToast(errorMsg);
                        }
                    },
                    String.valueOf(houseId));
        }
    }

    /**
     * Four columns, with vertical scrolling disabled on the grid's own layout manager. Add opens
     * the picker under request 1000 with the current selection, and remove drops the tapped item.
     */
    private void initPhotoGrid() {
        photoAdapter = new PhotoAdapter(this, selectedMedia);
        photoRv.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        photoRv.addItemDecoration(new GridSpaceItemDecoration(4, 20, 0));
        photoRv.setAdapter(photoAdapter);
        photoAdapter.setOnPhotoListener(new PhotoAdapter.OnPhotoListener() {
            @Override
            public void onAddPhoto() {
                openPicker(selectedMedia, 1000);
            }

            @Override
            public void onRemovePhoto(int position) {
                // Removes by adapter position and redraws; no request is made.
                selectedMedia.remove(position);
                photoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Pairs each voucher file with the code at the same index in the comma-separated vouchers
     * string, so that string needs at least as many entries as the list. Example: codes "11,12"
     * and two files give (11, first URL) and (12, second URL).
     */
    private void initVoucherGrid() {
        voucherPhotos = new ArrayList<>();
        List<LeaseBean.VouchersListBean> vouchersListBeans = leaseBean.getVouchers_list();
        List<String> codes = Arrays.asList(leaseBean.getVouchers().split(","));
        for (int i = 0; i < vouchersListBeans.size(); i++) {
            voucherPhotos.add(new PhotoAllBean(codes.get(i), vouchersListBeans.get(i).getFile_url(), ""));
        }
        voucherAdapter = new PhotoAllAdapter(this, voucherPhotos);
        photoRv.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        photoRv.addItemDecoration(new GridSpaceItemDecoration(4, 20, 0));
        photoRv.setAdapter(voucherAdapter);
        voucherAdapter.setOnPhotoListener(new PhotoAllAdapter.OnPhotoListener() {
            @Override
            public void onAddPhoto() {
                // New picks arrive under request 9000 and are appended to voucherPhotos; here
                // selectedMedia serves only as the preselection.
                openPicker(selectedMedia, 9000);
            }

            @Override
            public void onRemovePhoto(int position) {
                // A removed existing voucher drops its code from what is sent, since only entries
                // still in the list are read on submit.
                voucherPhotos.remove(position);
                voucherAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Uploads uploadPaths[uploadIndex] and, on success, calls itself for the next index, so
     * uploads run one at a time in order. Callers must leave uploadPaths non-empty and uploadIndex
     * in range.
     */
    private void uploadImages() {
        String temp = uploadPaths.get(uploadIndex);
        File imgFile;
        if (temp.contains("content://")) {
            Uri uri = Uri.parse(temp);
            String realPath = UriUtils.getPath(uri, ElectrSignActivity.this);
            imgFile = new File(realPath);
        } else {
            imgFile = new File(temp);
        }
        OrderApi.uploadImage(this,
                imgFile,
                new ResponseListener<ImageBean>() {
                    @Override
                    public void onSuccess(ImageBean data) {
                        // Each id gets a trailing comma, which is cut once the last upload
                        // finishes. Example in lease mode: kept codes "11,12," plus uploaded 31
                        // and 32 give "31,32" and then "11,12,31,32".
                        uploadedImageIds = uploadedImageIds + data.id + ",";
                        uploadIndex += 1;
                        // While paths remain, the next one is uploaded; otherwise the id string is
                        // finished and the preview request follows.
                        if (uploadIndex < uploadPaths.size()) {
                            uploadImages();
                        } else {
                            voucherCodeStr = uploadedImageIds.substring(0, uploadedImageIds.length() - 1);
                            // In lease mode the kept codes go first. voucherCodes already ends
                            // with a comma when it is not empty, so the joined string has exactly
                            // one comma between the parts.
                            if (isAllMode) {
                                voucherCodeStr = voucherCodes + voucherCodeStr;
                            }
                            requestBillLook();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * Loads bill types and builds the parent and child name lists the two-level picker needs,
     * index-aligned with billTypes. Errors are ignored, and the name lists stay empty until a
     * success.
     */
    private void loadBillTypes() {
        OrderApi.getBillTypes(this,
                new ResponseListener<List<TypeBean>>() {
                    @Override
                    public void onSuccess(List<TypeBean> data) {
                        billTypes.addAll(data);

                        // Example: a type A with children a1 and a2 gives names ["A"] and child
                        // names [["a1","a2"]]. Picker position (0,1) then maps to a2 and to the id
                        // of the second child of billTypes[0].
                        billTypeNames = new ArrayList<>();
                        billTypeChildNames = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            billTypeNames.add(data.get(i).getName());
                            List<String> tempNames = new ArrayList<>();
                            for (int k = 0; k < data.get(i).getChilds().size(); k++) {
                                tempNames.add(data.get(i).getChilds().get(k).getName());
                            }
                            billTypeChildNames.add(tempNames);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }
                });
    }

    /**
     * Runs once the lease-time check passes. It turns the checked texts into numbers, keeps only
     * the day of the chosen payment option and shows the loading dialog. It then either starts
     * uploads or goes straight to the preview request.
     */
    private void submitSignData() {
        // Parsing relies on the earlier checks: the rent and deposit are non-empty and the
        // pay-month text is no longer "-".
        monthRentValue = Float.parseFloat(monthRentStr);
        depositValue = Float.parseFloat(depositStr);
        payMonths = Integer.parseInt(payMonthsTv.getText().toString());
        // Only the chosen option's day is kept, and the other day is set to 0. Example: paying
        // each month on day 5 gives onMonthDay 5 and advanceDays 0.
        if (isBeforeDay) {
            advanceDays = Integer.parseInt(advanceDaysTv.getText().toString());
            onMonthDay = 0;
        } else if (isOnMonth) {
            onMonthDay = Integer.parseInt(monthDayTv.getText().toString());
            advanceDays = 0;
        } else if (isAllMonth) {
            onMonthDay = Integer.parseInt(allMonthDayTv.getText().toString());
            advanceDays = 0;
        }
        if (!contactRelationTv.getText().toString().equals("请选择与承租人关系")) {
            contactRelation = contactRelationTv.getText().toString();
        }
        // The dialog is made once and reused on later submits.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "提交中...");
            loadingDialog.show();
        } else {
            loadingDialog.show();
        }
        // Cleared so a second submit does not upload the same files twice.
        uploadPaths.clear();
        // In lease mode with vouchers, kept vouchers contribute their codes and new picks their
        // paths. Without vouchers, every picked photo is uploaded.
        if (isAllMode) {
            voucherCodes = "";
            if (hasVouchers) {
                //是凭证
                if (voucherPhotos != null && voucherPhotos.size() > 0) {
                    for (int i = 0; i < voucherPhotos.size(); i++) {
                        if (!TextUtils.isEmpty(voucherPhotos.get(i).getImgpath())) {
                            uploadPaths.add(voucherPhotos.get(i).getImgpath());
                        } else {
                            voucherCodes = voucherCodes + voucherPhotos.get(i).getCode() + ",";
                        }
                    }
                }
            } else {
                //不是凭证
                for (int i = 0; i < selectedMedia.size(); i++) {
                    uploadPaths.add(selectedMedia.get(i).getCompressPath());
                }
            }
            if (uploadPaths.size() > 0) {
                uploadImages();
            } else {
                // With nothing to upload, the kept codes lose their trailing comma and become the
                // voucher string. Example: "11,12," becomes "11,12".
                if (!TextUtils.isEmpty(voucherCodes)) {
                    voucherCodeStr = voucherCodes.substring(0, voucherCodes.length() - 1);
                }
                requestBillLook();
            }
        } else {
            // Outside lease mode every picked photo is uploaded; with none picked, the preview is
            // requested directly.
            for (int i = 0; i < selectedMedia.size(); i++) {
                uploadPaths.add(selectedMedia.get(i).getCompressPath());
            }
            if (uploadPaths.size() > 0) {
                uploadImages();
            } else {
                requestBillLook();
            }
        }
    }

    /**
     * Rows missing a type id or an amount are skipped without a message, and the rest become beans
     * in container order. billTypeId and billAmount only hold per-row working values.
     */
    private void collectBills() {
        billBeans.clear();
        if (billContainer.getChildCount() > 0) {
            for (int i = 0; i < billContainer.getChildCount(); i++) {
                View itemView = billContainer.getChildAt(i);
                TextView billNameTv = itemView.findViewById(R.id.sign_billtv);
                TextView billIdTv = itemView.findViewById(R.id.sign_billid);
                AmountEditText billPriceEdit = itemView.findViewById(R.id.sign_billmoney_edit);
                EditText billMessEdit = itemView.findViewById(R.id.sign_billmess_edit);
                if (!(TextUtils.isEmpty(billIdTv.getText().toString())
                        || TextUtils.isEmpty(billPriceEdit.getText().toString()))) {
                    billTypeId = Integer.parseInt(billIdTv.getText().toString());
                    billAmount = Float.parseFloat(billPriceEdit.getText().toString());
                    BillsBean bean = new BillsBean(billTypeId, billAmount,
                            billMessEdit.getText().toString(), billNameTv.getText().toString(),
                            false);
                    billBeans.add(bean);
                }
            }
        }
    }

    /**
     * Same as collectBills, for the periodic container.
     */
    private void collectPeriodicBills() {
        periodicBillBeans.clear();
        if (periodicBillContainer.getChildCount() > 0) {
            for (int i = 0; i < periodicBillContainer.getChildCount(); i++) {
                View itemView = periodicBillContainer.getChildAt(i);
                TextView billNameTv = itemView.findViewById(R.id.sign_billtv);
                TextView billIdTv = itemView.findViewById(R.id.sign_billid);
                AmountEditText billPriceEdit = itemView.findViewById(R.id.sign_billmoney_edit);
                EditText billMessEdit = itemView.findViewById(R.id.sign_billmess_edit);
                if (!(TextUtils.isEmpty(billIdTv.getText().toString())
                        || TextUtils.isEmpty(billPriceEdit.getText().toString()))) {
                    billTypeId = Integer.parseInt(billIdTv.getText().toString());
                    billAmount = Float.parseFloat(billPriceEdit.getText().toString());
                    BillsBean bean = new BillsBean(billTypeId, billAmount,
                            billMessEdit.getText().toString(), billNameTv.getText().toString(),
                            false);
                    periodicBillBeans.add(bean);
                }
            }
        }
    }

    /**
     * Shown when the lease-time check fails with that specific message. Confirming continues the
     * submit. Cancelling puts both date fields back to their grey placeholders, so the next submit
     * stops at the date check.
     */
    private void showRenewDialog() {
        CallConfirmDialog dialog = new CallConfirmDialog(this);
        dialog.setContent("提示", "起租日早于房源上一退租日\n确定要继续签约吗?");
        dialog.setButtons("取消", "确认");
        dialog.setOnCallDialogListener(new CallConfirmDialog.OnCallDialogListener() {
            @Override
            public void onConfirm() {
                //确认继续签约
                submitSignData();
            }

            @Override
            public void onCancel() {
                beginDateTv.setText("开始日期");
                endDateTv.setText("结束日期");
                beginDateTv.setTextColor(Color.parseColor("#999999"));
                endDateTv.setTextColor(Color.parseColor("#999999"));
            }
        });
        dialog.show();
    }

    /**
     * The first call builds the popup, wheels and adapters from the two option lists, and later
     * calls reuse them. The click listeners are set again on each call, replacing the earlier
     * ones.
     */
    private void showCashPledgePopup() {
        // Inflated on every call but used only on the first one.
        View view = LayoutInflater.from(this).inflate(R.layout.cashpledge_layout, null, false);
        if (cashPopup == null) {
            cashCancelTv = view.findViewById(R.id.cash_cancel_tv);
            cashOkTv = view.findViewById(R.id.cash_ok_tv);
            mortgageWheel = view.findViewById(R.id.wheelview);
            payForWheel = view.findViewById(R.id.wheelview2);
            mortgageWheel.setCyclic(false);
            payForWheel.setCyclic(false);
            //初始化option数据list
            ArrayWheelAdapter<String> oneAdapter = new ArrayWheelAdapter<>(mortgageOptions);
            mortgageWheel.setAdapter(oneAdapter);
            ArrayWheelAdapter<String> twoAdapter = new ArrayWheelAdapter<>(payForOnceOptions);
            payForWheel.setAdapter(twoAdapter);
            cashPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    getWindowManager().getDefaultDisplay().getHeight() / 3,
                    true);
            cashPopup.setOutsideTouchable(false);
            cashPopup.setTouchable(true);
            cashPopup.setFocusable(true);
            cashPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            cashPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
            cashPopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        } else {
            cashPopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        }
        // Dims the window while the popup is open; the dismiss listener restores full opacity.
        setWindowAlpha(0.8f);
        cashCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cashPopup.dismiss();
            }
        });
        cashOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is closed before the values are read; the wheel positions stay as they
                // are for the next open.
                cashPopup.dismiss();
                int options1 = mortgageWheel.getCurrentItem();
                int options2 = payForWheel.getCurrentItem();
                // The custom entry unlocks and focuses the deposit and sets months to 0, which
                // stops the rent watcher. Any other entry is a month count: the deposit is locked
                // and set to months × rent. Example: "3" with rent "2000" gives "6000.0".
                if (mortgageOptions.get(options1).equals("自定义")) {
                    hasMortgage = false;
                    mortgageTv.setText("自填");
                    deposit.setEnabled(true);
                    deposit.setFocusable(true);
                    deposit.setFocusableInTouchMode(true);
                    deposit.requestFocus();
                    mortgageMonth = 0;
                    // Puts the cursor at the end of the current deposit text.
                    deposit.setSelection(deposit.getText().toString().length());
                } else {
                    hasMortgage = true;
                    mortgageMonth = Integer.valueOf(mortgageOptions.get(options1));
                    mortgageTv.setText(mortgageOptions.get(options1));//押租
                    deposit.setEnabled(false);
                    float mval = mortgageMonth;
                    float monthval = Float.valueOf(monthRent);
                    float val = mval * monthval;
                    deposit.setText(val + "");
                }
                // Pay months are set from the second wheel in both cases.
                payMonthsTv.setText(payForOnceOptions.get(options2));//付款月数
            }
        });
        cashPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Applies a configuration. Rent type 1 fixes and locks the rent, type 2 sets the allowed
     * range, and the deposit and pay-month options are appended. Outside lease mode it also fills
     * the bills, payment day, furniture, included fees and remark, with their lock flags.
     */
    private void applyConfig(ConfigBean configBean) {
        //租金
        if (configBean.getRent_type() == 1) {
            monthRentEdit.setText(configBean.getRent_price() + "");
            monthRentEdit.setEnabled(false);
        } else if (configBean.getRent_type() == 2) {
            minRent = configBean.getRent_min();
            maxRent = configBean.getRent_max();
        }
        //押金
        String mortgage = configBean.getMortgage();
        // A "0" entry becomes the custom option. Example: "0,1,2" gives [custom, "1", "2"]. With
        // no value, the list is custom followed by "1" to "12", thirteen entries.
        if (!TextUtils.isEmpty(mortgage)) {
            List<String> mortTemp = Arrays.asList(mortgage.split(","));
            for (int i = 0; i < mortTemp.size(); i++) {
                if (mortTemp.get(i).equals("0")) {
                    mortgageOptions.add("自定义");
                } else {
                    mortgageOptions.add(mortTemp.get(i));
                }
            }
        } else {
            for (int i = 0; i < 13; i++) {
                if (i == 0) {
                    mortgageOptions.add("自定义");
                } else {
                    mortgageOptions.add(i + "");
                }
            }
        }
        //付款月数
        String payforOnce = configBean.getPayfor_once();
        // Taken as given from the comma list.
        if (!TextUtils.isEmpty(payforOnce)) {
            List<String> payforOnces = Arrays.asList(payforOnce.split(","));
            for (int i = 0; i < payforOnces.size(); i++) {
                payForOnceOptions.add(payforOnces.get(i));
            }
        } else {
            // With no configured value, the pay-month options default to "1" through "12".
            for (int i = 0; i < 12; i++) {
                payForOnceOptions.add((i + 1) + "");
            }
        }
        //其他页面参数
        if (!isAllMode) {
            //账单
            List<ConfigBean.BillsBean> bills = configBean.getBills();
            boolean billUneditable = configBean.isBills_uneditable();
            String moneyMark;
            if (bills != null && bills.size() > 0) {
                for (int i = 0; i < bills.size(); i++) {
                    // The lock flag disables the amount and remark fields, and makes the row's
                    // picker and delete taps show a toast.
                    addBillRow(billUneditable);
                    View billView = billContainer.getChildAt(i);
                    TextView billType = billView.findViewById(R.id.sign_billtv);
                    AmountEditText billMoney = billView.findViewById(R.id.sign_billmoney_edit);
                    EditText billMark = billView.findViewById(R.id.sign_billmess_edit);
                    TextView billId = billView.findViewById(R.id.sign_billid);
                    billType.setText(bills.get(i).getBills_type_name());
                    billType.setTextColor(Color.parseColor("#333333"));
                    billType.setTag("true");
                    if (billUneditable) {
                        billMoney.setEnabled(false);
                        billMark.setEnabled(false);
                    }
                    billMoney.setText(bills.get(i).getAmount() + "");
                    moneyMark = bills.get(i).getRemark();
                    billMark.setText(moneyMark);
                    billId.setText(bills.get(i).getBills_type_id() + "");
                }
            }
            //周期账单
            List<ConfigBean.BillsBean> periodBills = configBean.getPeriod_bills();
            boolean periodUneditable = configBean.isPeriod_bills_uneditable();
            String periodVal, periodMark;
            if (periodBills != null && periodBills.size() > 0) {
                for (int i = 0; i < periodBills.size(); i++) {
                    addPeriodicBillRow(periodUneditable);
                    View billView = periodicBillContainer.getChildAt(i);
                    TextView billType = billView.findViewById(R.id.sign_billtv);
                    AmountEditText billMoney = billView.findViewById(R.id.sign_billmoney_edit);
                    EditText billMark = billView.findViewById(R.id.sign_billmess_edit);
                    TextView billId = billView.findViewById(R.id.sign_billid);
                    billType.setText(periodBills.get(i).getBills_type_name());
                    billType.setTextColor(Color.parseColor("#333333"));
                    billType.setTag("true");
                    if (periodUneditable) {
                        billMoney.setEnabled(false);
                        billMark.setEnabled(false);
                    }
                    periodVal = periodBills.get(i).getAmount() + "";
                    billMoney.setText(periodVal);
                    periodMark = periodBills.get(i).getRemark();
                    billMark.setText(periodMark);
                    billId.setText(periodBills.get(i).getBills_type_id() + "");
                }
            }
            //付款日
            if (configBean.getCharge_type() == 0) {
                beforeDayIcon.setImageResource(R.drawable.check_sexpre);
                advanceDaysTv.setText(configBean.getCharge_beforeday() + "");
                isOnMonth = false;
                isBeforeDay = true;
                isAllMonth = false;
                chargeType = 0;
            } else if (configBean.getCharge_type() == 1) {
                onMonthIcon.setImageResource(R.drawable.check_sexpre);
                chargeType = 1;
                isBeforeDay = false;
                isOnMonth = true;
                isAllMonth = false;
                monthDayTv.setText((configBean.getCharge_onmonthday() + ""));
            } else if (configBean.getCharge_type() == 2) {
                allChargeIcon.setImageResource(R.drawable.check_sexpre);
                chargeType = 2;
                isBeforeDay = false;
                isOnMonth = false;
                isAllMonth = true;
                allMonthDayTv.setText((configBean.getCharge_onmonthday() + ""));
            }
            // Read after the payment day is filled, so the prefilled choice is kept and later
            // option taps are refused.
            chargeUneditable = configBean.isCharge_uneditable();
            //家具
            furniUneditable = configBean.isFurniture_list_uneditable();
            // Configuration furniture arrives as an object rather than JSON, but is copied into
            // the lists the same way as in lease mode.
            FurniActBean furnitureList = configBean.getFurniture_list();
            if (furnitureList != null) {
                hasFurniture = true;
                furniActBean = furnitureList;
                if (furniActBean.getCommon() != null
                        && furniActBean.getCommon().size() > 0) {
                    for (int i = 0; i < furniActBean.getCommon().size(); i++) {
                        furniturePops.add(new FurPopBean(
                                furniActBean.getCommon().get(i).getId() + "",
                                furniActBean.getCommon().get(i).getName(),
                                furniActBean.getCommon().get(i).getCount(),
                                false
                        ));
                        commonFurniPops.add(new FurPopBean(
                                furniActBean.getCommon().get(i).getId() + "",
                                furniActBean.getCommon().get(i).getName(),
                                furniActBean.getCommon().get(i).getCount(),
                                false
                        ));
                    }
                }
                furniPushBean.setCommon(commonFurniPops);
                if (furniActBean.getRoom() != null
                        && furniActBean.getRoom().size() > 0) {
                    for (int i = 0; i < furniActBean.getRoom().size(); i++) {
                        furniturePops.add(new FurPopBean(
                                furniActBean.getRoom().get(i).getId() + "",
                                furniActBean.getRoom().get(i).getName(),
                                furniActBean.getRoom().get(i).getCount(),
                                false
                        ));
                        roomFurniPops.add(new FurPopBean(
                                furniActBean.getRoom().get(i).getId() + "",
                                furniActBean.getRoom().get(i).getName(),
                                furniActBean.getRoom().get(i).getCount(),
                                false
                        ));
                    }
                }
                furniPushBean.setRoom(roomFurniPops);
                if (furniturePops.size() > 0) {
                    furnitureSummaryTv.setTextColor(Color.parseColor("#333333"));
                    furnitureSummaryTv.setText("选择了" + furniturePops.size() + "种家具");
                    furnitureShowImg.setVisibility(View.VISIBLE);
                } else {
                    furnitureSummaryTv.setTextColor(Color.parseColor("#999999"));
                    furnitureSummaryTv.setText("请选择家具内容");
                    furnitureShowImg.setVisibility(View.GONE);
                }
            } else {
                hasFurniture = false;
            }
            //房租包含
            rentIncludeNames = new ArrayList<>();
            // The lock flag is passed to the fee screen while prefilled fees exist.
            rentIncludeUneditable = configBean.isRent_include_uneditable();
            List<ConfigBean.RentIncludeBean> rentIncludeBeans = configBean.getRent_include();
            // Builds the names, the dialog entries and the joined text together, cutting the
            // trailing comma at the last item. Example: A and B give "A,B".
            if (rentIncludeBeans != null && rentIncludeBeans.size() > 0) {
                hasRentInclude = true;
                String includeTemp = "";
                for (int i = 0; i < rentIncludeBeans.size(); i++) {
                    rentIncludeNames.add(rentIncludeBeans.get(i).getText());
                    rentPops.add(new RentpopBean("", rentIncludeBeans.get(i).getText()));
                    includeTemp = includeTemp + rentIncludeBeans.get(i).getText() + ",";
                    if (i == rentIncludeBeans.size() - 1) {
                        includeTemp = includeTemp.substring(0, includeTemp.length() - 1);
                    }
                }
                rentIncludeText = includeTemp;
                rentIncludeTv.setTextColor(Color.parseColor("#333333"));
                rentIncludeTv.setText("包含了" + rentIncludeNames.size() + "项费用");
                rentShowImg.setVisibility(View.VISIBLE);
            }
            //备注
            String remark = configBean.getRemark();
            // The lock is applied only when a remark is present.
            if (!TextUtils.isEmpty(remark)) {
                if (configBean.isRemark_uneditable()) {
                    remarkEdit.setEnabled(false);
                }
                remarkEdit.setText(remark);
            }
        }
    }

    /**
     * Builds a fresh year-month-day picker each time. A chosen date clears the quick-length chip
     * and is written only if the begin date stays on or before the end date; otherwise a toast
     * explains why.
     */
    private void showDatePicker(TextView targetTv, String title) {
        datePicker = new TimePickerBuilder(this,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
                        String futureDate = sdf.format(date);
                        // Passes 10, a position none of the four chips has, after a date is picked
                        // by hand.
                        timeAdapter.setSelected(10);
                        timeAdapter.notifyDataSetChanged();
                        if (title.equals("租约结束日期")) {
                            if (TextUtils.isEmpty(beginDateTv.getText().toString())) {
                                targetTv.setTextColor(Color.parseColor("#333333"));
                                targetTv.setText(futureDate);
                            } else {
                                // compareDates returns 1 when the second date is earlier, so an
                                // end before the begin is refused and the same day is accepted.
                                // While the begin text is still the placeholder, it cannot be
                                // parsed, the result is 0, and the end date is accepted.
                                int compareResult = compareDates(beginDateTv.getText().toString(), futureDate);
                                if (compareResult == 1) {
                                    showToast("结束日期不得早于开始日期");
                                } else {
                                    targetTv.setTextColor(Color.parseColor("#333333"));
                                    targetTv.setText(futureDate);
                                }
                            }
                        } else {
                            if (TextUtils.isEmpty(endDateTv.getText().toString())) {
                                targetTv.setTextColor(Color.parseColor("#333333"));
                                targetTv.setText(futureDate);
                            } else {
                                // Same rule from the begin side: a begin after the end is refused.
                                int compareResult = compareDates(futureDate, endDateTv.getText().toString());
                                //第一个晚
                                if (compareResult == 1) {
                                    showToast("开始日期不得晚于结束日期");
                                } else {
                                    targetTv.setTextColor(Color.parseColor("#333333"));
                                    targetTv.setText(futureDate);
                                }
                            }
                        }
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText(title)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setContentTextSize(15)
                .setSubCalSize(15)
                .setTitleSize(15)
                .setLineSpacingMultiplier(2f)
                .setDividerColor(Color.parseColor("#CCCCCC"))
                .setDate(selectedDate)
                .setRangDate(minDate, maxDate)
                .setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setTitleColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#FA8614"))
                .setCancelColor(Color.parseColor("#333333"))
                .isCenterLabel(false)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isDialog(false)
                .build();
        datePicker.show();
    }

    /**
     * Checks only the last row of the container. It returns true only when a type is chosen (tag
     * "true") and the amount passes isValidAmount; otherwise it shows one toast and returns false.
     */
    private boolean validateBillRow(LinearLayout container) {
        // Only the last row is read, so the container must not be empty; both callers check this
        // first.
        View itemView = container.getChildAt(container.getChildCount() - 1);
        TextView tv = itemView.findViewById(R.id.sign_billtv);
        EditText et = itemView.findViewById(R.id.sign_billmoney_edit);
        String moneyEt = et.getText().toString();
        // New rows start with "false"; picker choices and prefills set "true".
        if (tv.getTag().equals("false")) {
            showToast("选择账单类型");
        } else {
            if (TextUtils.isEmpty(moneyEt)) {
                showToast("输入费用金额");
            } else {
                boolean hasNum = PermissionUtils.isValidAmount(moneyEt);
                if (!hasNum) {
                    showToast("输入金额不符合规则");
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Appends one bill row and wires its two taps. The row opens the type picker once bill types
     * have loaded, and the delete icon removes only this row. When billUneditable is set, both
     * taps show a toast instead.
     */
    private void addBillRow(boolean billUneditable) {
        View view = View.inflate(this, R.layout.addothermoney_layout, null);
        billContainer.addView(view);
        otherMoneyList.add(new OthreMoneyBean(false, "", ""));
        LinearLayout addBillLayout = view.findViewById(R.id.sign_billlayout);
        TextView billTv = view.findViewById(R.id.sign_billtv);
        TextView billId = view.findViewById(R.id.sign_billid);
        ImageView cancelBillImg = view.findViewById(R.id.sign_billdetail);
        billTv.setTag("false");
        addBillLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (!billUneditable) {
                    // Before loadBillTypes succeeds, the tap does nothing.
                    if (billTypeNames.size() > 0 && billTypeChildNames.size() > 0) {
                        showBillTypePicker(billTv, billId);
                    }
                } else {
                    showToast("该项不可操作");
                }
            }
        });
        cancelBillImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (!billUneditable) {
                    // Removes this exact row view; collectBills reads only the rows still in the
                    // container.
                    billContainer.removeView(view);
                } else {
                    showToast("该项不可操作");
                }
            }
        });
    }

    /**
     * Returns 1 if the second date is earlier, 2 if they are equal, 3 if it is later, and 0 if
     * either text fails to parse as yyyy-MM-dd. Example: the 10th first and the 1st of the same
     * month second give 1.
     */
    public static int compareDates(String str1, String str2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        int sign = 0;
        try {
            Date date1 = format.parse(str1);
            Date date2 = format.parse(str2);
            if (date2.getTime() < date1.getTime()) {
                sign = 1;
            } else if (date2.getTime() == date1.getTime()) {
                sign = 2;
            } else if (date2.getTime() > date1.getTime()) {
                sign = 3;
            }
        } catch (Exception e) {
        }
        return sign;
    }

    /**
     * Same as addBillRow, but for the periodic container, with its own row layout and clickable
     * id.
     */
    private void addPeriodicBillRow(boolean billUneditable) {
        View view = View.inflate(this, R.layout.addothermoneys_layout, null);
        periodicBillContainer.addView(view);
        otherMoneyList.add(new OthreMoneyBean(false, "", ""));
        LinearLayout addBillLayout = view.findViewById(R.id.sign_billlayouts);
        TextView billTv = view.findViewById(R.id.sign_billtv);
        TextView billId = view.findViewById(R.id.sign_billid);
        ImageView cancelBillImg = view.findViewById(R.id.sign_billdetail);
        billTv.setTag("false");
        addBillLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (!billUneditable) {
                    if (billTypeNames.size() > 0 && billTypeChildNames.size() > 0) {
                        showBillTypePicker(billTv, billId);
                    }
                } else {
                    showToast("该项不可操作");
                }
            }
        });
        cancelBillImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (!billUneditable) {
                    periodicBillContainer.removeView(view);
                } else {
                    showToast("该项不可操作");
                }
            }
        });
    }

    /**
     * Opens the gallery with the camera allowed, up to nine images, compression on and cropping
     * off. The given list is preselected, and key becomes the request code seen in
     * onActivityResult.
     */
    private void openPicker(List<LocalMedia> selectedMedia, int key) {
        PictureSelector.create(ElectrSignActivity.this)
                .openGallery(1)
                .imageSpanCount(4)
                .maxSelectNum(9)
                .selectionMode(2)
                .isSingleDirectReturn(true)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".JPEG")
                .isZoomAnim(true)
                .setOutputCameraPath(StorageUtils.getSavePath())
                .enableCrop(false)
                .compress(true)
                .selectionMedia(selectedMedia)
                .compressSavePath(StorageUtils.getSavePath())
                .freeStyleCropEnabled(true)
                .showCropGrid(true)
                .forResult(key);
    }

    /**
     * Sets the window's alpha and the dim flag; the deposit popup uses 0.8 while open and 1.0 on
     * dismiss.
     */
    public void setWindowAlpha(float alpha) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = alpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
    }

    /**
     * Two-level picker over type names and child names. The chosen child's name and id are written
     * into the row, and its tag is set to "true". Example: positions (0,1) write the second child
     * of the first type.
     */
    private void showBillTypePicker(TextView billTv, TextView idTv) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        billTv.setTextColor(Color.parseColor("#333333"));
                        // billTypeChildNames and billTypes are index-aligned, so the same two
                        // positions give both the name and the id.
                        billTv.setText(billTypeChildNames.get(options1).get(options2));
                        billTv.setTag("true");
                        idTv.setText(billTypes.get(options1).getChilds().get(options2).getId() + "");
                    }
                })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("账单类型")
                .setContentTextSize(15)
                .setSubCalSize(15)
                .setTitleSize(15)
                .setLineSpacingMultiplier(2f)
                .setDividerColor(Color.parseColor("#CCCCCC"))
                .setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setTitleColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#FEB727"))
                .setCancelColor(Color.parseColor("#333333"))
                .setOutSideCancelable(false)
                .isRestoreItem(true)
                .build();
        pvOptions.setPicker(billTypeNames, billTypeChildNames);
        pvOptions.show();
    }

    /**
     * With no order (orderId -1), the lease-time check gets the lease id, dates, sign type and
     * house id. With an order, it gets the order and lease ids, dates and sign type. Success
     * continues to submitSignData, the specific message opens the confirm dialog, and any other
     * failure shows a toast.
     */
    private void submitOrder(String startDate, String endDate) {
        if (orderId == -1) {
            OrderApi.checkLeaseTime(this,
                    new RequestCallback<Object>(this) {
                        @Override
                        public void onSuccess(Object data) {
                            submitSignData();
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            // Only this exact message opens the confirm dialog; an empty message
                            // falls through to a plain toast.
                            if (!TextUtils.isEmpty(errorMsg)
                                    && errorMsg.equals("检验提示")) {
                                showRenewDialog();
                            } else {
                                showToast(errorMsg);
                            }
                        }
                    },
                    leaseId,
                    startDate,
                    endDate,
                    signType,
                    houseId);
        } else {
            OrderApi.checkOrderLeaseTime(this,
                    new RequestCallback<Object>(this) {
                        @Override
                        public void onSuccess(Object data) {
                            submitSignData();
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            if (!TextUtils.isEmpty(errorMsg)
                                    && errorMsg.equals("检验提示")) {
                                showRenewDialog();
                            } else {
                                showToast(errorMsg);
                            }
                        }
                    },
                    orderId,
                    leaseId,
                    startDate,
                    endDate,
                    signType);
        }
    }
}
