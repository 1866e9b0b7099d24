/*
 * Frame number query screen. It gives BaseActivity the frameno_query layout and a back button, and
 * the generated binder fills its imageView.
 */
package cn.jaldatia.app.ui;

import android.widget.ImageView;

import butterknife.Bind;

import cn.jaldatia.app.R;
import cn.jaldatia.app.base.BaseActivity;

import org.kymjs.kjframe.KJBitmap;

/**
 * 车架号查询
 *
 */
public class FrameNoQueryActivity extends BaseActivity {
    protected static final String TAG = FrameNoQueryActivity.class.getSimpleName();

    private KJBitmap bitmap;

    @Bind(R.id.img)
    public ImageView imageView;

    @Override
    protected int getLayoutId() {
        return R.layout.frameno_query;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }


}
