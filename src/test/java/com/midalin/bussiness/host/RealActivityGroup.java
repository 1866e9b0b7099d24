package com.midalin.bussiness.host;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Lets the framework's own ActivityGroup code run, so getCurrentActivity() asks the
 * LocalActivityManager (Robolectric's ShadowActivityGroup keeps a field nobody sets).
 */
@Implements(ActivityGroup.class)
public class RealActivityGroup extends ShadowActivity {
}
