/*
 * Shows a deprecation title that follows the stored servers-disabled flag, and opens a chooser for
 * the details page when its learn-more text is tapped. Each constructor runs init, which inflates
 * the layout, sets the first title and registers the banner for preference changes, so the title
 * updates once the flag flips.
 */
package com.google.android.apps.cloudprint.deprecation.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.deprecation.DeprecationUtils;

/** Banner that shows deprecation status and can be embedded into other views. */
public class DeprecationBanner
        extends FrameLayout
        implements View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener
{
    public DeprecationBanner(Context context) {
        super(context);
        this.init(context);
    }

    public DeprecationBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public DeprecationBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        // Attaching to this view must happen before the findViewById calls below, which would
        // otherwise return null.
        layoutInflater.inflate(R.layout.deprecation_banner, this, true);
        this.updateBannerTitle(context);
        TextView textView = (TextView) findViewById(R.id.learn_more);
        textView.setOnClickListener(this);
        DeprecationUtils.setServersStateListener(getContext(), this);
    }

    private void updateBannerTitle(Context context) {
        TextView textView = (TextView) findViewById(R.id.title);
        textView.setText(DeprecationUtils.bannerTitleRes(context));
    }

    public void onClick(View v) {
        getContext().startActivity(DeprecationUtils.detailsIntent());
    }

    /**
     * Any key change in the preferences file triggers a refresh; the title is recomputed from the
     * flag rather than from the key.
     */
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        this.updateBannerTitle(getContext());
    }
}
