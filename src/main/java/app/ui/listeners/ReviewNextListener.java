/*
 * Click listener that moves the activity's pager forward one page. ViewPager clamps the index, so
 * a tap on the last page leaves the pager there.
 */
package app.ui.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import net.solmetor.app.activities.ReviewActivity;

/**
 * Navigates to the next page in the review ViewPager.
 */
public final class ReviewNextListener implements View.OnClickListener {

    public final ReviewActivity activity;

    public ReviewNextListener(ReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ViewPager pager = activity.viewPager;
        pager.setCurrentItem(pager.getCurrentItem() + 1);
    }
}
