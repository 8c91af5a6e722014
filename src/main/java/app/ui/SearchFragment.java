package app.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.m_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.category.ContentListAdapter;
import util.NetworkUtils;
import db.SessionUtils;

import b2.f_2;
import b2.o_2;
import b2.q_2;

import c2.h_2;
import c2.n_2;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;

import net.solmetor.app.tenth.R;

/**
 * Keyword search screen. The form is hidden while a request runs and shown again on validation
 * failure or on a network error.
 */
public class SearchFragment extends m_2 {

    public final static int ZERO_INDEX = 0;

    public CoordinatorLayout rootLayout;
    public TextInputEditText keywordInput;
    public ArrayList results;
    public ContentListAdapter resultsAdapter;
    public q_2 requestQueue;
    public RecyclerView resultsRecycler;
    public LinearLayoutManager layoutManager;
    public ProgressWheel progressWheel;
    public LinearLayout formLayout, topBar;
    public CardView searchFormCard;


    @Override
    public final View F(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);

        g().setTitle(R.string.menu_search);

        rootLayout = view.findViewById(R.id.searchCoordinatorLayout);
        formLayout = view.findViewById(R.id.linearLayout_fs_search_form);
        topBar = view.findViewById(R.id.linearLayout_top_bar);
        searchFormCard = view.findViewById(R.id.cardView_search_form);

        // Offline is only reported, not blocking. The snackbar action goes back, and the view is
        // still built so a search can be tried later.
        if (!NetworkUtils.isConnected(g())) {
            Snackbar snackbar = Snackbar
                    .k(rootLayout,
                            R.string.txt_no_internet);
            snackbar.l(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    g().y().X();
                }
            });
            snackbar.m(t().getColor(R.color.colorYellow));
            snackbar.n();
        }

        progressWheel = view.findViewById(R.id.search_progress_wheel);
        requestQueue = n_2.a(g());
        resultsRecycler = view.findViewById(R.id.rv_search_content);
        resultsRecycler.setHasFixedSize(true);
        g();
        layoutManager = new LinearLayoutManager(1);
        resultsRecycler.setLayoutManager(layoutManager);
        results = new ArrayList();
        resultsAdapter = new ContentListAdapter(g(), results);
        resultsRecycler.setAdapter(resultsAdapter);


        keywordInput = view.findViewById(R.id.et_search_keyword);
        keywordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. Other editor actions return false so the
                // default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    formLayout.setVisibility(View.INVISIBLE);
                    topBar.setVisibility(View.INVISIBLE);
                    searchFormCard.setVisibility(View.INVISIBLE);
                    InputMethodManager imm = (InputMethodManager) g().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(rootLayout.getWindowToken(), ZERO_INDEX);
                    runSearch();
                    return true;
                }
                return false;
            }
        });

        Button searchButton = view.findViewById(R.id.btn_search);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formLayout.setVisibility(View.INVISIBLE);
                topBar.setVisibility(View.INVISIBLE);
                searchFormCard.setVisibility(View.INVISIBLE);
                InputMethodManager imm = (InputMethodManager) g().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(rootLayout.getWindowToken(), ZERO_INDEX);
                runSearch();
            }
        });
        // These arguments are read but never used in this method.
        Bundle args = this.A;
        if (args != null) {
            String showWhichContent = args.getString("showWhichContent", "");
            String showTitle = args.getString("showTitle", "");
        }
        return view;
    }

    /**
     * Validates the keyword before sending. An empty keyword or one of one or two characters
     * restores the form and sends no request.
     */
    public final void runSearch() {
        String keyword = keywordInput.getText().toString();
        if (keyword.equals("")) {
            Snackbar
                    .k(rootLayout, R.string.txt_please_enter_keyword)
                    .n();
            formLayout.setVisibility(View.VISIBLE);
            topBar.setVisibility(View.VISIBLE);
            searchFormCard.setVisibility(View.VISIBLE);
        } else if (keyword.length() < 3) {
            Snackbar
                    .k(rootLayout, R.string.txt_keyword_too_short)
                    .n();
            formLayout.setVisibility(View.VISIBLE);
            topBar.setVisibility(View.VISIBLE);
            searchFormCard.setVisibility(View.VISIBLE);
        } else {
            progressWheel.setVisibility(View.VISIBLE);
            // The keyword is URL-encoded so spaces and non-ASCII text survive in the query string.
            String url = "https://learning.example/ApiNode/search/?id=10" + "&keyword=" + Uri.encode(keyword) + "&theme_color=" + "317bbb" + "&session=" + SessionUtils.getSession(j());

            o_2 jsonRequest = new h_2(
                    url, new SearchResponseListener(this), new SearchErrorListener(this));
            // The timeout is 25000 ms with up to 2 retries, so a slow server can hold the spinner
            // noticeably longer than a single timeout.
            jsonRequest.E = new f_2(
                    25000, 2);
            requestQueue.a(jsonRequest);
        }
    }
}
