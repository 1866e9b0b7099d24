/*
 * Shows a caller-supplied list of coupons for display only. Each row gets the image, a formatted
 * end date, the price and the type label, with no click handling. The adapter keeps the caller's
 * list itself, not a copy, and recycles rows through a ViewHolder stored in the view's tag.
 */
package cn.jaldatia.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaldatia.app.R;
import cn.jaldatia.app.bean.Coupon;
import cn.jaldatia.app.util.DateTimeUtils;
import cn.trinea.android.common.util.TimeUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends BaseAdapter
{
    /**
     * The constructor replaces this empty list. The list passed in must not be null, since
     * getCount calls size on it.
     */
    private List<Coupon> mList = new ArrayList<Coupon>();
    private Context context;
    public CouponListAdapter(Context context, List<Coupon> list)
    {
        this.context = context;
        this.mList = list;
    }
    @Override
    public int getCount()
    {
        return mList.size();
    }
    @Override
    public Coupon getItem(int position)
    {
        return mList.get(position);
    }
    @Override
    public long getItemId(int position)
    {
        // Ids are positions, so an item's id changes when items before it are inserted or removed.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder vh;
        // A view whose tag is not a holder is not reused, and a new row is inflated in its place.
        if (convertView != null && convertView.getTag() != null)
        {
            vh = (ViewHolder) convertView.getTag();
        }
        else
        {
            // With a null root, LayoutInflater ignores the layout params on the item's root
            // element.
            convertView = LayoutInflater.from(context).inflate(R.layout.coupon_list_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }
        Coupon coupon=getItem(position);
        ImageLoader.getInstance().displayImage(coupon.getImg(), vh.image);
        Resources resources=parent.getResources();
        vh.endDate.setText(resources.getString(R.string.coupon_limit_tag,DateTimeUtils.getDate(TimeUtils.DATE_FORMAT_DATE, coupon.getEndTime())));
        vh.price.setText(resources.getString(R.string.coupon_price_tag,coupon.getPrice()));
        vh.type.setText(coupon.getTypeStr());
        return convertView;
    }
    static class ViewHolder
    {
        @Bind(R.id.price_tv)
        TextView price;
        @Bind(R.id.coupon_rl)
        RelativeLayout couponLayout;
        @Bind(R.id.type_tv)
        TextView type;
        @Bind(R.id.receive_tv)
        TextView receive;
        @Bind(R.id.image) ImageView image;
        @Bind(R.id.end_date_tv)
        TextView endDate;
        public ViewHolder(View view)
        {
            ButterKnife.bind(this,view);
        }
    }
}
