/*
 * Shows the reference page for one of the numbers one to nine in a WebView, beside a sliding list
 * of the numbers. Each number has its own raw HTML resource. Tapping a list position loads that
 * page in place of the current one and closes the list pane. The first page, R.raw.one, is shown
 * on start, and the list stays disabled until a page has finished loading.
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

import java.io.IOException;
import java.io.InputStream;

public class NumberReferenceActivity extends FragmentActivity {
    private String[] mTableOfContent;
    private WebView mWebView;
    private ListView mListView;
    private SlidingPaneLayout mSlidingLayout;
    private String mReferenceString;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.number_reference_view);
        mSlidingLayout = (SlidingPaneLayout) findViewById(R.id.sliding_pane_layout);
        mSlidingLayout.openPane();
        mTableOfContent = getResources().getStringArray(R.array.number_list);
        mListView = (ListView) findViewById(R.id.left_pane);
        mListView.setAdapter(new ArrayAdapter<String>(this, R.layout.drawer_list_item, mTableOfContent));
        mListView.setOnItemClickListener(new ListItemListener());
        // onPageFinished enables the list once the first page has loaded; later page loads call it
        // again, which changes nothing.
        mListView.setEnabled(false);
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        // Page one is shown first, matching list position 0.
        mReferenceString = loadHTMLResource(R.raw.one);
        mWebView.loadDataWithBaseURL(null, mReferenceString, "text/html", "UTF-8", null);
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
     * platform default charset. Read errors are printed, and whatever is in the buffer is
     * returned, at worst an empty string.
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
            // Positions 0 to 8 map to the pages one to nine, so position 3 loads R.raw.four. Any
            // other position falls back to page one, so entries past the ninth in number_list show
            // that page.
            int resource;
            switch (position) {
                case 0:
                    resource = R.raw.one;
                    break;
                case 1:
                    resource = R.raw.two;
                    break;
                case 2:
                    resource = R.raw.three;
                    break;
                case 3:
                    resource = R.raw.four;
                    break;
                case 4:
                    resource = R.raw.five;
                    break;
                case 5:
                    resource = R.raw.six;
                    break;
                case 6:
                    resource = R.raw.seven;
                    break;
                case 7:
                    resource = R.raw.eight;
                    break;
                case 8:
                    resource = R.raw.nine;
                    break;
                default:
                    resource = R.raw.one;
                    break;
            }
            // Each tap reloads the whole WebView from the chosen resource rather than jumping
            // within one page.
            mReferenceString = loadHTMLResource(resource);
            mWebView.loadDataWithBaseURL(null, mReferenceString, "text/html", "UTF-8", null);
            mSlidingLayout.closePane();
        }
    }
}
