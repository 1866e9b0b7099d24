/*
 * Connects MessageAdapter.ViewHolder.msg to the msg_tv view, and clears it on unbind. The lookup
 * fails with the field's name if the layout lacks that view.
 */
package cn.jaldatia.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jaldatia.app.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_tv, "field 'msg'");
    target.msg = finder.castView(view, R.id.msg_tv, "field 'msg'");
  }

  @Override public void unbind(T target) {
    target.msg = null;
  }
}
