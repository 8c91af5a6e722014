/*
 * Click listener for one exam row. It records the exam title globally, then opens the play screen
 * with the exam id, or shows a no-questions toast.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import models.ContentItem;
import app.exam.SelectedExam;

import net.solmetor.app.activities.OneContentVideo;
import net.solmetor.app.activities.PlayActivity;
import net.solmetor.app.tenth.R;

/**
 * Handles clicks on exam items in the video content adapter.
 * Stores the selected exam's title and opens the play screen when the exam has questions.
 */
public final class VideoItemClickListener implements View.OnClickListener {
    public final OneContentVideo.VideoContentAdapter adapter;
    public final ContentItem exam;

    public VideoItemClickListener(OneContentVideo.VideoContentAdapter adapter, ContentItem exam) {
        this.adapter = adapter;
        this.exam = exam;
    }

    @Override
    public final void onClick(View v) {
        OneContentVideo.VideoContentAdapter adapter = this.adapter;
        ContentItem exam = this.exam;
        // The title is stored before the count check, so it changes even when the exam has no
        // questions.
        SelectedExam.title = exam.title;
        // The count is compared as text: only exactly "0" counts as empty, and a null count throws
        // here.
        if (!exam.questionCount.equals("0")) {
            Intent intent = new Intent(adapter.activity.context, PlayActivity.class);
            intent.putExtra("fromQue", "cate");
            intent.putExtra("ExamId", exam.id);
            adapter.activity.startActivity(intent);
        } else {
            OneContentVideo video = adapter.activity;
            Toast.makeText(video.appContext, video.getString(R.string.no_question), Toast.LENGTH_SHORT).show();
        }
    }
}
