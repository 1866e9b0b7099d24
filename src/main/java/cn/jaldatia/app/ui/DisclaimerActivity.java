/*
 * Screen with a back button and no right button that shows the activity_disclaimer layout, with
 * its title and content text views bound to public fields for the binder.
 */
package cn.jaldatia.app.ui;

import android.widget.TextView;

import butterknife.Bind;

import cn.jaldatia.app.R;
import cn.jaldatia.app.base.BaseActivity;

public class DisclaimerActivity extends BaseActivity {

    protected static final String TAG = DisclaimerActivity.class.getSimpleName();

    @Bind(R.id.title)
    public TextView title;

    @Bind(R.id.content)
    public TextView content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disclaimer;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected boolean hasRightButton() {
        return false;
    }

    /**
     * Adds nothing beyond the base class setup.
     */
    @Override
    public void initView() {
        super.initView();
    }
}
