/*
 * Shows a title-less dialog with three choices. On a tap it passes the matching code (MAIL, FEMAIL
 * or CANCEL) to the listener given at construction, then closes itself.
 */
package com.midalin.bussiness.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.midalin.bussiness.R;

public class GenderChooseDialog extends Dialog implements View.OnClickListener {
  public static final int CANCEL = 0;
  public static final int MAIL = 1;
  public static final int FEMAIL = 2;
  /**
   * onClick calls this on every tap without a null check, so it must be non-null.
   */
  private OnGenderChooseListener mListener;

  public GenderChooseDialog(Context context, OnGenderChooseListener l) {
    super(context);
    this.mListener = l;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before setContentView, because Android rejects window features requested after
    // content is added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_gender_choose);
    findViewById(R.id.tv_gender_male).setOnClickListener(this);
    findViewById(R.id.tv_gender_female).setOnClickListener(this);
    findViewById(R.id.tv_gender_cancel).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    int i = v.getId();
    // Each branch reports to the listener first and then dismisses. Clicks from any other view id
    // do nothing.
    if (i == R.id.tv_gender_male) {
      mListener.back(MAIL);
      dismiss();
    } else if (i == R.id.tv_gender_female) {
      mListener.back(FEMAIL);
      dismiss();
    } else if (i == R.id.tv_gender_cancel) {
      mListener.back(CANCEL);
      dismiss();
    }
  }

  public interface OnGenderChooseListener {
    public void back(int gender);
  }
}
