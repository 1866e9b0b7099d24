/*
 * Hosts a MessageViewPagerFragment in the R.id.fragment container and can pass it an alarm message
 * list taken from the launching intent. handleIntent runs in onBeforeSetContentLayout, so the
 * extras are read before any view work. initView creates the fragment. initData then attaches the
 * alarm list as arguments and commits the replacement. Page start and end are reported to Umeng
 * analytics on resume and pause.
 */
package cn.jaldatia.app.ui;

import android.content.Intent;
import android.os.Bundle;

import cn.jaldatia.app.R;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.base.BaseViewPagerFragment;
import cn.jaldatia.app.bean.MessageList;
import cn.jaldatia.app.bean.OrderBean;
import cn.jaldatia.app.fragment.MessageViewPagerFragment;

import com.umeng.analytics.MobclickAgent;

public class MessageActivity extends BaseActivity {

    private static final String TAG = MessageActivity.class.getSimpleName();

    private BaseViewPagerFragment mPagerFragment;
    private MessageList mAlarmList;
    private OrderBean mOrderBean;

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        handleIntent();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // Both extras are optional. A missing one leaves its field null.
        if(intent.hasExtra("orderbean")) {
            mOrderBean = (OrderBean) intent.getSerializableExtra("orderbean");
        }
        if(intent.hasExtra("alarm")){
            mAlarmList = (MessageList) intent.getSerializableExtra("alarm");
        }
    }


    @Override
    public void initView() {
        // The fragment must exist before initData, which gives it arguments and adds it.
        mPagerFragment = new MessageViewPagerFragment();
        super.initView();
    }

    @Override
    public void initData() {
        // Without an alarm extra, the fragment is added with no arguments at all.
        if (mAlarmList != null) {
            Bundle bd = new Bundle();
            bd.putSerializable("alarm", mAlarmList);
            // Arguments have to be set before the transaction below attaches the fragment.
            mPagerFragment.setArguments(bd);
        }
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment, mPagerFragment)
                .commit();
        super.initData();
    }



    @Override
    protected void onResume() {
        // The page is keyed by the class's toString, and onPause ends it under the same key.
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().toString());
    }

}
