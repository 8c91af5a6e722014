/*
 * Runs a quiz screen that fetches an exam's questions through the app's request queue, shows them
 * one at a time and scores the user's answers. onCreate binds the views, reads the "fromQue" and
 * "ExamId" extras and queues the question request. loadQuestion then draws the question at
 * questionIndex and chooses which option rows, or the typed-answer field, to show. Taps on option
 * rows go through onClick and toggleOption into three parallel selection lists, and the submit
 * button runs checkAnswer, which marks rows, plays a sound, updates correctCount or wrongCount and
 * wires the next and previous buttons. Those buttons clear the selection, move questionIndex and
 * post loadQuestion through the handler; once the index passes the last question, loadQuestion
 * hands the totals on and closes the activity.
 */
package net.solmetor.app.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.ads.AdsHelper;
import app.ads.EmptyAdListener;
import app.ads.MusicCompletionListener;
import app.ads.NativeAdListener;
import app.ads.SoundCompletionListener;

import app.ui.listeners.PlayClickSoundListener;
import app.ui.listeners.CancelDialogListener;
import app.ui.listeners.PlayCloseListener;
import app.ui.listeners.ExamLoadFailureHandler;
import app.ui.listeners.PlayDataCallback;
import app.ui.listeners.ExamLoadSuccessHandler;
import app.ui.listeners.DescriptionToggleListener;

import adsinternal.AdapterCreator;
import adsinternal.NativeAdListenerWrapper;
import adsinternal.AdLog;

import model.Question;

import db.SessionUtils;

import app.exam.SelectedExam;

import androidx.appcompat.app.AppCompatActivity;

import net.solmetor.app.helper.MathJaxWebView;
import net.solmetor.app.tenth.R;
import net.solmetor.app.utils.AppController;

import ads.AdLoader;
import ads.AdRequest;

import client.FallbackAdLoader;
import client.FallbackLoaderSource;
import client.AdLoaderBuilderDelegate;
import client.AdLoaderBuilderCreator;
import client.ClientApi;
import client.ClientApiHolder;
import z4.v3_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

/**
 * Acts as the click listener for the five option rows itself, while submit, next and previous get
 * their own anonymous listeners. The question list and several views are static, so every
 * reference through the class sees the same objects.
 */
public class PlayActivity extends AppCompatActivity implements View.OnClickListener {
    public static TextView alertText;
    public static TextView indexText;
    public static TextView optionText1;
    public static TextView optionText2;
    public static TextView optionText3;
    public static TextView optionText4;
    public static TextView optionText5;
    /**
     * Copy of the current question's option texts, rebuilt on every loadQuestion; its size decides
     * how many option rows stay visible.
     */
    public static ArrayList<String> currentOptions;
    /**
     * Questions of the exam, indexed by questionIndex. loadQuestion, onClick and the completion
     * step all read its size, so it must be set before any of them run.
     */
    public static ArrayList<Question> questions;
    /**
     * Set to this in onCreate and used as the Context for dialogs, sounds, vibration and the
     * results intent.
     */
    public PlayActivity activity;
    public Question currentQuestion;
    public TextView extraNoteText;
    public TextView backText;
    public String examId;
    public ImageView nextButton;
    public ImageView previousButton;
    public Button showQuestionButton;
    public Button submitButton;
    public CoordinatorLayout innerLayout;
    public RelativeLayout answerLayout;
    public RelativeLayout noteLayout;
    public RelativeLayout optionLayout1;
    public RelativeLayout optionLayout2;
    public RelativeLayout optionLayout3;
    public RelativeLayout optionLayout4;
    public RelativeLayout optionLayout5;
    public MathJaxWebView optionWeb1;
    public MathJaxWebView optionWeb2;
    public MathJaxWebView optionWeb3;
    public MathJaxWebView optionWeb4;
    public MathJaxWebView optionWeb5;
    public MathJaxWebView questionWeb;
    public MathJaxWebView solutionWeb;
    public ProgressBar progressBar;
    /**
     * Chooses in confirmExit between asking with a dialog and finishing at once; as a boolean
     * field it starts false.
     */
    public boolean showExitDialog;
    /**
     * Set by any wrong answer and cleared by the next button, which shows an interstitial first
     * when it is set.
     */
    public boolean answeredWrong;
    /**
     * The "fromQue" extra. It picks the action-bar title, whether question text is drawn, the
     * empty-state message and whether the results screen opens. It is read with equals and switch,
     * so it must not be null.
     */
    public String quizSource;
    public EditText answerInput;
    /**
     * Parallel to selectedLayouts and selectedAnswers: index i in each refers to the same tapped
     * option row, and checkAnswer relies on that order when it pairs texts with layouts.
     */
    public ArrayList<TextView> selectedTexts;
    public ArrayList<RelativeLayout> selectedLayouts;
    /**
     * Zero-based position in questions. The next button raises it and the previous button lowers
     * it before loadQuestion runs.
     */
    public int questionIndex = 0;
    public int correctCount = 0;
    public int wrongCount = 0;
    // The indexes of the questions already scored; going back and answering again scores nothing.
    public final HashSet<Integer> scoredQuestions = new HashSet<>();
    /**
     * Handler() binds to the looper of the thread that creates the activity, so the posted
     * question loads run on the UI thread.
     */
    public final Handler handler = new Handler();
    /**
     * Posted with a one-millisecond delay by the navigation buttons, so the next question is drawn
     * after the click handler returns.
     */
    public final Runnable nextQuestionTask;

    public TextView inputAnswerText;
    public TextView inputAnswerSuffix;

    public LinearLayout pageButtons;
    public Menu menu;
    public PlayActivity() {
        // The returned repository is not kept. The three lists start empty so toggleOption and the
        // submit check work before the first answer.
        AppController.getInstance().getRepository();
        selectedAnswers = new ArrayList<>();
        selectedTexts =  new ArrayList<>();
        selectedLayouts =  new ArrayList<>();
        this.nextQuestionTask = this::loadQuestion;
    }

    public final void confirmExit() {
        // Without the flag the activity just finishes. With it the user confirms with yes or stays
        // with no, and setCancelable(false) stops the dialog from being dismissed any other way.
        if (showExitDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(getResources().getString(R.string.exit_msg_quiz));
            builder.setCancelable(false);
            AlertDialog close = builder.create();
            builder.setPositiveButton(getString(R.string.yes), new PlayCloseListener(this));
            builder.setNegativeButton(getString(R.string.no), new CancelDialogListener(close));
            builder.show();
        } else {finish();}

    }

    @SuppressLint("SetTextI18n")
    public final void loadQuestion() {
        // request a native ad while the question is shown
        String adUnitId = getString(R.string.Admob_native_unit_id);
        // A new native ad request is built on every question load. The listener steps each catch
        // RemoteException and only log it, so a failure there still leaves a builder to build
        // from.
        ClientApi clientFactory = ClientApiHolder.instance.clientApi;
        AdapterCreator adapterCreator = new AdapterCreator();
        AdLoaderBuilderDelegate adLoaderBuilder = new AdLoaderBuilderCreator(clientFactory, this, adUnitId, adapterCreator).create(this, false);
        NativeAdListener nativeAdListener = new NativeAdListener(this);
        try {
            adLoaderBuilder.setNativeAdListener(new NativeAdListenerWrapper(nativeAdListener));
        } catch (RemoteException e) {
            AdLog.warn("Failed to add google native ad listener", e);
        }
        EmptyAdListener adListener = new EmptyAdListener();
        try {
            adLoaderBuilder.p3(new v3_2(adListener));
        } catch (RemoteException e) {
            AdLog.warn("Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            // If building fails, a fallback loader is used so loadAd below always has an object to
            // call.
            adLoader = new AdLoader(this, adLoaderBuilder.build());
        } catch (RemoteException e) {
            AdLog.error("Failed to build AdLoader.", e);
            adLoader = new AdLoader(this, new FallbackAdLoader(new FallbackLoaderSource()));
        }
        adLoader.loadAd(new AdRequest(new AdRequest.Builder()));
        // Makes the framework call onPrepareOptionsMenu again for the new question.
        invalidateOptionsMenu();
        // An index at or past the end takes the completion branch instead of drawing a question.
        if (questionIndex < questions.size()) {
            currentQuestion = questions.get(questionIndex);
            // A local copy shadows the field, so the pre-increment below changes only the label.
            // With the field at 0 and 10 questions, the label shows "1/10" and the bar is set to 1
            // of 10, while questionIndex itself stays 0.
            int questionIndex = this.questionIndex;
            indexText.setText((++questionIndex) + "/" + questions.size());
            // Looks up the simpleProgressBar view each time, separate from the progressBar field
            // bound to R.id.progressBar.
            ProgressBar progressBar = (ProgressBar) findViewById(R.id.simpleProgressBar);
            progressBar.setMax(questions.size());
            progressBar.setProgress(questionIndex);
            // For the learning source neither the question text nor the answer suffix view is
            // touched here.
            if (!quizSource.equals("learning")) {
                questionWeb.setText(currentQuestion.questionText);

                questionWeb.setVisibility(View.VISIBLE);
                // The suffix view is shown only when the question has a non-empty suffix;
                // answerSuffix must not be null.
                if (!currentQuestion.answerSuffix.isEmpty()){
                    inputAnswerSuffix.setVisibility(View.VISIBLE);
                    inputAnswerSuffix.setText(currentQuestion.answerSuffix);
                }
                else {inputAnswerSuffix.setVisibility(View.GONE);}


            }
            currentOptions = new ArrayList<>();
            currentOptions.addAll(currentQuestion.options);

            // Type "2" shows only the first two rows with centred text, and type "3" hides every
            // row in favour of the typed-answer field. Any other type starts with all five rows
            // visible before the count checks below trim them.
            if (currentQuestion.getType().equals("2")) {
                optionLayout1.setVisibility(View.VISIBLE);
                optionLayout2.setVisibility(View.VISIBLE);
                optionLayout3.setVisibility(View.GONE);
                optionLayout4.setVisibility(View.GONE);
                optionText1.setGravity(Gravity.CENTER);
                optionText2.setGravity(Gravity.CENTER);
                answerLayout.setVisibility(View.GONE);
            }
            else if (currentQuestion.getType().equals("3")) {
                answerLayout.setVisibility(View.VISIBLE);


                optionLayout1.setVisibility(View.GONE);
                optionLayout2.setVisibility(View.GONE);
                optionLayout3.setVisibility(View.GONE);
                optionLayout4.setVisibility(View.GONE);
                optionLayout5.setVisibility(View.GONE);
            }
            else {
                answerLayout.setVisibility(View.GONE);
                optionLayout3.setVisibility(View.VISIBLE);
                optionLayout4.setVisibility(View.VISIBLE);
                optionLayout1.setVisibility(View.VISIBLE);
                optionLayout2.setVisibility(View.VISIBLE);
                optionLayout5.setVisibility(View.VISIBLE);
            }
            // The option count then trims the rows: 5 options keep all five, 4 hide the fifth, 3
            // hide the fourth and fifth, and 2 hide the third to fifth.
            if (currentOptions.size() <= 4) {
                optionLayout5.setVisibility(View.GONE);
            } else {optionLayout5.setVisibility(View.VISIBLE);}

            if (currentOptions.size() == 3) {
                optionLayout5.setVisibility(View.GONE);
                optionLayout4.setVisibility(View.GONE);
            }


            if (currentOptions.size() == 2) {
                optionLayout5.setVisibility(View.GONE);
                optionLayout4.setVisibility(View.GONE);
                optionLayout3.setVisibility(View.GONE);
            }

            // The first option is read without a size check, so every question, type "3" included,
            // needs at least one option. For type "3" this first option is the expected typed
            // answer that checkAnswer compares against.
            optionWeb1.setText(currentOptions.get(0));
            optionText1.setText(currentOptions.get(0));
            if (currentOptions.size() > 1) {
                optionWeb2.setText(currentOptions.get(1));
                optionText2.setText(currentOptions.get(1));
            }
            // Texts are filled only for the counts shown, so rows hidden for smaller counts keep
            // their previous text. Each text goes into both a plain TextView and a MathJax view,
            // and checkAnswer compares against the TextView text.
            if (currentOptions.size() == 3) {
                optionText3.setText(currentOptions.get(2));
                optionWeb3.setText(currentOptions.get(2));
            }
            if (currentOptions.size() >= 4) {
                optionText3.setText(currentOptions.get(2));
                optionText4.setText(currentOptions.get(3));

                optionWeb3.setText(currentOptions.get(2));
                optionWeb4.setText(currentOptions.get(3));
            }
            if (currentOptions.size() == 5) {
                optionText5.setText(currentOptions.get(4));
                optionWeb5.setText(currentOptions.get(4));
            }

            // This final block decides between the options container and the answer field,
            // overriding the answerLayout settings made above.
            if (currentQuestion.getType().equals("3")){
                LinearLayout optionsLayout = (LinearLayout) findViewById(R.id.lytOption);
                optionsLayout.setVisibility(View.GONE);
                answerLayout.setVisibility(View.VISIBLE);
            }else {
                LinearLayout optionsLayout = (LinearLayout) findViewById(R.id.lytOption);
                optionsLayout.setVisibility(View.VISIBLE);
                answerLayout.setVisibility(View.GONE);
            }

        } else {
            // all questions are done: hand the results over and close
            AdsHelper.interstitialCounter = questions.size();
            // The question count, correct count and wrong count are stored in static AdsHelper
            // fields before the activity closes.
            AdsHelper.bannerCounter = correctCount;
            AdsHelper.vibrationCounter = wrongCount;

            int questionCount = questions.size();
            // Integer percentage: 7 correct of 9 gives 700 / 9 = 77.
            int scorePercentage = correctCount * 100 / questionCount;
            // Only these sources open CompleteActivity, passing the source and exam id under the
            // same extra keys onCreate reads; any other source just closes.
            switch (quizSource) {
                case "cate":
                case "subCate":
                case "true_false":
                case "random":
                case "daily":
                case "learning":
                    Intent resultsIntent = new Intent(activity, CompleteActivity.class);
                    resultsIntent.putExtra("fromQue", quizSource);
                    resultsIntent.putExtra("ExamId",examId);
                    startActivity(resultsIntent);
                    break;
            }

            // finish only schedules the close, so the counter resets below still run on this
            // instance.
            finish();
            questionIndex = 0;
            correctCount = 0;
            wrongCount = 0;
        }
    }

    /**
     * MediaPlayer.create returns null when it fails, and any exception from it or from start is
     * caught and printed, so the vibration still happens.
     */
    public final void playWrongSound() {
        MediaPlayer wrong= null;
        try { wrong = MediaPlayer.create(activity, R.raw.wrong);
        wrong.setOnCompletionListener(MusicCompletionListener.INSTANCE);
        wrong.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdsHelper.vibrate(activity);

    }

    /**
     * Follows the same pattern as playWrongSound, with the right-answer sound and its own
     * completion listener.
     */
    public final void playRightSound() {
        MediaPlayer right=null;
        try {
            right = MediaPlayer.create(activity, R.raw.right);
            right.setOnCompletionListener(SoundCompletionListener.INSTANCE);
            right.start();
        } catch (Exception e) {
            e.printStackTrace();

        }

        AdsHelper.vibrate(activity);


    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public final void onBackPressed() {
        // The back key goes through confirmExit, so the exit-dialog rule applies to it too.
        confirmExit();
    }

    @Override
    public final void onDestroy() {
        // Zeroes the index and both counters of this instance before the framework teardown.
        questionIndex = 0;
        correctCount = 0;
        wrongCount = 0;

        finish();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) { return super.onPrepareOptionsMenu(menu); }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() { super.onStart(); }

    /**
     * Holds the current Question once per selected row, so its size equals the number of selected
     * options; the submit listener checks that size.
     */
    public ArrayList<Question> selectedAnswers;

    /**
     * Membership in selectedLayouts decides the direction. A selected row is unhighlighted and
     * removed from all three lists; otherwise it is highlighted and appended to all three. List
     * remove drops one matching element, so selectedAnswers loses one copy of the question per
     * deselection and its size keeps matching the selection count.
     */
    public final void toggleOption(Question question, TextView textView, RelativeLayout layout) {
        if (selectedLayouts.contains(layout)) {
            layout.setBackgroundResource(R.drawable.white_gradient);
            selectedAnswers.remove(question);
            selectedTexts.remove(textView);
            selectedLayouts.remove(layout);
        } else {
            layout.setBackgroundResource(R.drawable.gradient_selected);
            selectedAnswers.add(question);
            selectedTexts.add(textView);
            selectedLayouts.add(layout);
        }
    }

    /**
     * Scores one submission. The counts from before scoring are kept so that a repeat submission
     * on an already scored index can be undone at the end.
     */
    public final void checkAnswer() {
        boolean correct = false ;
        int correctBefore = correctCount, wrongBefore = wrongCount;
        if (!currentQuestion.getType().equals("3")){
            // answer keys are letters; map them to the option texts
            String[] currentAnswers = currentQuestion.correctOptions.split(",");
            for (int i = 0; i < currentAnswers.length; i++) {
                if (currentAnswers[i].equals("a")) {
                    currentAnswers[i] = currentQuestion.options.get(0).toLowerCase().trim();
                }
                if (currentAnswers[i].equals("b")) {
                    currentAnswers[i] = currentQuestion.options.get(1).toLowerCase().trim();
                }
                if (currentAnswers[i].equals("c")) {
                    currentAnswers[i] = currentQuestion.options.get(2).toLowerCase().trim();
                }
                if (currentAnswers[i].equals("d")) {
                    currentAnswers[i] = currentQuestion.options.get(3).toLowerCase().trim();
                }
                if (currentAnswers[i].equals("e")) {
                    currentAnswers[i] = currentQuestion.options.get(4).toLowerCase().trim();
                }
            }

            // Every selected row must match a key. Each selected text is lowercased but not
            // trimmed and looked up among the keys, and its row turns light green or light red.
            correct = true;
            for (int i = 0; i < selectedTexts.size(); i++) {
                TextView selectedTextView = selectedTexts.get(i);
                RelativeLayout selectedLayout = selectedLayouts.get(i);
                String selectedAns = selectedTextView.getText().toString().toLowerCase();

                if (Arrays.asList(currentAnswers).contains(selectedAns)) {
                    selectedLayout.setBackgroundResource(R.drawable.right_gradient_light);
                } else {
                    correct = false;
                    selectedLayout.setBackgroundResource(R.drawable.wrong_gradient_light);
                }
            }

            // Matching rows alone are not enough; the selection count must also equal the key
            // count. With keys red and green, selecting only Red matches, but 1 differs from 2, so
            // the answer scores as wrong.
            if (correct) {
                if (selectedTexts.size() == currentAnswers.length) {

                    correct = true;
                } else {
                    correct = false;
                }
            }
            if (correct) {
                submitButton.setText(getString(R.string.correct));
                submitButton.setBackgroundResource(R.drawable.right_gradient);
                submitButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_correct, 0, 0, 0);
                playRightSound();
                correctCount++;
            } else {
                submitButton.setText(getString(R.string.incorrect));
                submitButton.setBackgroundResource(R.drawable.wrong_gradient);
                submitButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_wrong_icon, 0, 0, 0);
                answeredWrong = true;
                playWrongSound();
                wrongCount++;


                // On a wrong answer each key is compared against the five row texts in order, and
                // the first matching row is highlighted, so the user sees the right options.
                for (int i = 0; i < currentAnswers.length; i++) {
                    if (currentAnswers[i].equals(optionText1.getText().toString().toLowerCase().trim())) {
                        optionLayout1.setBackgroundResource(R.drawable.right_gradient_light);
                    } else if (currentAnswers[i].equals(optionText2.getText().toString().toLowerCase().trim())) {
                        optionLayout2.setBackgroundResource(R.drawable.right_gradient_light);
                    } else if (currentAnswers[i].equals(optionText3.getText().toString().toLowerCase().trim())) {
                        optionLayout3.setBackgroundResource(R.drawable.right_gradient_light);
                    } else if (currentAnswers[i].equals(optionText4.getText().toString().toLowerCase().trim())) {
                        optionLayout4.setBackgroundResource(R.drawable.right_gradient_light);
                    } else if (currentAnswers[i].equals(optionText5.getText().toString().toLowerCase().trim())) {
                        optionLayout5.setBackgroundResource(R.drawable.right_gradient_light);
                    }
                }
            }
        }
        else {
            // A typed answer passes if the raw input equals the first option trimmed, or that
            // option lowercased and trimmed; the input itself is neither trimmed nor lowercased.
            // For an option "Paris", typing "Paris" or "paris" passes but "PARIS" does not.
            if (answerInput.getText().toString().equals(optionText1.getText().toString().toLowerCase().trim())
                    || answerInput.getText().toString().equals(optionText1.getText().toString().trim())
            ) {
                submitButton.setText(getString(R.string.correct));
                submitButton.setBackgroundResource(R.drawable.right_gradient);
                submitButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_correct, 0, 0, 0);
                playRightSound();
                correctCount++;
            } else {
                submitButton.setText(getString(R.string.incorrect));
                submitButton.setBackgroundResource(R.drawable.wrong_gradient);
                submitButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_wrong_icon, 0, 0, 0);
                inputAnswerText.setVisibility(View.VISIBLE);
                // On a wrong typed answer the expected value is shown lowercased, followed by a
                // space and the suffix: "12" with suffix "cm" shows "12 cm".
                inputAnswerText.setText(currentQuestion.options.get(0).toLowerCase().trim()
                        + " " + currentQuestion.answerSuffix);


                answeredWrong = true;
                playWrongSound();
                wrongCount++;
            }
        }
        // HashSet.add returns false for an index already present, so a second submission on the
        // same question, after going back, restores both counts and changes only the marks and the
        // sound.
        if (!scoredQuestions.add(questionIndex)) {
            correctCount = correctBefore;
            wrongCount = wrongBefore;
        }




        // The note area appears only for a non-null, non-empty extra note. The solution view
        // starts hidden, with a down arrow and the tag "up", and the toggle listener is attached
        // to the note title.
        if (currentQuestion.extraNote != null) {
            if (currentQuestion.extraNote.isEmpty()) {
                noteLayout.setVisibility(View.GONE);
            } else {
                noteLayout.setVisibility(View.VISIBLE);
            }
        } else {
            noteLayout.setVisibility(View.GONE);
        }

        solutionWeb.setVisibility(View.GONE);
        extraNoteText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
        extraNoteText.setTag("up");
        extraNoteText.setOnClickListener(new DescriptionToggleListener(this));

        // Rows and submit stop taking taps so the shown result cannot be changed. The navigation
        // handlers make the rows clickable again, and resetSubmitButton restores submit, because
        // setting a click listener also makes a view clickable.
        optionLayout1.setClickable(false);
        optionLayout2.setClickable(false);
        optionLayout3.setClickable(false);
        optionLayout4.setClickable(false);
        optionLayout5.setClickable(false);
        submitButton.setClickable(false);

        // In this class the navigation listeners are set only here and replaced on every
        // submission, so next and previous act only after a question has been submitted.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageButtons.setVisibility(View.GONE);
                showQuestionButton.setVisibility(View.GONE);

                submitButton.setBackgroundResource(R.drawable.submit_gradient);
                submitButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_questions, 0, 0, 0);
                // New empty list objects replace the old ones, so the three selection lists start
                // empty together for the next question.
                selectedAnswers = new ArrayList<>();
                selectedTexts =  new ArrayList<>();
                selectedLayouts =  new ArrayList<>();
                optionLayout1.setBackgroundResource(R.drawable.card_shadow);
                optionLayout2.setBackgroundResource(R.drawable.card_shadow);
                optionLayout3.setBackgroundResource(R.drawable.card_shadow);
                optionLayout4.setBackgroundResource(R.drawable.card_shadow);
                optionLayout5.setBackgroundResource(R.drawable.card_shadow);
                answerInput.setText("");
                inputAnswerText.setVisibility(View.GONE);
                optionLayout1.setClickable(true);
                optionLayout2.setClickable(true);
                optionLayout3.setClickable(true);
                optionLayout4.setClickable(true);
                optionLayout5.setClickable(true);
                noteLayout.setVisibility(View.GONE);

                // An interstitial is shown at most once per wrong answer, when the user leaves
                // that question.
                if (answeredWrong) {
                        AdsHelper.showInterstitial(PlayActivity.this);
                    answeredWrong = false;
                }
                // Raising the index past the last question makes the posted loadQuestion take its
                // completion branch.
                PlayActivity.this.questionIndex++;
                PlayActivity.this.handler.postDelayed(PlayActivity.this.nextQuestionTask, 1);
                resetSubmitButton();
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageButtons.setVisibility(View.GONE);

                submitButton.setBackgroundResource(R.drawable.submit_gradient);
                submitButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_questions, 0, 0, 0);
                // questionIndex + 1 == 1 means the first question. Then only a toast is shown, and
                // the selection, marks and submit button stay as they are.
                if (PlayActivity.this.questionIndex + 1 == 1) {
                    Toast.makeText(PlayActivity.this, PlayActivity.this.getString(R.string.no_question), Toast.LENGTH_SHORT).show();
                } else {
                    selectedAnswers = new ArrayList<>();
                    selectedTexts =  new ArrayList<>();
                    selectedLayouts =  new ArrayList<>();
                    optionLayout1.setBackgroundResource(R.drawable.card_shadow);
                    optionLayout2.setBackgroundResource(R.drawable.card_shadow);
                    optionLayout3.setBackgroundResource(R.drawable.card_shadow);
                    optionLayout4.setBackgroundResource(R.drawable.card_shadow);
                    optionLayout5.setBackgroundResource(R.drawable.card_shadow);
                    answerInput.setText("");

                    inputAnswerText.setVisibility(View.GONE);
                    optionLayout1.setClickable(true);
                    optionLayout2.setClickable(true);
                    optionLayout3.setClickable(true);
                    optionLayout4.setClickable(true);
                    optionLayout5.setClickable(true);
                    noteLayout.setVisibility(View.GONE);

                    PlayActivity.this.questionIndex--;
                    PlayActivity.this.handler.postDelayed(PlayActivity.this.nextQuestionTask, 1);
                    resetSubmitButton();
                }
            }
        });
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    public final void onCreate(Bundle bundle) {
        // setContentView must run before any findViewById below. The option rows get this activity
        // as their listener, which routes their taps to onClick.
        super.onCreate(bundle);
        setContentView(R.layout.activity_new_play);
        Context context = getApplicationContext();
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.play_layout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = this;

        answerInput = (EditText) findViewById(R.id.edtAnswer);
        inputAnswerText =  (TextView) findViewById(R.id.inputans);
        inputAnswerSuffix =  (TextView) findViewById(R.id.inputanssuf);

        pageButtons = (LinearLayout) findViewById(R.id.pageButtons);
        showQuestionButton = (Button) findViewById(R.id.showQuestion);
        // Read before the switch below; a missing "fromQue" extra would make that switch on a null
        // String throw.
        quizSource = getIntent().getStringExtra("fromQue");
        nextButton = (ImageView) findViewById(R.id.nextquestion);
        submitButton = (Button) findViewById(R.id.submitans);
        previousButton = (ImageView) findViewById(R.id.previousquestion);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        int[] optionLayoutIds =  {R.id.a_layout, R.id.b_layout, R.id.c_layout, R.id.d_layout, R.id.e_layout};
        for (int id : optionLayoutIds) {
            View layout = findViewById(id);
            layout.setOnClickListener(this);
        }

        examId = getIntent().getStringExtra("ExamId");

        noteLayout =  (RelativeLayout) findViewById(R.id.noteLyt);
        extraNoteText =  (TextView) findViewById(R.id.tvExtraNote);
        solutionWeb =  (MathJaxWebView) findViewById(R.id.tvSolution);

        AdsHelper.loadInterstitial(activity);

        // Only these three sources set a title; the subcategory case sets a fixed text.
        switch (quizSource) {
            case "cate":
                getSupportActionBar().setTitle(SelectedExam.title);
                break;
            case "subCate":
                getSupportActionBar().setTitle("subcategory_name");
                break;
            case "learning":
                String learning_id = getIntent().getStringExtra("learning_id");
                getSupportActionBar().setTitle(SelectedExam.title);
                break;
        }

        backText =  (TextView) findViewById(R.id.tvBack);
        innerLayout =  (CoordinatorLayout) findViewById(R.id.innerLayout);
        indexText =  (TextView) findViewById(R.id.tvIndex);
        alertText =  (TextView) findViewById(R.id.tvAlert);
        progressBar =  (ProgressBar) findViewById(R.id.progressBar);

        NestedScrollView nestedScrollView = (NestedScrollView) findViewById(R.id.mainScroll);
        optionText1 =  (TextView) findViewById(R.id.btnOpt1);
        optionText2 =  (TextView) findViewById(R.id.btnOpt2);
        optionText3 =  (TextView) findViewById(R.id.btnOpt3);
        optionText4 =  (TextView) findViewById(R.id.btnOpt4);
        optionText5 =  (TextView) findViewById(R.id.btnOpt5);
        optionWeb1 =  (MathJaxWebView) findViewById(R.id.btnOpt1web);
        optionWeb2 =  (MathJaxWebView) findViewById(R.id.btnOpt2web);
        optionWeb3 =  (MathJaxWebView) findViewById(R.id.btnOpt3web);
        optionWeb4 =  (MathJaxWebView) findViewById(R.id.btnOpt4web);
        optionWeb5 =  (MathJaxWebView) findViewById(R.id.btnOpt5web);
        questionWeb =  (MathJaxWebView) findViewById(R.id.txtQuestion);

        optionLayout1 =  (RelativeLayout) findViewById(R.id.a_layout);
        answerLayout =  (RelativeLayout) findViewById(R.id.answer_layout);
        optionLayout2 =  (RelativeLayout) findViewById(R.id.b_layout);
        optionLayout3 =  (RelativeLayout) findViewById(R.id.c_layout);
        optionLayout4 =  (RelativeLayout) findViewById(R.id.d_layout);
        optionLayout5 =  (RelativeLayout) findViewById(R.id.e_layout);
        // The progress bar is shown while the request is pending. PlayDataCallback is wrapped by
        // both the success handler and the failure handler, so it receives either outcome.
        progressBar.setVisibility(View.VISIBLE);

        // fetch the questions of this exam
        HashMap<String, String> parameters = new HashMap<>();
         // These request parameters select the exam by its id and the user session. The response
         // is handled by PlayDataCallback.
         parameters.put("theme_color", "317bbb");
        // The session comes from SessionUtils and the exam id from the "ExamId" extra read above.
        parameters.put("session", SessionUtils.getSession(getApplicationContext()));
        parameters.put("exam_id", examId);

        PlayDataCallback listener = new PlayDataCallback(this);
        ExamLoadSuccessHandler successListener = new ExamLoadSuccessHandler(listener);
        ExamLoadFailureHandler errorListener = new ExamLoadFailureHandler(listener);
        ExamRequest request = new ExamRequest(successListener, errorListener, parameters);

        // Clearing the queue's cache before adding the request keeps its response from being
        // served out of cached data.
        AppController.getInstance().getRequestQueue().getCache().clear();
        AppController.getInstance().getRequestQueue().add(request);

        backText.setOnClickListener(new PlayClickSoundListener(this));
        // Installs the submit action before any question is shown.
        resetSubmitButton();
    }



    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // No menu resource is inflated. The menu is only kept in the field, and returning true
        // still lets it be displayed.
        getMenuInflater();
        this.menu=menu;
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The action-bar up arrow takes the same exit path as the back key.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }
    /**
     * Shows the no-question message for the source and hides the quiz area. For "learning" or any
     * other source outside the switch, the alert text is left unchanged but still made visible.
     */
    public final void showEmptyState() {
        invalidateOptionsMenu();

        switch (quizSource) {
            case "random":
                alertText.setText(getString(R.string.question_not_available));
                break;
            case "subCate":
            case "cate":
                alertText.setText(getString(R.string.no_question));
                break;
            case "true_false":
                alertText.setText(getString(R.string.question_not_available));
                break;
            case "daily":
                alertText.setText(getResources().getString(R.string.no_question));
                break;
        }

        alertText.setVisibility(View.VISIBLE);
        backText.setVisibility(View.VISIBLE);
        innerLayout.setVisibility(View.GONE);
        answerLayout.setVisibility(View.GONE);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Taps after the last question are ignored, and currentQuestion is refreshed so
        // toggleOption stores the question being shown.
        if(questionIndex < questions.size()){
            currentQuestion = questions.get(questionIndex);
            switch (view.getId()) {
                case R.id.a_layout:
                    toggleOption(currentQuestion, optionText1, optionLayout1);
                    break;
                case R.id.b_layout:
                    toggleOption(currentQuestion, optionText2, optionLayout2);
                    break;
                case R.id.c_layout:
                    toggleOption(currentQuestion, optionText3, optionLayout3);
                    break;
                case R.id.d_layout:
                    toggleOption(currentQuestion, optionText4, optionLayout4);
                    break;
                case R.id.e_layout:
                    toggleOption(currentQuestion, optionText5, optionLayout5);
                    break;
            }
        }
    }

    /**
     * Restores the submit label and replaces its listener, which also makes the button clickable
     * again after checkAnswer disabled it.
     */
    public final void resetSubmitButton() {

        submitButton.setText(getString(R.string.submit_ans));

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // A submission needs either at least one selected row or non-empty typed text;
                    // otherwise a toast asks for an answer.
                    if ( selectedAnswers.size() > 0){
                        checkAnswer();
                    }
                    else {
                        if (!answerInput.getText().toString().isEmpty()){
                            checkAnswer();
                        }
                        else {

                            Toast.makeText(PlayActivity.this, getString(R.string.kein_ans), Toast.LENGTH_SHORT).show();
                        }

                    }

            }
        });
    }

}
