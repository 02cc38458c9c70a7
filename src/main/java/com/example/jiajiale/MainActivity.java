package com.example.jiajiale;

import android.content.Intent;

import app.api.OrderApi;
import app.api.callback.RequestCallback;

import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.CityDataBean;
import com.example.jiajiale.bean.CityListBean;
import com.example.jiajiale.bean.CityStateBean;
import com.example.jiajiale.fragment.MineFragment;

import java.util.List;

/**
 * The start: hosts the profile tab in main_container. It is a singleTask screen, so a screen that
 * finds the chosen workbench's rights lapsed comes back to it with "wbexpired" true; that
 * tells the profile tab (through DialogDismissListener, before its onResume) to skip that one
 * redraw and show its permission prompt. At start it takes the city the app works in (MyApplition.cityInfo)
 * and that city's regions (MyApplition.citylist).
 */
public class MainActivity extends BaseActivity {

    private DialogDismissListener dialogDismissListener;

    public interface DialogDismissListener {
        void onDialogDismiss();
    }

    public void setDialogDismissListener(DialogDismissListener listener) {
        this.dialogDismissListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        if (getSupportFragmentManager().findFragmentById(R.id.main_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, new MineFragment()).commitNow();
        }
    }

    @Override
    protected void initData() {
        OrderApi.getCities(this, new RequestCallback<List<CityStateBean>>(this) {
            @Override
            protected void onSuccess(List<CityStateBean> cities) {
                // The first city stands in for the device's location; citytype is its status (0: not
                // open, no houses) and recomcity its sale_business.
                CityStateBean city = cities.get(0);
                MyApplition.cityInfo = new CityDataBean(city.name, city.id, city.status, city.name, city.sale_business);
                getRegions(city.id);
            }

            @Override
            protected void onFailure(Throwable error, String message) {
                showToast(message);
            }
        });
    }

    /** Fills MyApplition.citylist with the regions of the app's city. */
    private void getRegions(int cityId) {
        OrderApi.getCityRegions(this, new RequestCallback<List<CityListBean>>(this) {
            @Override
            protected void onSuccess(List<CityListBean> regions) {
                MyApplition.citylist.clear();
                MyApplition.citylist.addAll(regions);
            }

            @Override
            protected void onFailure(Throwable error, String message) {
                showToast(message);
            }
        }, cityId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.getBooleanExtra("wbexpired", false) && dialogDismissListener != null) {
            dialogDismissListener.onDialogDismiss();
        }
    }
}
