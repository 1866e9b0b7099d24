/*
 * Binds the service detail screen's views to its activity. bind looks up three required views by
 * id, casts them and stores them in the target's public fields. It then gives the select button a
 * click listener that calls the target's selectBusinessAction. unbind sets the three view fields
 * back to null.
 */
package cn.jaldatia.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaldatia.app.R;

public class ServiceDetailActivity$$ViewBinder<T extends ServiceDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the layout, naming the field in the
        // message, so a layout without one of these views fails at bind time.
        view = finder.findRequiredView(source, R.id.img_iv, "field 'mImgView'");
        target.mImgView = finder.castView(view, R.id.img_iv, "field 'mImgView'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.title_tv, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.detail_tv, "field 'mDetailView'");
        target.mDetailView = finder.castView(view, R.id.detail_tv, "field 'mDetailView'");
        view = finder.findRequiredView(source, R.id.select_bt, "method 'selectBusinessAction'");
        // DebouncingOnClickListener drops repeat clicks posted close together, so a quick double
        // tap calls selectBusinessAction once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectBusinessAction();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mImgView = null;
        target.mTitleView = null;
        target.mDetailView = null;
    }
}
