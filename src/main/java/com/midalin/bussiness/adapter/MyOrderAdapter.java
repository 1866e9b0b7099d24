/*
 * Feeds an expandable order list in which each group row is one OrderInfo, showing its status
 * label, order number and time, and each child row is one OrderGoods of that order. The last child
 * of every order also shows a footer with the total and an action button. The button's label and
 * visibility depend on the status label from BussinessTools combined with pay_id, pay_name and
 * order_type. Tapping a child opens the order details, and tapping the button opens either the
 * review screen with the order's goods or the details screen. The private cancel, pay and receive
 * helpers queue a request on the data task manager and ask the owning activity to reload its
 * orders.
 */
package com.midalin.bussiness.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.activity.MyOrderActivity;
import com.midalin.bussiness.activity.OrderInfoActivity;
import com.midalin.bussiness.activity.OrderInfoPingjiaActivity;
import com.midalin.bussiness.bean.BaseBean;
import com.midalin.bussiness.entity.OrderGoods;
import com.midalin.bussiness.entity.OrderInfo;
import com.midalin.bussiness.util.BussinessTools;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;
import com.midalin.bussiness.util.ShareUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @describe 我的订单的适配器
 *
 */
public class MyOrderAdapter extends BaseExpandableListAdapter
{

    /**
     * The orders shown. It may be null, in which case both counts report zero, and setDateSourse
     * replaces it as a whole.
     */
    private List<OrderInfo> list;
    private Context context;
    /**
     * The owning screen, used to show messages, run work on the UI thread, reload orders and start
     * the review screen.
     */
    private MyOrderActivity activity;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public MyOrderAdapter(List<OrderInfo> list, Context context, MyOrderActivity activity)
    {
        super();
        this.list = list;
        this.context = context;
        this.activity = activity;
        // Gets the library-wide ImageLoader singleton and initialises it with a default
        // configuration built from the given context.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // Shows goods_default_image while loading, for an empty URL and on failure, and caches
        // images on disk but not in memory.
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.goods_default_image).showImageForEmptyUri(R.drawable.goods_default_image)
                .showImageOnFail(R.drawable.goods_default_image)
                .cacheInMemory(false).cacheOnDisc(true).build();

    }

    /**
     * Holds the new list by reference and calls notifyDataSetChanged so the attached list rebuilds
     * its rows.
     */
    public void setDateSourse(List<OrderInfo> list)
    {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        // Unlike getChildrenCount, this does no null checks, so it expects a non-null order with a
        // goods list and an index inside it.
        return list.get(groupPosition).getGoods_list().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // Ids are only the position within the group, which fits hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        final ChildHolder holder;
        final OrderInfo info = list.get(groupPosition);
        final OrderGoods goods = info.getGoods_list().get(childPosition);
        // Computed once per bind and captured by the button's click handler below, so a tap acts
        // on the label seen when the row was bound.
        final String status = BussinessTools.getOrderStatusName(info.getOrder_status(), info.getShipping_status(), info.getPay_status(), info.getService_status(), info.getPay_id(), info.getPay_name());
        // A fresh row is inflated with its views cached in a ChildHolder kept as the tag, and a
        // recycled row reuses that holder. Every view state set below must therefore be set on
        // each path, or it carries over from the previous order.
        if (convertView == null)
        {
            holder = new ChildHolder();
            convertView = View.inflate(context, R.layout.item_my_order_goods, null);
            holder.imgGoods = (ImageView)convertView.findViewById(R.id.img_my_order_goods);
            holder.tvGoodsName = (TextView)convertView.findViewById(R.id.tv_my_order_goods_title);
            holder.tvGoodsPrice = (TextView)convertView.findViewById(R.id.tv_my_order_goods_price);
            holder.tvGoodsNum = (TextView)convertView.findViewById(R.id.tv_my_order_goods_num);
            holder.layoutGoods = (RelativeLayout)convertView.findViewById(R.id.layout_my_order_goods_info);
            holder.layoutBottom = (LinearLayout)convertView.findViewById(R.id.layout_my_order_bottom);
            holder.btnLogistics = (Button)convertView.findViewById(R.id.btn_my_order_logistics);
            holder.tvTotal = (TextView)convertView.findViewById(R.id.tv_my_order_total);
            holder.tvBottom = (TextView)convertView.findViewById(R.id.tv_bottom);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ChildHolder)convertView.getTag();
        }
        // 条目点击事件
        convertView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // A new listener is set on every bind so the captured info is always the order now
                // bound to this row. The details screen receives the id under the key order_id.
                Intent intent = new Intent(context, OrderInfoActivity.class);
                intent.putExtra("order_id", info.getOrder_id());
                context.startActivity(intent);
            }
        });
        // 判断是否显示底下的layout
        if (childPosition == list.get(groupPosition).getGoods_list().size() - 1)
        {
            // Only the last goods row of an order gets the footer. For example, an order with 3
            // goods shows it at childPosition 2, while rows 0 and 1 take the else branch that
            // hides it.
            holder.layoutBottom.setVisibility(View.VISIBLE);
            holder.tvBottom.setVisibility(View.VISIBLE);
            // The total is the order's goods_amount with a points suffix, not a sum of the child
            // prices.
            holder.tvTotal.setText("合计：" + info.getGoods_amount() + "积分");

            // Cash on delivery, matched by pay_id "3" or by pay_name, offers only the review
            // button once the status is "已完成"; every other status hides the button.
            if ("3".equals(info.getPay_id()) || "货到付款".equals(info.getPay_name()))
            {
                if ("已完成".equals(status))
                {
                    holder.btnLogistics.setText("去评价");
                    holder.btnLogistics.setVisibility(View.VISIBLE);
                }
                else if ("待付款".equals(status))
                {
                    holder.btnLogistics.setVisibility(View.GONE);
                }
                else if ("待收货".equals(status))
                {
                    holder.btnLogistics.setVisibility(View.GONE);
                }
                else
                {
                    holder.btnLogistics.setVisibility(View.GONE);
                }
            }
            else
                if ("1".equals(info.getPay_id()) || "支付宝".equals(info.getPay_name()))
                {
                    // Alipay orders, matched by pay_id "1" or by pay_name: a finished order offers
                    // review and a "已取消" order offers "删除". Cancel and confirm-receipt are offered
                    // only when order_type is "0"; for example, status "待收货" with order_type "1"
                    // falls through to a hidden button.
                    if ("已完成".equals(status))
                    {
                        holder.btnLogistics.setText("去评价");
                        holder.btnLogistics.setVisibility(View.VISIBLE);
                    }
                    else if ("待发货".equals(status) && "0".equals(info.getOrder_type()))
                    {
                        holder.btnLogistics.setText("取消订单");
                        holder.btnLogistics.setVisibility(View.VISIBLE);
                    }
                    else if ("待收货".equals(status) && "0".equals(info.getOrder_type()))
                    {
                        holder.btnLogistics.setText("确认收货");
                        holder.btnLogistics.setVisibility(View.VISIBLE);
                    }
                    else if (("待确认".equals(status) || "待支付".equals(status)) && "0".equals(info.getOrder_type()))
                    {
                        holder.btnLogistics.setText("取消订单");
                        holder.btnLogistics.setVisibility(View.VISIBLE);
                    }
                    else if ("已取消".equals(status))
                    {
                        holder.btnLogistics.setText("删除");
                        holder.btnLogistics.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        holder.btnLogistics.setVisibility(View.GONE);
                    }
                }
                else
                {
                    // Any other payment method hides the button.
                    holder.btnLogistics.setVisibility(View.GONE);
                }
            // Routing here looks only at pay_id and the captured status. Pay_id "3" always opens
            // the review screen, pay_id "1" opens it when the status is "已完成" and the details
            // screen otherwise, and any other pay_id does nothing.
            holder.btnLogistics.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    if ("3".equals(info.getPay_id()))
                    {
                        toOrderInfoPingjia(info.getGoods_list());
                    }
                    else
                        if ("1".equals(info.getPay_id()))
                        {
                            if ("已完成".equals(status))
                            {
                                toOrderInfoPingjia(info.getGoods_list());
                            }
                            else
                            {
                                toOrderInfo(info.getOrder_id());
                            }
                        }
                }
            });
        }
        else
        {
            // Non-last rows hide the footer explicitly because a recycled view may come from a
            // last row where it was visible.
            holder.layoutBottom.setVisibility(View.GONE);
            holder.tvBottom.setVisibility(View.GONE);
        }

        // Goods fields are filled on every bind; a missing thumbnail URL falls back to the default
        // goods image through the shared options.
        imageLoader.displayImage(goods.getGoods_thumb(), holder.imgGoods, options);
        holder.tvGoodsName.setText(goods.getGoods_name());
        holder.tvGoodsPrice.setText("单价：" + goods.getGoods_price() + "积分");
        holder.tvGoodsNum.setText("数量：" + goods.getGoods_number());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // Returns 0 when the list, the order or its goods list is null, so such an order shows
        // only its header row.
        return list == null || list.get(groupPosition) == null || list.get(groupPosition).getGoods_list() == null ? 0 : list.get(groupPosition).getGoods_list().size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return list.get(groupPosition);
    }

    @Override
    public int getGroupCount()
    {
        // A null list yields no groups, so getGroup and getGroupView are never asked for a
        // position.
        return list == null ? 0 : list.size();
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        GroupHolder holder;
        // Same recycling pattern as the child rows, using a GroupHolder kept as the tag.
        if (convertView == null)
        {
            holder = new GroupHolder();
            convertView = View.inflate(context, R.layout.item_my_order, null);
            holder.tvOrderStatus = (TextView)convertView.findViewById(R.id.tv_my_order_module);
            holder.tvOrderNum = (TextView)convertView.findViewById(R.id.tv_my_order_orderNum);
            holder.tvOrderTime = (TextView)convertView.findViewById(R.id.tv_my_order_time);
            convertView.setTag(holder);
        }
        else
        {
            holder = (GroupHolder)convertView.getTag();
        }
        OrderInfo info = list.get(groupPosition);
        // Uses the same BussinessTools label as the child rows, so the header text and the button
        // choice agree for one order.
        holder.tvOrderStatus.setText(BussinessTools.getOrderStatusName(info.getOrder_status(), info.getShipping_status(), info.getPay_status(), info.getService_status(), info.getPay_id(), info.getPay_name()));
        holder.tvOrderNum.setText("订单号：" + info.getOrder_sn());
        holder.tvOrderTime.setText(info.getAdd_time());
        // A clickable header consumes its own taps, so the ExpandableListView does not toggle the
        // group when the header is touched.
        convertView.setClickable(true);
        return convertView;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }

    /**
     * Caches the views of an item_my_order_goods row so that recycled rows skip findViewById.
     */
    private class ChildHolder
    {

        private ImageView imgGoods;

        private TextView tvGoodsName;
        private TextView tvGoodsPrice;
        private TextView tvGoodsNum;
        private RelativeLayout layoutGoods;
        private LinearLayout layoutBottom;
        private Button btnLogistics;
        private TextView tvTotal;
        private TextView tvBottom;

    }

    /**
     * Caches the views of an item_my_order header row.
     */
    private class GroupHolder
    {

        private TextView tvOrderStatus; // 订单状态
        private TextView tvOrderNum; // 订单号
        private TextView tvOrderTime; // 订单时间

    }

    /**
     * 取消订单
     *
     * @param orderID
     */
    private void cancelOrder(final String orderID)
    {
        // Shows a progress dialog and then queues a task whose execute sends the cancel request
        // with the stored user id and oauth token. The dialog is stopped before the reply is
        // parsed, so it closes whatever the outcome.
        CommonUtils.startDialog(context, "处理中...", null);
        TaskManagerFactory.createDataTaskManager().addTask(new ITask()
        {

            @Override
            public void onTaskNumChanged(int num)
            {
            }

            @Override
            public void execute()
            {
                String jsonData = NetUtil.cancelOrder(context, ShareUtil.getUser_id(context), ShareUtil.getOauth(context), orderID);
                CommonUtils.stopDialog();
                BaseBean bean = JsonUtil.getBaseBean(jsonData);
                // A null BaseBean, meaning the reply could not be parsed, is passed to the
                // activity as a generic exception. Errcode 0 means success, and any other code
                // shows the server's err_info.
                if (bean != null)
                {
                    if (bean.getErrcode() == 0)
                    {
                        activity.showErrorInfo("订单取消成功");
                        // The reload touches views, so it is posted to the UI thread. After a
                        // cancel it reloads with the arguments "1", "0", "0".
                        activity.runOnUiThread(new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                activity.getMyOrderFromNetByStatus("1", "0", "0");
                            }
                        });
                    }
                    else
                    {
                        activity.showErrorInfo(bean.getErr_info());
                    }
                }
                else
                {
                    activity.onException(new Exception());
                }

            }
        });
    }

    /**
     * 支付
     */
    private void toPayForOrder(final String orderID)
    {
        // Follows the same flow as cancelOrder but sends the pay request, and on success reloads
        // with the same arguments "1", "0", "0".
        CommonUtils.startDialog(context, "处理中...", null);
        TaskManagerFactory.createDataTaskManager().addTask(new ITask()
        {

            @Override
            public void onTaskNumChanged(int num)
            {
            }

            @Override
            public void execute()
            {
                String jsonData = NetUtil.toPayForOrder(context, ShareUtil.getUser_id(context), ShareUtil.getOauth(context), orderID);
                CommonUtils.stopDialog();
                BaseBean bean = JsonUtil.getBaseBean(jsonData);
                if (bean != null)
                {
                    if (bean.getErrcode() == 0)
                    {
                        activity.showErrorInfo("支付成功");
                        activity.runOnUiThread(new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                activity.getMyOrderFromNetByStatus("1", "0", "0");
                            }
                        });
                    }
                    else
                    {
                        activity.showErrorInfo(bean.getErr_info());
                    }
                }
                else
                {
                    activity.onException(new Exception());
                }

            }
        });
    }

    /**
     * 收货
     *
     * @param orderID
     */
    private void receiveGoods(final String orderID)
    {
        // Follows the same flow as cancelOrder to confirm receipt, but on success reloads with the
        // arguments "1", "2", "2" instead.
        CommonUtils.startDialog(context, "处理中...", null);
        TaskManagerFactory.createDataTaskManager().addTask(new ITask()
        {

            @Override
            public void onTaskNumChanged(int num)
            {
            }

            @Override
            public void execute()
            {
                String jsonData = NetUtil.receiveGoods(context, ShareUtil.getUser_id(context), ShareUtil.getOauth(context), orderID);
                CommonUtils.stopDialog();
                BaseBean bean = JsonUtil.getBaseBean(jsonData);
                if (bean != null)
                {
                    if (bean.getErrcode() == 0)
                    {
                        activity.showErrorInfo("成功");
                        activity.runOnUiThread(new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                activity.getMyOrderFromNetByStatus("1", "2", "2");
                            }
                        });
                    }
                    else
                    {
                        activity.showErrorInfo(bean.getErr_info());
                    }
                }
                else
                {
                    activity.onException(new Exception());
                }

            }
        });
    }

    /**
     * 进入订单商品评价页面
     *
     * @param goodsList
     */
    private void toOrderInfoPingjia(ArrayList<OrderGoods> goodsList)
    {
        // The ArrayList goes through the Serializable overload of putExtra, so each OrderGoods in
        // it must itself be serializable for the intent to be delivered.
        Intent intent = new Intent(context, OrderInfoPingjiaActivity.class);
        intent.putExtra("goods_list", goodsList);
        activity.startActivity(intent);
    }

    /**
     * 订单详情
     *
     * @param orderID
     */
    private void toOrderInfo(String orderID)
    {
        // Opens the details screen under the same order_id key that the row click uses.
        Intent intent = new Intent(context, OrderInfoActivity.class);
        intent.putExtra("order_id", orderID);
        context.startActivity(intent);
    }

}
