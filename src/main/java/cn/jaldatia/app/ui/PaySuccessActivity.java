/*
 * Shows a payment-success screen built from an OrderDetail passed in the launching intent under
 * the key orderDetail. handleIntent stores that extra in mOrderDetail. initView then fills the
 * bound text views from it and wires the action bar's close icon to finish the activity. When the
 * extra is absent, every field keeps its layout text. The add-comment view hands the same
 * mOrderDetail on to UIHelper.addComment.
 */
package cn.jaldatia.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jaldatia.app.R;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.bean.Order;
import cn.jaldatia.app.bean.OrderDetail;
import cn.jaldatia.app.util.StringUtils;
import cn.jaldatia.app.util.UIHelper;
import cn.trinea.android.common.util.TimeUtils;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = PaySuccessActivity.class.getSimpleName();

    private OrderDetail mOrderDetail;
    private String mServiceInfo;

    @Bind(R.id.pay_date_tv)
    public TextView mPayDateView;

    @Bind(R.id.price_tv)
    public TextView mPriceView;

    @Bind(R.id.pay_status_tv)
    public TextView mPayStatusView;

    @Bind(R.id.business_info_tv)
    public TextView mBusinessNameView;

    @Bind(R.id.item_tv)
    public TextView mytel;

    @Bind(R.id.pay_type_tv)
    public TextView mPayTypeView;

    @Bind(R.id.order_num_tv)
    public TextView mOrderNumView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.actionbar_pay_success;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // mOrderDetail is filled here, and initView writes order fields only when it is non-null.
        handleIntent();
    }

    /**
     * Leaves mOrderDetail null when the intent carries no orderDetail extra.
     */
    private void handleIntent() {
        Intent data = getIntent();
        if (data.hasExtra("orderDetail")) {
            mOrderDetail = (OrderDetail) data.getSerializableExtra("orderDetail");
        }
    }

    @Override
    public void initView() {
        // The close icon sits in the custom action bar layout named by getActionBarCustomView, so
        // it is found there rather than among the bound views; its clicks land in onClick.
        ImageView closeImageView = (ImageView) getActionBar().getCustomView().findViewById(R.id.close_iv);
        closeImageView.setOnClickListener(this);

        if (mOrderDetail != null) {
            Order order = mOrderDetail.getOrder();
            if (order != null) {
                mOrderNumView.setText(order.getOrderNum());
                // The paid date shown is the device's current time when the screen opens, in the
                // default pattern, not a time read from the order.
                mPayDateView.setText(TimeUtils.getCurrentTimeInString(TimeUtils.DEFAULT_DATE_FORMAT));
                mPayStatusView.setText(order.orderType());
                mPriceView.setText(getString(R.string.order_end_price_tag, mOrderDetail.getNeedPrice()));
                mPayTypeView.setText("支付宝");
                mytel.setText(mOrderDetail.getShopInfo().getPhone());
            }

            // Service info is read even when getOrder returned null, and an empty value leaves the
            // business view's layout text in place.
            mServiceInfo = mOrderDetail.getServiceInfo();
            if (!StringUtils.isEmpty(mServiceInfo)) {
                mBusinessNameView.setText(mServiceInfo);
            }
        }
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @OnClick(R.id.add_comment_tv)
    public void addComment() {
        // mOrderDetail may still be null here if the intent had no extra.
        UIHelper.addComment(this, mOrderDetail);
    }

    protected void setViewData(OrderDetail mOrderDetail) {

    }

    @Override
    public void onClick(View v) {
        // Only the close icon is routed here; any other id is ignored.
        switch (v.getId()) {
            case R.id.close_iv:
                finish();
                break;
            default:
                break;
        }
    }

}
