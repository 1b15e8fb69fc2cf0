/*
 * Checks that the search screen in mode 1 trims the typed keyword and asks teacher/book/search for
 * its first page. It then checks that the returned books appear in the result fragment found under
 * the tag TAG_RESULT.
 */
package com.zalbevia.teacher.activity.questionBank.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import backend.SchoolServer;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;

import org.junit.Test;

public class QuestionBankSearchActivityTest extends AppTestCase {

    @Test
    public void keywordSearchRequestsSystemBooksAndListsThem() throws Exception {
        login();
        answer("teacher/book/search", "{\"totalCount\":2,\"books\":["
                + "{\"id\":3,\"info\":\"Grammar set\",\"qbQuestionCount\":12},{\"id\":4,\"info\":\"Grammar drill\",\"qbQuestionCount\":5}]}");
        QuestionBankSearchActivity activity = start(QuestionBankSearchActivity.class,
                new Intent(app, QuestionBankSearchActivity.class).putExtra("INTENT_SEARCH_MODE", (byte) 1));
        SearchResultFragment results = (SearchResultFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG_RESULT");

        EditText field = activity.findViewById(R.id.aqs_search_editText);
        // The padding spaces show that the request sends the trimmed "grammar".
        field.setText(" grammar ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = results.recyclerView;
        // Waiting on the fragment's books list rather than on the view makes sure the reply has
        // been parsed before the request and the rows are checked.
        await(() -> !results.books.isEmpty());

        SchoolServer.Request request = request("teacher/book/search");
        assertEquals("grammar", request.params.get("keyword"));
        assertEquals("1", request.params.get("pageNumber"));
        assertTrue(results.isVisible());
        // The first book is expected at adapter position 1, so position 0 holds some other row.
        TextView first = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iqs_title_tv);
        assertEquals("Grammar set", first.getText().toString());
        assertEquals(2, results.books.size());
    }
}
