/*
 * Shows a goods item's detail images in a list, with add-to-cart and buy-now buttons beneath them.
 * The image URLs arrive as the string list "list" inside the Intent's "bundle" extra, and goods_id
 * comes as its own extra. Without the bundle, the list gets no adapter. All clicks go through one
 * onClick that switches on the view id. Adding to the cart checks login first, then sends a
 * quantity of 1 with the stored user id and oauth token on a background task, and reports the
 * server's answer on the UI thread.
 */
package com.midalin.bussiness.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.bussiness.R;
import com.midalin.bussiness.adapter.GoodsImageAdapter;
import com.midalin.bussiness.bean.AddToShoppingCartBean;
import com.midalin.bussiness.util.BussinessTools;
import com.midalin.bussiness.util.CommonUtils;
import com.midalin.bussiness.util.JsonUtil;
import com.midalin.bussiness.util.NetUtil;
import com.midalin.bussiness.util.ShareUtil;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class GoodsImageActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;

    private ListView lv_goods_image;

    private GoodsImageAdapter adapter;

    /**
     * Image URLs taken from the Intent bundle; these are the only data shown in the list.
     */
    private ArrayList<String> imageUrls;

    /**
     * Id of the goods item that add-to-cart sends to the server.
     */
    private String goods_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_goods_image);
        mContext=this;
        initView();
        addListener();
        initData();

    }

    @Override
    public void initView() {
        top_title=(TextView)findViewById(R.id.tv_top_title);
        top_title.setText("图文详情");
        lv_goods_image=(ListView)findViewById(R.id.lv_goods_image);
        if(StringUtils.isBlank(ShareUtil.getOauth(mContext))){
            findViewById(R.id.btn_goods_image_add_to_cart).setBackgroundResource(R.drawable.order_create_ensure);
        }else{
            findViewById(R.id.btn_goods_image_add_to_cart).setBackgroundResource(R.drawable.goods_info_add_to_shoppingcar);
        }
        findViewById(R.id.btn_goods_image_add_to_cart).setBackgroundResource(R.drawable.goods_info_add_to_shoppingcar);
    }

    @Override
    public void initData() {
        Bundle bundle=getIntent().getBundleExtra("bundle");
        goods_id=getIntent().getStringExtra("goods_id");
        // When no bundle was passed, imageUrls stays null and the list stays empty.
        if (bundle!=null){
            imageUrls=bundle.getStringArrayList("list");
            adapter=new GoodsImageAdapter(imageUrls,mContext);
            lv_goods_image.setAdapter(adapter);
        }
    }

    @Override
    public void addListener() {
        // The activity itself is the listener for all three buttons, and onClick tells them apart
        // by id.
        findViewById(R.id.btn_top_left).setOnClickListener(this);
        findViewById(R.id.btn_goods_image_add_to_cart).setOnClickListener(this);
        findViewById(R.id.btn_goods_image_buy_now).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_goods_image_add_to_cart:
                // A user who is not logged in goes to the login page, and no cart request is made.
                if (BussinessTools.isNotLogin(mContext)) {
                    BussinessTools.gotoLoginPage(mContext);
                } else {
                    CommonUtils.startDialog(mContext, "请稍后...", null);
                    TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
                        @Override
                        public void onTaskNumChanged(int taskNum) {

                        }

                        @Override
                        public void execute() {
                            CommonUtils.stopDialog();
                            // User id and oauth are read from ShareUtil when the task runs, and
                            // the quantity is always "1".
                            String result = NetUtil.addToShoppingCart(mContext, ShareUtil.getUser_id(mContext), ShareUtil.getOauth(mContext), goods_id, "1");
                            final AddToShoppingCartBean bean = JsonUtil.addToshoppingCart(result);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A null bean means the response could not be parsed, and that
                                    // is shown as a network error.
                                    if (bean != null) {
                                        // 添加成功
                                        if (bean.getErrcode() == 0) {
                                            // showErrorInfo also shows the success message, so
                                            // both outcomes look the same on screen.
                                            showErrorInfo("加入购物车成功");
                                        } else {
                                            showErrorInfo(bean.getErr_info());
                                        }
                                    } else {
                                        showErrorInfo("网络访问错误");
                                    }
                                }
                            });
                        }
                    });
                }
                break;
            case R.id.btn_goods_image_buy_now:
                // Buy now goes through the same login check as add-to-cart.
                if (BussinessTools.isNotLogin(mContext)) {
                    BussinessTools.gotoLoginPage(mContext);
                }
                break;
        }
    }
}
