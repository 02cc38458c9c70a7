/*
 * Lets the user pick a country or region and returns its label to the caller in the "data_return"
 * extra with RESULT_OK. initView puts a header row of four fixed choices above the list. initData
 * reads countryarea.json from assets with Gson and gives each entry a sort letter from the first
 * pinyin letter of its label. setupList then binds the SortAdapter, sorts by PinyinComparator and
 * links the SideBar. Touching a SideBar letter jumps to that section, and tapping a row or a fixed
 * choice ends the screen with its label.
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.shared.core.sort.CharacterParser;
import app.shared.core.sort.PinyinComparator;
import app.shared.core.sort.SortAdapter;

import com.example.jiajiale.R;
import com.example.jiajiale.banksort.SideBar;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.StateBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class StateListActivity extends BaseActivity implements View.OnClickListener {

    public ListView listView;
    public TextView floatingHeader;
    public SideBar sideBar;
    public SortAdapter adapter;
    public CharacterParser pinyinHelper;
    public PinyinComparator pinyinComparator;
    public TextView titleText;
    public List<StateBean> stateList;

    /**
     * Static accessors used by the anonymous listeners in setupList.
     */
    public static SortAdapter getAdapter(StateListActivity activity) {
        return activity.adapter;
    }

    public static ListView getListView(StateListActivity activity) {
        return activity.listView;
    }

    public static List<StateBean> getStateList(StateListActivity activity) {
        return activity.stateList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_state_list;
    }

    @Override
    public void initView() {
        pinyinHelper = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        LinearLayout title_back = findViewById(R.id.left_back);
        titleText = findViewById(R.id.title_training);
        listView = findViewById(R.id.listaa);
        sideBar = findViewById(R.id.sidebar);
        floatingHeader = findViewById(R.id.floating_header);

        title_back.setOnClickListener(this);

        // Four fixed entries sit above the sorted list as a header row, which ListView counts as
        // position 0. The row itself is not selectable: only its four entries take taps.
        View headerView = LayoutInflater.from(this).inflate(R.layout.state_top_layout, null, false);

        TextView top_stateone = headerView.findViewById(R.id.top_stateone);
        TextView top_statetwo = headerView.findViewById(R.id.top_statetwo);
        TextView top_statethree = headerView.findViewById(R.id.top_statethree);
        TextView top_statefour = headerView.findViewById(R.id.top_statefour);

        listView.addHeaderView(headerView, null, false);

        top_stateone.setOnClickListener(this);
        top_statetwo.setOnClickListener(this);
        top_statethree.setOnClickListener(this);
        top_statefour.setOnClickListener(this);
    }

    @Override
    public void initData() {
        titleText.setText("国家或地区");
        String stateJson = readAssetFile("countryarea.json");
        Type stateType = new TypeToken<List<StateBean>>() {
        }.getType();
        stateList = new Gson().fromJson(stateJson, stateType);
        // readAssetFile returns only what it read before any IOException, so an unreadable asset
        // can yield no entries. In that case setupList never runs, and the list has no adapter and
        // the SideBar no listener.
        if (stateList == null || stateList.size() <= 0) {
            return;
        }
        for (int a = 0; a < stateList.size(); a++) {
            // Example: a label whose pinyin starts with "b" gets "B"; one whose first converted
            // character is a digit or symbol gets "#".
            String py = pinyinHelper.toPinyin(stateList.get(a).getLabel()).substring(0, 1).toUpperCase();
            if (py.matches("[A-Z]")) {
                stateList.get(a).setSortLetters(py.toUpperCase());
            } else {
                stateList.get(a).setSortLetters("#");
            }
        }
        setupList();
    }

    private void setupList(){
        adapter = new SortAdapter(this, stateList);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Sorting runs after the adapter is set and notified, and it reorders stateList in place.
        Collections.sort(stateList, pinyinComparator);
        sideBar.setTextView(floatingHeader);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // -1 means no entry for the touched letter, and the selection is left as it is.
                // The adapter's position is shifted past the header row for the list.
                int position = getAdapter(StateListActivity.this).getPositionForSection(s.charAt(0));
                if (position != -1) {
                    getListView(StateListActivity.this).setSelection(position + getListView(StateListActivity.this).getHeaderViewsCount());
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header was added as not selectable, so position is never 0 here; position -
                // 1 maps the row back to stateList in its sorted order.
                Intent intent = new Intent();
                // the list has one header row, so shift back by one
                intent.putExtra("data_return", getStateList(StateListActivity.this).get(position - 1).getLabel());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {

        // The four header choices return fixed labels, not entries from the JSON. The back button
        // finishes without setResult, so the caller receives RESULT_CANCELED.
        switch (v.getId()) {
            case R.id.top_stateone:
                Intent intent = new Intent();
                intent.putExtra("data_return", "中国");
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.top_statetwo:
                intent = new Intent();
                intent.putExtra("data_return", "中国(香港)");
                setResult(RESULT_OK, intent);
                finish();

                break;
            case R.id.top_statethree:
                intent = new Intent();
                intent.putExtra("data_return", "中国(澳门)");
                setResult(RESULT_OK, intent);
                finish();

                break;
            case R.id.top_statefour:
                intent = new Intent();
                intent.putExtra("data_return", "中国(台湾)");
                setResult(RESULT_OK, intent);
                finish();

                break;
            case R.id.left_back:
                finish();
                break;
        }
    }

    /**
     * 读取Asset文件
     *
     * @param fileName
     */
    public String readAssetFile(String fileName) {
        // Trims each line and joins the lines with no separator, which keeps the JSON intact as
        // long as no string value spans lines. An IOException is logged, and the text read so far
        // is returned, possibly empty.
        StringBuilder sb = new StringBuilder();
        AssetManager am = getAssets();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(am.open(fileName), "utf-8"))) {
            String content = "";
            while (true) {
                content = br.readLine();
                if (content == null) break;
                sb.append(content.trim());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

}
