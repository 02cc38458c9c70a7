/*
 * Runs one screen for signing a new lease, or for editing or renewing one, and sends the result to
 * the server. initData fills the form, either from a passed LeaseBean or from the house extras. It
 * then loads a server config through loadConfig and applyConfig, and starts uploading the ID card
 * images. The submit click checks the form and has submitRentPeriod verify the dates on the
 * server. validateAndSubmit then uploads the voucher photos, then the lease photos, and ends in
 * sendRenewRequest, sendModifyRequest or sendNewLeaseRequest. Values pass between these steps
 * through public fields, and the upload counters are reset on each submit click.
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;

import app.api.OrderApi;
import app.api.callback.RequestCallback;
import app.api.callback.ResponseListener;
import app.dialog.CallConfirmDialog;
import app.dialog.LoadingDialog;
import app.utils.DateUtils;
import app.utils.PermissionUtils;
import app.utils.StorageUtils;
import app.utils.UriUtils;

import com.contrarywind.view.WheelView;
import com.example.jiajiale.R;
import com.example.jiajiale.adapter.PhotoAdapter;
import com.example.jiajiale.adapter.PhotoAllAdapter;
import com.example.jiajiale.adapter.PhototwoAdapter;
import com.example.jiajiale.adapter.SerchTimeAdapter;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.BillsBean;
import com.example.jiajiale.bean.ConfigBean;
import com.example.jiajiale.bean.ImageBean;
import com.example.jiajiale.bean.LeaseBean;
import com.example.jiajiale.bean.OthreMoneyBean;
import com.example.jiajiale.bean.PhotoAllBean;
import com.example.jiajiale.bean.TypeBean;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One onClick method serves every clickable view bound in initView and tells them apart by view
 * id. The charge-type layouts, the bill rows and the popup buttons get their own listeners
 * elsewhere.
 */
public class SignActivity extends BaseActivity implements View.OnClickListener {

    public TextView titleTv;
    //开始日期
    public LinearLayout beginDateLayout;
    public TextView beginDateTv;
    //结束日期
    public TextView endDateTv;
    //押金月数
    public TextView cashPledgeTv;
    //付款月数
    public TextView payMonthTv;
    //每月还款日
    public TextView monthDayTv;
    //每月还款日（第三种付款方式）
    public TextView allMonthTv;
    //提前天数
    public TextView advanceDaysTv;
    //其他费用列表
    public LinearLayout otherMoneyLayout;
    //周期费用列表
    public LinearLayout periodMoneyLayout;
    //提交按钮
    public TextView submitBtn;
    public TextView monthTv;
    //押金
    public AmountEditText depositEdit;
    //月租金编辑框
    public AmountEditText monthRentEdit;
    public ImageView leftCheck;//左边选框
    public ImageView rightCheck;//右边选框
    public ImageView allCheck;//每月选框
    //房源图片
    public RoundImageView houseImage;
    //房源标题
    public AlignTextView houseTitleTv;
    //房源详细信息
    public TextView sizeTv;
    //房源标签1
    public TextView labelOne;
    //房源标签2
    public TextView labelTwo;
    //房源标签3
    public TextView labelThree;
    //房源价格
    public TextView priceTv;
    //凭证图片列表
    public RecyclerView voucherRecycler;
    //租约图片列表
    public RecyclerView photoRecycler;
    //备注信息
    public EditText remarkEdit;
    //快捷租期选择
    public RecyclerView timeRecycler;
    //账单开始时间
    public TextView billStartTv;
    //账单时间块
    public RelativeLayout billTimeLayout;
    //弹窗显示位置
    public LinearLayout popupAnchor;
    //紧急联系人关系
    public TextView urgentRelationTv;
    //紧急联系人姓名
    public EditText urgentNameEdit;
    //紧急联系人电话
    public EditText urgentPhoneEdit;
    //周期账单列表
    public List<BillsBean> periodBillList;
    //账单列表
    public List<BillsBean> billList;
    /**
     * Gets one entry for each row added to either the other-money list or the periodic list.
     */
    public List<OthreMoneyBean> otherMoneyBeans;
    //年月日选择器
    public TimePickerView datePicker;
    //日期选择器初始日期
    public Calendar initialDate;
    //可选最早日期
    public Calendar minDate;
    //可选最晚日期
    public Calendar maxDate;
    //押金金额
    public String depositText;
    //每月还款日
    public int monthlyPayDay;
    //提前天数
    public int advanceDays;
    /**
     * Read from the end date view on each submit click and sent as the lease end in every request.
     */
    public String endDate;
    //账单开始日期
    public String billStartDate;
    /**
     * The rent text captured when the deposit and pay-months popup is opened. The popup's OK
     * button multiplies this captured text by the chosen month count, so editing the rent while
     * the popup is open doesn't change that result.
     */
    public String monthRent;
    /**
     * Set at submit only when the relation view no longer shows its prompt text. If no relation
     * was ever picked, the field keeps its default of null and the requests send that.
     */
    public String urgentRelation;
    //证件图片id
    public String cardImageIds;
    /**
     * The id of the lease being edited, from the passed LeaseBean. In new-lease mode it keeps the
     * long default of 0, and that is what the two date-verification calls receive.
     */
    public long leaseId;
    //charge_type
    public int chargeType;
    //押金是否按月租金倍数计算
    public boolean isFixedMortgage = false;
    /**
     * The three charge flags are set together by the check layouts, by a restored lease and by
     * applyConfig, so that at most one is true. They match chargeType 0, 1 and 2 and tell submit
     * which day view to parse.
     */
    public boolean isAdvanceCharge = false;
    public boolean isMonthCharge = false;
    public boolean isAllMonthCharge = false;
    /**
     * typeNames and childTypeNames are parallel lists built from typeBeans by collectTypes: entry
     * i of each describes bill type i. The two-level picker shows them, and its chosen indexes are
     * mapped back into typeBeans to get the child id.
     */
    public List<String> typeNames;
    public List<List<String>> childTypeNames;
    /**
     * Bill types as the server returned them. showBillTypePicker reads child ids from here by the
     * picker's two indexes.
     */
    public List<TypeBean> typeBeans;
    /**
     * Quick rent-term grid with four cells (one, three, six or twelve months). Picking a date by
     * hand sets its selection to 10, an index past all four cells.
     */
    public SerchTimeAdapter timeAdapter;
    //租金范围
    public double rentMin;
    /**
     * Set, together with rentMin, only when the config's rent_type is 2. At 0 the submit-time
     * range check is skipped.
     */
    public double rentMax;
    /**
     * Taken from the "isall" extra. It decides whether the form is filled from a LeaseBean and
     * whether uploads end in a modify or renew request.
     */
    public boolean isEditMode;
    /**
     * Read only in edit mode. It locks the begin date and the bill start, and sends the submit
     * through sendRenewRequest.
     */
    public boolean isRenew;
    /**
     * In edit mode these hold the codes of kept server photos, each followed by a comma, e.g.
     * "12,15,". The codes are put in front of newly uploaded ids, or have the trailing comma cut
     * when nothing new is uploaded.
     */
    public String leaseCodes;
    public String voucherCodes;
    /**
     * -1 when the extra is absent. It picks verifyNewLease over verifyLease and makes
     * optionalOrderId null.
     */
    public long orderId;
    public long houseId;
    /**
     * From the "leaseoldid" extra, -1 by default. It is the first id sent with renewLease.
     */
    public long renewLeaseId;
    //房源图片
    public String houseImageUrl;
    //房源title
    public String houseTitle;
    //房源面积
    public String houseSize;
    //房源标签
    public String houseLabel;
    //房源价格
    public String housePrice;
    /**
     * monthRentValue and depositValue are parsed from the captured texts in validateAndSubmit,
     * just before the upload chain starts.
     */
    public float monthRentValue;
    public float depositValue;
    /**
     * From the "isstatus" extra. It picks the lease config over the house config, signLease over
     * createLease and modifyLease over updateLease, and sets signStatus to 0 instead of 1.
     */
    public boolean isStatusMode;
    //付款月数
    public int payMonths;
    //付款方式是否不可修改
    public boolean chargeUneditable;
    //押金月数
    public int mortgage;
    //图片参数
    public List<LocalMedia> localPhotos;
    /**
     * Lease photos picked on the device. Request codes 2000 and 8000 open the selector with this
     * list as the current selection.
     */
    public List<LocalMedia> extraPhotos;
    //已有图片集合
    public List<PhotoAllBean> voucherPhotos;
    /**
     * Lease photos already on the server plus ones added in edit mode. Entries with an empty
     * imgpath carry a server code; the others carry a local file path to upload.
     */
    public List<PhotoAllBean> leasePhotos;
    /**
     * Exactly one adapter per grid is built: PhotoAdapter or the voucher PhotoAllAdapter for the
     * voucher grid, and PhototwoAdapter or the lease PhotoAllAdapter for the photo grid. The
     * useVoucherPhotos and useLeasePhotos flags record which one.
     */
    public PhotoAdapter localPhotoAdapter;
    public PhototwoAdapter extraPhotoAdapter;
    public PhotoAllAdapter voucherPhotoAdapter;
    public PhotoAllAdapter leasePhotoAdapter;
    public boolean reservedFlag;
    public boolean spareFlag;
    /**
     * Filled in validateAndSubmit with every image that still has to be uploaded.
     * uploadVoucherImages and uploadLeaseImages walk these lists by their index fields.
     */
    public List<String> voucherUploadPaths;
    public List<String> leaseUploadPaths;
    /**
     * Ids returned by the upload chains, each followed by a comma. They are reset to empty on each
     * submit click, before the chain appends to them.
     */
    public String voucherUploadIds;
    public String leaseUploadIds;
    /**
     * The final comma-separated id strings sent with the lease, with no trailing comma, or empty.
     */
    public String voucherIds;
    public String leaseIds;
    /**
     * The position of the next image in each upload chain. They are reset to 0 on the submit click
     * so a retry after a failed upload starts from the first image again.
     */
    public int voucherUploadIndex;
    public int leaseUploadIndex;
    /**
     * Built on the first open and reused afterwards, together with its two buttons and wheels.
     */
    public PopupWindow cashPopup;
    public TextView cashCancelTv;
    public TextView cashOkTv;
    public WheelView mortgageWheel;
    public WheelView payForWheel;
    //押金月数选项
    public List<String> mortgageOptions;
    //付款月数选项
    public List<String> payForOptions;
    //每月还款日选项
    public List<String> monthDayOptions;
    /**
     * Filled with "提前1" to "提前30" in initData and offered by the advance-days picker.
     */
    public List<String> advanceDayOptions;
    //紧急联系人关系枚举
    public List<String> relationOptions;
    //证件图片上传参数
    public List<String> cardImages;
    /**
     * The position in cardImages of the image being uploaded. Each successful upload moves it
     * forward.
     */
    public int cardUploadIndex = 0;
    /**
     * Stored card image codes from the "oldcode" extra. The code drops its last character, so it
     * is taken to end with a comma, e.g. "7,9,".
     */
    public String oldCode;
    /**
     * Ids from the card image chain, each followed by a comma, e.g. "21,22,".
     */
    public String cardIdsRaw;
    /**
     * Created on the first submit and shown again on later ones. Every final request callback and
     * every upload failure dismisses it.
     */
    public LoadingDialog loadingDialog;
    //个人信息
    public Long optionalOrderId;
    /**
     * The tenant details from the intent are passed unchanged into each sign, modify and renew
     * request. cardType defaults to -1 when absent.
     */
    public String userName;
    public String userPhone;
    public String userSex;
    public int cardType;
    public String cardCode;
    public String userState;
    public String userAddress;
    /**
     * 0 in status mode and 1 otherwise. It is passed to both date-verification calls.
     */
    public int signStatus;
    /**
     * The lease being edited or renewed, set only in edit mode. initVoucherPhotos and
     * initLeasePhotos read it, so they may run only after it is set.
     */
    public LeaseBean lease;


    @Override
    public int getLayoutId() {
        return R.layout.activity_sign;
    }

    /**
     * Binds the views. The back, date, bill-time, charge-type and urgent-contact layouts are kept
     * in locals because only their click matters. Every listener set here is this activity, so
     * clicks are handled in onClick.
     */
    @Override
    public void initView() {
        LinearLayout backBtn = findViewById(R.id.back_layout);
        titleTv = findViewById(R.id.title_tv);
        beginDateLayout = findViewById(R.id.sign_begindate);
        beginDateTv = findViewById(R.id.sign_begindate_tv);
        LinearLayout endDateLayout = findViewById(R.id.sign_overdate);
        endDateTv = findViewById(R.id.sign_overtime_tv);
        cashPledgeTv = findViewById(R.id.sign_yajin);
        payMonthTv = findViewById(R.id.sign_paymonth);
        monthDayTv = findViewById(R.id.sign_monthtv);
        allMonthTv = findViewById(R.id.sign_allsmonthtv);
        advanceDaysTv = findViewById(R.id.sign_advancedtv);

        otherMoneyLayout = findViewById(R.id.ll_addView);
        TextView addMoneyTv = findViewById(R.id.addmoney_tv);
        periodMoneyLayout = findViewById(R.id.ll_addViews);
        TextView addPeriodTv = findViewById(R.id.addperiod_tv);
        submitBtn = findViewById(R.id.sign_success);

        monthTv = findViewById(R.id.sign_month);
        depositEdit = findViewById(R.id.sign_yamoney);
        monthRentEdit = findViewById(R.id.monthmoney_edit);

        leftCheck = findViewById(R.id.sigh_left);
        rightCheck = findViewById(R.id.sigh_right);
        allCheck = findViewById(R.id.sign_allsimg);

        houseImage = findViewById(R.id.lookhome_img);
        houseTitleTv = findViewById(R.id.lookhome_title);
        sizeTv = findViewById(R.id.lookhome_size);
        labelOne = findViewById(R.id.home_lableone);
        labelTwo = findViewById(R.id.home_labletwo);
        labelThree = findViewById(R.id.home_lablethree);
        priceTv = findViewById(R.id.lookhome_price);
        voucherRecycler = findViewById(R.id.contract_img);
        photoRecycler = findViewById(R.id.image_recycler);
        remarkEdit = findViewById(R.id.sign_remark);
        timeRecycler = findViewById(R.id.sing_seletime_rv);

        popupAnchor = findViewById(R.id.sign_all);
        billTimeLayout = findViewById(R.id.sign_billtime_layout);
        billStartTv = findViewById(R.id.sign_billtime_tv);
        LinearLayout leftLayout = findViewById(R.id.sing_leftlayout);
        LinearLayout rightLayout = findViewById(R.id.sing_rightlayout);
        LinearLayout allLayout = findViewById(R.id.sing_allslayout);

        RelativeLayout urgentLayout = findViewById(R.id.sign_urgentlayout);
        urgentRelationTv = findViewById(R.id.sign_urgenttv);
        urgentNameEdit = findViewById(R.id.sign_urgentname);
        urgentPhoneEdit = findViewById(R.id.sign_urgentphone);

        backBtn.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);
        beginDateLayout.setOnClickListener(this);
        cashPledgeTv.setOnClickListener(this);
        payMonthTv.setOnClickListener(this);
        addMoneyTv.setOnClickListener(this);
        addPeriodTv.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        billTimeLayout.setOnClickListener(this);
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        allLayout.setOnClickListener(this);
        urgentLayout.setOnClickListener(this);
    }

    /**
     * Runs after initView. It fills the form either from a LeaseBean (edit or renew) or from house
     * extras (new), reads the tenant extras, starts the config load and the card uploads, then
     * sets up the date range, the quick-term grid and the rent watcher.
     */
    @Override
    public void initData() {
        titleTv.setText("签约");
        // The lists are created before the config, bill-type and upload callbacks can add to them.
        billList = new ArrayList<>();
        periodBillList = new ArrayList<>();
        otherMoneyBeans = new ArrayList<>();
        monthDayOptions = new ArrayList<>();
        advanceDayOptions = new ArrayList<>();
        mortgageOptions = new ArrayList<>();
        payForOptions = new ArrayList<>();
        typeBeans = new ArrayList<>();
        typeNames = new ArrayList<>();
        childTypeNames = new ArrayList<>();
        localPhotos = new ArrayList<>();
        extraPhotos = new ArrayList<>();
        voucherUploadPaths = new ArrayList<>();
        leaseUploadPaths = new ArrayList<>();
        relationOptions = new ArrayList<>();
        // The four relation choices offered by the urgent-contact picker, in this order.
        relationOptions.add("亲属");
        relationOptions.add("朋友");
        relationOptions.add("同事");
        relationOptions.add("其他");

        isEditMode = getIntent().getBooleanExtra("isall", false);
        if (isEditMode) {
            //编辑页面
            submitBtn.setText("确认修改");
            // The edit path needs a LeaseBean extra under "leasebean". Its id and house data are
            // read at once.
            lease = (LeaseBean) getIntent().getSerializableExtra("leasebean");
            isRenew = getIntent().getBooleanExtra("gorelet", false);
            oldCode = getIntent().getStringExtra("oldcode");
            leaseId = lease.getId();
            ((RequestBuilder) Glide.with(this).load(lease.getHouse().getCover()).placeholder(R.drawable.image_loader)).into(houseImage);
            houseTitleTv.setText(lease.getHouse().getHouse_info_all());
            // Builds the size line from the house numbers. For example, built_up 89, bedroom 3,
            // living_room 2 and toilet 1 give "89m²·3室2厅1卫".
            sizeTv.setText(lease.getHouse().getBuilt_up() + "m²·" + lease.getHouse().getBedroom() + "室" + lease.getHouse().getLiving_room() + "厅" + lease.getHouse().getToilet() + "卫");
            priceTv.setText(lease.getHouse().getPrice() + "");
            // Spaces are removed and the label string is split on commas. One to three labels fill
            // labelOne to labelThree; four or more leave the label views as they were.
            if (!TextUtils.isEmpty(lease.getHouse().getLabel())) {
                List<String> houseLabel = Arrays.asList(lease.getHouse().getLabel().replace(" ", "").split(","));
                if (houseLabel.size() == 1) {
                    labelOne.setText(houseLabel.get(0));
                } else if (houseLabel.size() == 2) {
                    labelOne.setText(houseLabel.get(0));
                    labelTwo.setVisibility(View.VISIBLE);
                    labelTwo.setText(houseLabel.get(1));
                } else if (houseLabel.size() == 3) {
                    labelOne.setText(houseLabel.get(0));
                    labelTwo.setVisibility(View.VISIBLE);
                    labelTwo.setText(houseLabel.get(1));
                    labelThree.setVisibility(View.VISIBLE);
                    labelThree.setText(houseLabel.get(2));
                }
            }
            // Dark text marks the begin date as a real value, not the grey placeholder.
            beginDateTv.setTextColor(Color.parseColor("#333333"));
            // A renewal starts right after the old lease. The begin date comes from shifting the
            // old rent_end with arguments 0 and 1, and the bill start keeps only its first seven
            // characters, the year-month part of a yyyy-MM-dd date. Both fields are disabled so
            // they can't be changed.
            if (isRenew) {
                beginDateLayout.setEnabled(false);
                billTimeLayout.setEnabled(false);
                submitBtn.setText("确认续租");

                renewLeaseId = getIntent().getLongExtra("leaseoldid", -1);
                // If the shift throws, the trace is printed and the begin date and bill start keep
                // their layout text.
                try {
                    String newBeginDates = PermissionUtils.shiftDate(lease.getRent_end(), 0, 1);
                    beginDateTv.setText(newBeginDates);
                    billStartTv.setTextColor(Color.parseColor("#333333"));
                    billStartTv.setText(newBeginDates.substring(0, 7));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A plain edit shows the stored begin, end and period dates as they are.
                endDateTv.setTextColor(Color.parseColor("#333333"));
                beginDateTv.setText(lease.getRent_begin());
                endDateTv.setText(lease.getRent_end());
                billStartTv.setTextColor(Color.parseColor("#333333"));
                billStartTv.setText(lease.getPeriod_begin());
            }
            // Filled before the rent watcher is added at the end of initData, so this prefill
            // doesn't recompute the deposit.
            monthRentEdit.setText(lease.getRent_price() + "");
            // A stored mortgage of 0 means the deposit was typed by hand, so the deposit field is
            // enabled. Any other value is a multiple of the rent, and isFixedMortgage makes later
            // rent edits recompute the deposit.
            if (lease.getMortgage() == 0) {
                cashPledgeTv.setText("自填");
                mortgage = 0;
                depositEdit.setEnabled(true);
            } else {
                cashPledgeTv.setText(lease.getMortgage() + "");
                mortgage = lease.getMortgage();
                isFixedMortgage = true;
            }
            payMonthTv.setText(lease.getPayfor_once() + "");
            depositEdit.setText(lease.getMort_price() + "");
            // Restores one of the three charge types. Only that type's check image and day value
            // are set, and the other flags are cleared.
            if (lease.getCharge_type() == 0) {
                leftCheck.setImageResource(R.drawable.check_sexpre);
                isMonthCharge = false;
                isAdvanceCharge = true;
                isAllMonthCharge = false;
                chargeType = 0;
                advanceDaysTv.setText(lease.getCharge_beforeday() + "");
            } else if (lease.getCharge_type() == 1) {
                chargeType = 1;
                rightCheck.setImageResource(R.drawable.check_sexpre);
                isMonthCharge = true;
                isAllMonthCharge = false;
                isAdvanceCharge = false;
                monthDayTv.setText(lease.getCharge_onmonthday() + "");
            } else if (lease.getCharge_type() == 2) {
                chargeType = 2;
                allCheck.setImageResource(R.drawable.check_sexpre);
                isMonthCharge = false;
                isAllMonthCharge = true;
                isAdvanceCharge = false;
                allMonthTv.setText(lease.getCharge_onmonthday() + "");
            }

            // Each stored bill gets a new row, then is read back by index. This works because
            // otherMoneyLayout is empty at this point and rows are appended in order, and because
            // applyConfig adds no preset rows in edit mode.
            List<LeaseBean.BillsBean> bills = lease.getBills();
            if (bills != null && bills.size() > 0) {
                for (int i = 0; i < bills.size(); i++) {
                    addOtherMoneyRow(false);
                    View childAt = otherMoneyLayout.getChildAt(i);
                    TextView billNameTv = childAt.findViewById(R.id.sign_billtv);
                    EditText billPriceEdit = childAt.findViewById(R.id.sign_billmoney_edit);
                    EditText billMessEdit = childAt.findViewById(R.id.sign_billmess_edit);
                    TextView billIdTv = childAt.findViewById(R.id.sign_billid);

                    billNameTv.setText(bills.get(i).getBills_type_name());
                    billNameTv.setTextColor(Color.parseColor("#333333"));
                    // The tag "true" marks the row as having a bill type, which isLastRowValid
                    // checks. The hidden id view holds the type id that collectOtherBills parses.
                    billNameTv.setTag("true");
                    billPriceEdit.setText(bills.get(i).getAmount() + "");
                    billMessEdit.setText(bills.get(i).getRemark());
                    billIdTv.setText(bills.get(i).getBills_type_id() + "");
                }
            }

            // Periodic bills are restored the same way into periodMoneyLayout.
            List<LeaseBean.BillsBean> periodicBills = lease.getPeriodic_bills();
            if (periodicBills != null && periodicBills.size() > 0) {
                for (int i = 0; i < periodicBills.size(); i++) {
                    addPeriodMoneyRow(false);
                    View childAt = periodMoneyLayout.getChildAt(i);
                    TextView billNameTv = childAt.findViewById(R.id.sign_billtv);
                    EditText billPriceEdit = childAt.findViewById(R.id.sign_billmoney_edit);
                    EditText billMessEdit = childAt.findViewById(R.id.sign_billmess_edit);
                    TextView billIdTv = childAt.findViewById(R.id.sign_billid);

                    billNameTv.setText(periodicBills.get(i).getBills_type_name());
                    billNameTv.setTextColor(Color.parseColor("#333333"));
                    billNameTv.setTag("true");
                    billPriceEdit.setText(periodicBills.get(i).getAmount() + "");
                    billMessEdit.setText(periodicBills.get(i).getRemark());
                    billIdTv.setText(periodicBills.get(i).getBills_type_id() + "");
                }
            }

            if (!TextUtils.isEmpty(lease.getRemark())) {
                remarkEdit.setText(lease.getRemark());
            }

            // When the lease already has vouchers, the voucher grid shows them with
            // PhotoAllAdapter. Otherwise it uses the plain local-photo adapter. useVoucherPhotos
            // tells validateAndSubmit which list to read.
            List<LeaseBean.VouchersListBean> vouchersListBeans = lease.getVouchers_list();
            if (vouchersListBeans != null && vouchersListBeans.size() > 0) {
                initVoucherPhotos();
                useVoucherPhotos = true;
            } else {
                initLocalPhotos();
                useVoucherPhotos = false;
            }

            // The lease image grid makes the same choice between server images and local picks,
            // and useLeasePhotos records it.
            List<LeaseBean.LeaseImagesListBean> leaseImagesListBeans = lease.getLease_images_list();
            if (leaseImagesListBeans != null && leaseImagesListBeans.size() > 0) {
                initLeasePhotos();
                useLeasePhotos = true;
            } else {
                initExtraPhotos();
                useLeasePhotos = false;
            }

            // The relation turns dark only when one was stored. Name and phone are set as they
            // are, even when empty.
            if (!TextUtils.isEmpty(lease.contact_relation)) {
                urgentRelationTv.setText(lease.contact_relation);
                urgentRelationTv.setTextColor(Color.parseColor("#333333"));
            }
            urgentNameEdit.setText(lease.contact_name);
            urgentPhoneEdit.setText(lease.contact_phone);

        } else {
            //新增签约页面
            houseImageUrl = getIntent().getStringExtra("houseimg");
            // New-lease mode gets the house card straight from string extras.
            houseTitle = getIntent().getStringExtra("housetitle");
            houseSize = getIntent().getStringExtra("housesize");
            houseLabel = getIntent().getStringExtra("houselabel");
            housePrice = getIntent().getStringExtra("houseprice");
            ((RequestBuilder) Glide.with(this).load(houseImageUrl).placeholder(R.drawable.image_loader)).into(houseImage);
            houseTitleTv.setText(houseTitle);
            sizeTv.setText(houseSize);
            priceTv.setText(housePrice + "");
            // The labels follow the same rule as in edit mode: one to three are shown, and four or
            // more leave the label views as they were.
            if (!TextUtils.isEmpty(houseLabel)) {
                List<String> houseLabels = Arrays.asList(houseLabel.replace(" ", "").split(","));
                if (houseLabels.size() == 1) {
                    labelOne.setText(houseLabels.get(0));
                } else if (houseLabels.size() == 2) {
                    labelOne.setText(houseLabels.get(0));
                    labelTwo.setVisibility(View.VISIBLE);
                    labelTwo.setText(houseLabels.get(1));
                } else if (houseLabels.size() == 3) {
                    labelOne.setText(houseLabels.get(0));
                    labelTwo.setVisibility(View.VISIBLE);
                    labelTwo.setText(houseLabels.get(1));
                    labelThree.setVisibility(View.VISIBLE);
                    labelThree.setText(houseLabels.get(2));
                }
            }
            // A new lease has no server photos, so both grids use the local-photo adapters.
            initLocalPhotos();
            initExtraPhotos();
        }
        // These extras are read in both modes: the ids default to -1 and cardtype to -1.
        houseId = getIntent().getLongExtra("houseid", -1);
        orderId = getIntent().getLongExtra("orderid", -1);
        // Paths or content URIs of the tenant's card images, each uploaded in turn by
        // uploadCardImages.
        cardImages = getIntent().getStringArrayListExtra("cardimg");
        userName = getIntent().getStringExtra("username");
        userPhone = getIntent().getStringExtra("userphone");
        userSex = getIntent().getStringExtra("usersex");
        cardType = getIntent().getIntExtra("cardtype", -1);
        cardCode = getIntent().getStringExtra("cardcode");
        userState = getIntent().getStringExtra("userstate");
        userAddress = getIntent().getStringExtra("useraddress");

        isStatusMode = getIntent().getBooleanExtra("isstatus", false);
        cardIdsRaw = "";
        // An absent order id (-1) is sent as null in the sign and create requests.
        optionalOrderId = orderId == -1 ? null : orderId;
        if (isStatusMode) {
            signStatus = 0;
        } else {
            signStatus = 1;
        }

        //加载签约配置
        loadConfig();

        //上传证件照片
        if (cardImages.size() > 0) {
            // cardImageIds is set only when the card image uploads end (the last one or a
            // failure). Until then, a request sent early carries whatever value it has.
            uploadCardImages();
        } else {
            // Without new card images, an edit keeps the stored codes minus their trailing comma,
            // e.g. "7,9," becomes "7,9".
            if (isEditMode && !TextUtils.isEmpty(oldCode)) {
                cardImageIds = oldCode.substring(0, oldCode.length() - 1);
            } else {
                cardImageIds = "";
            }
        }

        //日期选择范围
        initialDate = Calendar.getInstance();
        // Calendar months count from zero, so the earliest date is January 1 of 2021.
        minDate = Calendar.getInstance();
        maxDate = Calendar.getInstance();
        minDate.set(2021, 0, 1);
        // The latest date is December 31 (month 11) of the year five years after the current one.
        maxDate.set(maxDate.get(Calendar.YEAR) + 5, 11, 31);

        //快捷租期选择
        List<String> times = new ArrayList<>();
        // The grid positions 0 to 3 map to 1, 3, 6 and 12 months in the switch below.
        times.add("1个月");
        times.add("3个月");
        times.add("6个月");
        times.add("一年");
        timeAdapter = new SerchTimeAdapter(this, times);
        // Four columns put the four choices on one row.
        timeRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        timeRecycler.addItemDecoration(new DisplayHorUtilst.SpacesItemDecoration());
        timeRecycler.setAdapter(timeAdapter);
        timeAdapter.setOnItemClickListener(position -> {
            String beginDate = beginDateTv.getText().toString();
            // The begin date view still shows its placeholder text, so no begin date was picked.
            if (beginDate.equals("开始日期")) {
                showToast("请先选择开始日期");
                return;
            }
            // The four cases differ only in the month count passed to shiftDate. Each uses
            // substrings of yyyy-MM-dd text: 5 to 7 for the month and 8 to 10 for the day.
            switch (position) {
                case 0:
                    try {
                        // The end date is normally the day before the same day n months on. For
                        // example, a begin on the 10th gives the 10th n months later, minus one
                        // day: the 9th. A begin on the 31st keeps a shifted date that isn't the
                        // 31st, such as the 30th. A shifted date on the 28th of February is kept
                        // when the begin day isn't the 28th.
                        String newMonth = PermissionUtils.shiftDate(beginDate, 1, 0);
                        if (newMonth.substring(5, 7).equals("02") &&
                                newMonth.substring(8, 10).equals("28") &&
                                !beginDate.substring(8, 10).equals("28")) {
                            endDateTv.setTextColor(Color.parseColor("#333333"));
                            endDateTv.setText(newMonth);
                        } else {
                            endDateTv.setTextColor(Color.parseColor("#333333"));
                            if (beginDate.substring(8, 10).equals("31")) {
                                if (newMonth.substring(8, 10).equals("31")) {
                                    String newMonth2 = PermissionUtils.shiftDate(newMonth, 0, -1);
                                    endDateTv.setText(newMonth2);
                                } else {
                                    endDateTv.setText(newMonth);
                                }
                            } else {
                                String newMonth2 = PermissionUtils.shiftDate(newMonth, 0, -1);
                                endDateTv.setText(newMonth2);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        // Same rule as the one-month case, with 3 months.
                        String newMonth = PermissionUtils.shiftDate(beginDate, 3, 0);
                        if (newMonth.substring(5, 7).equals("02") &&
                                newMonth.substring(8, 10).equals("28") &&
                                !beginDate.substring(8, 10).equals("28")) {
                            endDateTv.setTextColor(Color.parseColor("#333333"));
                            endDateTv.setText(newMonth);
                        } else {
                            endDateTv.setTextColor(Color.parseColor("#333333"));
                            if (beginDate.substring(8, 10).equals("31")) {
                                if (newMonth.substring(8, 10).equals("31")) {
                                    String newMonth2 = PermissionUtils.shiftDate(newMonth, 0, -1);
                                    endDateTv.setText(newMonth2);
                                } else {
                                    endDateTv.setText(newMonth);
                                }
                            } else {
                                String newMonth2 = PermissionUtils.shiftDate(newMonth, 0, -1);
                                endDateTv.setText(newMonth2);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        // Same rule with 6 months.
                        String newMonth = PermissionUtils.shiftDate(beginDate, 6, 0);
                        if (newMonth.substring(5, 7).equals("02") &&
                                newMonth.substring(8, 10).equals("28") &&
                                !beginDate.substring(8, 10).equals("28")) {
                            endDateTv.setTextColor(Color.parseColor("#333333"));
                            endDateTv.setText(newMonth);
                        } else {
                            endDateTv.setTextColor(Color.parseColor("#333333"));
                            if (beginDate.substring(8, 10).equals("31")) {
                                if (newMonth.substring(8, 10).equals("31")) {
                                    String newMonth2 = PermissionUtils.shiftDate(newMonth, 0, -1);
                                    endDateTv.setText(newMonth2);
                                } else {
                                    endDateTv.setText(newMonth);
                                }
                            } else {
                                String newMonth2 = PermissionUtils.shiftDate(newMonth, 0, -1);
                                endDateTv.setText(newMonth2);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        // Same rule with 12 months.
                        String newMonth = PermissionUtils.shiftDate(beginDate, 12, 0);
                        if (newMonth.substring(5, 7).equals("02") &&
                                newMonth.substring(8, 10).equals("28") &&
                                !beginDate.substring(8, 10).equals("28")) {
                            endDateTv.setTextColor(Color.parseColor("#333333"));
                            endDateTv.setText(newMonth);
                        } else {
                            endDateTv.setTextColor(Color.parseColor("#333333"));
                            if (beginDate.substring(8, 10).equals("31")) {
                                if (newMonth.substring(8, 10).equals("31")) {
                                    String newMonth2 = PermissionUtils.shiftDate(newMonth, 0, -1);
                                    endDateTv.setText(newMonth2);
                                } else {
                                    endDateTv.setText(newMonth);
                                }
                            } else {
                                String newMonth2 = PermissionUtils.shiftDate(newMonth, 0, -1);
                                endDateTv.setText(newMonth2);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // The tapped cell is marked selected even when the date work above failed.
            timeAdapter.setSelected(position);
            timeAdapter.notifyDataSetChanged();
        });

        // Builds both 30-entry option lists: days 1 to 30, and the advance texts 提前1 to 提前30.
        for (int i = 0; i < 30; i++) {
            monthDayOptions.add(i + 1 + "");
            advanceDayOptions.add("提前" + (i + 1));
        }

        // Starts the async bill-type load. Until it returns, the bill rows don't open the type
        // picker.
        collectTypes();
        // Only onTextChanged acts. With a fixed multiple, the deposit follows the rent: rent
        // "1500" with mortgage 2 gives "3000.0" (float text), and an empty rent gives "0". A
        // self-filled deposit is left alone.
        monthRentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                if (isFixedMortgage) {
                    String monthRentCount = arg0.toString();
                    if (TextUtils.isEmpty(monthRentCount)) {
                        depositEdit.setText("0");
                    } else {
                        float textCounts = Float.valueOf(monthRentCount) * mortgage;
                        depositEdit.setText(textCounts + "");
                    }
                }
            }
        });
    }


    //是否显示已有凭证照片
    public boolean useVoucherPhotos;
    //是否显示已有租约照片
    public boolean useLeasePhotos;

    //加载签约配置
    private void loadConfig() {
        // Status mode reads the lease config with a fixed second argument of 1; otherwise the
        // house config is read. A null result or a failure applies nothing, so the option lists
        // stay empty and the deposit popup stays shut; a failure is shown.
        if (isStatusMode) {
            // Both branches treat the result the same way. Only the endpoint and its arguments
            // differ.
            OrderApi.getLeaseConfig(this, new RequestCallback<ConfigBean>(this) {
                @Override
                public void onSuccess(ConfigBean value) {
                    if (value != null) {
                        applyConfig(value);
                    }
                }

                @Override
                public void onFailure(Throwable e, String errmsg) {
                    showToast(errmsg);
                }
            }, String.valueOf(houseId), 1);
        } else {
            OrderApi.getHouseConfig(this, new RequestCallback<ConfigBean>(this) {
                @Override
                public void onSuccess(ConfigBean value) {
                    if (value != null) {
                        applyConfig(value);
                    }
                }

                @Override
                public void onFailure(Throwable e, String errmsg) {
                    showToast(errmsg);
                }
            }, String.valueOf(houseId));
        }
    }

    /**
     * Request codes: 1000 and 2000 replace the local voucher or lease list with the full
     * selection, which was opened with the current picks preselected. 9000 and 8000 append each
     * pick's compressed path as a new PhotoAllBean with an empty code, so submit uploads it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1000://本地或者调用摄像头回调
                    localPhotos.clear();
                    List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                    localPhotos.addAll(mediaList);
                    localPhotoAdapter.notifyDataSetChanged();
                    break;
                case 9000://本地或者调用摄像头回调
                    if (resultCode == RESULT_OK) {
                        List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
                        for (int i = 0; i < picked.size(); i++) {
                            // PhotoAllBean takes the code, the url and the imgpath. A non-empty
                            // imgpath marks a photo to upload.
                            voucherPhotos.add(new PhotoAllBean("", "", picked.get(i).getCompressPath()));
                        }
                        voucherPhotoAdapter.notifyDataSetChanged();
                    }
                    break;
                case 8000://本地或者调用摄像头回调
                    if (resultCode == RESULT_OK) {
                        List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
                        for (int i = 0; i < picked.size(); i++) {
                            leasePhotos.add(new PhotoAllBean("", "", picked.get(i).getCompressPath()));
                        }
                        leasePhotoAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2000://本地或者调用摄像头回调
                    extraPhotos.clear();
                    extraPhotos.addAll(PictureSelector.obtainMultipleResult(data));
                    extraPhotoAdapter.notifyDataSetChanged();
                    break;
            }
        }

    }

    /**
     * Dispatches by view id. The submit branch and the charge-type branches carry most of the
     * logic.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.sign_begindate://开始日期
                showDatePicker(beginDateTv, "租约开始日期");
                break;
            case R.id.sign_overdate:
                showDatePicker(endDateTv, "租约结束日期");
                break;
            case R.id.sign_paymonth://付款月数
            // Both views open the same popup. The rent must be present and valid, because the
            // popup's OK computes the deposit from it. The popup opens only once the config has
            // filled both option lists.
            case R.id.sign_yajin://押金月数
                monthRent = monthRentEdit.getText().toString();
                if (TextUtils.isEmpty(monthRent)) {
                    showToast("先输入月租金");
                    return;
                }
                if (!PermissionUtils.isValidAmount(monthRent)) {
                    showToast("月租金金额不符合规则");
                    return;
                }
                if (mortgageOptions.size() > 0 && payForOptions.size() > 0) {
                    showCashPledgePopup();
                }
                break;
            // A new row is added when the list is empty, or when its last row has a type and a
            // valid amount. Otherwise isLastRowValid shows why.
            case R.id.addmoney_tv:
                if (otherMoneyLayout.getChildCount() == 0) {
                    addOtherMoneyRow(false);
                } else {
                    boolean vailFlag = isLastRowValid(otherMoneyLayout);
                    if (vailFlag) {
                        addOtherMoneyRow(false);
                    }
                }
                break;
            case R.id.addperiod_tv:
                if (periodMoneyLayout.getChildCount() == 0) {
                    addPeriodMoneyRow(false);
                } else {
                    boolean vailFlag = isLastRowValid(periodMoneyLayout);
                    if (vailFlag) {
                        addPeriodMoneyRow(false);
                    }
                }
                break;
            // The upload counters and id accumulators are reset before anything else, so a
            // resubmit after a failed upload starts clean. The form values and both bill lists are
            // captured before validation.
            case R.id.sign_success://提交
                voucherUploadIndex = 0;
                voucherUploadIds = "";
                leaseUploadIndex = 0;
                leaseUploadIds = "";
                beginDate = beginDateTv.getText().toString();
                endDate = endDateTv.getText().toString();
                monthRentText = monthRentEdit.getText().toString();
                depositText = depositEdit.getText().toString();
                billStartDate = billStartTv.getText().toString();

                //添加账单
                collectOtherBills();
                collectPeriodBills();

                // The views still show their placeholder texts, so one or both rent dates are
                // missing.
                if (beginDate.equals("开始日期") || endDate.equals("结束日期")) {
                    showToast("租约起始不完整");
                } else {
                    if (TextUtils.isEmpty(monthRentText)) {
                        showToast("请输入月租金额");
                        return;
                    }
                    // The range applies only when the config set rentMax above zero. With min 1000
                    // and max 3000, a rent of 3500 or 800 is rejected.
                    if ((rentMax > 0) && (Double.valueOf(monthRentText) > rentMax
                            || Double.valueOf(monthRentText) < rentMin)) {
                        showToast("租金只能在" + rentMin + "--" + rentMax + "之间");
                        return;
                    }
                    if (TextUtils.isEmpty(depositText)) {
                        showToast("请输入押金");
                        return;
                    }
                    // "-" is the text for a value not yet chosen, in the pay-months view and in
                    // all three day views.
                    if (payMonthTv.getText().toString().equals("-")) {
                        showToast("请选择付款月数");
                        return;
                    }
                    if (!isAdvanceCharge && !isMonthCharge && !isAllMonthCharge) {
                        showToast("请选择付款日");
                        return;
                    }
                    if (billStartDate.equals("请选择")) {
                        showToast("请选择账单起始");
                        return;
                    }
                    if (isAdvanceCharge) {
                        if (advanceDaysTv.getText().toString().equals("-")) {
                            showToast("请选择提前天数");
                            return;
                        }
                    }
                    if (isMonthCharge) {
                        if (monthDayTv.getText().toString().equals("-")) {
                            showToast("请选择每月还款日期");
                            return;
                        }
                    }
                    if (isAllMonthCharge) {
                        if (allMonthTv.getText().toString().equals("-")) {
                            showToast("请选择提前每月还款日期");
                            return;
                        }
                    }
                    // The urgent phone is optional, but when given it must pass the phone check.
                    if (!TextUtils.isEmpty(urgentPhoneEdit.getText().toString())) {
                        if (!PermissionUtils.isPhoneValid(urgentPhoneEdit.getText().toString())) {
                            showToast("请检查紧急联系人手机号");
                            return;
                        }
                    }
                    // Passing all checks starts server-side date verification. The photo uploads
                    // and the lease request only follow its success, or a confirmed warning.
                    submitRentPeriod(beginDate, endDate);
                }
                break;
            // The picker writes the chosen relation into urgentRelationTv, and submit reads it
            // from there.
            case R.id.sign_urgentlayout:
                PermissionUtils.showPicker(urgentRelationTv, "与承租人关系", relationOptions, this, "");
                break;
            // Picks charge type 0 (advance days). It clears the other two day views to "-" and
            // opens the advance-days picker. Nothing changes when the config set the charge type
            // uneditable.
            case R.id.sing_leftlayout:
                if (!chargeUneditable) {
                    leftCheck.setImageResource(R.drawable.check_sexpre);
                    rightCheck.setImageResource(R.drawable.check_sexnor);
                    allCheck.setImageResource(R.drawable.check_sexnor);
                    //左边选框
                    monthDayTv.setText("-");
                    allMonthTv.setText("-");
                    isMonthCharge = false;
                    isAdvanceCharge = true;
                    isAllMonthCharge = false;
                    chargeType = 0;
                    boolean pickerFlag = true;
                    if (pickerFlag) {
                        PermissionUtils.showPicker(advanceDaysTv, "提前还款天数", advanceDayOptions, this, "天");
                    }
                } else {
                    showToast("该项不可修改");
                }
                break;
            // Picks charge type 1 (a day of the month) the same way and opens the day picker on
            // monthDayTv.
            case R.id.sing_rightlayout:
                if (!chargeUneditable) {
                    leftCheck.setImageResource(R.drawable.check_sexnor);
                    rightCheck.setImageResource(R.drawable.check_sexpre);
                    allCheck.setImageResource(R.drawable.check_sexnor);
                    //右边选框
                    advanceDaysTv.setText("-");
                    allMonthTv.setText("-");
                    isMonthCharge = true;
                    isAdvanceCharge = false;
                    isAllMonthCharge = false;
                    chargeType = 1;
                    boolean pickerFlag = true;
                    if (pickerFlag) {
                        PermissionUtils.showPicker(monthDayTv, "每月还款日期", monthDayOptions, this, "号");
                    }
                } else {
                    showToast("该项不可修改");
                }
                break;
            // Picks charge type 2 the same way and opens the day picker on allMonthTv.
            case R.id.sing_allslayout:
                if (!chargeUneditable) {
                    leftCheck.setImageResource(R.drawable.check_sexnor);
                    rightCheck.setImageResource(R.drawable.check_sexnor);
                    allCheck.setImageResource(R.drawable.check_sexpre);
                    //每月选框
                    advanceDaysTv.setText("-");
                    monthDayTv.setText("-");
                    isMonthCharge = false;
                    isAdvanceCharge = false;
                    isAllMonthCharge = true;
                    chargeType = 2;
                    boolean pickerFlag = true;
                    if (pickerFlag) {
                        PermissionUtils.showPicker(allMonthTv, "每月还款日期", monthDayOptions, this, "号");
                    }
                } else {
                    showToast("该项不可修改");
                }
                break;
            // The bill start is chosen from the range DateUtils builds between the begin and end
            // dates, so both dates must be set first.
            case R.id.sign_billtime_layout:
                String startDt = beginDateTv.getText().toString();
                String endDt = endDateTv.getText().toString();
                if (startDt.equals("开始日期") || endDt.equals("结束日期")) {
                    showToast("请先完善租约起止日期");
                } else {
                    List<String> months = DateUtils.getDateRange(startDt, endDt);
                    PermissionUtils.showPicker(billStartTv, "账单起始", months, this, "");
                }
                break;
        }
    }

    //校验租约日期
    private void submitRentPeriod(String beginDateStr, String endDateStr) {
        // An order id of -1 means there is no order, so verifyNewLease checks the dates against
        // the house; otherwise verifyLease checks them for the order. A failure with the specific
        // warning message opens the early-start dialog instead of a toast, and the dialog can
        // still go on to submit.
        if (orderId == -1) {
            OrderApi.verifyNewLease(this, new RequestCallback<Object>(this) {
                @Override
                public void onSuccess(Object value) {
                    validateAndSubmit();
                }

                @Override
                public void onFailure(Throwable e, String errmsg) {
                    if (!TextUtils.isEmpty(errmsg) && errmsg.equals("检验提示")) {
                        showEarlyStartWarning();
                    } else {
                        showToast(errmsg);
                    }
                }
            }, leaseId, beginDateStr, endDateStr, signStatus, houseId);
        } else {
            OrderApi.verifyLease(this, new RequestCallback<Object>(this) {
                @Override
                public void onSuccess(Object value) {
                    validateAndSubmit();
                }

                @Override
                public void onFailure(Throwable e, String errmsg) {
                    if (!TextUtils.isEmpty(errmsg) && errmsg.equals("检验提示")) {
                        showEarlyStartWarning();
                    } else {
                        showToast(errmsg);
                    }
                }
            }, orderId, leaseId, beginDateStr, endDateStr, signStatus);
        }

    }

    /**
     * Confirming goes on with submission despite the warning. Cancelling resets both dates to
     * their grey placeholders, so the user has to pick the dates again before submitting.
     */
    private void showEarlyStartWarning() {
        CallConfirmDialog dialog = new CallConfirmDialog(this);
        dialog.setContent("提示", "起租日早于房源上一退租日\n确定要继续签约吗?");
        dialog.setButtons("取消", "确认");
        dialog.setOnCallDialogListener(new CallConfirmDialog.OnCallDialogListener() {
            @Override
            public void onConfirm() {
                validateAndSubmit();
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
     * beginDate and monthRentText are captured on the submit click and read later by
     * validateAndSubmit and the request senders.
     */
    public String beginDate;
    public String monthRentText;

    //提交签约
    private void validateAndSubmit() {
        // Relies on the submit checks: the rent, deposit and pay-months texts are non-empty and
        // not "-". A text that isn't a number still throws here.
        monthRentValue = Float.parseFloat(monthRentText);
        depositValue = Float.parseFloat(depositText);
        payMonths = Integer.parseInt(payMonthTv.getText().toString());
        // Only the chosen charge type's value is parsed. The other value is sent as 0.
        if (isAdvanceCharge) {
            advanceDays = Integer.parseInt(advanceDaysTv.getText().toString());
            monthlyPayDay = 0;
        } else if (isMonthCharge) {
            advanceDays = 0;
            monthlyPayDay = Integer.parseInt(monthDayTv.getText().toString());
        } else if (isAllMonthCharge) {
            advanceDays = 0;
            monthlyPayDay = Integer.parseInt(allMonthTv.getText().toString());
        }
        if (!urgentRelationTv.getText().toString().equals("请选择与承租人关系")) {
            urgentRelation = urgentRelationTv.getText().toString();
        }
        // The dialog is shown before any upload. Each final request callback and each upload
        // failure dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "提交中...");
            loadingDialog.show();
        } else {
            loadingDialog.show();
        }
        // Cleared so paths from an earlier attempt aren't uploaded again.
        voucherUploadPaths.clear();
        leaseUploadPaths.clear();
        // Edit mode splits server-shown photos into kept codes and new paths. For example, voucher
        // entries [code 12, new photo, code 15] give voucherCodes "12,15," and one path. If that
        // upload returns id 40, voucherIds becomes "12,15,40".
        if (isEditMode) {
            voucherCodes = "";
            leaseCodes = "";
            if (useVoucherPhotos) {
                if (voucherPhotos != null && voucherPhotos.size() > 0) {
                    for (int i = 0; i < voucherPhotos.size(); i++) {
                        if (!TextUtils.isEmpty(voucherPhotos.get(i).getImgpath())) {
                            voucherUploadPaths.add(voucherPhotos.get(i).getImgpath());
                        } else {
                            voucherCodes = voucherCodes + voucherPhotos.get(i).getCode() + ",";
                        }
                    }
                }
            } else {
                // Without server vouchers, every local pick is uploaded by its compressed path.
                for (int i = 0; i < localPhotos.size(); i++) {
                    voucherUploadPaths.add(localPhotos.get(i).getCompressPath());
                }
            }
            if (useLeasePhotos) {
                if (leasePhotos != null && leasePhotos.size() > 0) {
                    for (int i = 0; i < leasePhotos.size(); i++) {
                        if (!TextUtils.isEmpty(leasePhotos.get(i).getImgpath())) {
                            leaseUploadPaths.add(leasePhotos.get(i).getImgpath());
                        } else {
                            leaseCodes = leaseCodes + leasePhotos.get(i).getCode() + ",";
                        }
                    }
                }
            } else {
                for (int i = 0; i < extraPhotos.size(); i++) {
                    leaseUploadPaths.add(extraPhotos.get(i).getCompressPath());
                }
            }
            // Voucher uploads run first and go on by themselves to the lease uploads and the
            // request. Only when there are no new vouchers are the kept codes trimmed here and the
            // lease step started directly.
            if (voucherUploadPaths.size() > 0) {
                //上传凭证图片
                uploadVoucherImages();
            } else {
                if (!TextUtils.isEmpty(voucherCodes)) {
                    voucherIds = voucherCodes.substring(0, voucherCodes.length() - 1);
                } else {
                    voucherIds = "";
                }
                if (leaseUploadPaths.size() > 0) {
                    uploadLeaseImages();
                } else {
                    if (!TextUtils.isEmpty(leaseCodes)) {
                        leaseIds = leaseCodes.substring(0, leaseCodes.length() - 1);
                    } else {
                        leaseIds = "";
                    }
                    if (isRenew) {
                        sendRenewRequest();
                    } else {
                        sendModifyRequest();
                    }
                }
            }
        } else {
            // A new lease has no photos on the server yet, so every picked photo is uploaded, and
            // a kind without photos sends no ids.
            voucherIds = "";
            // Both id strings start empty, so a kind with no photos sends an empty value.
            leaseIds = "";
            for (int i = 0; i < localPhotos.size(); i++) {
                voucherUploadPaths.add(localPhotos.get(i).getCompressPath());
            }
            for (int i = 0; i < extraPhotos.size(); i++) {
                leaseUploadPaths.add(extraPhotos.get(i).getCompressPath());
            }
            if (voucherUploadPaths.size() > 0) {
                //上传凭证图片
                uploadVoucherImages();
            } else if (leaseUploadPaths.size() > 0) {
                uploadLeaseImages();
            } else {
                // No photos were picked, so voucherIds and leaseIds are sent empty.
                sendNewLeaseRequest();
            }
        }
    }

    /**
     * Fills typeBeans and the two parallel name lists. Each type's getChilds list is read in full.
     * A failure is ignored, so the lists stay empty and bill rows never open the type picker.
     */
    private void collectTypes() {
        OrderApi.getBillTypes(this, new ResponseListener<List<TypeBean>>() {
            @Override
            public void onSuccess(List<TypeBean> value) {
                typeBeans.addAll(value);
                typeNames = new ArrayList<>();
                childTypeNames = new ArrayList<>();
                for (int i = 0; i < value.size(); i++) {
                    typeNames.add(value.get(i).getName());
                    List<String> subTypes = new ArrayList<>();
                    for (int j = 0; j < value.get(i).getChilds().size(); j++) {
                        subTypes.add(value.get(i).getChilds().get(j).getName());
                    }
                    childTypeNames.add(subTypes);
                }
            }

            @Override
            public void onFailure(Throwable e, String errmsg) {

            }
        });
    }

    /**
     * Sends the renewal with the old lease id, the tenant details, the parsed amounts, the bills
     * as JSON and the photo ids. On success it returns -1, which is RESULT_OK, and closes the
     * screen.
     */
    private void sendRenewRequest() {
        Gson gson = new Gson();
        OrderApi.renewLease(this, new RequestCallback<Object>(this) {
            @Override
            public void onSuccess(Object value) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                showToast("续约操作成功");
                Intent intent = new Intent();
                setResult(-1, intent);
                finish();
            }

            @Override
            public void onFailure(Throwable e, String errmsg) {
                showToast(errmsg);
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
            }
        }, renewLeaseId, orderId, houseId, 0, userName, userPhone, userSex, cardType, cardCode, userState, userAddress, "", "", cardImageIds, monthRentValue, depositValue, mortgage, payMonths, beginDate,
                endDate, gson.toJson(billList), gson.toJson(periodBillList), chargeType, advanceDays, monthlyPayDay, voucherIds, leaseIds, remarkEdit.getText().toString(), billStartDate, "", "",
                urgentRelation, urgentNameEdit.getText().toString(), urgentPhoneEdit.getText().toString());
    }

    /**
     * Status mode signs through signLease; otherwise createLease is used. createLease takes one
     * more empty string before cardImageIds. Both finish the screen with RESULT_OK on success.
     */
    private void sendNewLeaseRequest() {
        Gson gson = new Gson();
        if (isStatusMode) {
            OrderApi.signLease(this, new ResponseListener<Object>() {
                @Override
                public void onSuccess(Object value) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    showToast("签约成功");
                    Intent intent = new Intent();
                    setResult(-1, intent);
                    finish();
                }

                @Override
                public void onFailure(Throwable e, String errmsg) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    showToast(errmsg);
                }
            }, optionalOrderId, houseId, 0, userName, userPhone, userSex, cardType, cardCode, userState, userAddress, "", "", cardImageIds,
                    monthRentValue, depositValue, mortgage, payMonths, beginDate, endDate, gson.toJson(billList), gson.toJson(periodBillList), chargeType, advanceDays,
                    monthlyPayDay, voucherIds, leaseIds, remarkEdit.getText().toString(), billStartDate, "", "", urgentRelation, urgentNameEdit.getText().toString(), urgentPhoneEdit.getText().toString());
        } else {
            OrderApi.createLease(this, new ResponseListener<Object>() {
                @Override
                public void onSuccess(Object value) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    showToast("签约成功");
                    Intent intent = new Intent();
                    setResult(-1, intent);
                    finish();
                }

                @Override
                public void onFailure(Throwable e, String errmsg) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    showToast(errmsg);
                }
            }, optionalOrderId, houseId, 0, userName, userPhone, userSex, cardType, cardCode, userState, userAddress, "", "", "", cardImageIds, monthRentValue,
                    depositValue, mortgage, payMonths, beginDate, endDate, gson.toJson(billList), gson.toJson(periodBillList), chargeType, advanceDays,
                    monthlyPayDay, voucherIds, leaseIds, remarkEdit.getText().toString(), billStartDate, "", "", urgentRelation, urgentNameEdit.getText().toString(), urgentPhoneEdit.getText().toString());
        }
    }

    //账单数据整理
    private void collectOtherBills() {
        // Each row gives one BillsBean, built from its hidden type id, amount, remark and type
        // name. Rows with no type id or no amount are skipped without a message. The billTypeId1
        // and billAmount1 fields hold the values while each bean is built.
        billList.clear();
        if (otherMoneyLayout.getChildCount() > 0) {
            for (int i = 0; i < otherMoneyLayout.getChildCount(); i++) {
                View view = otherMoneyLayout.getChildAt(i);
                TextView billTypeTv = view.findViewById(R.id.sign_billtv);
                TextView billTypeId = view.findViewById(R.id.sign_billid);
                AmountEditText billAmountEdit = view.findViewById(R.id.sign_billmoney_edit);
                EditText billRemarkEdit = view.findViewById(R.id.sign_billmess_edit);
                if (!TextUtils.isEmpty(billTypeId.getText().toString()) && !TextUtils.isEmpty(billAmountEdit.getText().toString())) {
                    billTypeId1 = Integer.parseInt(billTypeId.getText().toString());
                    billAmount1 = Float.parseFloat(billAmountEdit.getText().toString());
                    billList.add(new BillsBean(billTypeId1, billAmount1, billRemarkEdit.getText().toString(),
                            billTypeTv.getText().toString(), false));
                }
            }
        }
    }

    //账单类型
    public int billTypeId1;
    /**
     * Shared by both collect methods, which set them for each row before use.
     */
    public float billAmount1;

    /**
     * Builds periodBillList from periodMoneyLayout by the same rule as collectOtherBills.
     */
    private void collectPeriodBills() {
        periodBillList.clear();
        if (periodMoneyLayout.getChildCount() > 0) {
            for (int i = 0; i < periodMoneyLayout.getChildCount(); i++) {
                View view = periodMoneyLayout.getChildAt(i);
                TextView billTv = view.findViewById(R.id.sign_billtv);
                TextView billIdTv = view.findViewById(R.id.sign_billid);
                AmountEditText billAmountEdit = view.findViewById(R.id.sign_billmoney_edit);
                EditText billRemarkEdit = view.findViewById(R.id.sign_billmess_edit);
                if (!TextUtils.isEmpty(billIdTv.getText().toString()) && !TextUtils.isEmpty(billAmountEdit.getText().toString())) {
                    billTypeId1 = Integer.parseInt(billIdTv.getText().toString());
                    billAmount1 = Float.parseFloat(billAmountEdit.getText().toString());
                    periodBillList.add(new BillsBean(billTypeId1, billAmount1, billRemarkEdit.getText().toString(),
                            billTv.getText().toString(), false));
                }
            }
        }
    }

    /**
     * A layout is inflated on each call, but only the first one becomes the popup. Later calls
     * reuse that popup and its wheels, whose adapters wrap the same option list objects.
     */
    private void showCashPledgePopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.cashpledge_layout, null, false);
        if (cashPopup == null) {
            cashCancelTv = contentView.findViewById(R.id.cash_cancel_tv);
            cashOkTv = contentView.findViewById(R.id.cash_ok_tv);
            mortgageWheel = contentView.findViewById(R.id.wheelview);
            payForWheel = contentView.findViewById(R.id.wheelview2);

            mortgageWheel.setCyclic(false);
            payForWheel.setCyclic(false);
            mortgageWheel.setAdapter(new ArrayWheelAdapter<>(mortgageOptions));
            payForWheel.setAdapter(new ArrayWheelAdapter<>(payForOptions));
            // The popup spans the full width and a third of the display height, and pops up from
            // the bottom over popupAnchor.
            cashPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, getWindowManager().getDefaultDisplay().getHeight() / 3,
                    true);
            cashPopup.setOutsideTouchable(false);
            cashPopup.setTouchable(true);
            cashPopup.setFocusable(true);
            cashPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            cashPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
            cashPopup.showAtLocation(popupAnchor, Gravity.BOTTOM, 0, 0);
        } else {
            cashPopup.showAtLocation(popupAnchor, Gravity.BOTTOM, 0, 0);
        }
        // The window dims to 0.8 while the popup is open, and the dismiss listener brings it back
        // to 1.
        setWindowAlpha(0.8f);

        // The click listeners are set again on each open, replacing the previous ones.
        cashCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cashPopup.dismiss();
            }
        });
        cashOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cashPopup.dismiss();
                int mortgagePosition = mortgageWheel.getCurrentItem();
                int payForPosition = payForWheel.getCurrentItem();
                // The option "自定义" (from a config value of 0) switches to a typed deposit with
                // mortgage 0. Any other option is a month count: a rent of 1500 with option "2"
                // gives a locked deposit of "3000.0". Either way the pay months come from the
                // second wheel.
                if (mortgageOptions.get(mortgagePosition).equals("自定义")) {
                    isFixedMortgage = false;
                    cashPledgeTv.setText("自填");
                    depositEdit.setEnabled(true);
                    depositEdit.setFocusable(true);
                    depositEdit.setFocusableInTouchMode(true);
                    depositEdit.requestFocus();
                    mortgage = 0;
                    depositEdit.setSelection(depositEdit.getText().toString().length());
                } else {
                    isFixedMortgage = true;
                    mortgage = Integer.valueOf(mortgageOptions.get(mortgagePosition));
                    cashPledgeTv.setText(mortgageOptions.get(mortgagePosition));
                    depositEdit.setEnabled(false);
                    float textCounts = Float.valueOf(monthRent) * mortgage;
                    depositEdit.setText(textCounts + "");
                }
                payMonthTv.setText(payForOptions.get(payForPosition));
            }
        });
        cashPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    //添加其他费用条目
    private void addOtherMoneyRow(boolean isViewUnused) {
        // Rows are appended at the end, so collection order follows screen order. The tag "false"
        // marks a row with no type yet. When isViewUnused is true, from an uneditable config,
        // neither type picking nor removal is allowed.
        View childView = View.inflate(SignActivity.this, R.layout.addothermoney_layout, null);
        otherMoneyLayout.addView(childView);
        otherMoneyBeans.add(new OthreMoneyBean(false, "", ""));
        LinearLayout billLayout = childView.findViewById(R.id.sign_billlayout);
        TextView billTypeTv = childView.findViewById(R.id.sign_billtv);

        TextView billIdTv = childView.findViewById(R.id.sign_billid);

        ImageView billDetailImg = childView.findViewById(R.id.sign_billdetail);
        billTypeTv.setTag("false");
        billLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isViewUnused) {
                    if (typeNames.size() > 0 && childTypeNames.size() > 0) {
                        // The picker opens only after collectTypes has filled both name lists.
                        showBillTypePicker(billTypeTv, billIdTv);
                    }
                } else {
                    showToast("该项不可操作");
                }
            }
        });
        billDetailImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isViewUnused) {
                    // Removing the view is enough, because the collect methods read the rows
                    // straight from the layout.
                    otherMoneyLayout.removeView(childView);
                } else {
                    showToast("该项不可操作");
                }
            }
        });
    }

    //账单类型选择器
    private void showBillTypePicker(TextView billTypeTv, TextView billTypeIds) {
        // Two-level picker: options1 indexes the type and options2 its child. The child name goes
        // into the row, the tag becomes "true", and the child id goes into the hidden id view.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int option3, View v) {
                //返回的分别是三个级别的选中位置
                billTypeTv.setTextColor(Color.parseColor("#333333"));
                billTypeTv.setText(childTypeNames.get(options1).get(options2));
                billTypeTv.setTag("true");
                billTypeIds.setText(typeBeans.get(options1).getChilds().get(options2).getId() + "");
            }
        }).setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("账单类型")
                .setContentTextSize(15)
                .setSubCalSize(15)
                .setTitleSize(15)
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(Color.parseColor("#CCCCCC"))
                .setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setTitleColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#FEB727"))
                .setCancelColor(Color.parseColor("#333333"))
                .setOutSideCancelable(false)
                .isRestoreItem(true)
                .build();
        // The child lists are linked to the first level, so the second wheel shows the children of
        // the chosen type.
        pvOptions.setPicker(typeNames, childTypeNames);
        pvOptions.show();
    }

    //添加周期费用条目
    private void addPeriodMoneyRow(boolean isViewUnused) {
        // Periodic rows work like other-money rows but use their own layout and go into
        // periodMoneyLayout.
        View childView = View.inflate(SignActivity.this, R.layout.addothermoneys_layout, null);
        periodMoneyLayout.addView(childView);
        otherMoneyBeans.add(new OthreMoneyBean(false, "", ""));
        LinearLayout billLayout = childView.findViewById(R.id.sign_billlayouts);
        TextView billTypeTv = childView.findViewById(R.id.sign_billtv);
        TextView billTypeId = childView.findViewById(R.id.sign_billid);
        ImageView billDetailImg = childView.findViewById(R.id.sign_billdetail);
        billTypeTv.setTag("false");
        billLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isViewUnused) {
                    if (typeNames.size() > 0 && childTypeNames.size() > 0) {
                        showBillTypePicker(billTypeTv, billTypeId);
                    }
                } else {
                    showToast("该项不可操作");
                }
            }
        });
        billDetailImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isViewUnused) {
                    periodMoneyLayout.removeView(childView);
                } else {
                    showToast("该项不可操作");
                }
            }
        });
    }

    /**
     * Opens the picture selector with up to nine picks, the current list preselected, the camera
     * shown and compression on. Results come back in onActivityResult under the given request
     * code, with each path read from getCompressPath.
     */
    private void openPictureSelector(List<LocalMedia> selectedImages, int num) {
        PictureSelector.create(this)
                .openGallery(1)
                .imageSpanCount(4)                  //每行显示条数
                .maxSelectNum(9)                    //最大图片选择数量
                .selectionMode(2)                   //单/多 选模式
                .isSingleDirectReturn(true)         //单选模式下是否直接返回
                .previewImage(true)                 //是否可预览图片
                .isCamera(true)                     //是否显示拍照按钮
                .imageFormat(".JPEG")               //保存文件的格式
                .isZoomAnim(true)
                .setOutputCameraPath(StorageUtils.getSavePath()) //拍照保存路径
                .enableCrop(false)                  //是否裁剪
                .compress(true)                     //是否压缩
                .selectionMedia(selectedImages)     //当前已选择的图片
                .compressSavePath(StorageUtils.getSavePath())//保存的压缩路径
                .freeStyleCropEnabled(true)         //裁剪框是否可拖拽
                .showCropGrid(true)                 //是否显示裁剪矩形网格
                .forResult(num);                    //结果回调onActivityResult code
    }

    /**
     * The grid shows four columns and doesn't scroll by itself. Adding opens the selector with
     * request code 1000, and removing drops the item by position.
     */
    private void initLocalPhotos() {
        localPhotoAdapter = new PhotoAdapter(SignActivity.this, localPhotos);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        voucherRecycler.setLayoutManager(layoutManager);
        voucherRecycler.addItemDecoration(new GridSpaceItemDecoration(4, 20, 0));
        voucherRecycler.setAdapter(localPhotoAdapter);
        localPhotoAdapter.setOnPhotoListener(new PhotoAdapter.OnPhotoListener() {
            @Override
            public void onAddPhoto() {
                openPictureSelector(localPhotos, 1000);
            }

            @Override
            public void onRemovePhoto(int position) {
                localPhotos.remove(position);
                localPhotoAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Pairs each server voucher url with the code at the same index in the comma-split vouchers
     * string. So the string must list codes in the same order and have at least as many codes as
     * there are urls. The empty imgpath marks these photos as kept by code at submit.
     */
    private void initVoucherPhotos() {
        voucherPhotos = new ArrayList<>();
        List<LeaseBean.VouchersListBean> vouchers_list = lease.getVouchers_list();
        List<String> voucherIds = Arrays.asList(lease.getVouchers().split(","));
        for (int i = 0; i < vouchers_list.size(); i++) {
            voucherPhotos.add(new PhotoAllBean(voucherIds.get(i), vouchers_list.get(i).getFile_url(), ""));
        }
        voucherPhotoAdapter = new PhotoAllAdapter(SignActivity.this, voucherPhotos);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        voucherRecycler.setLayoutManager(layoutManager);
        voucherRecycler.addItemDecoration(new GridSpaceItemDecoration(4, 20, 0));
        voucherRecycler.setAdapter(voucherPhotoAdapter);
        voucherPhotoAdapter.setOnPhotoListener(new PhotoAllAdapter.OnPhotoListener() {
            @Override
            public void onAddPhoto() {
                // Picks made here come back under 9000 and are appended to voucherPhotos.
                openPictureSelector(localPhotos, 9000);
            }

            @Override
            public void onRemovePhoto(int position) {
                voucherPhotos.remove(position);
                voucherPhotoAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Builds lease image entries from lease_images codes and file urls in the same way as the
     * voucher list. Adding photos goes through request code 8000.
     */
    private void initLeasePhotos() {
        leasePhotos = new ArrayList<>();
        List<LeaseBean.LeaseImagesListBean> leaseImages = lease.getLease_images_list();
        List<String> imageIds = Arrays.asList(lease.getLease_images().split(","));
        for (int i = 0; i < leaseImages.size(); i++) {
            leasePhotos.add(new PhotoAllBean(imageIds.get(i), leaseImages.get(i).getFile_url(), ""));
        }
        leasePhotoAdapter = new PhotoAllAdapter(SignActivity.this, leasePhotos);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        photoRecycler.setLayoutManager(layoutManager);
        photoRecycler.addItemDecoration(new GridSpaceItemDecoration(4, 20, 0));
        photoRecycler.setAdapter(leasePhotoAdapter);
        leasePhotoAdapter.setOnPhotoListener(new PhotoAllAdapter.OnPhotoListener() {
            @Override
            public void onAddPhoto() {
                openPictureSelector(extraPhotos, 8000);
            }

            @Override
            public void onRemovePhoto(int position) {
                leasePhotos.remove(position);
                leasePhotoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Local lease-photo grid: adding opens the selector with code 2000, and the result replaces
     * extraPhotos.
     */
    private void initExtraPhotos() {
        extraPhotoAdapter = new PhototwoAdapter(SignActivity.this, extraPhotos);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        photoRecycler.setLayoutManager(layoutManager);
        photoRecycler.addItemDecoration(new GridSpaceItemDecoration(4, 20, 0));
        photoRecycler.setAdapter(extraPhotoAdapter);
        extraPhotoAdapter.setOnPhotoListener(new PhototwoAdapter.OnPhotoListener() {
            @Override
            public void onAddPhoto() {
                openPictureSelector(extraPhotos, 2000);
            }

            @Override
            public void onRemovePhoto(int position) {
                extraPhotos.remove(position);
                extraPhotoAdapter.notifyDataSetChanged();
            }
        });
    }

    private void uploadCardImages() {
        String uri = cardImages.get(cardUploadIndex);
        String imgPath = uri;
        if (uri.contains("content://")) {
            imgPath = UriUtils.getPath(Uri.parse(uri), this);
        }
        File file = new File(imgPath);
        OrderApi.uploadImage(this, file, new ResponseListener<ImageBean>() {
            @Override
            public void onSuccess(ImageBean value) {
                cardIdsRaw += value.id + ",";
                cardUploadIndex++;
                if (cardUploadIndex < cardImages.size()) {
                    uploadCardImages();
                } else {
                    cardImageIds = cardIdsRaw.substring(0, cardIdsRaw.length() - 1);
                    if (isEditMode && !TextUtils.isEmpty(oldCode)) {
                        cardImageIds = oldCode + cardImageIds;
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errmsg) {
                showToast(errmsg);
                // The chain ends here: the stored codes and the ids uploaded so far go with the
                // lease, as at the end of the chain.
                String ids = (isEditMode && !TextUtils.isEmpty(oldCode) ? oldCode : "") + cardIdsRaw;
                cardImageIds = ids.isEmpty() ? "" : ids.substring(0, ids.length() - 1);
            }
        });
    }


    /**
     * Chained lease photo upload from leaseUploadIndex. After the last image the new ids are put
     * after leaseCodes and the request for the current mode is sent. A failure dismisses the
     * dialog and stops, so no request is sent.
     */
    private void uploadLeaseImages() {
        String uriLease = leaseUploadPaths.get(leaseUploadIndex);
        String imgPathLease = uriLease;
        if (uriLease.contains("content://")) {
            imgPathLease = UriUtils.getPath(Uri.parse(uriLease), this);
        }
        File fileFace = new File(imgPathLease);
        OrderApi.uploadImage(this, fileFace, new ResponseListener<ImageBean>() {
            @Override
            public void onSuccess(ImageBean value) {
                leaseUploadIds += value.id + ",";
                leaseUploadIndex++;
                if (leaseUploadIndex < leaseUploadPaths.size()) {
                    uploadLeaseImages();
                } else {
                    leaseIds = leaseUploadIds.substring(0, leaseUploadIds.length() - 1);
                    if (isEditMode) {
                        leaseIds = leaseCodes + leaseIds;
                        if (isRenew) {
                            sendRenewRequest();
                        } else {
                            sendModifyRequest();
                        }
                    } else {
                        sendNewLeaseRequest();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errmsg) {
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
                showToast(errmsg);
            }
        });
    }


    /**
     * Chained voucher upload. After the last image it goes on to the lease uploads, or trims the
     * kept lease codes and sends the request. In new mode leaseCodes is never set, so it counts as
     * empty and leaseIds stays empty.
     */
    private void uploadVoucherImages() {
        String uriVoucher = voucherUploadPaths.get(voucherUploadIndex);
        String imgPathVoucher = uriVoucher;
        if (uriVoucher.contains("content://")) {
            imgPathVoucher = UriUtils.getPath(Uri.parse(uriVoucher), this);
        }
        File fileVoucher = new File(imgPathVoucher);
        OrderApi.uploadImage(this, fileVoucher, new ResponseListener<ImageBean>() {
            @Override
            public void onSuccess(ImageBean value) {
                voucherUploadIds += value.id + ",";
                voucherUploadIndex++;
                if (voucherUploadIndex < voucherUploadPaths.size()) {
                    uploadVoucherImages();
                } else {
                    voucherIds = voucherUploadIds.substring(0, voucherUploadIds.length() - 1);
                    if (isEditMode) {
                        voucherIds = voucherCodes + voucherIds;
                    }
                    if (leaseUploadPaths.size() > 0) {
                        uploadLeaseImages();
                    } else {
                        if (!TextUtils.isEmpty(leaseCodes)) {
                            leaseIds = leaseCodes.substring(0, leaseCodes.length() - 1);
                        } else {
                            leaseIds = "";
                        }
                        if (isEditMode) {
                            if (isRenew) {
                                sendRenewRequest();
                            } else {
                                sendModifyRequest();
                            }
                        } else {
                            sendNewLeaseRequest();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errmsg) {
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
                showToast(errmsg);
            }
        });
    }

    /**
     * Sends an edit, with leaseId added near the end. Status mode uses modifyLease and otherwise
     * updateLease. Success returns RESULT_OK and closes the screen.
     */
    private void sendModifyRequest() {
        Gson gson = new Gson();
        if (isStatusMode) {
            OrderApi.modifyLease(this, new ResponseListener<Object>() {
                @Override
                public void onSuccess(Object value) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    showToast("修改成功");
                    Intent intent = new Intent();
                    setResult(-1, intent);
                    finish();
                }

                @Override
                public void onFailure(Throwable e, String errmsg) {
                    showToast(errmsg);
                    if (null != loadingDialog) {
                        loadingDialog.dismiss();
                    }
                }
            }, orderId, houseId, 0, userName, userPhone, userSex, cardType, cardCode, userState, userAddress, "", "", cardImageIds, monthRentValue, depositValue, mortgage, payMonths, beginDate,
                    endDate, gson.toJson(billList), gson.toJson(periodBillList), chargeType, advanceDays, monthlyPayDay, voucherIds, leaseIds, remarkEdit.getText().toString(), billStartDate, "", "", leaseId,
                    urgentRelation, urgentNameEdit.getText().toString(), urgentPhoneEdit.getText().toString());
        } else {
            OrderApi.updateLease(this, new ResponseListener<Object>() {
                @Override
                public void onSuccess(Object value) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    showToast("修改成功");
                    Intent intent = new Intent();
                    setResult(-1, intent);
                    finish();
                }

                @Override
                public void onFailure(Throwable e, String errmsg) {
                    showToast(errmsg);
                    if (null != loadingDialog) {
                        loadingDialog.dismiss();
                    }
                }
            }, orderId, houseId, 0, userName, userPhone, userSex, cardType, cardCode, userState, userAddress, "", "", cardImageIds, monthRentValue, depositValue, mortgage, payMonths, beginDate, endDate,
                    gson.toJson(billList), gson.toJson(periodBillList), chargeType, advanceDays, monthlyPayDay, voucherIds, leaseIds, remarkEdit.getText().toString(), billStartDate, "", "", leaseId, urgentRelation, urgentNameEdit.getText().toString(), urgentPhoneEdit.getText().toString());
        }
    }

    //比较两个日期：1 第二个早于第一个，2 相同，3 第二个晚于第一个，0 解析失败
    public static int compareDates(String date1, String date2) {
        // Both texts are parsed as yyyy-MM-dd. Text that won't parse, such as a placeholder,
        // returns 0, so callers treat it as no conflict. For example, compareDates(begin, end)
        // returns 1 when the end is before the begin.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d1 = sdf.parse(date1);    //第一个日期赋值给d1
            Date d2 = sdf.parse(date2);             //第二个日期赋值给d2
            if (d2.getTime() < d1.getTime()) {        //对输入的两个日期进行比较
                return 1;
            } else if (d2.getTime() == d1.getTime()) {
                return 2;
            } else if (d2.getTime() > d1.getTime()) {
                return 3;
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Builds a new year-month-day picker on each call, limited to minDate through maxDate. A
     * picked begin date may not be after the end date, and a picked end date may not be before the
     * begin date. While the other view still shows its placeholder, compareDates returns 0 and the
     * pick is accepted.
     */
    private void showDatePicker(TextView datetv, String title) {
        datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
                String time = format.format(date);
                // Choosing a date by hand clears the quick-term selection by selecting an index
                // past its four cells.
                timeAdapter.setSelected(10);
                timeAdapter.notifyDataSetChanged();
                if (title.equals("租约结束日期")) {
                    if (TextUtils.isEmpty(beginDateTv.getText().toString())) {
                        datetv.setTextColor(Color.parseColor("#333333"));
                        datetv.setText(time);
                    } else {
                        if (compareDates(beginDateTv.getText().toString(), time) == 1) {
                            showToast("结束日期不得早于开始日期");
                        } else {
                            datetv.setTextColor(Color.parseColor("#333333"));
                            datetv.setText(time);
                        }
                    }

                } else {
                    if (TextUtils.isEmpty(endDateTv.getText().toString())) {
                        datetv.setTextColor(Color.parseColor("#333333"));
                        datetv.setText(time);
                    } else {
                        if (compareDates(time, endDateTv.getText().toString()) == 1) {
                            showToast("开始日期不得晚于结束日期");
                        } else {
                            datetv.setTextColor(Color.parseColor("#333333"));
                            datetv.setText(time);
                        }
                    }
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})//年月日时分秒 的显示与否
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText(title)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setContentTextSize(15)
                .setSubCalSize(15)
                .setTitleSize(15)
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(Color.parseColor("#CCCCCC"))
                .setDate(initialDate)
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
     * Checks only the last row of the given list, so callers must make sure it has at least one
     * child. It reports the first problem found: no type chosen (tag "false"), an empty amount, or
     * an amount failing isValidAmount.
     */
    private boolean isLastRowValid(LinearLayout videoLayout) {
        boolean flag = true;
        View view = videoLayout.getChildAt(videoLayout.getChildCount() - 1);
        TextView billTypeTv = view.findViewById(R.id.sign_billtv);
        AmountEditText billAmountEdit = view.findViewById(R.id.sign_billmoney_edit);
        String billAmount = billAmountEdit.getText().toString();
        if (((String) billTypeTv.getTag()).equals("false")) {
            flag = false;
            showToast("选择账单类型");
        } else if (TextUtils.isEmpty(billAmount)) {
            flag = false;
            showToast("输入费用金额");
        } else if (!PermissionUtils.isValidAmount(billAmount)) {
            flag = false;
            showToast("输入金额不符合规则");
        }
        return flag;
    }

    /**
     * Changes the alpha of the whole activity window; the popup sets 0.8 and its dismiss sets 1.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    //加载页面配置信息
    private void applyConfig(ConfigBean configBean) {
        // rent_type 1 fixes and locks the rent. Because this runs after initData added the rent
        // watcher, this setText also recomputes a fixed-multiple deposit. rent_type 2 only sets
        // the allowed range.
        if (configBean.getRent_type() == 1) {
            monthRentEdit.setText(configBean.getRent_price() + "");
            monthRentEdit.setEnabled(false);
        } else if (configBean.getRent_type() == 2) {
            rentMin = configBean.getRent_min();
            rentMax = configBean.getRent_max();
        }
        // A config of "0,1,2,3" gives the options 自定义, 1, 2, 3. An empty config gives 自定义 followed
        // by 1 to 12.
        String mortgageConfig = configBean.getMortgage();
        if (!TextUtils.isEmpty(mortgageConfig)) {
            List<String> mortgage = Arrays.asList(mortgageConfig.split(","));
            for (int i = 0; i < mortgage.size(); i++) {
                if (mortgage.get(i).equals("0")) {
                    mortgageOptions.add("自定义");
                } else {
                    mortgageOptions.add(mortgage.get(i));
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

        // Pay-month options come from the config string as they are, or default to 1 to 12.
        String payFor = configBean.getPayfor_once();
        if (!TextUtils.isEmpty(payFor)) {
            List<String> mortgage = Arrays.asList(payFor.split(","));
            for (int i = 0; i < mortgage.size(); i++) {
                payForOptions.add(mortgage.get(i));
            }
        } else {
            for (int i = 0; i < 12; i++) {
                payForOptions.add(i + 1 + "");
            }
        }

        // Only a new lease takes preset bills, the charge type and the remark from the config,
        // since edit mode restored them from the lease.
        if (!isEditMode) {
            List<ConfigBean.BillsBean> billsBean = configBean.getBills();
            boolean billFlag = configBean.isBills_uneditable();
            if (billsBean != null && billsBean.size() > 0) {
                for (int i = 0; i < billsBean.size(); i++) {
                    // Each preset row is locked when the config marks the bills uneditable.
                    // Reading it back by index i only matches the new row while the layout started
                    // with no rows.
                    addOtherMoneyRow(billFlag);
                    View childAt = otherMoneyLayout.getChildAt(i);
                    TextView billNameTv = childAt.findViewById(R.id.sign_billtv);
                    EditText billPriceEdit = childAt.findViewById(R.id.sign_billmoney_edit);
                    EditText billMessEdit = childAt.findViewById(R.id.sign_billmess_edit);
                    TextView billIdTv = childAt.findViewById(R.id.sign_billid);
                    billNameTv.setText(billsBean.get(i).getBills_type_name());
                    billNameTv.setTextColor(Color.parseColor("#333333"));
                    billNameTv.setTag("true");
                    if (billFlag) {
                        billPriceEdit.setEnabled(false);
                        billMessEdit.setEnabled(false);
                    }
                    billPriceEdit.setText(billsBean.get(i).getAmount() + "");
                    billMessEdit.setText(billsBean.get(i).getRemark());
                    billIdTv.setText(billsBean.get(i).getBills_type_id() + "");
                }
            }

            List<ConfigBean.BillsBean> periodBillsBean = configBean.getPeriod_bills();
            boolean periodFlag = configBean.isPeriod_bills_uneditable();
            if (periodBillsBean != null && periodBillsBean.size() > 0) {
                for (int i = 0; i < periodBillsBean.size(); i++) {
                    addPeriodMoneyRow(periodFlag);
                    View childAt = periodMoneyLayout.getChildAt(i);
                    TextView billNameTv = childAt.findViewById(R.id.sign_billtv);
                    EditText billPriceEdit = childAt.findViewById(R.id.sign_billmoney_edit);
                    EditText billMessEdit = childAt.findViewById(R.id.sign_billmess_edit);
                    TextView billIdTv = childAt.findViewById(R.id.sign_billid);
                    billNameTv.setText(periodBillsBean.get(i).getBills_type_name());
                    billNameTv.setTextColor(Color.parseColor("#333333"));
                    billNameTv.setTag("true");
                    if (periodFlag) {
                        billPriceEdit.setEnabled(false);
                        billMessEdit.setEnabled(false);
                    }
                    billPriceEdit.setText(periodBillsBean.get(i).getAmount() + "");
                    billMessEdit.setText(periodBillsBean.get(i).getRemark());
                    billIdTv.setText(periodBillsBean.get(i).getBills_type_id() + "");
                }
            }

            // Applies the configured charge type just as a restored lease does: one check image
            // and one day value.
            if (configBean.getCharge_type() == 0) {
                //左边选框
                leftCheck.setImageResource(R.drawable.check_sexpre);
                advanceDaysTv.setText(configBean.getCharge_beforeday() + "");
                isMonthCharge = false;
                isAdvanceCharge = true;
                isAllMonthCharge = false;
                chargeType = 0;
            } else if (configBean.getCharge_type() == 1) {
                //右边选框
                rightCheck.setImageResource(R.drawable.check_sexpre);
                chargeType = 1;
                isAdvanceCharge = false;
                isMonthCharge = true;
                isAllMonthCharge = false;
                monthDayTv.setText(configBean.getCharge_onmonthday() + "");
            } else if (configBean.getCharge_type() == 2) {
                //每月选框
                allCheck.setImageResource(R.drawable.check_sexpre);
                chargeType = 2;
                isAdvanceCharge = false;
                isMonthCharge = false;
                isAllMonthCharge = true;
                allMonthTv.setText(configBean.getCharge_onmonthday() + "");
            }

            // Set only here, so an edited lease leaves the charge type open to change.
            chargeUneditable = configBean.isCharge_uneditable();
            String remarkConfig = configBean.getRemark();
            if (!TextUtils.isEmpty(remarkConfig)) {
                // A configured remark is always filled in, and it is locked when the config marks
                // it uneditable.
                if (configBean.isRemark_uneditable()) {
                    remarkEdit.setEnabled(false);
                }
                remarkEdit.setText(remarkConfig);
            }
        }
    }

}
