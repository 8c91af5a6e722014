/*
 * Click listener that moves the activity's pager back one page. ViewPager clamps the index at
 * zero, so a tap on the first page leaves the pager there.
 */
package app.ui.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import net.solmetor.app.activities.ReviewActivity;

/**
 * Navigates to the previous page in the review ViewPager.
 */
public final class ReviewPreviousListener implements View.OnClickListener {

    public final ReviewActivity activity;

    public ReviewPreviousListener(ReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ViewPager pager = activity.viewPager;
        pager.setCurrentItem(pager.getCurrentItem() - 1);
    }
}
