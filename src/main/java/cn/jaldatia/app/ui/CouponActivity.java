/*
 * Screen with a back button that hosts a CouponViewPagerFragment in the fragment container and
 * reports page start and end to Umeng. initView creates the fragment and initData attaches it with
 * an argument bundle, so initView must run first or mPagerFragment is still null.
 */
package cn.jaldatia.app.ui;

import android.os.Bundle;

import cn.jaldatia.app.AppContext;
import cn.jaldatia.app.R;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.fragment.CouponViewPagerFragment;

import com.umeng.analytics.MobclickAgent;

public class CouponActivity extends BaseActivity {

    private static final String TAG = CouponActivity.class.getSimpleName();

    private CouponViewPagerFragment mPagerFragment;

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        AppContext.getInstance().isLogin();
        handleIntent();
    }

    private void handleIntent() {
        getIntent();
    }

    @Override
    public void initView() {
        mPagerFragment = new CouponViewPagerFragment();
        super.initView();
    }

    @Override
    public void initData() {
        Bundle mBundle = new Bundle();
        // The bundle is empty, so the fragment has arguments but no keys.
        mPagerFragment.setArguments(mBundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mPagerFragment).commit();
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause under the same class name.
        MobclickAgent.onPageStart(getClass().toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().toString());
    }
}
