/*
 * Backs the goods review list, where each row shows one OrderGoods with thumbnail, price and
 * quantity, a star rating and a comment box. A rating change stores the whole-star value into the
 * item's rank as a string and shows a score and a satisfaction label. The comment is stored into
 * content when the box loses focus. The OrderGoods objects in the list therefore carry the review
 * that the caller reads afterwards.
 */
package com.midalin.bussiness.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.midalin.bussiness.R;
import com.midalin.bussiness.entity.OrderGoods;
import com.midalin.bussiness.util.ImageLoaderHelper;

import java.util.List;

public class OrderInfoPingjiaAdapter extends BaseAdapter
{

    private Context context;
    /**
     * Held by reference, so rank and content edits land in the caller's objects.
     */
    private List<OrderGoods> list;

    public OrderInfoPingjiaAdapter(Context context, List<OrderGoods> list)
    {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount()
    {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final ViewHolder holder;
        // A fresh row is inflated and its views are cached in the tag, and a recycled row reuses
        // them. Every field below is reset on each bind so no state carries over.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_order_pingjia, null);
            holder.imgGoods = (ImageView)convertView.findViewById(R.id.img_goods);
            holder.tvGoodsName = (TextView)convertView.findViewById(R.id.tv_order_info_goods_title);
            holder.tvGoodsPrice = (TextView)convertView.findViewById(R.id.tv_order_info_goods_price);
            holder.tvGoodsNum = (TextView)convertView.findViewById(R.id.tv_order_info_goods_num);
            holder.edtPingjia = (EditText)convertView.findViewById(R.id.et_order_info_pingjia);
            holder.rtStar = (RatingBar)convertView.findViewById(R.id.rb_order_goods_point);
            holder.tvPoints = (TextView)convertView.findViewById(R.id.tv_order_goods_point);
            holder.tvTxt = (TextView)convertView.findViewById(R.id.tv_order_goods_txt);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        final OrderGoods goods = list.get(position);
        // Images go through the shared ImageLoaderHelper loader and options rather than a loader
        // owned by this adapter.
        ImageLoaderHelper.getImageLoader(context).displayImage(goods.getGoods_thumb(), holder.imgGoods, ImageLoaderHelper.getOptions());
        holder.tvGoodsName.setText(goods.getGoods_name());
        holder.tvGoodsPrice.setText("单价：" + goods.getGoods_price());
        holder.tvGoodsNum.setText("数量：" + goods.getGoods_number());
        // Restores this item's saved comment so a recycled row does not keep another item's text.
        holder.edtPingjia.setText(goods.getContent());
        // Attached before setRating below so that restoring the rating also refreshes the score
        // and label for this item.
        holder.rtStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
        {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
            {
                // The rating is truncated to a whole number, so 3.5 stars shows "3分" and stores
                // rank "3". A value of 0 matches no case, so rank keeps its previous value and the
                // label is left as it was.
                holder.tvPoints.setText((int)rating + "分");
                switch ((int)rating)
                {
                    case 1:
                        goods.setRank((int)rating + "");
                        holder.tvTxt.setText("非常不满意");
                        break;
                    case 2:
                        goods.setRank((int)rating + "");
                        holder.tvTxt.setText("不满意");
                        break;
                    case 3:
                        goods.setRank((int)rating + "");
                        holder.tvTxt.setText("一般");
                        break;
                    case 4:
                        goods.setRank((int)rating + "");
                        holder.tvTxt.setText("满意");
                        break;
                    case 5:
                        goods.setRank((int)rating + "");
                        holder.tvTxt.setText("非常满意");
                        break;
                }
            }
        });
        // Restores the rating already given to this item (the listener above shows its score and
        // label), so a recycled row shows neither another item's rating nor its label.
        holder.rtStar.setRating(goods.getRank() == null ? 0 : Float.parseFloat(goods.getRank()));
        // With no rank, setRating(0) on a recycled bar can fire the listener and show "0分", so
        // both texts are cleared after it.
        if (goods.getRank() == null)
        {
            holder.tvPoints.setText("");
            holder.tvTxt.setText("");
        }
        // The comment is saved only when the field loses focus, and it is trimmed, so "  good " is
        // stored as "good". 评论 takes the focus away first, so a field still being typed in is saved too.
        holder.edtPingjia.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {

            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // The listener is replaced on each bind, so losing focus writes into the goods now
                // bound to this row.
                if (hasFocus == false)
                {
                    goods.setContent(holder.edtPingjia.getText().toString().trim());
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the views of an item_order_pingjia row; tvPoints and tvTxt hold the numeric score and
     * the satisfaction label for rtStar.
     */
    private class ViewHolder
    {

        private ImageView imgGoods;

        private TextView tvGoodsName;
        private TextView tvGoodsPrice;
        private TextView tvGoodsNum;
        private EditText edtPingjia;
        private RatingBar rtStar;
        private TextView tvPoints;
        private TextView tvTxt;

    }
}
