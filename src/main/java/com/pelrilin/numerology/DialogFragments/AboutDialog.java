/*
 * Dialog that shows the credits page. onCreateView inflates the layout; then onViewCreated sets
 * the title and loads the raw credits HTML into the WebView. The HTML is read whole into one
 * string and passed as data with no base URL.
 */
package com.pelrilin.numerology.DialogFragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pelrilin.numerology.R;

import java.io.IOException;
import java.io.InputStream;

public class AboutDialog extends DialogFragment {

    private String mCredits;
    private WebView mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.about_dialog_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        getDialog().setTitle(getResources().getString(R.string.action_about));

        mWebView = (WebView) view.findViewById(R.id.web_view);
        mCredits = loadHTMLResource();
        mWebView.loadDataWithBaseURL(null, mCredits, "text/html", "UTF-8", null);
    }

    private String loadHTMLResource ()
    {
        InputStream inputStream = getResources().openRawResource(R.raw.credits);
        // Starts empty so that, if available() throws, the read and the String conversion still
        // run on a zero-length buffer.
        byte[] buffer = new byte[]{};
        try {
            // available() is taken as the full size of the resource, and the single read below
            // fills at most that many bytes.
            buffer = new byte[inputStream.available()];
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            inputStream.read(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Decodes with the platform default charset, while the WebView is told the data is UTF-8.
        return new String(buffer);
    }
}
