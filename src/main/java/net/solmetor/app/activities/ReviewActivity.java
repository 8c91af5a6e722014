/*
 * Pages through the questions of the quiz just played and lets the user report the one on screen.
 * The pager's pages and its page count read PlayActivity.questions on each call, so that list must
 * still hold the played quiz. The next and previous buttons get listeners that hold this activity.
 * The report button builds a fresh dialog whose submit listener is given the current question.
 */
package net.solmetor.app.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.ReviewFragment;
import app.ui.listeners.ReviewDismissListener;
import app.ui.listeners.ReviewNextListener;
import app.ui.listeners.ReviewPreviousListener;
import app.ui.listeners.ReviewSubmitListener;

import net.solmetor.app.tenth.R;

/**
 * Review of the quiz just played: one page per question of PlayActivity's list, with next and
 * previous buttons and a report dialog for the question shown.
 */
public class ReviewActivity extends AppCompatActivity {

    public ViewPager viewPager;
    /**
     * Replaced on each showReportDialog call; ReportFeedback dismisses the latest one after a sent
     * report.
     */
    public AlertDialog reviewDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);

        viewPager = findViewById(R.id.viewPager);
        // With this behaviour only the page on screen is resumed; neighbouring pages are created
        // but held at STARTED.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Each page picks its question from the shared list by the "question_index" argument.
                ReviewFragment fragment = new ReviewFragment(PlayActivity.questions);
                Bundle arguments = new Bundle();
                arguments.putInt("question_index", position);
                fragment.setArguments(arguments);
                return fragment;
            }

            @Override
            public int getCount() {
                return PlayActivity.questions.size();
            }
        });

        findViewById(R.id.btnNext).setOnClickListener(new ReviewNextListener(this));
        findViewById(R.id.btnPrevious).setOnClickListener(new ReviewPreviousListener(this));
        findViewById(R.id.btnReport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReportDialog();
            }
        });
    }

    /**
     * Opens the report dialog for the question on the page shown now.
     */
    public final void showReportDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View addView = getLayoutInflater().inflate(R.layout.report_lesson_dialog, null);
        builder.setView(addView);

        TextView reportSubmit = addView.findViewById(R.id.tvReport);
        TextView cancel = addView.findViewById(R.id.cancel);
        EditText reportText = addView.findViewById(R.id.edtReport);
        reportText.setHint("اكتب ملاحظتك عن السؤال");

        // reviewDialog is assigned before the listeners are attached, so anything that reads it
        // through this activity sees the new dialog.
        reviewDialog = builder.create();
        reviewDialog.setCancelable(true);
        // The question is fixed when the dialog opens: the one at the pager's current position,
        // since the page position is the question index.
        reportSubmit.setOnClickListener(new ReviewSubmitListener(this, reportText,
                PlayActivity.questions.get(viewPager.getCurrentItem())));
        cancel.setOnClickListener(new ReviewDismissListener(this));
        reviewDialog.show();
    }
}
