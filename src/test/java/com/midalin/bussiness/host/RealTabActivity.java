package com.midalin.bussiness.host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

/** Lets the framework's own TabActivity code run in place of Robolectric's ShadowTabActivity. */
@Implements(TabActivity.class)
public class RealTabActivity extends RealActivityGroup {
}
