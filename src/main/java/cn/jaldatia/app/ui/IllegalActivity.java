/*
 * Violation records screen. handleIntent reads an IllegalList from the list extra and a car number
 * from the carno extra of the launching intent. initView puts the car number in the action bar
 * title, and initData shows the records through IllegalListAdapter.
 */
package cn.jaldatia.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import cn.jaldatia.app.R;
import cn.jaldatia.app.adapter.IllegalListAdapter;
import cn.jaldatia.app.base.BaseActivity;
import cn.jaldatia.app.bean.Illegal;
import cn.jaldatia.app.bean.IllegalList;
import cn.jaldatia.app.fragment.OrderListFragment;
import cn.jaldatia.app.util.StringUtils;

import java.util.List;

/**
 * 违章查询
 *
 */
public class IllegalActivity extends BaseActivity {

    @Bind(R.id.list)
    public ListView mListView;

    private List<Illegal> list;

    private IllegalListAdapter mAdapter;

    private OrderListFragment mFragment;

    private String carNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_exchange;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Called before super.onCreate so that list and carNo are already set if the base class
        // runs initView or initData from onCreate.
        handleIntent();

        super.onCreate(savedInstanceState);

    }

    private void handleIntent(){

        Intent intent = getIntent();
        if(intent.hasExtra("list"))
        {
            // A null bean leaves list null, which initData treats like an empty list.
            IllegalList bean = (IllegalList)intent.getSerializableExtra("list");
            if(bean != null){
                this.list = bean.getList();
            }
        }

        if(intent.hasExtra("carno"))
        {

            carNo = intent.getStringExtra("carno");
        }

    }

    @Override
    public void initView(){

        if(!StringUtils.isEmpty(carNo)) {
            setActionBarTitle(carNo + " 违章记录");
        }

        super.initView();
    }

    @Override
    public void initData() {

        // With no records the ListView gets no adapter and stays empty.
        if(list != null && list.size() > 0) {

            mAdapter = new IllegalListAdapter(this, list);
            mListView.setAdapter(mAdapter);
        }

        super.initData();
    }
}
