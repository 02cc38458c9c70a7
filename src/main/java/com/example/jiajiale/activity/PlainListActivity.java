/*
 * Subclasses give the title in the constructor and implement load, bindRow and detailIntent.
 * initView attaches a RowAdapter that reads the shared items list. initData calls load once and
 * replaces items when the answer comes. A row's detail Intent is built only when the row is
 * tapped.
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.callback.RequestCallback;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled list of the user's own items (plain_list_layout, rows item_list_row with a title and a line
 * under it, no phone); a row opens its item's detail.
 */
public abstract class PlainListActivity<T> extends BaseActivity {
    private final String title;
    private RecyclerView listView;
    private TextView emptyView;
    /**
     * Final, so the adapter always reads this same list object. Its contents change only in the
     * load callback.
     */
    private final List<T> items = new ArrayList<>();

    protected PlainListActivity(String title) {
        this.title = title;
    }

    /** Asks the server for the items. */
    protected abstract void load(RequestCallback<List<T>> callback);

    /** The row's title and the line under it. */
    protected abstract void bindRow(T item, TextView titleView, TextView subView);

    /** The detail screen the item opens. */
    protected abstract Intent detailIntent(T item);

    @Override
    public int getLayoutId() {
        return R.layout.plain_list_layout;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.plain_title)).setText(title);
        findViewById(R.id.plain_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = findViewById(R.id.plain_list);
        emptyView = findViewById(R.id.plain_empty);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before any data arrives and reports zero rows until load
        // answers.
        listView.setAdapter(new RowAdapter());
    }

    @Override
    public void initData() {
        load(new RequestCallback<List<T>>(this) {
            @Override
            public void onSuccess(List<T> list) {
                // The list is cleared before filling, so the items mirror the latest answer. A
                // null list leaves it empty.
                items.clear();
                if (list != null) {
                    items.addAll(list);
                }
                // The empty view shows exactly when there are zero items, including after a null
                // answer.
                emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                // The whole list was replaced, so every row is redrawn.
                listView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // A failed load keeps the earlier items and the empty view as they were.
                showToast(errorMsg);
            }
        });
    }

    private class RowAdapter extends RecyclerView.Adapter<RowAdapter.RowHolder> {

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            // The listener is replaced on every bind, so a recycled holder always opens the item
            // it currently shows.
            final T item = items.get(position);
            bindRow(item, holder.titleView, holder.subView);
            // The row layout has a phone view that these lists never use, so it is hidden on every
            // bind.
            holder.itemView.findViewById(R.id.row_phone).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // detailIntent is called only at tap time, for the tapped item.
                    startActivity(detailIntent(item));
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class RowHolder extends RecyclerView.ViewHolder {
            final TextView titleView;
            final TextView subView;

            RowHolder(@NonNull View itemView) {
                super(itemView);
                // The two text views are looked up once per holder, not on each bind.
                titleView = itemView.findViewById(R.id.row_title);
                subView = itemView.findViewById(R.id.row_sub);
            }
        }
    }
}
