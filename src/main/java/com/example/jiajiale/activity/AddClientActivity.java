/*
 * Collects the tenant's details before either lease form opens. initData fills the fields from an
 * existing lease or from the order extras. cardPhotos mixes photos already on the lease (a code
 * and a URL, but an empty local path) with newly picked ones (only a local path). When 下一步 passes
 * checkForm, the sign type picks the route: the paper form gets local paths plus old codes, while
 * the electronic form gets ids after uploadNextCard has uploaded each new photo one at a time.
 * Region picks, photo picks and sign results all come back through onActivityResult, matched by
 * the three request codes.
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.OrderApi;
import app.api.callback.ResponseListener;
import app.dialog.LoadingDialog;
import app.utils.PermissionUtils;
import app.utils.StorageUtils;
import app.utils.UriUtils;

import com.example.jiajiale.R;
import com.example.jiajiale.adapter.PhotoAllAdapter;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.ImageBean;
import com.example.jiajiale.bean.LeaseBean;
import com.example.jiajiale.bean.PhotoAllBean;
import com.example.jiajiale.utils.GridSpaceItemDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tenant form in front of both lease forms. A new lease ("isall" false) takes the house and
 * order extras and the order's tenant ("odername", "odersex", "oderphone"); an existing lease
 * ("isall" true, "leasebean") fills the form from the lease. The tenant's name, sex, phone, ID
 * type and number, region (picked on StateListActivity), address and ID photos are checked, then
 * SignActivity (paper, type 0) or ElectrSignActivity (electronic, type 1) is started with them; the
 * type is "signtype" for a new lease, "leasepos" for a renewal ("gorelet"), else the lease's own.
 * Their RESULT_OK is passed back. "isidcard" makes the ID photos required.
 */
public class AddClientActivity extends BaseActivity implements View.OnClickListener {

    public static final int REQUEST_STATE = 1000;
    public static final int REQUEST_PHOTO = 2000;
    public static final int REQUEST_SIGN = 3000;

    public EditText nameEdit;
    public TextView manTv;
    public TextView womanTv;
    public EditText phoneEdit;
    public TextView cardTypeTv;
    public EditText cardCodeEdit;
    public TextView stateTv;
    public EditText addressEdit;
    public RecyclerView cardRecycler;
    public PhotoAllAdapter cardAdapter;
    /**
     * The adapter shows this list directly, so any change to it must be followed by
     * notifyDataSetChanged.
     */
    public List<PhotoAllBean> cardPhotos;
    public List<String> cardTypes;
    /**
     * Null until a sex is chosen or filled in; only "男" or "女" is ever stored here.
     */
    public String userSex;
    public boolean isAll;
    public boolean isRelet;
    public boolean isIdCard;
    /**
     * 0 sends the form to SignActivity; any other value uploads the photos and goes to
     * ElectrSignActivity.
     */
    public int signType;
    public LeaseBean lease;
    public LoadingDialog loadingDialog;
    /**
     * Ids of the ID photos for the electronic form, in photo order: kept photos give their code,
     * new ones the id their upload returns.
     */
    public List<String> cardIds;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_client;
    }

    @Override
    public void initView() {
        LinearLayout backLayout = findViewById(R.id.title_back);
        TextView titleTv = findViewById(R.id.title_text);
        nameEdit = findViewById(R.id.client_name_et);
        manTv = findViewById(R.id.client_man_tv);
        womanTv = findViewById(R.id.client_woman_tv);
        phoneEdit = findViewById(R.id.client_phone_et);
        RelativeLayout cardTypeLayout = findViewById(R.id.client_cardtype_layout);
        cardTypeTv = findViewById(R.id.client_cardtype_tv);
        cardCodeEdit = findViewById(R.id.client_cardcode_et);
        RelativeLayout stateLayout = findViewById(R.id.client_state_layout);
        stateTv = findViewById(R.id.client_state_tv);
        addressEdit = findViewById(R.id.client_address_et);
        TextView cardHintTv = findViewById(R.id.client_card_hint);
        cardRecycler = findViewById(R.id.client_card_rv);
        TextView nextTv = findViewById(R.id.client_next);

        isAll = getIntent().getBooleanExtra("isall", false);
        isIdCard = getIntent().getBooleanExtra("isidcard", false);
        titleTv.setText(isAll ? "租客信息" : "添加租客");
        cardHintTv.setText(isIdCard ? "证件照片（必填）" : "证件照片");

        backLayout.setOnClickListener(this);
        manTv.setOnClickListener(this);
        womanTv.setOnClickListener(this);
        cardTypeLayout.setOnClickListener(this);
        stateLayout.setOnClickListener(this);
        nextTv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The list position of a type is its customs_code_type.
        cardTypes = Arrays.asList("身份证", "护照", "港澳居民来往内地通行证", "台湾居民来往大陆通行证");
        cardPhotos = new ArrayList<>();
        isRelet = getIntent().getBooleanExtra("gorelet", false);
        if (isAll) {
            lease = (LeaseBean) getIntent().getSerializableExtra("leasebean");
            // A renewal takes its type from "leasepos" (default 0) instead of the old lease's
            // type.
            signType = isRelet ? getIntent().getIntExtra("leasepos", 0) : lease.getLease_type();
            nameEdit.setText(lease.getCustoms_name());
            selectSex(lease.getCustoms_sex());
            phoneEdit.setText(lease.getCustoms_phone());
            // A code type outside the list leaves the field on its hint, so checkForm will ask the
            // user to pick a type.
            if (lease.getCustoms_code_type() >= 0 && lease.getCustoms_code_type() < cardTypes.size()) {
                setPicked(cardTypeTv, cardTypes.get(lease.getCustoms_code_type()));
            }
            cardCodeEdit.setText(lease.getCustoms_code_num());
            if (!TextUtils.isEmpty(lease.getCustoms_region())) {
                setPicked(stateTv, lease.getCustoms_region());
            }
            addressEdit.setText(lease.getCustoms_address());
            if (lease.person_images_list != null) {
                for (LeaseBean.PersonImagesListBean image : lease.person_images_list) {
                    // Kept photos get the lease image id as their code and an empty local path; an
                    // empty path is how they are told apart from new photos later.
                    cardPhotos.add(new PhotoAllBean(image.id + "", image.getFile_url(), ""));
                }
            }
        } else {
            signType = getIntent().getIntExtra("signtype", 0);
            nameEdit.setText(getIntent().getStringExtra("odername"));
            selectSex(getIntent().getStringExtra("odersex"));
            phoneEdit.setText(getIntent().getStringExtra("oderphone"));
        }

        cardAdapter = new PhotoAllAdapter(this, cardPhotos);
        // Vertical scrolling is turned off, so the grid of four columns grows with its content
        // inside the page.
        cardRecycler.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        cardRecycler.addItemDecoration(new GridSpaceItemDecoration(4, 20, 0));
        cardRecycler.setAdapter(cardAdapter);
        cardAdapter.setOnPhotoListener(new PhotoAllAdapter.OnPhotoListener() {
            @Override
            public void onAddPhoto() {
                PictureSelector.create(AddClientActivity.this)
                        .openGallery(1)
                        .maxSelectNum(9 - cardPhotos.size())
                        .selectionMode(2)
                        .isCamera(true)
                        .compress(true)
                        .compressSavePath(StorageUtils.getSavePath())
                        .forResult(REQUEST_PHOTO);
            }

            @Override
            public void onRemovePhoto(int position) {
                // Removing shifts the later positions down, so the whole list is redrawn, not just
                // the removed item.
                cardPhotos.remove(position);
                cardAdapter.notifyDataSetChanged();
            }
        });
    }

    private void selectSex(String sex) {
        // Any other value, including null from a missing extra, leaves the sex unset, and
        // checkForm will ask for it.
        if ("男".equals(sex) || "女".equals(sex)) {
            userSex = sex;
            // The chosen sex is shown in orange and the other in the normal dark text colour.
            manTv.setTextColor(Color.parseColor("男".equals(sex) ? "#FA8614" : "#333333"));
            womanTv.setTextColor(Color.parseColor("女".equals(sex) ? "#FA8614" : "#333333"));
        }
    }

    private void setPicked(TextView textView, String text) {
        // The dark text colour marks that a real value now replaces the hint.
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.client_man_tv:
                selectSex("男");
                break;
            case R.id.client_woman_tv:
                selectSex("女");
                break;
            case R.id.client_cardtype_layout:
                // checkForm accepts the type only if cardTypeTv's text is exactly one of
                // cardTypes.
                PermissionUtils.showPicker(cardTypeTv, "证件类型", cardTypes, this, "");
                break;
            case R.id.client_state_layout:
                startActivityForResult(new Intent(this, StateListActivity.class), REQUEST_STATE);
                break;
            case R.id.client_next:
                if (checkForm()) {
                    // Only type 0 goes straight to the paper form; every other type needs the
                    // photo ids first.
                    if (signType == 0) {
                        startSign();
                    } else {
                        uploadCards();
                    }
                }
                break;
        }
    }

    /** Checks the fields in form order and shows the first one missing or wrong. */
    private boolean checkForm() {
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            showToast("请输入租客姓名");
        } else if (userSex == null) {
            showToast("请选择租客性别");
        } else if (!PermissionUtils.isPhoneValid(phoneEdit.getText().toString())) {
            showToast("请输入正确的手机号");
        } else if (!cardTypes.contains(cardTypeTv.getText().toString())) {
            showToast("请选择证件类型");
        } else if (TextUtils.isEmpty(cardCodeEdit.getText().toString().trim())) {
            showToast("请输入证件号码");
        } else if (stateTv.getText().toString().equals("请选择")) {
            showToast("请选择国家或地区");
        } else if (TextUtils.isEmpty(addressEdit.getText().toString().trim())) {
            showToast("请输入联系地址");
        } else if (isIdCard && cardPhotos.isEmpty()) {
            showToast("请上传证件照片");
        } else {
            return true;
        }
        return false;
    }

    /** The extras both lease forms read: the house, the order, the lease and the tenant. */
    private Intent formIntent(Class<?> form) {
        Intent intent = new Intent(this, form);
        intent.putExtra("isall", isAll);
        if (isAll) {
            intent.putExtra("leasebean", lease);
        }
        intent.putExtra("gorelet", isRelet);
        // Absent ids are passed on as -1, so the lease forms see the same default this screen
        // would.
        intent.putExtra("leaseoldid", getIntent().getLongExtra("leaseoldid", -1));
        intent.putExtra("houseimg", getIntent().getStringExtra("houseimg"));
        intent.putExtra("housetitle", getIntent().getStringExtra("housetitle"));
        intent.putExtra("housesize", getIntent().getStringExtra("housesize"));
        intent.putExtra("houselabel", getIntent().getStringExtra("houselabel"));
        intent.putExtra("houseprice", getIntent().getStringExtra("houseprice"));
        intent.putExtra("houseid", getIntent().getLongExtra("houseid", -1));
        intent.putExtra("orderid", getIntent().getLongExtra("orderid", -1));
        intent.putExtra("isstatus", getIntent().getBooleanExtra("isstatus", false));
        intent.putExtra("username", nameEdit.getText().toString().trim());
        intent.putExtra("userphone", phoneEdit.getText().toString());
        intent.putExtra("usersex", userSex);
        // The position in cardTypes is the numeric card type; checkForm has already made sure it
        // is not -1.
        intent.putExtra("cardtype", cardTypes.indexOf(cardTypeTv.getText().toString()));
        intent.putExtra("cardcode", cardCodeEdit.getText().toString().trim());
        intent.putExtra("userstate", stateTv.getText().toString());
        intent.putExtra("useraddress", addressEdit.getText().toString().trim());
        return intent;
    }

    /**
     * The paper form uploads the new ID photos itself ("cardimg", local paths) and keeps the
     * codes of the photos already on the lease ("oldcode", each followed by a comma).
     */
    private void startSign() {
        Intent intent = formIntent(SignActivity.class);
        ArrayList<String> newPaths = new ArrayList<>();
        StringBuilder oldCode = new StringBuilder();
        for (PhotoAllBean photo : cardPhotos) {
            // A photo with a local path has not been uploaded yet.
            if (!TextUtils.isEmpty(photo.getImgpath())) {
                newPaths.add(photo.getImgpath());
            } else {
                // Each code gets a trailing comma; for example, codes 12 and 15 become "12,15,".
                oldCode.append(photo.getCode()).append(",");
            }
        }
        intent.putStringArrayListExtra("cardimg", newPaths);
        intent.putExtra("oldcode", oldCode.toString());
        startActivityForResult(intent, REQUEST_SIGN);
    }

    /**
     * The electronic form sends the ID photos by id: new photos are uploaded one at a time first,
     * then the first two ids go as "userpeopleimg" and "userhuiimg".
     */
    private void uploadCards() {
        // The ids are reset on every tap, so a retry after a failed upload starts again from the
        // first photo.
        cardIds = new ArrayList<>();
        // The dialog is created once and reused on later attempts.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "上传中...");
        }
        loadingDialog.show();
        uploadNextCard();
    }

    private void uploadNextCard() {
        // cardIds.size() is both the count done so far and the index of the next photo; when it
        // reaches the photo count, every photo has an id. With no photos, this branch runs at
        // once.
        if (cardIds.size() == cardPhotos.size()) {
            loadingDialog.dismiss();
            Intent intent = formIntent(ElectrSignActivity.class);
            // Only the first two ids are passed on; with three photos, for example, the third is
            // uploaded but appears in neither extra.
            intent.putExtra("userpeopleimg", cardIds.size() > 0 ? cardIds.get(0) : "");
            intent.putExtra("userhuiimg", cardIds.size() > 1 ? cardIds.get(1) : "");
            startActivityForResult(intent, REQUEST_SIGN);
            return;
        }
        PhotoAllBean photo = cardPhotos.get(cardIds.size());
        if (TextUtils.isEmpty(photo.getImgpath())) {
            // A kept photo already has a code, so it is added without uploading and the chain
            // moves straight on.
            cardIds.add(photo.getCode());
            uploadNextCard();
            return;
        }
        String path = photo.getImgpath();
        // A content URI is turned into a file path, because the upload needs a File.
        if (path.contains("content://")) {
            path = UriUtils.getPath(Uri.parse(path), this);
        }
        OrderApi.uploadImage(this, new File(path), new ResponseListener<ImageBean>() {
            @Override
            public void onSuccess(ImageBean value) {
                // The next upload starts only after this one succeeds, which keeps the ids in the
                // same order as the photos.
                cardIds.add(value.id + "");
                uploadNextCard();
            }

            @Override
            public void onFailure(Throwable e, String errmsg) {
                // A failure ends the chain and closes the dialog; the form stays open for another
                // try.
                loadingDialog.dismiss();
                showToast(errmsg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result from any of the three screens changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_STATE && data != null) {
            setPicked(stateTv, data.getStringExtra("data_return"));
        } else if (requestCode == REQUEST_PHOTO && data != null) {
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : medias) {
                // The compressed file is used when there is one; otherwise the original path is
                // used.
                String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
                // A new photo has no code and no URL until it is uploaded.
                cardPhotos.add(new PhotoAllBean("", "", path));
            }
            cardAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_SIGN) {
            // Success from either lease form also closes this form, passing RESULT_OK back to
            // whoever opened it.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }
}
