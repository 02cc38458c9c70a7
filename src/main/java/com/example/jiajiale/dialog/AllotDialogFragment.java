/*
 * Runs a two-step choice for groupId. First the user picks whether it goes to a manager (管家) or a
 * pool (客户池), then picks one entry from a list loaded through OrderApi. allotType, inStep and
 * selectionDone drive onClick: on the type step, submit opens the list step, and on the list step
 * it reports the pick through OnAllotListener and closes. The back button returns from the list
 * step to the type step, or closes the dialog from the type step. isPrivate chooses the private or
 * the general endpoints, and each list is kept in its adapter after the first successful load.
 */
package com.example.jiajiale.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.OrderApi;
import app.api.callback.RequestCallback;

import com.example.jiajiale.R;
import com.example.jiajiale.adapter.OrderFangAdapter;
import com.example.jiajiale.bean.GroupBean;
import com.example.jiajiale.utils.DisplayUtils;

import java.util.List;

public class AllotDialogFragment extends DialogFragment implements View.OnClickListener {
    public View rootView;
    /**
     * Stays empty until one of the two type buttons is tapped. After that it holds exactly "管家" or
     * "客户池", the strings onClick compares against.
     */
    public String allotType = "";
    public TextView backBtn;
    /**
     * Sent with every list request. Only the two-argument constructor sets it, so it is 0 after a
     * restore through the no-argument one.
     */
    public long groupId;
    /**
     * False on the type step and true on the list step; both the back button and submit branch on
     * it.
     */
    public boolean inStep = false;
    /**
     * When true, getPrivateManagers and getPrivatePools are called in place of getManagers and
     * getPools.
     */
    public boolean isPrivate = false;
    public TextView title;
    public TextView fpublic;
    public TextView fpri;
    public RecyclerView fangRv;//客户池
    public RecyclerView manRv;//管家
    /**
     * A list-row tap sets it and the back button clears it. On the list step, submit does nothing
     * until it is true.
     */
    public boolean selectionDone = false;
    /**
     * Starts at 10 and becomes 0 or 1 when the list step opens.
     */
    public int targetType = 10;//分配类型   0  分配管家 1  分配客户池
    /**
     * Copied from the GroupBean at the tapped position; it stays 0 until a row is tapped.
     */
    public int poolId;
    public int managerId;
    /**
     * Created on the first successful load and then kept, so entering the step again reuses the
     * list instead of fetching it again.
     */
    public OrderFangAdapter poolAdapter;
    public OrderFangAdapter managerAdapter;

    public OnAllotListener listener;

    /**
     * The system's constructor, for a dialog restored after a rotation or a process restart.
     */
    public AllotDialogFragment() {
        super();
    }

    /**
     * This is the constructor callers use. setListener is also needed before a choice can be
     * submitted.
     */
    public AllotDialogFragment(long groupId, boolean isPrivate) {
        super();
        this.groupId = groupId;
        this.isPrivate = isPrivate;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.allot_prompt_dialog, container, false);
        Window window = getDialog().getWindow();

        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // cannot_code_tv is the back button, whose label switches between 取消 and 上一步. fang_rv
        // lists pools and man_rv lists managers.
        backBtn = rootView.findViewById(R.id.cannot_code_tv);
        TextView submit = rootView.findViewById(R.id.btn_dialog_enter);
        title = rootView.findViewById(R.id.yh_prompt_dialog_content_tv);
        fpublic = rootView.findViewById(R.id.fang_public);
        fpri = rootView.findViewById(R.id.fang_pri);
        fangRv = rootView.findViewById(R.id.fang_rv);
        manRv = rootView.findViewById(R.id.man_rv);
        backBtn.setOnClickListener(this);
        submit.setOnClickListener(this);
        fpublic.setOnClickListener(this);
        fpri.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cannot_code_tv:
                // Leaving the list step clears selectionDone but keeps allotType, managerId,
                // poolId and both adapters. Pressing submit again reopens the same list without a
                // new request.
                if (inStep) {
                    inStep = false;
                    selectionDone = false;
                    backBtn.setText("取消");
                    title.setText("请选择类型");
                    fpublic.setVisibility(View.VISIBLE);
                    fpri.setVisibility(View.VISIBLE);
                    fangRv.setVisibility(View.GONE);
                    manRv.setVisibility(View.GONE);
                } else {
                    dismiss();
                }
                break;
            case R.id.btn_dialog_enter:
                // With 管家 chosen, the first tap (inStep false) opens the manager list. A tap with
                // no row picked matches no branch and does nothing. A tap after a row is picked
                // calls onAllot and closes.
                if (TextUtils.isEmpty(allotType)) {
                    Toast.makeText(getContext(), "请选择分配方式", Toast.LENGTH_SHORT).show();
                } else {

                    if (allotType.equals("管家") && !inStep) {
                        //分配管家
                        targetType = 0;
                        inStep = true;
                        backBtn.setText("上一步");
                        title.setText("请选择分配管家");
                        loadManagers();

                    } else if (allotType.equals("客户池") && !inStep) {
                        targetType = 1;
                        inStep = true;
                        backBtn.setText("上一步");
                        title.setText("请选择客户池");
                        //加载客户池列表
                        loadPools();
                    } else if (allotType.equals("管家") && selectionDone) {
                        // A manager pick reports 2 as the target type, 0 as the pool id and the
                        // picked managerId. A pool pick reports 1, poolId and 0.
                        listener.onAllot(2, 0, managerId);
                        dismiss();
                    } else if (allotType.equals("客户池") && selectionDone) {
                        listener.onAllot(1, poolId, 0);
                        dismiss();
                    }
                }
                break;
            case R.id.fang_public:
                // The tapped button gets white text on login_botton_bg and the other is reset to
                // the normal look, so at most one looks selected. Nothing is loaded until submit.
                fpublic.setTextColor(Color.parseColor("#FFFFFF"));
                fpublic.setBackgroundResource(R.drawable.login_botton_bg);
                fpri.setTextColor(Color.parseColor("#333333"));
                fpri.setBackgroundResource(R.drawable.login_botton_norbg);
                allotType = "管家";
                break;
            case R.id.fang_pri:
                fpri.setTextColor(Color.parseColor("#FFFFFF"));
                fpri.setBackgroundResource(R.drawable.login_botton_bg);
                fpublic.setTextColor(Color.parseColor("#333333"));
                fpublic.setBackgroundResource(R.drawable.login_botton_norbg);
                allotType = "客户池";
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
        // A restored dialog has lost its clue and its listener: it closes, and 分配 opens it again.
        if (savedInstanceState != null && listener == null) {
            dismiss();
        }
    }

    //管家列表
    private void loadManagers() {
        // Swaps the type buttons for the manager list. The list is fetched only while no adapter
        // exists.
        fpublic.setVisibility(View.GONE);
        fpri.setVisibility(View.GONE);
        manRv.setVisibility(View.VISIBLE);

        if (managerAdapter == null) {
            if (isPrivate) {
                // On failure the callback does nothing. managerAdapter stays null and the list
                // stays empty, so the next entry into this step requests it again.
                OrderApi.getPrivateManagers(getContext(), new RequestCallback<List<GroupBean>>(getContext()) {
                    @Override
                    public void onSuccess(List<GroupBean> response) {
                        // Each row tap marks that position as selected, redraws the whole list and
                        // copies that row's id into managerId. Tapping another row replaces the
                        // id.
                        managerAdapter = new OrderFangAdapter(AllotDialogFragment.this.getContext(), response, true);
                        manRv.setLayoutManager(new LinearLayoutManager(AllotDialogFragment.this.getContext()));
                        manRv.addItemDecoration(new DisplayUtils.SpacesItemDecorations());
                        manRv.setAdapter(managerAdapter);
                        managerAdapter.setListener(new OrderFangAdapter.OnFangClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                selectionDone = true;
                                managerAdapter.setSelectedPosition(position);
                                managerAdapter.notifyDataSetChanged();
                                managerId = response.get(position).getId();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {

                    }
                }, groupId);
            } else {
                // Same as the private branch, but it loads the general manager list.
                OrderApi.getManagers(getContext(), new RequestCallback<List<GroupBean>>(getContext()) {
                    @Override
                    public void onSuccess(List<GroupBean> response) {
                        managerAdapter = new OrderFangAdapter(AllotDialogFragment.this.getContext(), response, true);
                        manRv.setLayoutManager(new LinearLayoutManager(AllotDialogFragment.this.getContext()));
                        manRv.addItemDecoration(new DisplayUtils.SpacesItemDecorations());
                        manRv.setAdapter(managerAdapter);
                        managerAdapter.setListener(new OrderFangAdapter.OnFangClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                selectionDone = true;
                                managerAdapter.setSelectedPosition(position);
                                managerAdapter.notifyDataSetChanged();
                                managerId = response.get(position).getId();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {

                    }
                }, groupId);
            }
        }
    }


    //客户池列表
    private void loadPools() {
        // Mirrors loadManagers for pools, but the adapter's third argument is false here where the
        // manager list passes true.
        fpublic.setVisibility(View.GONE);
        fpri.setVisibility(View.GONE);
        fangRv.setVisibility(View.VISIBLE);

        if (poolAdapter == null) {
            if (isPrivate) {
                // On success, the pool list, its row taps and poolId work like the manager list.
                // On failure, poolAdapter stays null, so the next entry retries the request.
                OrderApi.getPrivatePools(getContext(), new RequestCallback<List<GroupBean>>(getContext()) {
                    @Override
                    public void onSuccess(List<GroupBean> response) {
                        poolAdapter = new OrderFangAdapter(AllotDialogFragment.this.getContext(), response, false);
                        fangRv.setLayoutManager(new LinearLayoutManager(AllotDialogFragment.this.getContext()));
                        fangRv.addItemDecoration(new DisplayUtils.SpacesItemDecorations());
                        fangRv.setAdapter(poolAdapter);
                        poolAdapter.setListener(new OrderFangAdapter.OnFangClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                selectionDone = true;
                                poolAdapter.setSelectedPosition(position);
                                poolAdapter.notifyDataSetChanged();
                                poolId = response.get(position).getId();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {

                    }
                }, groupId);
            } else {
                OrderApi.getPools(getContext(), new RequestCallback<List<GroupBean>>(getContext()) {
                    @Override
                    public void onSuccess(List<GroupBean> response) {
                        poolAdapter = new OrderFangAdapter(AllotDialogFragment.this.getContext(), response, false);
                        fangRv.setLayoutManager(new LinearLayoutManager(AllotDialogFragment.this.getContext()));
                        fangRv.addItemDecoration(new DisplayUtils.SpacesItemDecorations());
                        fangRv.setAdapter(poolAdapter);
                        poolAdapter.setListener(new OrderFangAdapter.OnFangClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                selectionDone = true;
                                poolAdapter.setSelectedPosition(position);
                                poolAdapter.notifyDataSetChanged();
                                poolId = response.get(position).getId();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {

                    }
                }, groupId);
            }
        } else {
            // A cached pool list is only redrawn; no request is made.
            poolAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The listener is a plain field and is not saved with the fragment, so each new instance needs
     * this call again.
     */
    public void setListener(AllotDialogFragment.OnAllotListener listener) {
        this.listener = listener;
    }

    public interface OnAllotListener {
        /**
         * Only the id that matches targetType carries a picked value; the other is 0.
         */
        void onAllot(int targetType, int fangId, int managerId);
    }
}
