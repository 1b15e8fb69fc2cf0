/*
 * Search screen for question-bank books. It stacks an initial history panel, a no-result panel and
 * a result list in one container, and showFragment keeps one of them visible. A keyword from the
 * edit box or a tapped history tag goes to performSearch, which requests page 1 for the mode taken
 * from the intent. SearchRequestCallback then saves the keyword and switches panels.
 */
package com.zalbevia.teacher.activity.questionBank.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.fragment.BaseFragment;
import com.zalbevia.teacher.response.vo.Book;
import com.zalbevia.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;

public class QuestionBankSearchActivity extends BaseActivity {

    /**
     * Mode 1 searches the system books and mode 2 the user's books. Any other value opens the
     * screen, but performSearch then sends no request.
     */
    public static void start(Context context, byte searchMode) {
        Intent intent = new Intent(context, QuestionBankSearchActivity.class);
        intent.putExtra("INTENT_SEARCH_MODE", searchMode);

        context.startActivity(intent);
    }

    /**
     * Posted when a history tag is tapped and carries the keyword to search again.
     */
    public static class SearchKeywordEvent extends EventMessages.JsonBean {
        public String keyword;

        public SearchKeywordEvent(String keyword) {
            this.keyword = keyword;
        }
    }

    public static class NoResultEvent extends EventMessages.JsonBean {

    }

    /**
     * Carries the first page of a successful search, so the result fragment can show it and
     * request later pages with the same keyword and mode.
     */
    public static class SearchResultEvent extends EventMessages.JsonBean {
        public String keyword;
        public int totalCount;
        public List<Book> books;
        public byte searchMode;
    }

    @Subscribe
    public void onEvent(SearchKeywordEvent event) {
        // Setting the text also fires the text watcher, so the clear button and icon update before
        // the search runs.
        searchEditText.setText(event.keyword);
        performSearch();
    }

    ImageView searchIcon;
    EditText searchEditText;
    View clearSearchButton;

    byte searchMode;

    final int PAGE_SIZE = 20;

    /**
     * History keeps at most this many keywords, and the oldest is dropped first.
     */
    final int MAX_HISTORY_SIZE = 6;

    final String MY_BANK_CACHE_KEY = "my_qb_bank";
    final String SYSTEM_BANK_CACHE_KEY = "system_qb_bank";

    /**
     * showFragment walks these tags, so each one must match a tag used when the fragments are
     * added.
     */
    List<String> fragmentTags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionbank_search);

        // A missing extra falls back to mode 1.
        searchMode = getIntent().getByteExtra("INTENT_SEARCH_MODE", (byte) 1);

        fragmentTags.add("TAG_INITIAL");
        fragmentTags.add("TAG_NONE_RESULT");
        fragmentTags.add("TAG_RESULT");

        findViewById(R.id.aqs_quit_btn).setOnClickListener(new BackClickListener(this));

        initViews();

        // Fragments are added only on a fresh start. After recreation the fragment manager
        // restores them under the same tags, and adding them again would stack duplicates.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.aqs_fragment_container, new NoResultFragment(), "TAG_NONE_RESULT").commit();
            getSupportFragmentManager().beginTransaction().add(R.id.aqs_fragment_container, new SearchResultFragment(), "TAG_RESULT").commit();
            getSupportFragmentManager().beginTransaction().add(R.id.aqs_fragment_container, new SearchInitialFragment(), "TAG_INITIAL").commit();
            // Runs the three commits now, so the findFragmentByTag calls in showFragment can see
            // the fragments at once.
            getSupportFragmentManager().executePendingTransactions();
        }

        showFragment("TAG_INITIAL");

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        searchIcon = (ImageView) findViewById(R.id.aqs_search_icon);

        searchEditText = (EditText) findViewById(R.id.aqs_search_editText);
        searchEditText.requestFocus();
        clearSearchButton = findViewById(R.id.aqs_clearSearch_btn);

        searchEditText.setOnTouchListener(new SearchTouchListener(this));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        clearSearchButton.setOnClickListener(new ClearTextClickListener(this));

    }

    /**
     * Shows the fragment with the given tag, hides every other listed one and skips tags with no
     * fragment. commitAllowingStateLoss lets network callbacks switch panels after state is saved
     * without throwing.
     */
    void showFragment(String tag) {
        for (String aTag : fragmentTags) {
            BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(aTag);
            if (fragment != null) {
                if (aTag.equals(tag)) {
                    getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
                }
            }
        }
    }

    void performSearch() {

        String keyword = searchEditText.getText().toString().trim();

        // Blank or all-space input does nothing: no request, no loading and no history entry.
        if (StringUtils.isEmpty(keyword))
            return;
        KeyboardUtils.hideSoftInput(mActivity);
        // The cursor stays hidden until SearchTouchListener shows it on the next touch.
        searchEditText.setCursorVisible(false);

        showLoading("", STYLE_TRANSPARENT);
        SearchRequestCallback callback = new SearchRequestCallback(this, keyword);

        if (searchMode == 1) {
            networkManager.searchBooks(keyword, PAGE_SIZE, 1, callback);
        } else if (searchMode == 2) {
            networkManager.loadQuestionBank(keyword, PAGE_SIZE, 1, null, callback);
        }
    }

    /**
     * Keeps keywords oldest first as a JSON list in storage. A repeated keyword moves to the end,
     * so [a, b, c] with b gives [a, c, b]. When 6 are stored the oldest goes, so [a..f] plus g
     * gives [b..g].
     */
    void saveSearchHistory(String keyword) {
        String historyCache = StorageUtils.getString(mActivity, "com_tiantian_teacher", "BOOK_SEARCH_HISTORY");
        List<String> history = new ArrayList<>();
        if (StringUtils.isNotEmpty(historyCache)) {
            history = StorageUtils.fromJsonList(historyCache, String.class);
        }

        if (history.contains(keyword))
            history.remove(keyword);

        if (history.size() >= MAX_HISTORY_SIZE)
            history.remove(0);

        history.add(keyword);

        StorageUtils.putString(mActivity, "com_tiantian_teacher", "BOOK_SEARCH_HISTORY", StorageUtils.toJson(history));

        // The initial panel is refreshed at once, so the new keyword is there when that panel
        // shows again.
        SearchInitialFragment fragment = (SearchInitialFragment) getSupportFragmentManager().findFragmentByTag("TAG_INITIAL");
        if (fragment != null) {
            fragment.refreshHistory();
        }
    }
}
