/*
 * Butter Knife binder for FrameNoQueryActivity. bind requires the view with id img and stores it
 * in imageView, and unbind sets that field back to null.
 */
package cn.jaldatia.app.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.jaldatia.app.R;

public class FrameNoQueryActivity$$ViewBinder<T extends cn.jaldatia.app.ui.FrameNoQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.img, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
  }
}
