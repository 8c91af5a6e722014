/*
 * Click handler for one row of the related-exams list. It first records the exam's title in the
 * shared SelectedExam.title. Depending on the question count string, it then either starts
 * PlayActivity with the exam id or shows a short no-questions toast.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import models.ContentItem;
import net.solmetor.app.activities.OneContentTextActivity;
import net.solmetor.app.activities.PlayActivity;
import net.solmetor.app.tenth.R;
import app.exam.SelectedExam;

/**
 * Opens the selected related exam, or shows a toast when it has no questions.
 */
public final class ExamItemClickListener implements View.OnClickListener {
    public final OneContentTextActivity.TextContentAdapter adapter;
    public final ContentItem exam;

    public ExamItemClickListener(OneContentTextActivity.TextContentAdapter adapter, ContentItem exam) {
        this.adapter = adapter;
        this.exam = exam;
    }

    @Override
    public void onClick(View v) {
        OneContentTextActivity.TextContentAdapter adapter = this.adapter;
        ContentItem exam = this.exam;
        // The title is stored before the check, so it is also set for an exam that ends up not
        // opening.
        SelectedExam.title = exam.title;

        //check the number of questions
        if (!exam.questionCount.equals("0")) {
            // Only the exact string "0" blocks opening. PlayActivity receives the exam id under
            // ExamId and the fixed marker "cate" under fromQue.
            Intent intent = new Intent(adapter.activity.self, PlayActivity.class);
            intent.putExtra("fromQue", "cate");
            intent.putExtra("ExamId", exam.id);
            adapter.activity.startActivity(intent);
        } else {
            // This toast is shown through adapter.activity.activityRef, whereas the intent above
            // is built from adapter.activity.self.
            Toast.makeText(adapter.activity.activityRef,
                    adapter.activity.getString(R.string.no_question),
                    Toast.LENGTH_SHORT).show();
        }
        
    }
}
