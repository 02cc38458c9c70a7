/*
 * Binds a list of RemarkBean to rows whose description can be edited in place, and hands save and
 * delete taps to one OnItemListener set after construction. The adapter never changes the list
 * itself. The listener gets positions and the edited text, and it must update the list and notify
 * the adapter. Typed text lives only in the row's EditText until save is tapped.
 */
package com.example.jiajiale.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.RemarkBean;

import java.util.List;

/**
 * The house descriptions on the description management screen: each row its title, its content in an
 * editable field, a save button (reports the position and the field's text) and a delete button.
 */
public class MarkMangerAdapter extends RecyclerView.Adapter<MarkMangerAdapter.MyViewHolder> {

    public Activity context;
    public List<RemarkBean> list;
    /**
     * Stays null until setOnItemListener is called; taps made before then are dropped by the null
     * checks in onBindViewHolder.
     */
    public OnItemListener listener;

    public MarkMangerAdapter(Activity context, List<RemarkBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.markmanger_adapter_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.title.setText(list.get(position).getTitle());
        // Every bind overwrites whatever was typed with the bean's stored content, so an unsaved
        // edit is lost when its row is recycled or rebound.
        holder.content.setText(list.get(position).content);
        // Listeners are replaced on every bind of a recycled holder. They read the holder's
        // position at tap time, not the bound position, so taps after insertions or removals
        // report the row's current place.
        holder.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Sends the text as currently typed, which may differ from the bean's content
                    // until the listener stores it.
                    listener.onEdit(holder.getAdapterPosition(), holder.content.getText().toString());
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four views once per holder; the inflated layout must contain all four ids.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final EditText content;
        public final TextView save;
        public final TextView delete;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.mark_title_tv);
            content = itemView.findViewById(R.id.mark_content_et);
            save = itemView.findViewById(R.id.mark_save_tv);
            delete = itemView.findViewById(R.id.mark_delete_tv);
        }
    }

    public void setOnItemListener(OnItemListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two row buttons, each given the row's adapter position; onEdit also gets
     * the field's current text.
     */
    public interface OnItemListener {
        void onEdit(int position, String content);

        void onDelete(int position);
    }
}
