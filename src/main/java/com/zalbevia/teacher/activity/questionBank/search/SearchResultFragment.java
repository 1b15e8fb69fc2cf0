/*
 * Result panel of the search screen: a list of books with their question counts. The search result
 * event fills it with the first page and stores the keyword and mode. loadNextPage then sends the
 * next request through the call that matches that mode. The adapter is built on the books list,
 * and each change to that list is followed by notifyDataSetChanged.
 */
package com.zalbevia.teacher.activity.questionBank.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.fragment.BaseFragment;
import com.zalbevia.teacher.response.vo.Book;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.view.smartRefreshLayout.RefreshStyler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SearchResultFragment extends BaseFragment {

    RecyclerView recyclerView;

    SmartRefreshLayout refreshLayout;

    List<Book> books = new ArrayList<>();

    QuestionBankSearchActivity searchActivity;

    SearchResultAdapter adapter;

    String keyword;
    byte searchMode;

    @Subscribe
    public void onEvent(QuestionBankSearchActivity.SearchResultEvent event) {
        this.keyword = event.keyword;
        this.searchMode = event.searchMode;

        // A new search replaces the old results rather than adding to them.
        books.clear();
        books.addAll(event.books);
        adapter.notifyDataSetChanged();

        // Load-more stays on while fewer books are shown than the server's total. For example, 20
        // of 45 keeps it on, while 45 of 45 turns it off.
        refreshLayout.setEnableLoadMore(books.size() < event.totalCount);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The refresh styling, layout manager and spacers below use this activity as their
        // context.
        searchActivity = (QuestionBankSearchActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_questionbank_search_result, container, false);

        refreshLayout = (SmartRefreshLayout) v.findViewById(R.id.fqsr_smartRefreshLayout);
        recyclerView = (RecyclerView) v.findViewById(R.id.fqsr_recyclerview);

        adapter = new SearchResultAdapter(R.layout.item_questionbank_search, books);

        RefreshStyler.setup(refreshLayout, searchActivity);
        refreshLayout.setOnRefreshLoadMoreListener(new LoadMoreListener(this));
        // Only load-more is used; pull-to-refresh is switched off.
        refreshLayout.setEnableRefresh(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(searchActivity));
        // White spacers built with size 20 sit above and below the rows.
        adapter.addHeaderView(CommonUtils.createDividerWithColor(searchActivity, 20, R.color.white));
        adapter.addFooterView(CommonUtils.createDividerWithColor(searchActivity, 20, R.color.white));
        adapter.setOnItemClickListener(new SearchResultClickListener(this));
        adapter.bindToRecyclerView(recyclerView);

        return v;
    }

    /**
     * Modes 1 and 2 pick the same network calls as performSearch, and the given refresh layout is
     * handed to the callback.
     */
    void loadNextPage(final RefreshLayout refreshLayout) {
        int currentPage = books.size()/50 + 1;
        SearchLoadCallback callback = new SearchLoadCallback(this, refreshLayout);

        if (searchMode == 1) {
            networkManager.searchBooks(keyword, 50, currentPage, callback);
        } else if (searchMode == 2) {
            networkManager.loadQuestionBank(keyword, 50, currentPage, null, callback);
        }
    }

    public class SearchResultAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {

        public SearchResultAdapter(int layoutResId, List<Book> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Book item) {
            // Each row shows the book's info text and "共N题", its question count.
            helper.setText(R.id.iqs_title_tv, item.info);
            helper.setText(R.id.iqs_conut_tv, "共" + item.qbQuestionCount + "题");
        }
    }

}
