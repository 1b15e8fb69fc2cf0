package com.zalbevia.teacher.activity.questionBank.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import backend.SchoolServer;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.LoginResponse;
import com.zalbevia.teacher.response.vo.Teacher;
import com.zalbevia.util.StorageUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class QuestionBankSearchActivityTest {

    private SchoolServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        File data = Files.createTempDirectory("api").toFile();
        File search = new File(data, "teacher/book/search.json");
        search.getParentFile().mkdirs();
        Files.write(search.toPath(), ("{\"totalCount\":2,\"books\":["
                + "{\"id\":3,\"info\":\"Grammar set\",\"qbQuestionCount\":12},{\"id\":4,\"info\":\"Grammar drill\",\"qbQuestionCount\":5}]}")
                .getBytes(StandardCharsets.UTF_8));
        server = new SchoolServer(data);
        app = RuntimeEnvironment.getApplication();
        StorageUtils.putString(app, "com_tiantian_teacher_setting", "BASE_URL", server.start());
        LoginResponse login = new LoginResponse();
        login.teacher = new Teacher();
        login.teacher.id = 7;
        login.teacher.token = "tok-7";
        TeacherManager.getInstance(app).onLogin(login);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void keywordSearchRequestsSystemBooksAndListsThem() throws Exception {
        QuestionBankSearchActivity activity = Robolectric.buildActivity(QuestionBankSearchActivity.class,
                new android.content.Intent(app, QuestionBankSearchActivity.class).putExtra("INTENT_SEARCH_MODE", (byte) 1))
                .setup().get();
        SearchResultFragment results = (SearchResultFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG_RESULT");

        EditText field = activity.findViewById(R.id.aqs_search_editText);
        field.setText(" grammar ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = results.recyclerView;
        for (int i = 0; i < 500 && results.books.isEmpty(); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        SchoolServer.Request request = server.first("teacher/book/search");
        assertNotNull(server.requests().toString(), request);
        assertEquals("grammar", request.params.get("keyword"));
        assertEquals("1", request.params.get("pageNumber"));
        assertTrue(results.isVisible());
        TextView first = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iqs_title_tv);
        assertEquals("Grammar set", first.getText().toString());
        assertEquals(2, results.books.size());
    }
}
