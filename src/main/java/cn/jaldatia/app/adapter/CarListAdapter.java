/*
 * Adapter for a checkable list of cars. Each row shows a brand image, the car name and a checked
 * or unchecked icon. Selection lives in childSelected, a map from row position to Boolean that
 * initDate fills with false for every row at construction. Callers read or replace the map through
 * the getter and setter, and getView redraws the icon from it, treating missing entries as
 * unchecked.
 */
package cn.jaldatia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaldatia.app.R;
import cn.jaldatia.app.bean.CarInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.kymjs.kjframe.KJBitmap;

public class CarListAdapter extends BaseAdapter {
    private List<CarInfo> mList = new ArrayList<>();
    private Context context;
    private KJBitmap mBitmapUtils = new KJBitmap();
    private HashMap<Integer, Boolean> childSelected;

    /**
     * The list is kept by reference; positions added to it after construction have no map entry
     * and render unchecked.
     */
    public CarListAdapter(Context context, List<CarInfo> mList) {
        this.context = context;
        this.mList = mList;
        initDate();
    }

    private void initDate() {
        childSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < mList.size(); ++i) {
            childSelected.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CarInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the row position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating with the parent and attachToRoot false applies the parent's layout params
        // without adding the view; recycled views reuse the holder stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.carinfo_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.checkView.setImageResource(R.drawable.icon_item_notchecked);
        // The null check comes first because get returns null for positions without an entry, and
        // unboxing that null would throw NullPointerException.
        if (childSelected.get(position) != null && childSelected.get(position)) {
            holder.checkView.setImageResource(R.drawable.icon_item_checked);
        } else {
            holder.checkView.setImageResource(R.drawable.icon_item_notchecked);
        }

        mBitmapUtils.display(holder.iconView, getItem(position).getBrandImg());
        holder.nameView.setText(getItem(position).getCarName());
        return convertView;
    }


    /**
     * Returns the live map, so changed entries take effect on the next getView, e.g. after
     * notifyDataSetChanged.
     */
    public HashMap<Integer, Boolean> getChildSelected() {
        return childSelected;
    }

    public void setChildSelected(HashMap<Integer, Boolean> childSelected) {
        this.childSelected = childSelected;
    }

    public static class ViewHolder {
        @Bind(R.id.name_tv)
        public TextView nameView;
        @Bind(R.id.check_iv)
        public ImageView checkView;
        @Bind(R.id.icon_iv)
        public ImageView iconView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
