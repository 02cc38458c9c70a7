/*
 * Drives AddClientActivity, the tenant form, under Robolectric, with a SigningServer rule that
 * records the requests the form sends. open() starts the activity with the extras of a sign order,
 * and fill() completes the ID type, number, region and address. Each test then presses next and
 * checks which screen starts and with what extras. With signtype 0, SignActivity gets the local
 * photo and no request is sent. With signtype 1, the photo is uploaded first and
 * ElectrSignActivity gets its id. An existing lease prefills the form, and incomplete fields are
 * refused one by one.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.LeaseBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AddClientActivityTest {

    /**
     * JUnit needs the rule field to be public. A new server is made for each test, so counts such
     * as received() start at zero.
     */
    @Rule
    public SigningServer server = new SigningServer();

    /** As OrderDetailActivity starts it after the sign dialog. */
    private AddClientActivity open(int signType, String sex) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddClientActivity.class);
        intent.putExtra("houseimg", "http://img/1.jpg");
        intent.putExtra("housetitle", "幸福小区3号楼");
        intent.putExtra("houseid", 7L);
        intent.putExtra("orderid", 9L);
        intent.putExtra("isstatus", true);
        // signType chooses the next screen in these tests: 0 leads to SignActivity, 1 to
        // ElectrSignActivity.
        intent.putExtra("signtype", signType);
        intent.putExtra("isall", false);
        intent.putExtra("odername", "张三");
        // The sex comes in as an extra. Passing "" leaves the gender unselected, which is what the
        // validation test relies on.
        intent.putExtra("odersex", sex);
        intent.putExtra("oderphone", "13812345678");
        intent.putExtra("isidcard", true);
        return Robolectric.buildActivity(AddClientActivity.class, intent).setup().get();
    }

    /** Fills the rest of the form: ID type (picker), number, region (StateListActivity), address. */
    private void fill(AddClientActivity activity) {
        activity.findViewById(R.id.client_cardtype_layout).performClick();
        // The first option of the picker is the ID type that later arrives at SignActivity as
        // cardtype 0.
        SignActivityTest.pickFirstOption();
        activity.cardCodeEdit.setText("110101199001011234");
        activity.findViewById(R.id.client_state_layout).performClick();
        // The click only records the start of StateListActivity. The test never runs it, and
        // instead hands the chosen region back under "data_return" with REQUEST_STATE, the way
        // that screen's result would arrive.
        Intent state = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(StateListActivity.class.getName(), state.getComponent().getClassName());
        activity.onActivityResult(AddClientActivity.REQUEST_STATE, Activity.RESULT_OK, new Intent().putExtra("data_return", "中国"));
        activity.addressEdit.setText("北京");
    }

    @Test
    public void paperSigningGoesToSignActivityWithTheTenantAndPassesItsResultBack() throws Exception {
        AddClientActivity activity = open(0, "男");
        fill(activity);
        activity.findViewById(R.id.client_next).performClick();
        // Every field is filled except the photo, so this toast shows the photo is checked after
        // the other fields, and no screen is started yet.
        assertEquals("请上传证件照片", ShadowToast.getTextOfLatestToast());
        String card = SignActivityTest.photo("card");
        // The picked photo path is delivered with REQUEST_PHOTO. The same path comes back
        // unchanged as the first "cardimg" entry, because paper signing does not upload it.
        activity.onActivityResult(AddClientActivity.REQUEST_PHOTO, Activity.RESULT_OK, SignActivityTest.picked(card));
        activity.findViewById(R.id.client_next).performClick();

        Intent sign = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("张三", sign.getStringExtra("username"));
        assertEquals("男", sign.getStringExtra("usersex"));
        assertEquals(0, sign.getIntExtra("cardtype", -1));
        assertEquals("中国", sign.getStringExtra("userstate"));
        assertEquals(card, sign.getStringArrayListExtra("cardimg").get(0));
        assertEquals(9L, sign.getLongExtra("orderid", -1));
        assertTrue(sign.getBooleanExtra("isstatus", false));
        // Zero requests proves that the paper path hands the local file on instead of uploading
        // it.
        assertEquals(0, server.received());

        // When SignActivity reports RESULT_OK, the form passes RESULT_OK on to its own caller and
        // closes.
        activity.onActivityResult(AddClientActivity.REQUEST_SIGN, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void electronicSigningUploadsTheIdPhotosAndGoesToElectrSignActivity() throws Exception {
        AddClientActivity activity = open(1, "女");
        fill(activity);
        activity.onActivityResult(AddClientActivity.REQUEST_PHOTO, Activity.RESULT_OK, SignActivityTest.picked(SignActivityTest.photo("card")));
        // The upload reply is queued before the click that triggers it. Its id 61 becomes
        // "userpeopleimg" as the string "61", and "userhuiimg" stays "" because only one photo was
        // picked.
        server.ok("{\"id\":61}");
        activity.findViewById(R.id.client_next).performClick();
        assertEquals("/piece/CommonFileHandle/upload", server.take().path);

        Intent sign = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ElectrSignActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("61", sign.getStringExtra("userpeopleimg"));
        assertEquals("", sign.getStringExtra("userhuiimg"));
    }

    @Test
    public void anExistingLeaseFillsTheFormAndKeepsItsPhotos() throws Exception {
        LeaseBean lease = SignActivityTest.lease();
        // lease_type 1 sends this lease to ElectrSignActivity even though no signtype extra is
        // given. customs_code_type 1 is shown as 护照 in the form.
        lease.lease_type = 1;
        lease.customs_name = "王五";
        lease.customs_sex = "男";
        lease.customs_phone = "13712345678";
        lease.customs_address = "香港";
        lease.customs_code_type = 1;
        lease.customs_code_num = "E1234567";
        lease.customs_region = "中国(香港)";
        lease.person_images_list = new ArrayList<>();
        // The lease already holds photo 71, so next passes "71" on without an upload, which
        // received() == 0 confirms.
        lease.person_images_list.add(new LeaseBean.PersonImagesListBean(71, "http://img/71.jpg"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddClientActivity.class);
        intent.putExtra("isall", true);
        intent.putExtra("leasebean", lease);
        intent.putExtra("isstatus", true);
        intent.putExtra("isidcard", true);
        AddClientActivity activity = Robolectric.buildActivity(AddClientActivity.class, intent).setup().get();
        assertEquals("护照", activity.cardTypeTv.getText().toString());
        assertEquals("中国(香港)", activity.stateTv.getText().toString());

        activity.findViewById(R.id.client_next).performClick();
        Intent sign = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ElectrSignActivity.class.getName(), sign.getComponent().getClassName());
        assertTrue(sign.getBooleanExtra("isall", false));
        // The lease from SignActivityTest.lease() is forwarded whole, and its id 40 identifies it
        // on the next screen.
        assertEquals(40L, ((LeaseBean) sign.getSerializableExtra("leasebean")).getId());
        assertEquals("71", sign.getStringExtra("userpeopleimg"));
        assertEquals(0, server.received());
    }

    @Test
    public void missingOrWrongFieldsAreRefused() {
        // Each press fixes one field, and the toast names the next failing check. The fields are
        // checked in the order name, sex, phone, then ID type.
        AddClientActivity activity = open(0, "");
        activity.nameEdit.setText("");
        activity.findViewById(R.id.client_next).performClick();
        assertEquals("请输入租客姓名", ShadowToast.getTextOfLatestToast());
        activity.nameEdit.setText("张三");
        activity.findViewById(R.id.client_next).performClick();
        assertEquals("请选择租客性别", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.client_woman_tv).performClick();
        // "123" is too short to be a phone number; the 11-digit "13812345678" passes on to the
        // ID-type check.
        activity.phoneEdit.setText("123");
        activity.findViewById(R.id.client_next).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        activity.phoneEdit.setText("13812345678");
        activity.findViewById(R.id.client_next).performClick();
        assertEquals("请选择证件类型", ShadowToast.getTextOfLatestToast());
    }
}
