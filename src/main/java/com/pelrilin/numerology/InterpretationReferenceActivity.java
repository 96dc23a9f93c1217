/*
 * Shows one raw HTML examples page in a WebView, beside a sliding table-of-contents list. Tapping
 * an entry runs JavaScript that sets the page's location hash to "#" plus the entry's text, then
 * closes the list pane. The list stays disabled until the page finishes loading, so a jump always
 * targets a loaded page.
 */
package com.pelrilin.numerology;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class InterpretationReferenceActivity extends FragmentActivity {
    private String[] mTableOfContent;
    private WebView mWebView;
    private ListView mListView;
    private SlidingPaneLayout mSlidingLayout;
    private String mReferenceString;
    /**
     * Hash of the last chosen entry, for example "#" followed by the tapped text.
     */
    private String mAnchor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interpretation_reference_view);
        mSlidingLayout = (SlidingPaneLayout) findViewById(R.id.sliding_pane_layout);
        mSlidingLayout.openPane();
        mTableOfContent = getResources().getStringArray(R.array.examples_toc);
        mListView = (ListView) findViewById(R.id.left_pane);
        mListView.setAdapter(new ArrayAdapter<String>(this, R.layout.drawer_list_item, mTableOfContent));
        mListView.setOnItemClickListener(new ListItemListener());
        // Enabled by onPageFinished once the page has loaded.
        mListView.setEnabled(false);
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mReferenceString = loadHTMLResource(R.raw.examples);
        mWebView.loadDataWithBaseURL(null, mReferenceString, "text/html", "UTF-8", null);
        // The list's javascript: jumps need JavaScript to be enabled.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mListView.setEnabled(true);
            }
        });
    }

    /**
     * Reads the whole raw resource into a buffer sized by available() and decodes it with the
     * platform default charset. If a step fails, the error is printed and whatever the buffer
     * holds is returned, down to an empty string.
     */
    private String loadHTMLResource(int resource) {
        InputStream inputStream = getResources().openRawResource(resource);
        byte[] buffer = new byte[0];
        try {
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
        return new String(buffer);
    }

    private class ListItemListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            TextView textView = (TextView) view;
            // The visible text becomes the anchor, so each table-of-contents entry must match a
            // name anchor in the page.
            mAnchor = "#" + textView.getText().toString();
            mWebView.loadUrl("javascript:window.location.hash='"
                            + mAnchor + "'"
            );
            mSlidingLayout.closePane();
        }
    }
}
