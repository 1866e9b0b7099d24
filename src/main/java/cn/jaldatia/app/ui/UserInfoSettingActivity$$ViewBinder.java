/*
 * Connects the user-info screen's layout views to fields and click handlers on the activity. bind
 * looks up each required view by id in source, casts it to the field's type and stores it on
 * target. It then puts click listeners on three more views that forward to the activity's save,
 * gender and avatar methods. unbind clears the stored view fields.
 */
package cn.jaldatia.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaldatia.app.R;

public class UserInfoSettingActivity$$ViewBinder<T extends UserInfoSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails with an error that includes the description string when the id is
      // absent from source, so every id used here must exist in the inflated layout.
      view = finder.findRequiredView(source, R.id.gender_update_iv, "field 'mGenderUpdate'");
      target.mGenderUpdate = finder.castView(view, R.id.gender_update_iv, "field 'mGenderUpdate'");
      view = finder.findRequiredView(source, R.id.avatar_iv, "field 'mAvatar'");
      target.mAvatar = finder.castView(view, R.id.avatar_iv, "field 'mAvatar'");
      view = finder.findRequiredView(source, R.id.avatar_update_iv, "field 'mAvatarUpdate'");
      target.mAvatarUpdate = finder.castView(view, R.id.avatar_update_iv, "field 'mAvatarUpdate'");
      view = finder.findRequiredView(source, R.id.phone_et, "field 'mPhoneET'");
      target.mPhoneET = finder.castView(view, R.id.phone_et, "field 'mPhoneET'");
      view = finder.findRequiredView(source, R.id.carage_et, "field 'mCarAgeET'");
      target.mCarAgeET = finder.castView(view, R.id.carage_et, "field 'mCarAgeET'");
      view = finder.findRequiredView(source, R.id.age_et, "field 'mAgeET'");
      target.mAgeET = finder.castView(view, R.id.age_et, "field 'mAgeET'");
      view = finder.findRequiredView(source, R.id.name_et, "field 'mNameET'");
      target.mNameET = finder.castView(view, R.id.name_et, "field 'mNameET'");
      view = finder.findRequiredView(source, R.id.gender_tv, "field 'mGenderTV'");
      target.mGenderTV = finder.castView(view, R.id.gender_tv, "field 'mGenderTV'");
      // The local view variable is reused; for click-only views no field is stored, only the
      // listener.
      view = finder.findRequiredView(source, R.id.save_tv, "method 'saveUserInfo'");
      // The debouncing listener ignores rapid repeat clicks, so a double tap on save does not send
      // two update requests.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.saveUserInfo(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.gender_rl, "method 'showGenderDialog'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // showGenderDialog takes no argument, so the clicked view is dropped here.
          target.showGenderDialog();
        }
      });
      view = finder.findRequiredView(source, R.id.img_headpic, "method 'changeHeadpic'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.changeHeadpic(p0);
        }
      });
    }

    @Override public void unbind(T target) {
      // Only the eight view fields are cleared; the listeners set in bind stay attached to their
      // views.
      target.mGenderUpdate = null;
      target.mAvatar = null;
      target.mAvatarUpdate = null;
      target.mPhoneET = null;
      target.mCarAgeET = null;
      target.mAgeET = null;
      target.mNameET = null;
      target.mGenderTV = null;
    }
  }
