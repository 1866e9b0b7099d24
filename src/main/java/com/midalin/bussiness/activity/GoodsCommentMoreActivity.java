/*
 * Shows a goods item's comments in a pull-to-refresh list, loading them one page of ten at a time
 * from the server. initData reads goods_id from the Intent and fetches page 1, and each later
 * pull-up from the bottom asks for the next page. Both paths run the network call and the JSON
 * parse on a task from the data task manager, then post the result to the UI thread. There the
 * adapter is created on the first success and is given the new list afterwards. The shared fields
 * page and pageCount decide whether a pull-up asks the server or just reports that nothing more is
 * left.
 */
package com.midalin.bussiness.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.adapter.CommentAdapter;
import com.midalin.bussiness.bean.GoodsCommentsBean;
import com.midalin.bussiness.entity.Comment;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class GoodsCommentMoreActivity extends BaseActivity{

    private Context mContext;

    private PullToRefreshListView lv_comment;

    private CommentAdapter adapter;

    // 页面
    private int page=1;

    // 每页多少条
    private int pagesize=10;

    // 总数
    private int count;

    // 总页数
    private int pageCount;

    /**
     * Inner ListView of lv_comment, set only when the adapter is first attached.
     */
    private ListView listView;

    /**
     * Read from the "goods_id" Intent extra and sent with every page request.
     */
    private String goods_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_goods_comment_more);
        mContext=this;
        // initView must run before addListener, because the listeners go on the views it looks up;
        // initData comes last so the list is ready for the first page.
        initView();
        addListener();
        initData();
    }

    @Override
    public void initView() {
        top_left=(Button)findViewById(R.id.btn_top_left);
        top_title=(TextView)findViewById(R.id.tv_top_title);
        top_title.setText("评价详情");
        lv_comment=(PullToRefreshListView)findViewById(R.id.lv_comment);
    }

    @Override
    public void initData() {
        goods_id=getIntent().getStringExtra("goods_id");
        CommonUtils.startDialog(mContext, "加载中...", null);
        TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
            @Override
            public void onTaskNumChanged(int taskNum) {

            }

            @Override
            public void execute() {
                // Page number and page size are passed as strings, so the first call asks for page
                // 1 with size 10.
                String result = NetUtil.getCommentList(mContext, goods_id, page + "", pagesize + "");
                final GoodsCommentsBean bean = JsonUtil.getGoodsComments(result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bean != null) {
                            if (bean.getErrcode() == 0) {
                                List<Comment> comments = bean.getList();
                                // The first successful response builds the adapter and attaches it
                                // to the inner ListView; any later response passes its list to
                                // setList on that same adapter.
                                if (adapter == null) {
                                    adapter = new CommentAdapter(comments, mContext);
                                    listView = lv_comment.getRefreshableView();
                                    listView.setAdapter(adapter);
                                } else {
                                    adapter.setList(comments);
                                }
                                count = bean.getCount();
                                // Ceiling division of the server's total count, for example 23
                                // comments with pagesize 10 gives (23 + 9) / 10 = 3 pages, and 0
                                // comments gives 0 pages.
                                pageCount = (count + pagesize - 1) / pagesize;
                            } else {
                                showErrorInfo(bean.getErr_info());
                            }
                        } else {
                            showErrorInfo("网络访问错误");
                        }
                    }
                });
                // The loading dialog is closed from the task once the UI update has been posted.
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
        // Only pull-up from the end is enabled, so the empty pull-down callback below has no work
        // to do.
        lv_comment.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lv_comment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
                    @Override
                    public void onTaskNumChanged(int taskNum) {

                    }

                    @Override
                    public void execute() {
                        page++;
                        // With pageCount 3 and pages 1 to 3 loaded, the next pull makes page 4,
                        // which is more than 3, so no request is sent. If the first load failed,
                        // pageCount is still 0, and every pull ends here.
                        if (page > pageCount) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // onRefreshComplete is called on every outcome so that the
                                    // pull indicator stops.
                                    lv_comment.onRefreshComplete();
                                    showErrorInfo("没有更多数据了");
                                }
                            });
                        } else {
                            final String result = NetUtil.getCommentList(mContext, goods_id, page + "", pagesize + "");
                            final GoodsCommentsBean bean = JsonUtil.getGoodsComments(result);
                            // A page that failed to load is asked for again by the next pull.
                            if (bean == null || bean.getErrcode() != 0) {
                                page--;
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The refresh indicator is cleared before the result is
                                    // handled, so an error message still leaves the list usable.
                                    lv_comment.onRefreshComplete();
                                    if (bean != null) {
                                        if (bean.getErrcode() == 0) {
                                            List<Comment> comments = bean.getList();
                                            if (adapter == null) {
                                                adapter = new CommentAdapter(comments, mContext);
                                                listView = lv_comment.getRefreshableView();
                                                listView.setAdapter(adapter);
                                            } else {
                                                adapter.setList(comments);
                                            }
                                            count = bean.getCount();
                                            // pageCount is recomputed from each page's count, so a
                                            // change in the server total moves the point where "no
                                            // more data" appears.
                                            pageCount = (count + pagesize - 1) / pagesize;
                                        } else {
                                            showErrorInfo(bean.getErr_info());
                                        }
                                    } else {
                                        showErrorInfo("网络访问错误");
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
    }
}
