/*
 * Shows the goods category tree in an expandable list and opens the goods list for a tapped
 * subcategory. initData fetches the categories on a background task. On the UI thread it keeps the
 * groups in goodsFenleiLists and builds the adapter from them, or shows a message when the parse
 * fails or the error code is not 0. A child click looks up that same list by group and child
 * position and starts GoodsListActivity with the child's cat_id as the "catID" extra.
 */
package com.midalin.bussiness.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.adapter.GoodsFenleiAdapter;
import com.midalin.bussiness.bean.GoodsFenleiBean;
import com.midalin.bussiness.entity.GoodsFenlei;
import com.midalin.bussiness.entity.GoodsFenleiList;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;

import java.util.List;

public class GoodsFenLeiActivity extends BaseActivity{

    private Context mContext;

    private ExpandableListView elv_goods_fenlei;

    private GoodsFenleiAdapter adapter;

    /**
     * Category groups from the last successful load, null until then. The adapter and the child
     * click handler both read this list, so list positions match its indexes.
     */
    private List<GoodsFenleiList> goodsFenleiLists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_goods_fenlei_activity);

        this.mContext=this;

        initView();

        addListener();

        initData();
    }

    @Override
    public void initView() {
        top_left=(Button)findViewById(R.id.btn_top_left);
        top_title=(TextView)findViewById(R.id.tv_top_title);
        // The back button is hidden here, so leaving the screen goes through the key handling in
        // onKeyDown.
        top_left.setVisibility(View.GONE);
        top_title.setText("分类");

        elv_goods_fenlei=(ExpandableListView)findViewById(R.id.elv_goods_fenlei);
    }

    @Override
    public void initData() {
        CommonUtils.startDialog(mContext, "加载中...", null);
        TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
            @Override
            public void onTaskNumChanged(int taskNum) {

            }

            @Override
            public void execute() {
                String result=NetUtil.getGoodsFenleiList(mContext);
                final GoodsFenleiBean bean= JsonUtil.getGoodsFenleiList(result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(bean!=null){
                            if (bean.getErrcode()==0){
                                // Kept in a field because the click listener needs the same groups
                                // that the adapter shows.
                                goodsFenleiLists=bean.getCategory();
                                adapter=new GoodsFenleiAdapter(mContext,goodsFenleiLists);
                                elv_goods_fenlei.setAdapter(adapter);
                            }else {
                                // A non-zero error code shows the server's own message and leaves
                                // the list without an adapter.
                                showErrorInfo(bean.getErr_info());
                            }
                        }else {
                            showErrorInfo("网络访问错误");
                        }
                    }
                });
                // The dialog is closed from the task right after the UI update is posted, whether
                // or not the load succeeded.
                CommonUtils.stopDialog();
            }
        });
    }

    @Override
    public void addListener() {
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        elv_goods_fenlei.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                // Clicks can only arrive once the adapter exists, and it was built from
                // goodsFenleiLists, so the group and child positions index straight into it.
                GoodsFenleiList fenleiList=goodsFenleiLists.get(groupPosition);
                List<GoodsFenlei> chlid=fenleiList.getChlid();
                GoodsFenlei goodsFenlei=chlid.get(childPosition);
                String cat_id=goodsFenlei.getCat_id();
                Intent intent=new Intent(mContext,GoodsListActivity.class);
                // GoodsListActivity receives the subcategory id under the key "catID".
                intent.putExtra("catID",cat_id);
                startActivity(intent);
                // Returning false reports the click to ExpandableListView as not consumed.
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press goes to the inherited exit handler, and its boolean tells Android
        // whether the event was consumed.
        return exit(keyCode, event);
    }
}
