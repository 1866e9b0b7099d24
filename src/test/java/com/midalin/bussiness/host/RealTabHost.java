package com.midalin.bussiness.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets the framework's own TabHost code run (Robolectric's ShadowTabHost only records tabs). */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
