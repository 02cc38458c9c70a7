package app.shared.core.sort;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.StateBean;

import java.util.List;

/**
 * The letter-grouped list: each row shows its label, and the first row of a letter shows the letter
 * above it.
 */
public class SortAdapter extends BaseAdapter {

    private final Context context;
    private final List<StateBean> list;

    public SortAdapter(Context context, List<StateBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sort, parent, false);
        }
        TextView letter = convertView.findViewById(R.id.sort_letter);
        TextView label = convertView.findViewById(R.id.sort_label);
        StateBean bean = list.get(position);
        String letters = bean.getSortLetters();
        if (position == getPositionForSection(letters.charAt(0))) {
            letter.setVisibility(View.VISIBLE);
            letter.setText(letters);
        } else {
            letter.setVisibility(View.GONE);
        }
        label.setText(bean.getLabel());
        return convertView;
    }

    /** The first row whose sort letter is the given character, or -1. */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
