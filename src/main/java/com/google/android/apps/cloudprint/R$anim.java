/*
 * Holds int IDs of the app's animation resources, the values that AnimationUtils.loadAnimation and
 * Activity.overridePendingTransition take.
 */
package com.google.android.apps.cloudprint;

public final class R$anim {
    public static final int fade_in = 2130771992;
    public static final int fade_out = 2130771993;
    public static final int scale_up = 2130772002;
    public static final int slide_in_left = 2130772003;
    public static final int slide_out_left = 2130772004;
}
