/*
 * Lists the goods on the order form, one row per ShoppingCartGoods with a checkbox, thumbnail,
 * name, unit price and quantity. The checkbox writes straight into each item's checked flag, so
 * the list passed in holds the user's selection for whoever reads it later.
 */
package com.midalin.bussiness.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.bussiness.R;
import com.midalin.bussiness.entity.ShoppingCartGoods;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 *
 * @describe 订单填写页面 商品listview的适配器
 *
 */
public class OrderGoodsAdapter extends BaseAdapter
{

    /**
     * Held by reference, so checkbox changes update these objects in place.
     */
    private ArrayList<ShoppingCartGoods> list;
    private Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public OrderGoodsAdapter(ArrayList<ShoppingCartGoods> list, Context context)
    {
        super();
        this.list = list;
        this.context = context;

        // Gets the shared ImageLoader singleton and initialises it with a default configuration.
        // The options use the default goods image as placeholder and fallback, and cache on disk
        // only.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.goods_default_image).showImageForEmptyUri(R.drawable.goods_default_image)
                .showImageOnFail(R.drawable.goods_default_image)
                .cacheInMemory(false).cacheOnDisc(true).build();

    }

    @Override
    public int getCount()
    {
        // A null list shows an empty list, and getItem and getView are never called for it.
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
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_order_goods, null);
            holder.ckb = (CheckBox)convertView.findViewById(R.id.ckb_order_select);
            holder.imgGoods = (ImageView)convertView.findViewById(R.id.img_order_goods);
            holder.tvGoodsName = (TextView)convertView.findViewById(R.id.tv_order_goods_title);
            holder.tvGoodsPrice = (TextView)convertView.findViewById(R.id.tv_order_goods_price);
            holder.tvGoodsNum = (TextView)convertView.findViewById(R.id.tv_order_goods_num);

            convertView.setTag(holder);
        }
        else
        {
            // A recycled row keeps the listener from the item it showed before until the next line
            // replaces it.
            holder = (ViewHolder)convertView.getTag();
        }
        // The listener must be replaced before setChecked below. In the other order, restoring a
        // recycled row's state would fire the old listener and overwrite the flag of the item that
        // row showed before.
        holder.ckb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                list.get(position).setChecked(isChecked);
            }
        });
        // Restores this item's own state. If it differs from the recycled box, the new listener
        // runs and writes the same value back.
        holder.ckb.setChecked(list.get(position).isChecked());
        ShoppingCartGoods goods = list.get(position);
        imageLoader.displayImage(goods.getGoods_thumb(), holder.imgGoods, options);
        holder.tvGoodsName.setText(goods.getGoods_name());
        // Prices are in points; the quantity is shown as stored.
        holder.tvGoodsPrice.setText("单价: " + goods.getGoods_price() + "积分");
        holder.tvGoodsNum.setText("数量：" + goods.getGoods_number());
        return convertView;
    }

    /**
     * Caches the views of an item_order_goods row so that recycled rows skip findViewById.
     */
    class ViewHolder
    {

        private CheckBox ckb;

        private ImageView imgGoods;

        private TextView tvGoodsName;
        private TextView tvGoodsPrice;
        private TextView tvGoodsNum;

    }
}
