/*
 * Reuses the repair form from AddWxActivity by passing false for the repair flag and its own
 * title. It overrides the two hooks MainSweepActivity calls to load the house's areas and to send
 * the cleaning booking.
 */
package com.example.jiajiale.activity;

import app.api.OrderApi;
import app.api.callback.RequestCallback;
import app.api.callback.ResponseListener;

import com.example.jiajiale.bean.HomeCodeBean;

import java.util.List;

/**
 * 添加保洁 (HomeManageActivity's 更多 → 保洁, for result 4000: "homeid", "homename"): MainSweepActivity's
 * cleaning form for the house given (cleaning type, the house's areas from
 * /piece/merch/maintenanceHandle/houses, the time slot), sent as the merchant's order
 * (addMerchCleanOrder); RESULT_OK once the server takes it. The areas are asked with the type that
 * MainSweepActivity asks the user's areas with (1): a guess, nothing here names the merchant's types.
 */
public class AddBjActivity extends AddWxActivity {

    public AddBjActivity() {
        // Passing false makes AddWxActivity.initData set "leaseservice" to false instead of true.
        super(false, "添加保洁");
    }

    @Override
    protected void requestHomeCodes(RequestCallback<List<HomeCodeBean>> callback, String houseId, int type) {
        // The callback is handed straight to the request, so MainSweepActivity receives the areas
        // unchanged.
        OrderApi.getMaintenanceHouses(this, callback, houseId, type);
    }

    @Override
    protected void sendBooking(ResponseListener<Object> listener, long houseId, String name, String phone, String orderAt,
                               String orderTime, int cleanType, String depict, String areaIds) {
        // The house id is sent as a decimal string; the values MainSweepActivity collected are
        // passed through in the order it gives them.
        OrderApi.addMerchCleanOrder(this, listener, String.valueOf(houseId), name, phone, orderAt, orderTime, cleanType,
                depict, areaIds, null);
    }
}
