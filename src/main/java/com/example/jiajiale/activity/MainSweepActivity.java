/*
 * Collects and sends either a repair order or a cleaning booking for one house, with the mode and
 * prefilled values read from Intent extras in initData. In repair mode the user picks photos or
 * one video through PictureSelector, a two-level repair type loaded from the server and, when
 * required, a visit slot. Submitting then runs a chain of callbacks: the video is compressed and
 * uploaded, then photos are uploaded one at a time, and finally the order is sent. In cleaning
 * mode a type and a set of areas, either loaded from the server or the lease itself, become a
 * comma-joined id list sent with the booking. Fields such as mediaList, pickedPhotos, imageIds and
 * photoIndex carry state between the pickers, onActivityResult and the upload chain; sendBooking,
 * sendService, requestHomeCodes and needsMedia are the points a subclass can override.
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingDialog;
import app.api.OrderApi;
import app.api.callback.RequestCallback;
import app.api.callback.ResponseListener;
import app.utils.StorageUtils;
import app.utils.PermissionUtils;
import app.utils.UriUtils;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.example.jiajiale.R;
import com.example.jiajiale.adapter.HomeCodeAdapter;
import com.example.jiajiale.adapter.PhotoVideoAdapter;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.HomeCodeBean;
import com.example.jiajiale.bean.ImageBean;
import com.example.jiajiale.bean.TypeBean;
import com.example.jiajiale.dialog.VideoDialogFragment;
import com.example.jiajiale.utils.GridSpaceItemDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.iceteck.silicompressorr.SiliCompressor;

import java.io.File;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * initData reads the views bound in initView, so those must be bound before initData runs.
 */
public class MainSweepActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleText,timeText,typeText,issueText,checkTypeText;
    private RelativeLayout timeLayout,areaLayout,bookLayout,checkTypeLayout,rvLayout;

    private RecyclerView photoRecycler,homeRecycler;

    private TextView headerText,selectAllView;

    private EditText nameEdit,phoneEdit,messageEdit;

    private LinearLayout photoLayout;

    /**
     * Bounds of both time pickers, set in initData.
     */
    private Calendar maxDate,minDate;
    /**
     * Initial position of both time pickers: tomorrow, relative to when initData ran.
     */
    private Calendar startDate;
    private TimePickerView bookingTimePicker;
    private TimePickerView visitTimePicker;
    /**
     * Path of the first picked video, turned from a content URI into a file path when needed; the
     * compression thread reads it.
     */
    private String videoPath;
    private List<String> cleanTypes;
    private List<TypeBean> typeBeans;
    /**
     * Child names for each entry of checkTypeNames, at the same index as typeBeans, so one picker
     * position indexes all three lists.
     */
    private List<List<String>> checkTypeChildren;
    private List<String> checkTypeNames;

    /**
     * Set by either time picker once a valid time is chosen; both submit paths check it when
     * waitTime is not 0.
     */
    private boolean timeSelected = false;
    private boolean leaseService; //是否为上门维修
    private boolean island; //是否为海岛
    /**
     * What the photo grid shows: picked photos and at most one picked video, in one list.
     */
    private List<LocalMedia> mediaList;
    private List<LocalMedia> pickedPhotos; //图片选择
    private List<LocalMedia> pickedVideos;
    private PhotoVideoAdapter photoAdapter;
    /**
     * Index of the next photo to upload; uploadPhotos advances it and each submit press resets it
     * to 0.
     */
    private int photoIndex = 0;
    /**
     * Cleaning type sent with a booking: the picker position plus one, so the first entry gives 1
     * and the second 2, with 1 as the default.
     */
    private int typeIndex = 1;
    private boolean typeSelected=false;
    private boolean videoChosen = false;
    private VideoDialogFragment videoDialog;
    private LoadingDialog loadingDialog;
    /**
     * Comma-joined uploaded ids built up by the upload chain; it may begin with the video's id.
     */
    private String imageIds;
    /**
     * The media id string sent with a repair order: one video id, or the joined video and photo
     * ids with the trailing comma dropped.
     */
    private String videoId;
    /**
     * Repair type sent to the server as "parent/child", built in showCheckTypePicker.
     */
    private String repairType;

    private String userName,userPhone,message;
    /**
     * Visit window sent with either order; both stay null unless a time picker set them.
     */
    private String startTime,endTime;
    private int waitTime; //上门时间要求
    /**
     * When 1, the lease id itself is the only cleaning area and no area list is loaded.
     */
    private int homeSource;
    private long leaseId;
    private CountDownTimer countDownTimer;
    /**
     * Result of the background compression; the countdown polls it, and a non-empty value means
     * compression is done.
     */
    private String compressedVideoPath;

    /**
     * Cleaning areas from the server; each item's ischeck flag holds the user's own pick.
     */
    private List<HomeCodeBean> homeCodes;
    private HomeCodeAdapter homeAdapter;
    /**
     * True while "select all" is active; every area id is then sent, whatever the ischeck flags
     * say.
     */
    private boolean selectAll = false;
    /**
     * Comma-joined area ids for the booking, rebuilt on each submit press.
     */
    private String serviceIds;

    /**
     * Missing extras default to leaseId -1, homeSource -1 and waitTime 0; a waitTime of 0 means no
     * visit time is asked for.
     */
    @Override
    public void initData() {
        leaseId = getIntent().getLongExtra("leaseid",-1);
        String title = getIntent().getStringExtra("leasetitle");
        leaseService = getIntent().getBooleanExtra("leaseservice",false);
        island = getIntent().getBooleanExtra("island",false);
        String username = getIntent().getStringExtra("username");
        String userphone = getIntent().getStringExtra("userphone");
        waitTime = getIntent().getIntExtra("wbtime",0);
        homeSource = getIntent().getIntExtra("homesoure",-1);
        // The time row is shown only here, and both submit paths skip the time check under the
        // same condition, so a hidden row is never required.
        if (waitTime!=0) {
            timeLayout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(username)){
            nameEdit.setText(username);
        }
        if (!TextUtils.isEmpty(userphone)){
            phoneEdit.setText(userphone);
        }
        // Only the repair branch creates the media and check-type lists, and only the cleaning
        // branch creates cleanTypes and homeCodes; each list is used only on its own path.
        if (leaseService){
            headerText.setText("上门维修");
            photoLayout.setVisibility(View.VISIBLE);
            photoRecycler.setVisibility(View.VISIBLE);
            checkTypeLayout.setVisibility(View.VISIBLE);
            mediaList = new ArrayList<>();
            pickedVideos = new ArrayList<>();
            pickedPhotos = new ArrayList<>();
            //初始化照片网格
            initPhotoGrid();

            typeBeans = new ArrayList<>();
            checkTypeNames = new ArrayList<>();
            checkTypeChildren = new ArrayList<>();
            //加载检查类型
            loadCheckTypes();
        }else {
            headerText.setText("保洁预约");
            bookLayout.setVisibility(View.VISIBLE);
            issueText.setText("备注");
            messageEdit.setHint("请描述备注内容（30字以内）");
            cleanTypes = new ArrayList<>();
            cleanTypes.add("日常打扫");
            cleanTypes.add("深度清洁");
            //加载保洁区域
            areaLayout.setVisibility(View.VISIBLE);
            rvLayout.setVisibility(View.VISIBLE);
            homeCodes = new ArrayList<>();
            // With homeSource 1 the select-all control is shown as selected and disabled, since
            // submit sends the lease id in place of areas.
            if (homeSource == 1){
                selectAllView.setTextColor(Color.parseColor("#FFFFFF"));
                selectAllView.setBackgroundResource(R.drawable.login_botton_bg);
                selectAllView.setEnabled(false);
            }else {
                loadHomeCodes();
            }
        }
        titleText.setText(title);
        // The upper bound is December 31 five years on: month 11 is December because Calendar
        // months count from 0.
        startDate = Calendar.getInstance();
        startDate.add(Calendar.DATE, 1);
        minDate = Calendar.getInstance();
        maxDate = Calendar.getInstance();
        minDate.set(2021,0,1);
        maxDate.set(maxDate.get(Calendar.YEAR) + 5,11,31);
    }

    /**
     * Request code 1000 returns photos and 2000 returns a video, matching the codes passed to the
     * two picker openers.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data!=null && requestCode==1000){
            pickedPhotos.clear();
            pickedPhotos.addAll(PictureSelector.obtainMultipleResult(data));
            // Strips every entry that has a compress path, so photos go and the video stays.
            // Removing at j shifts the next item onto j, and the loop then steps past it; running
            // the pass once per original entry lets a later pass catch anything skipped.
            int length = mediaList.size();
            for (int i=0;i<length;i++){
                for (int j=0;j<mediaList.size();j++){
                    if (!TextUtils.isEmpty(mediaList.get(j).getCompressPath())){
                        mediaList.remove(j);
                    }
                }
            }
            // The picker is opened with pickedPhotos as its preselection, so its result is the
            // whole new photo set; swapping it in whole avoids duplicates.
            mediaList.addAll(pickedPhotos);
            photoAdapter.notifyDataSetChanged();
        }else if (resultCode == RESULT_OK && data!=null && requestCode==2000){
            videoChosen = true;
            pickedVideos.clear();
            pickedVideos.addAll(PictureSelector.obtainMultipleResult(data));
            mediaList.addAll(pickedVideos);
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Four columns with vertical scrolling turned off, so the grid does not scroll on its own
     * inside the page.
     */
    private void initPhotoGrid() {
        photoAdapter = new PhotoVideoAdapter(this,mediaList);
        GridLayoutManager manager = new GridLayoutManager(this,4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        photoRecycler.setLayoutManager(manager);
        photoRecycler.addItemDecoration(new GridSpaceItemDecoration(4,20,0));
        photoRecycler.setAdapter(photoAdapter);
        photoAdapter.setOnMediaActionListener(new PhotoVideoAdapter.OnMediaActionListener() {
            @Override
            public void onAddClick() {
                //点击添加图片
                if (videoChosen){
                    openImagePicker(1000,8,2);
                }else {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    // The dialog is created once and reused; its listener is set again on each
                    // click.
                    if (videoDialog==null){
                        videoDialog = new VideoDialogFragment();
                        videoDialog.show(ft,"xv");
                    }else {
                        videoDialog.show(ft,"xv");
                    }
                    videoDialog.setOnVideoSourceListener(new VideoDialogFragment.OnVideoSourceListener() {
                        @Override
                        public void onPickImage() {
                            openImagePicker(1000,8,2);
                        }

                        @Override
                        public void onPickVideo() {
                            openVideoPicker(2000, 1, 2);
                        }
                    });
                }
            }

            @Override
            public void onPreviewClick(int pos, boolean isVideo) {
                // Only a video entry opens a preview here; tapping a photo does nothing.
                if (isVideo){
                    PictureSelector.create(MainSweepActivity.this)
                            .externalPictureVideo(mediaList.get(pos).getPath());
                }
            }

            @Override
            public void onDeleteClick(int pos, boolean isVideo) {
                // The photo is matched by compress path, so it also leaves pickedPhotos; it then
                // drops out of the next picker preselection and out of the upload loop.
                if (!isVideo) {
                    //照片删除
                    for (int i=0;i<pickedPhotos.size();i++){
                        if (pickedPhotos.get(i).getCompressPath().equals(mediaList.get(pos).getCompressPath())){
                            pickedPhotos.remove(i);
                            break;
                        }
                    }
                }else {
                    //视频删除
                    videoChosen = false;
                    pickedVideos.clear();
                }
                // The grid entry is removed only after the match above, because the match reads
                // the entry at pos.
                mediaList.remove(pos);
                photoAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Up to num photos in the given selection mode, with the camera allowed; PictureSelector
     * writes compressed copies to the save path, and uploadPhotos uploads those compress paths.
     */
    private void openImagePicker(int requestCode,int num,int model){

        PictureSelector.create(this)
                .openGallery(1) //图片
                .imageSpanCount(4)
                .maxSelectNum(num)
                .selectionMode(model)
                .isSingleDirectReturn(true)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".JPEG")
                .isZoomAnim(true)
                .setOutputCameraPath(StorageUtils.getSavePath())
                .enableCrop(false)
                .compress(true)
                .selectionMedia(pickedPhotos)
                .compressSavePath(StorageUtils.getSavePath())
                .forResult(requestCode);

    }

    /**
     * One video of up to 11 seconds, or a camera recording of up to 10, with the current pick
     * preselected; uploadVideo reads its path.
     */
    private void openVideoPicker(int requestCode,int num,int mode){
        PictureSelector.create(this)
                .openGallery(2) //视频
                .imageSpanCount(4)
                .maxSelectNum(num)
                .selectionMode(mode)
                .isSingleDirectReturn(true)
                .isCamera(true)
                .videoQuality(1)
                .compress(true)
                .recordVideoSecond(10)
                .videoMaxSecond(11)
                .previewVideo(true)
                .selectionMedia(pickedVideos)
                .forResult(requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_sweep;
    }

    @Override
    public void initView() {
        headerText  = findViewById(R.id.toolbar_title);
        LinearLayout back = findViewById(R.id.sweep_back);
        titleText = findViewById(R.id.sweep_title);
        photoRecycler = findViewById(R.id.sweep_photorv);
        timeLayout = findViewById(R.id.sweep_timelayout);
        timeText = findViewById(R.id.sweep_time);
        TextView successTv = findViewById(R.id.sweep_success);
        nameEdit = findViewById(R.id.sweep_name);
        phoneEdit = findViewById(R.id.sweep_phone);
        messageEdit = findViewById(R.id.sweep_message);
        bookLayout = findViewById(R.id.sweep_booklayout);
        typeText = findViewById(R.id.sweep_typetv);
        photoLayout = findViewById(R.id.sweep_phototv);
        issueText = findViewById(R.id.sweep_issuetv);
        checkTypeLayout = findViewById(R.id.sweep_checktypelayout);
        checkTypeText = findViewById(R.id.sweep_checktype);
        areaLayout = findViewById(R.id.sweep_arealayout);
        rvLayout = findViewById(R.id.sweep_rvlayout);
        selectAllView = findViewById(R.id.sweep_selectAll);
        homeRecycler = findViewById(R.id.sweep_homerv);

        back.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        successTv.setOnClickListener(this);
        bookLayout.setOnClickListener(this);
        checkTypeLayout.setOnClickListener(this);
        selectAllView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sweep_back:
                finish();
                break;
            case R.id.sweep_timelayout:
                // waitTime 2 offers visit slots and 1 offers a date; any other non-zero value
                // shows the row but opens no picker.
                if (waitTime==2){ //弹出可上门时间选择
                    showVisitTimePicker();
                }else if (waitTime==1){ //弹出预约时间选择
                    showBookingTimePicker();
                }
                break;
            case R.id.sweep_success:
                userName = nameEdit.getText().toString();
                userPhone = phoneEdit.getText().toString();
                message = messageEdit.getText().toString();
                if (leaseService) {
                    // Each press starts the upload chain over, from the first photo and with empty
                    // id strings.
                    photoIndex = 0;
                    imageIds = "";
                    videoId = "";
                    // Repairs require a description and a chosen repair type as well as name and
                    // phone; cleaning requires only name and phone.
                    if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPhone) && !TextUtils.isEmpty(message)&&typeSelected) {
                        if (waitTime!=0){
                            if (!timeSelected){
                                showToast("请选择上门时间");
                                return;
                            }
                        }
                        if (!PermissionUtils.isPhoneValid(userPhone)) {
                            showToast("手机号有误");
                            return;
                        }
                        // needsMedia decides whether an order with no pictures or video is
                        // refused.
                        if (mediaList.size() == 0 && needsMedia()) {
                            showToast("请上传问题图片或视频");
                            return;
                        }
                        // Photos only go straight to uploadPhotos. Once a video is chosen,
                        // uploadVideo runs first and then uploads any photos itself. Without
                        // either (where needsMedia allows it) the order goes out at once.
                        if (pickedPhotos.size() > 0 && !videoChosen) {
                            // One loading dialog is created and reused; upload and submit failures
                            // dismiss it.
                            if (loadingDialog == null) {
                                loadingDialog = new LoadingDialog(this, "提交中...");
                                loadingDialog.show();
                            } else {
                                loadingDialog.show();
                            }
                            uploadPhotos();
                        } else if (pickedVideos.size() > 0 && videoChosen) {
                            // uploadVideo shows the dialog itself, with a compression message.
                            uploadVideo();
                        } else if (mediaList.size() == 0) {
                            submitService();
                        }
                    } else {
                        showToast("有未填信息");
                    }
                }else {
                    serviceIds = "";
                    boolean areaChosen = false;
                    // The lease id goes in as the only area, so the area check below always
                    // passes.
                    if (homeSource == 1){
                        serviceIds = String.valueOf(leaseId);
                        areaChosen = true;
                    }else {
                        // Builds a comma-joined id list and drops the trailing comma. For example,
                        // ids 5 and 7 give "5,7," and then "5,7". areaChosen records that at least
                        // one area was chosen; select-all over no areas chooses none.
                        if (selectAll){
                            for (int i=0;i<homeCodes.size();i++){
                                areaChosen = true;
                                serviceIds = serviceIds+homeCodes.get(i).getId()+",";
                            }
                            if (areaChosen){
                                serviceIds = serviceIds.substring(0,serviceIds.length()-1);
                            }
                        }else {
                            for (int i=0;i<homeCodes.size();i++){
                                if (homeCodes.get(i).ischeck){
                                    areaChosen = true;
                                    serviceIds = serviceIds+homeCodes.get(i).getId()+",";
                                }
                            }
                            if (areaChosen){
                                serviceIds = serviceIds.substring(0,serviceIds.length()-1);
                            }
                        }
                    }
                    // The area check comes before the field checks, so a missing area is reported
                    // first.
                    if (!areaChosen){
                        showToast("请选择保洁区域");
                        return;
                    }
                    if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPhone)){
                        if (waitTime!=0){
                            if (!timeSelected){
                                showToast("请选择上门时间");
                                return;
                            }
                        }
                        if (!PermissionUtils.isPhoneValid(userPhone)) {
                            showToast("手机号有误");
                            return;
                        }
                        submitBooking();
                    }else {
                        showToast("有未填信息");
                    }
                }
                break;
            case R.id.sweep_booklayout://保洁类型
                showCleanTypePicker();
                break;
            case R.id.sweep_checktypelayout:
                // The repair-type picker opens only after loadCheckTypes has filled its lists;
                // until then a tap does nothing.
                if (checkTypeNames.size()>0&&checkTypeChildren.size()>0){
                    showCheckTypePicker();
                }
                break;
            case R.id.sweep_selectAll:
                // Select-all clears every individual mark, so the flag alone marks the choice;
                // tapping any single area later turns select-all off in loadHomeCodes.
                selectAll = true;
                selectAllView.setTextColor(Color.parseColor("#FFFFFF"));
                selectAllView.setBackgroundResource(R.drawable.login_botton_bg);
                for (int i=0;i<homeCodes.size();i++){
                    homeCodes.get(i).ischeck = false;
                }
                // The area grid exists only once the areas have loaded.
                if (homeAdapter != null) {
                    homeAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The row shows only the child name, while repairType keeps both levels; for example, parent
     * "A" with child "B" sends "A/B".
     */
    private void showCheckTypePicker() {
        OptionsPickerView picker = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                typeSelected = true;
                repairType = typeBeans.get(options1).getName()+"/"+typeBeans.get(options1).getChilds().get(options2).getName();
                checkTypeText.setTextColor(Color.parseColor("#333333"));
                checkTypeText.setText(checkTypeChildren.get(options1).get(options2));
            }
        }).setSubmitText("确定").setCancelText("取消").setTitleText("维修产品").setContentTextSize(15).setSubCalSize(15).setTitleSize(15).setLineSpacingMultiplier(2.3f)
                .setDividerColor(Color.parseColor("#CCCCCC")).setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setTitleColor(Color.parseColor("#333333")).setCancelColor(Color.parseColor("#333333")).setSubmitColor(Color.parseColor("#FA8614"))
                .setTextColorCenter(Color.parseColor("#FA8614")).setOutSideCancelable(true).isRestoreItem(true)
                .build();
        picker.setPicker(checkTypeNames,checkTypeChildren);
        picker.show();
    }

    /**
     * Fills the three repair-type lists in step, one parent per index. Results are appended, so it
     * runs once, from initData.
     */
    private void loadCheckTypes(){
        OrderApi.getCheckTypes(this, new ResponseListener<List<TypeBean>>() {
            @Override
            public void onSuccess(List<TypeBean> typeBean) {
                typeBeans.addAll(typeBean);
                for (int i=0;i<typeBean.size();i++){
                    checkTypeNames.add(typeBean.get(i).getName());
                    List<String> childs = new ArrayList<>();
                    for (int j=0;j<typeBean.get(i).getChilds().size();j++){
                        childs.add(typeBean.get(i).getChilds().get(j).getName());
                    }
                    checkTypeChildren.add(childs);
                }
            }

            @Override
            public void onFailure(Throwable throwable, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }


    /**
     * Selecting the second entry, for example, sets typeIndex to 2 and shows that entry's name.
     */
    private void showCleanTypePicker() {
        OptionsPickerView picker = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                typeIndex = options1+1;
                typeText.setText(cleanTypes.get(options1));
            }
        }).setSubmitText("确定").setCancelText("取消").setTitleText("请选择保洁类型").setContentTextSize(15).setSubCalSize(15).setTitleSize(15).setLineSpacingMultiplier(2.f)
                .setLabels("",null,null).setDividerColor(Color.parseColor("#CCCCCC")).setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setTitleColor(Color.parseColor("#333333")).setSubmitColor(Color.parseColor("#FEB727")).setCancelColor(Color.parseColor("#333333"))
                .setTextColorCenter(Color.parseColor("#FA8614")).setOutSideCancelable(true).isRestoreItem(true)
                .build();
        picker.setPicker(cleanTypes);
        picker.show();
    }



    //提交预约
    private void submitBooking() {
        if (island){
            OrderApi.submitIslandBooking(this, new RequestCallback<Object>(this) {
                @Override
                public void onSuccess(Object o) {
                    showToast("提交成功,请等待上门");
                    Intent intent = new Intent();
                    setResult(RESULT_OK,intent);
                    finish();
                }

                @Override
                public void onFailure(Throwable throwable, String errorMsg) {
                    // The booking path never shows the loading dialog itself, so there is only
                    // something to dismiss if a repair submit left one.
                    if (loadingDialog!=null){
                        loadingDialog.dismiss();
                    }
                    showToast(errorMsg);
                }
            }, leaseId,userName, userPhone,startTime, endTime, typeIndex, message, serviceIds);
        }else {
            sendBooking(new RequestCallback<Object>(this) {
                @Override
                public void onSuccess(Object o) {
                    showToast("提交成功,请等待上门");
                    Intent intent = new Intent();
                    setResult(RESULT_OK,intent);
                    finish();
                }

                @Override
                public void onFailure(Throwable throwable, String errorMsg) {
                    if (loadingDialog!=null){
                        loadingDialog.dismiss();
                    }
                    showToast(errorMsg);
                }
            }, leaseId,userName, userPhone,startTime, endTime, typeIndex, message, serviceIds);
        }

    }

    /** Sends the user's cleaning booking; the merchant's form (AddBjActivity) sends its own order. */
    protected void sendBooking(ResponseListener<Object> listener, long houseId, String name, String phone, String orderAt,
                               String orderTime, int cleanType, String depict, String areaIds) {
        OrderApi.submitBooking(this, listener, houseId, name, phone, orderAt, orderTime, cleanType, depict, areaIds);
    }



    /**
     * Only the year, month, day and hour wheels are shown; the hour wheel serves as a slot code,
     * and only 00 to 03 are accepted.
     */
    private void showVisitTimePicker() {
        visitTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat informat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat hourFormat = new SimpleDateFormat("HH");

                String strDate = informat.format(date);
                String hour = hourFormat.format(date);
                // Hours 04-23 name no slot, so such a pick is refused and the time stays as it was.
                if (hour.compareTo("03") > 0){
                    showToast("请选择00-03时段");
                    return;
                }
                timeSelected = true;
                timeText.setTextColor(Color.parseColor("#666666"));
                // Each code maps to a fixed window on the chosen day; for example, hour 02 gives
                // startTime "<day> 14:00" and endTime "<day> 18:00".
                if (hour.equals("00")){
                    timeText.setText(strDate+" "+"08:00-12:00");
                    startTime = strDate+" "+"08:00";
                    endTime = strDate+" "+"12:00";
                }else if (hour.equals("01")){
                    timeText.setText(strDate+" "+"12:00-14:00");
                    startTime = strDate+" "+"12:00";
                    endTime = strDate+" "+"14:00";
                }else if (hour.equals("02")){
                    timeText.setText(strDate+" "+"14:00-18:00");
                    startTime = strDate+" "+"14:00";
                    endTime = strDate+" "+"18:00";
                }else if (hour.equals("03")){
                    timeText.setText(strDate+" "+"18:00-21:00");
                    startTime = strDate+" "+"18:00";
                    endTime = strDate+" "+"21:00";
                }
            }
        }).setType(new boolean[]{true, true, true, true, false, false}).setCancelText("取消").setSubmitText("确认").setTitleText("请选择上门时间")
                .setOutSideCancelable(true).isCyclic(false).setSubCalSize(15).setTitleSize(15).setContentTextSize(15).setDate(startDate).setLineSpacingMultiplier(2.3f).setDividerColor(Color.parseColor("#CCCCCC"))
                .setRangDate(minDate, maxDate).setTitleBgColor(Color.parseColor("#FFFFFF")).setTitleColor(Color.parseColor("#333333")).setSubmitColor(Color.parseColor("#FA8614"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#FA8614")).isCenterLabel(false).setLabel("年", "月", "日", "", "分", "秒").isDialog(false)
                .build();
        visitTimePicker.show();
    }

    /**
     * A date-only picker; the chosen day becomes both ends of the window.
     */
    private void showBookingTimePicker() {
        bookingTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Date today = new Date();
                SimpleDateFormat informat = new SimpleDateFormat("yyyy-MM-dd");
                String todayStr = informat.format(today);

                String strDate = informat.format(date);

                // Today and the chosen day are compared as yyyy-MM-dd strings, and a result of 1
                // is treated as a past date and refused, keeping the earlier choice.
                if (1== PermissionUtils.compareDate(todayStr,strDate,false)){
                    showToast("选择时间已过期");
                }else {
                    timeSelected = true;
                    timeText.setTextColor(Color.parseColor("#666666"));
                    timeText.setText(strDate);
                    startTime = strDate;
                    endTime = strDate;
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消").setSubmitText("完成").setTitleText("请选择预约时间")
                .setOutSideCancelable(true).isCyclic(false).setContentTextSize(15).setSubCalSize(15).setTitleSize(15).setDate(startDate).setLineSpacingMultiplier(2.f).setDividerColor(Color.parseColor("#CCCCCC"))
                .setRangDate(minDate,maxDate).setTitleBgColor(Color.parseColor("#FFFFFF")).setTitleColor(Color.parseColor("#333333")).setSubmitColor(Color.parseColor("#FA8614"))
                .setCancelColor(Color.parseColor("#333333")).setTextColorCenter(Color.parseColor("#FA8614")).isCenterLabel(false)
                .setLabel("年","月","日","时","分","秒").isDialog(false)
                .build();
        bookingTimePicker.show();
    }


    /**
     * Uploads one photo per call and calls itself again from the success callback, so the uploads
     * run in order, one request at a time, until photoIndex reaches the end of pickedPhotos.
     */
    private void uploadPhotos(){
        String path = pickedPhotos.get(photoIndex).getCompressPath();
        // Compress paths given as content URIs are turned into file paths, because the upload
        // takes a File.
        if (path.contains("content://")){
            path = UriUtils.getPath(Uri.parse(path),this);
        }
        OrderApi.uploadImage(this, new File(path), new ResponseListener<ImageBean>() {
            @Override
            public void onSuccess(ImageBean image) {
                // For example, photo ids 12 and 15 give "12," and then "12,15,", and the trim
                // leaves "12,15".
                imageIds = imageIds+image.id+",";
                photoIndex++;
                if (photoIndex < pickedPhotos.size()){
                    uploadPhotos();
                }else {
                    // The joined photo ids, including a video id seeded by uploadVideo, go out in
                    // the videoId field.
                    videoId = imageIds.substring(0,imageIds.length()-1);
                    submitService();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String errorMsg) {
                // A failure stops the chain; ids gathered so far are dropped, because the next
                // submit resets them.
                showToast(errorMsg);
                if (loadingDialog!=null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Island houses use their own endpoint; both send the same values and return RESULT_OK on
     * success.
     */
    private void submitService() {
        if (island){
            OrderApi.submitIslandService(this, new ResponseListener<Object>() {
                @Override
                public void onSuccess(Object o) {
                    showToast("提交成功,请等待上门");
                    Intent intent = new Intent();
                    setResult(RESULT_OK,intent);
                    finish();
                }

                @Override
                public void onFailure(Throwable throwable, String errorMsg) {
                    showToast(errorMsg);
                    if (loadingDialog!=null) {
                        loadingDialog.dismiss();
                    }
                }
            }, leaseId,userName, userPhone, startTime, endTime, videoId,
                    message, repairType);
        }else {
            sendService(new ResponseListener<Object>() {
                @Override
                public void onSuccess(Object o) {
                    showToast("提交成功,请等待上门");
                    Intent intent = new Intent();
                    setResult(RESULT_OK,intent);
                    finish();
                }

                @Override
                public void onFailure(Throwable throwable, String errorMsg) {
                    showToast(errorMsg);
                    if (loadingDialog!=null) {
                        loadingDialog.dismiss();
                    }
                }
            }, leaseId,userName, userPhone, startTime, endTime, videoId,
                    message, repairType);
        }
    }

    /** Sends the user's repair order; the merchant's form (AddWxActivity) sends its own. */
    protected void sendService(ResponseListener<Object> listener, long houseId, String name, String phone, String data0,
                               String data1, String images, String depict, String type) {
        OrderApi.submitService(this, listener, houseId, name, phone, data0, data1, images, depict, type);
    }

    /** The user's repair order needs a picture or video; the merchant's (AddWxActivity) may go without. */
    protected boolean needsMedia() {
        return true;
    }

    /**
     * 上传压缩视频
     */
    private void uploadVideo(){
        // Uses the first picked video only; the picker lets through at most one.
        if (loadingDialog==null) {
            loadingDialog = new LoadingDialog(this, "视频压缩中...");
            loadingDialog.show();
        }else {
            loadingDialog.show();
        }
        videoPath = pickedVideos.get(0).getPath();

        if (videoPath.contains("content://")){
            videoPath = UriUtils.getPath(Uri.parse(videoPath),this);
        }
        // Runs on a separate thread because it can take a long time. The only signal back to the
        // UI is compressedVideoPath becoming non-empty, so an earlier attempt's path is cleared.
        compressedVideoPath = null;
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    //开始压缩视频,这里需要耗费一定时间
                    compressedVideoPath = SiliCompressor.with(MainSweepActivity.this).compressVideo(videoPath,Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath(),0,0,1200000);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    // Ends the wait at once, as the end of the countdown does.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            countDownTimer.cancel();
                            countDownTimer.onFinish();
                        }
                    });
                }
            }
        };
        thread.start();
        //每秒检查一次压缩是否完成
        countDownTimer = new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!TextUtils.isEmpty(compressedVideoPath)){ //文件压缩成功
                    // The timer is cancelled before the upload starts, so a later tick cannot
                    // start a second upload.
                    countDownTimer.cancel();
                    loadingDialog.setMessage("视频上传中...");
                    File file = new File(compressedVideoPath);
                    OrderApi.uploadVideo(MainSweepActivity.this, file, new ResponseListener<ImageBean>() {
                        @Override
                        public void onSuccess(ImageBean image) {
                            if (pickedPhotos.size()>0){
                                loadingDialog.setMessage("图片上传中...");
                                // The video id seeds imageIds, so the photo chain appends after
                                // it; for example, video 9 and photos 12 and 15 send "9,12,15".
                                imageIds = image.id+",";
                                uploadPhotos();
                            }else {
                                // With no photos, the video id alone is sent.
                                videoId=""+image.id;
                                submitService();
                            }

                        }

                        @Override
                        public void onFailure(Throwable throwable, String errorMsg) {
                            showToast(errorMsg);
                            loadingDialog.dismiss();
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                // No compressed file within the minute: nothing is uploaded.
                loadingDialog.dismiss();
                showToast("视频压缩失败");
            }
        };
        countDownTimer.start();
    }


    @Override
    public void onDestroy() {
        // The compression countdown stops with the screen, so it starts no upload afterwards.
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
        if (loadingDialog!=null){
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        super.onDestroy();
    }

    /**
     * Type 1 is sent with the house id; the area grid and its adapter are built only when the list
     * arrives, which is why select-all checks homeAdapter for null.
     */
    private void loadHomeCodes(){
        requestHomeCodes(new RequestCallback<List<HomeCodeBean>>(this) {
            @Override
            public void onSuccess(List<HomeCodeBean> homeCodeBeans) {
                homeCodes.addAll(homeCodeBeans);
                homeAdapter = new HomeCodeAdapter(MainSweepActivity.this,homeCodes);
                homeRecycler.setLayoutManager(new GridLayoutManager(MainSweepActivity.this,4));
                homeRecycler.setAdapter(homeAdapter);
                homeAdapter.setOnCodeClickListener(new HomeCodeAdapter.OnCodeClickListener() {
                    @Override
                    public void onCodeClick(int pos) {
                        // Picking a single area turns select-all off and restores its unselected
                        // look, so submit falls back to the ischeck flags.
                        if (selectAll){
                            selectAllView.setTextColor(Color.parseColor("#BBBBBB"));
                            selectAllView.setBackgroundResource(R.drawable.hometyoe_nor_bg);
                            selectAll = false;
                        }
                        // Each tap flips only that area's mark, and the grid is redrawn.
                        if (homeCodes.get(pos).ischeck){
                            homeCodes.get(pos).ischeck = false;
                        }else {
                            homeCodes.get(pos).ischeck = true;
                        }
                        homeAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable, String errorMsg) {
                showToast(errorMsg);
            }
        },leaseId+"",1);
    }

    /** Asks the house's cleaning areas; the merchant's form (AddBjActivity) asks its own list. */
    protected void requestHomeCodes(RequestCallback<List<HomeCodeBean>> callback, String houseId, int type) {
        OrderApi.getHomeCodes(this, callback, houseId, type);
    }

}
