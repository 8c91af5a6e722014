/*
 * A WebView that shows an HTML fragment inside a fixed page. The page has a transparent
 * background, right-to-left text in a font from the app assets, and a remote script for formulas.
 * The view itself consumes no touches.
 */
package net.solmetor.app.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import util.HtmlFormatter;

@SuppressLint("SetJavaScriptEnabled")
public class MathJaxWebView extends WebView {

    public MathJaxWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setBackgroundColor(Color.TRANSPARENT);
        // JavaScript must be on for the remote script loaded in setText to run.
        getSettings().setJavaScriptEnabled(true);
        setHorizontalScrollBarEnabled(false);
        setVerticalFadingEdgeEnabled(false);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }
    
    public void setText(String text) {
        // The given text is placed between the head block and the closing tags. Relative links in
        // it resolve against the base URL, and img max-width keeps images within the view width.
        loadDataWithBaseURL("https://lessons.example", HtmlFormatter.concat("<head><style type=\"text/css\">" +
                "@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/custom.ttf\")}" +
                "</style><style>" +
                "img{max-width:100%}\r\nbody {\n" +
                "    direction: rtl;\n" +
                "    font-family: MyFont;\n" +
                "    line-height: 1.6rem;\n" +
                "    font-size: 18px;\n" +
                "    color: #000;\n" +
                "    text-align: right;\n" +
                "}h2 {\n" +
                "    line-height: 1.6rem;\n" +
                "    font-size: 18px;\n" +
                "    color: #3f4865;\n" +
                "}" +
                "</style>" +
                "<script src=\"https://data.lessons.example/js/ckeditor_wiris/integration/WIRISplugins.js?viewer=image&async=true\"></script>" +
                "</head><body>",
                text,
                "</body></html>"
        ), "text/html", "utf-8", "");
    }
}
