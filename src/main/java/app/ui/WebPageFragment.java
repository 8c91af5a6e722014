package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import net.solmetor.app.tenth.R;

/**
 * Shows one web page inside the app. The arguments give the screen title ("title"), the heading
 * above the page ("sub_title") and the page address ("url").
 */
public class WebPageFragment extends Fragment {

    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the view to the container.
        View view = inflater.inflate(R.layout.fragment_web_page, container, false);
        // The arguments must be set before this runs, or the calls below throw.
        Bundle args = getArguments();

        getActivity().setTitle(args.getString("title"));
        TextView subTitle = view.findViewById(R.id.tvWebPageSubTitle);
        subTitle.setText(args.getString("sub_title"));

        webView = view.findViewById(R.id.wvWebPage);
        // Links open inside this view instead of leaving the app for a browser.
        webView.setWebViewClient(new WebViewClient());
        // The address is loaded as given, so it must be a full URL with its scheme.
        webView.loadUrl(args.getString("url"));
        return view;
    }
}
