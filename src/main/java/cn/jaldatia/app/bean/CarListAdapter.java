/*
 * Adapts a list of CarInfo to ListView rows showing brand icon, car name and a check mark.
 * Selection lives in childSelected, a map from row position to boolean that the constructor fills
 * with false for each row. Callers read or replace it through getChildSelected and
 * setChildSelected, and the next getView draws it. Rows are recycled through the ViewHolder kept
 * in each view's tag.
 */
package cn.jaldatia.app.bean;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.kymjs.kjframe.KJBitmap;

public class CarListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this with the caller's list by reference, so later changes to that
     * list show up in getCount and getItem.
     */
    private List<CarInfo> mList = new ArrayList<CarInfo>();
    private KJBitmap mBitmapUtils = new KJBitmap();
    private HashMap<Integer, Boolean> childSelected;

    public CarListAdapter(Context context, List<CarInfo> logisticsList) {
        this.context = context;
        this.mList = logisticsList;
        initDate();
    }

    /**
     * Marks positions 0 to size-1 unselected; a 3-car list gives {0=false, 1=false, 2=false}.
     */
    private void initDate() {
        childSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < mList.size(); i++) {
            childSelected.put(i, false);// 初始化全不选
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
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and bound; a recycled row reuses the holder stored in its
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.carinfo_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 根据childSelected来设置选中图标
        holder.checkView.setImageResource(R.drawable.icon_item_notchecked);
        // A missing entry counts as unselected, so positions not in the map show unchecked instead
        // of failing on unboxing null.
        if (childSelected.get(position) != null && childSelected.get(position)) {
            holder.checkView.setImageResource(R.drawable.icon_item_checked);
        } else {
            holder.checkView.setImageResource(R.drawable.icon_item_notchecked);
        }
        // Loads the brand image URL into the icon through KJBitmap.
        mBitmapUtils.display(holder.iconView, getItem(position).getBrandImg());
        holder.nameView.setText(getItem(position).getCarName());
        return convertView;
    }

    public HashMap<Integer, Boolean> getChildSelected() {
        return childSelected;
    }

    public void setChildSelected(HashMap<Integer, Boolean> childSelected) {
        this.childSelected = childSelected;
    }

    public static class ViewHolder {
        @Bind(R.id.name_tv) public TextView nameView;
        @Bind(R.id.icon_iv) public ImageView iconView;
        @Bind(R.id.check_iv) public ImageView checkView;

        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
