package net.solmetor.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdsHelper;

import net.solmetor.app.tenth.R;

/**
 * Result of a finished quiz, from the counts PlayActivity leaves in AdsHelper.
 */
public class CompleteActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete);

        // PlayActivity stores the number of questions, right answers and wrong answers there.
        int total = AdsHelper.interstitialCounter;
        // These fields are static, so they hold whatever the last quiz played left in them.
        int correct = AdsHelper.bannerCounter;
        int wrong = AdsHelper.vibrationCounter;
        ((TextView) findViewById(R.id.tvTotal)).setText(String.valueOf(total));
        ((TextView) findViewById(R.id.tvCorrect)).setText(String.valueOf(correct));
        ((TextView) findViewById(R.id.tvWrong)).setText(String.valueOf(wrong));
        // Whole percent, fractions cut off as in PlayActivity.
        ((TextView) findViewById(R.id.tvPercentage)).setText(correct * 100 / total + "%");

        // The review pages read PlayActivity's question list, which is still the one just played.
        findViewById(R.id.btnReview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished, so Back from the review returns to the result.
                startActivity(new Intent(CompleteActivity.this, ReviewActivity.class));
            }
        });

        // Playing again opens the same exam from the same source anew.
        findViewById(R.id.btnPlayAgain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent playIntent = new Intent(CompleteActivity.this, PlayActivity.class);
                playIntent.putExtra("fromQue", getIntent().getStringExtra("fromQue"));
                playIntent.putExtra("ExamId", getIntent().getStringExtra("ExamId"));
                startActivity(playIntent);
                // Finished so that Back from the new quiz does not land on this old result.
                finish();
            }
        });
    }
}
