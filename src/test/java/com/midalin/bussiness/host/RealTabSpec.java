package com.midalin.bussiness.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Lets the framework's own TabHost.TabSpec code run (Robolectric's ShadowTabSpec only records). */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
