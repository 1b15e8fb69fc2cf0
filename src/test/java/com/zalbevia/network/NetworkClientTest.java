package com.zalbevia.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.sun.net.httpserver.HttpServer;
import com.zalbevia.teacher.AppTestCase;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class NetworkClientTest extends AppTestCase {

    // Its own small server: these cases need a status (503) and bodies that are not JSON files.
    private HttpServer local;
    private int status;
    private String body;

    @Before
    public void startLocalServer() throws Exception {
        local = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        local.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        local.start();
    }

    @After
    public void stopLocalServer() {
        local.stop(0);
    }

    static class Result implements ResponseListener<BaseResponse> {
        BaseResponse response;
        BaseException error;
        boolean done;

        @Override
        public void onSuccess(BaseResponse response) {
            this.response = response;
            done = true;
        }

        @Override
        public void onFailure(BaseException error, Throwable throwable) {
            this.error = error;
            done = true;
        }
    }

    private Result get(int status, String body, Class responseClass) throws Exception {
        this.status = status;
        this.body = body;
        Result result = new Result();
        new NetworkClient<BaseResponse>(new AsyncHttpClient(), app)
                .get("http://127.0.0.1:" + local.getAddress().getPort() + "/api/x", new RequestParams(), responseClass, result);
        await(() -> result.done);
        return result;
    }

    public static class NameResponse extends BaseResponse {
        public String name;
    }

    @Test
    public void serverErrorBodyReachesOnFailure() throws Exception {
        Result result = get(400, "{\"code\":100013,\"message\":\"too often\"}", NameResponse.class);
        assertNull(result.response);
        assertEquals(100013, result.error.code);
        assertEquals("too often", result.error.message);
    }

    @Test
    public void otherStatusIsAddedToTheStatusCode() throws Exception {
        Result result = get(503, "down", NameResponse.class);
        assertEquals(NetworkErrorCode.NETWORK_STATUS_EEROR.code + 503, result.error.code);
    }

    @Test
    public void bodyIsParsedIntoTheResponseClass() throws Exception {
        Result result = get(200, "{\"name\":\"Li\"}", NameResponse.class);
        assertNull(result.error);
        assertNotNull(result.response);
        assertEquals("Li", ((NameResponse) result.response).name);
    }

    @Test
    public void unparsableBodyIsADataError() throws Exception {
        Result result = get(200, "<html>", NameResponse.class);
        assertEquals(NetworkErrorCode.NETWORK_DATA_EEROR.code, result.error.code);
    }
}
