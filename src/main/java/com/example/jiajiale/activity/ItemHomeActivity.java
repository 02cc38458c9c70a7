/*
 * Reuses the inherited edit form for a single room. load fetches the room by homeId and converts
 * it into the whole-house bean that show() displays. send submits the form's edited values through
 * the room endpoint. The room fields the form does not edit are passed along as the inherited
 * house holds them.
 */
package com.example.jiajiale.activity;

import android.widget.TextView;

import app.api.OrderApi;
import app.api.callback.RequestCallback;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.FullHomeBean;
import com.example.jiajiale.bean.OneHomeBean;
import com.google.gson.Gson;

/**
 * 房间编辑 (HomeManageActivity: "homeid" the room, "homemasth" its joint house): the room in
 * HomeEditActivity's whole-house form (rent, deposit, pay terms, labels, description), saved with
 * editRoomHouse.
 */
public class ItemHomeActivity extends HomeEditActivity {

    @Override
    protected void initView() {
        // The parent's setup runs first, so the title written below is the last one set and is the
        // one shown.
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("房间编辑");
    }

    @Override
    protected void load() {
        OrderApi.getRoomHouseDetail(this, new RequestCallback<OneHomeBean>(this) {
            @Override
            protected void onSuccess(OneHomeBean room) {
                // The room's values that the form shows and sends have the same names in FullHomeBean.
                Gson gson = new Gson();
                // Serialising to JSON and parsing back copies every field whose name matches;
                // FullHomeBean fields with no counterpart in OneHomeBean are left unset by the
                // copy.
                show(gson.fromJson(gson.toJson(room), FullHomeBean.class));
            }

            @Override
            public void onFailure(Throwable e, String message) {
                showToast(message);
            }
        }, homeId);
    }

    @Override
    protected void send(RequestCallback<Object> callback, String price, String deposit, int mortgage, int payforOnce,
                        String labels, String remark) {
        // built_up (sent as a string), direction, furnis and files are not edited on this screen;
        // they go back exactly as house holds them, next to the edited values.
        OrderApi.editRoomHouse(this, callback, homeId, price, deposit, mortgage, payforOnce, String.valueOf(house.built_up),
                house.direction, labels, house.furnis, remark, house.files);
    }
}
