/*
 * Shows one already answered quiz question for review. onCreateView picks the question from the
 * question list by the question_index argument, fills the option and question views, sets row
 * visibility by question type and option count, and marks the row of each correct option. The type
 * branch runs first and the option-count checks run after it, so the count checks decide last on
 * rows C, D and E. No option row gets a click handler here, and the typed-answer field stays
 * hidden.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import model.Question;

import java.util.ArrayList;

import net.solmetor.app.activities.PlayActivity;
import net.solmetor.app.helper.MathJaxWebView;
import net.solmetor.app.tenth.R;
import net.solmetor.app.utils.AppController;

public class ReviewFragment extends Fragment {

    public static final int ZERO_INDEX = 0;
    public EditText answerEdit;
    public MathJaxWebView optionOneWeb, optionTwoWeb, optionThreeWeb, optionFourWeb, optionFiveWeb, questionWeb, solutionWeb;
    public ArrayList<String> optionTexts;
    public RelativeLayout optionARow, optionBRow, optionCRow, optionDRow, optionERow, answerLayout, noteLayout;
    public TextView optionOneText, optionTwoText, optionThreeText, optionFourText, optionFiveText, extraNoteText, inputAnswerText;
    public ArrayList<Question> questions;


    public ReviewFragment() {
        AppController.getInstance().getRepository();
        // The system recreates a page through this constructor; it shows the quiz's questions.
        this.questions = PlayActivity.questions;
    }

    /**
     * Keeps a reference to the given list, not a copy, so later changes to the list show when the
     * view is next built.
     */
    public ReviewFragment(ArrayList<Question> questions) {
        AppController.getInstance().getRepository();
        this.questions = questions;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review, container, false);
        optionOneText = view.findViewById(R.id.btnOpt1);
        optionTwoText = view.findViewById(R.id.btnOpt2);
        optionThreeText = view.findViewById(R.id.btnOpt3);
        optionFourText = view.findViewById(R.id.btnOpt4);
        optionFiveText = view.findViewById(R.id.btnOpt5);
        optionOneWeb = view.findViewById(R.id.btnOpt1web);
        optionTwoWeb = view.findViewById(R.id.btnOpt2web);
        optionThreeWeb = view.findViewById(R.id.btnOpt3web);
        optionFourWeb = view.findViewById(R.id.btnOpt4web);
        optionFiveWeb = view.findViewById(R.id.btnOpt5web);
        questionWeb = view.findViewById(R.id.txtQuestion);
        extraNoteText = view.findViewById(R.id.tvExtraNote);
        solutionWeb = view.findViewById(R.id.tvSolution);
        noteLayout = view.findViewById(R.id.noteLyt);
        inputAnswerText = view.findViewById(R.id.inputans);
        answerEdit = view.findViewById(R.id.edtAnswer);
        answerLayout = view.findViewById(R.id.answer_layout);
        RelativeLayout imageLayout = view.findViewById(R.id.questionimg);

        // The typed-answer field stays hidden for every type; type "3" shows its answer as text
        // instead.
        answerEdit.setVisibility(View.GONE);

        optionARow = view.findViewById(R.id.a_layout);
        optionBRow = view.findViewById(R.id.b_layout);
        optionCRow = view.findViewById(R.id.c_layout);
        optionDRow = view.findViewById(R.id.d_layout);
        optionERow = view.findViewById(R.id.e_layout);

        // Throws if questions is null, as when a process restart has dropped the quiz's list. It
        // also throws if the argument index is out of range.
        Question q = questions.get(getArguments().getInt("question_index"));

        // At least one option is required, because get(0) below throws on an empty list. Each
        // option text goes to both its plain text view and its MathJax view.
        optionTexts = new ArrayList<>();
        optionTexts.addAll(q.options);

        optionOneWeb.setText(optionTexts.get(0));
        optionOneText.setText(optionTexts.get(0));

        // Fills slots by count: two options set slots one and two, three options add slot three,
        // four options set slots three and four, and five options also add slot five.
        if (optionTexts.size() > 1) {
            optionTwoWeb.setText(optionTexts.get(1));
            optionTwoText.setText(optionTexts.get(1));
        }
        if (optionTexts.size() == 3) {
            optionThreeText.setText(optionTexts.get(2));
            optionThreeWeb.setText(optionTexts.get(2));
        }
        if (optionTexts.size() >= 4) {
            optionThreeText.setText(optionTexts.get(2));
            optionFourText.setText(optionTexts.get(3));
            optionThreeWeb.setText(optionTexts.get(2));
            optionFourWeb.setText(optionTexts.get(3));

        }
        if (optionTexts.size() == 5) {
            optionFiveText.setText(optionTexts.get(4));
            optionFiveWeb.setText(optionTexts.get(4));
        }

        // Type "2" shows only rows A and B, with centred text. Type "3" hides every option row and
        // shows the first option's trimmed text plus answerSuffix, so "42" and "cm" give "42 cm".
        // Any other type shows rows A to D.
        if (q.getType().equals("2")) {
            optionCRow.setVisibility(View.GONE);
            optionDRow.setVisibility(View.GONE);
            optionOneText.setGravity(Gravity.CENTER);
            optionTwoText.setGravity(Gravity.CENTER);
            answerLayout.setVisibility(View.GONE);
        } else if (q.getType().equals("3")) {
            inputAnswerText.setVisibility(View.VISIBLE);
            answerEdit.setVisibility(View.GONE);
            inputAnswerText.setText(optionOneText.getText().toString().trim() + " " + q.answerSuffix);
            optionARow.setVisibility(View.GONE);
            optionBRow.setVisibility(View.GONE);
            optionCRow.setVisibility(View.GONE);
            optionDRow.setVisibility(View.GONE);
            optionERow.setVisibility(View.GONE);
        } else {
            answerLayout.setVisibility(View.GONE);
            optionCRow.setVisibility(View.VISIBLE);
            optionDRow.setVisibility(View.VISIBLE);
            optionARow.setVisibility(View.VISIBLE);
            optionBRow.setVisibility(View.VISIBLE);
        }


        // These count checks override the type branch: three options hide D and E, two options
        // hide C, D and E, and more than four options show row E.
        if (optionTexts.size() <= 4) {
            optionERow.setVisibility(View.GONE);
        } else {
            optionERow.setVisibility(View.VISIBLE);
        }
        if(optionTexts.size() == 3) {
            optionERow.setVisibility(View.GONE);
            optionDRow.setVisibility(View.GONE);
        }
        if(optionTexts.size() == 2) {
            optionERow.setVisibility(View.GONE);
            optionDRow.setVisibility(View.GONE);
            optionCRow.setVisibility(View.GONE);
        }
        // All five rows start with the plain card background; the loop below swaps in the
        // highlight for the correct rows only.
        optionARow.setBackgroundResource(R.drawable.card_shadow);
        optionBRow.setBackgroundResource(R.drawable.card_shadow);
        optionCRow.setBackgroundResource(R.drawable.card_shadow);
        optionDRow.setBackgroundResource(R.drawable.card_shadow);
        optionERow.setBackgroundResource(R.drawable.card_shadow);

        // The note block shows only when extraNote is non-empty; a null extraNote throws here.
        if (q.extraNote.isEmpty()) {
            noteLayout.setVisibility(View.GONE);
        } else {
            noteLayout.setVisibility(View.VISIBLE);
        }
        // The solution starts hidden, and the note label starts with a down arrow and the "up"
        // tag; ExpandClickListener receives this fragment and the question.
        solutionWeb.setVisibility(View.GONE);

        extraNoteText.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_down, 0);
        extraNoteText.setTag("up");
        extraNoteText.setOnClickListener(new ExpandClickListener(this, q));
        questionWeb.setText(q.questionText);
        questionWeb.setVisibility(View.VISIBLE);


        // correctOptions is split on commas, and each piece must equal a single lower-case letter
        // from a to e. "a,c" marks rows A and C, but "a, c" marks only A because " c" has a
        // leading space. Any other piece is ignored.
        String[] str = q.correctOptions.split(",");
        for (int i = 0; i < str.length; i++) {
            if (str[i].equals("a")) {
                optionARow.setBackgroundResource(R.drawable.right_gradient_light);
            } else if (str[i].equals("b")) {
                optionBRow.setBackgroundResource(R.drawable.right_gradient_light);
            } else if (str[i].equals("c")) {
                optionCRow.setBackgroundResource(R.drawable.right_gradient_light);
            } else if (str[i].equals("d")) {
                optionDRow.setBackgroundResource(R.drawable.right_gradient_light);
            } else if (str[i].equals("e")) {
                optionERow.setBackgroundResource(R.drawable.right_gradient_light);
            }
        }

        return view;
    }
}
