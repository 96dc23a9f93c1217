/*
 * Shows a bundled HTML reference in a WebView beside a sliding list of section titles. onCreate
 * reads the raw HTML resource into a string, loads it, and opens the pane holding the list.
 * Tapping a title sets the page's location hash to that title's text, so the WebView jumps to the
 * matching anchor, and then the pane closes. The list accepts taps only after the WebViewClient
 * reports that the page has finished loading.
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

public class SystemReferenceActivity extends FragmentActivity {

	private SlidingPaneLayout mSlidingLayout;
	private String[] mTableOfContent;
	private ListView mListView;
	private WebView mWebView;
	private String mReferenceString;
	private String mAnchor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_reference_view);
		mSlidingLayout = (SlidingPaneLayout) findViewById(R.id.sliding_pane_layout);
		// The pane starts open so the table of contents is shown first.
		mSlidingLayout.openPane();
		mTableOfContent = getResources().getStringArray(
				R.array.system_reference_toc);
		mListView = (ListView) findViewById(R.id.left_pane);
		mListView
				.setAdapter(new ArrayAdapter<String>(this,
						R.layout.drawer_list_item, mTableOfContent));
		mListView.setOnItemClickListener(new ListItemListener());

		// The table of contents stays disabled until the page has loaded
		mListView.setEnabled(false);
		mWebView = (WebView) findViewById(R.id.web_view);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setDisplayZoomControls(false);

		mReferenceString = loadHTMLResource();

		mWebView.loadDataWithBaseURL(null, mReferenceString, "text/html",
				"UTF-8", null);

		// JavaScript has to be enabled for the javascript: URLs that ListItemListener loads to set
		// the hash.
		mWebView.getSettings().setJavaScriptEnabled(true);

		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				mListView.setEnabled(true);
			}

		});
	}

	private String loadHTMLResource() {
		InputStream in = getResources()
				.openRawResource(R.raw.systemreference);
		byte[] buffer = new byte[] {};
		try {
			// The buffer is sized from available() and filled by a single read(). If sizing
			// throws, the empty buffer is kept and the result is an empty string.
			buffer = new byte[in.available()];
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			in.read(buffer);
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The bytes are decoded with the platform default charset.
		return new String(buffer);
	}

	private class ListItemListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			TextView text = (TextView) v;
			// The row's displayed text is used as the anchor name, so each entry must match an id
			// or name in the HTML.
			mAnchor = "#" + text.getText().toString();
			// Jump to the section by setting the page's location hash
			mWebView.loadUrl("javascript:window.location.hash='" + mAnchor
					+ "'");
			mSlidingLayout.closePane();
		}

	}

}
