/*
 * Screen that reads an int id from its intent and shows a CommentListFragment for that id in
 * fl_content. handleIntent must run before initView, since initView reads the id field to build
 * the fragment's "id" argument.
 */
package cn.jaldatia.app.ui;

import android.content.Intent;
import android.os.Bundle;

import cn.jaldatia.app.R;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.fragment.CommentListFragment;
import cn.jaldatia.app.fragment.OrderListFragment;

public class CommentListActivity extends BaseActivity {

    private CommentListFragment mFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderlist;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        handleIntent();
    }

    private void handleIntent() {
        Intent mIntent = getIntent();
        // A missing extra gives 0, which is passed to the fragment unchanged.
        id = mIntent.getIntExtra("id", 0);
    }

    @Override
    public void initView() {
        setActionBarTitle("评价列表");
        mFragment = new CommentListFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("id", id);
        mFragment.setArguments(mBundle);
        // replace swaps out any fragment already in fl_content; the tag used is
        // OrderListFragment's simple name.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mFragment, OrderListFragment.class.getSimpleName()).commit();
        super.initView();
    }

    @Override
    public void initData() {

        super.initData();
    }

    private int id;
}
